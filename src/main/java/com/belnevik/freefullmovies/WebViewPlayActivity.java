package com.belnevik.freefullmovies;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "URL" extra (privacy and DCMA pages) in a WebView.
 */
public class WebViewPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps followed links in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = pageUrl();
        // The DCMA address is null when its decryption fails.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("URL");
    }
}
