/*
 * Shows the start screen with watch, rate, share and privacy buttons and an optional AdMob banner.
 * On back, it shows a rating prompt and may report ad statistics. The banner unit id and
 * search_bar arrive as intent extras, and search_bar is forwarded to HomeScreenActivity when watch
 * is tapped. The banner is paused, resumed and destroyed along with the activity.
 */
package com.belnevik.freefullmovies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.CallServiceAsyncTask;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import se.simbio.encryption.Encryption;

public class FirstScreenActivity extends Activity {
  private LinearLayout adsLayout;
  private AdView adView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.firstactivity);

    adsLayout = findViewById(R.id.adsLayout);

    Intent intent = getIntent();
    final String search_bar = intent.getStringExtra("search_bar");
    // The banner is created only when a network is available, so adView may stay null.
    String adKey = intent.getStringExtra("adKey");
    if (Utilities.isNetworkAvailable(this)) {
      loadAdViewG(adKey);
    }

    ImageView watchButton = findViewById(R.id.watchBTN);
    ImageView rateButton = findViewById(R.id.rateBTN);
    ImageView shareButton = findViewById(R.id.shareBTN);

    ImageView privacyBtn = findViewById(R.id.privacyBTN);
    // Opens the privacy policy page in WebViewPlayActivity, passing its address as the URL extra.
    privacyBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent2 = new Intent(FirstScreenActivity.this, WebViewPlayActivity.class);
        intent2.putExtra("URL", "https://privacy-policy.example/apps-privacy-policy.html");
        startActivity(intent2);
      }
    });

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        Utilities.shareIt(FirstScreenActivity.this);
      }
    });

    rateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        Utilities.rateThisApps(FirstScreenActivity.this);
      }
    });

    watchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg3) {
        Intent myIntent = new Intent(FirstScreenActivity.this, HomeScreenActivity.class);
        myIntent.putExtra("search_bar", search_bar);
        startActivity(myIntent);
      }
    });
  }

  private void loadAdViewG(String adKey) {
    adView = new AdView(this);
    adView.setAdUnitId(adKey);
    adView.setAdSize(AdSize.SMART_BANNER);

    adsLayout.addView(adView);

    AdRequest adRequest = new AdRequest.Builder().build();

    // Start loading the ad in the background.
    adView.loadAd(adRequest);
  }

  @Override
  public void onDestroy() {
    if (adView != null)
      adView.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back shows the rating dialog and never reaches super.onKeyDown. Other keys get the default
    // handling.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      Utilities.showRatingDialog(this);

      // Report missed ad requests before leaving
      if (Constant.bAdsNotShown > 0 || Constant.iAdsNotShown > 0) {
        // The report endpoint is decrypted from VideosListsModel constants. The request carries
        // the banner and interstitial miss and request counters from Constant, with empty item
        // fields, Videonotplay 0 and IssueType 1.
        final String url = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16])
            .decryptOrNull(VideosListsModel.UKLOGS.toString());

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        nameValuePairs.add(new BasicNameValuePair("ItemId", ""));
        nameValuePairs.add(new BasicNameValuePair("ItemName", ""));
        nameValuePairs.add(new BasicNameValuePair("Videonotplay", "0"));
        nameValuePairs.add(new BasicNameValuePair("BMiss", String.valueOf(Constant.bAdsNotShown)));
        nameValuePairs.add(new BasicNameValuePair("BRequest", String.valueOf(Constant.BRequest)));
        nameValuePairs.add(new BasicNameValuePair("IMiss", String.valueOf(Constant.iAdsNotShown)));
        nameValuePairs.add(new BasicNameValuePair("IRequest", String.valueOf(Constant.IRequest)));
        nameValuePairs.add(new BasicNameValuePair("IssueType", "1"));

        // Without a network nothing is sent, and the counters are not touched here.
        if (Utilities.isNetworkAvailable(this)) {

          new CallServiceAsyncTask(nameValuePairs, "2").execute(url);
        }
      }
      // Returning false reports the back key as not handled by this method.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    // The banner is paused whatever the network state, while onResume resumes it only when a
    // network is available.
    if (adView != null)
      adView.pause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (Utilities.isNetworkAvailable(this))
      if (adView != null)
        adView.resume();
  }
}
