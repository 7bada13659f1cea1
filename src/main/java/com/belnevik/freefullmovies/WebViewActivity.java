/*
 * Shows a web page in a WebView and sends taps on its links either back into the same view or into
 * one of several player activities, with banner and interstitial ads around those steps. onCreate
 * builds the start address from intent extras and a decrypted prefix picked at random, and
 * webURLLoad then installs clients that drive a progress dialog, an error dialog and the link
 * routing. Links carrying the URLTYPE marker are split into a media part and a mode code that
 * chooses the target in openPlayerActivity and loadWebView. Other links load in place, and
 * tap-driven flows show an interstitial 150 ms later. The whichAdShow extra selects AdMob,
 * Facebook or StartApp, and mode 2 chains fallbacks between them. Every interstitial close path
 * ends in openNewActivity, which acts on the back and search flags.
 */
package com.belnevik.freefullmovies;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

import se.simbio.encryption.Encryption;

import static com.belnevik.freefullmovies.AllElementsActivity.isAdShownOnScreen;
import static com.belnevik.freefullmovies.models.VideosListsModel.URLTYPE;
import static com.belnevik.freefullmovies.models.VideosListsModel.URLTYPEPLAYER;

public class WebViewActivity extends Activity implements View.OnClickListener {

    /**
     * The page view; its WebViewClient handles every link tap, and later loads go to the view that
     * the client hands over (innerWeb).
     */
    WebView mainWebView;
    /**
     * Set by onReceivedError and cleared by onPageStarted; read at 100% progress to keep a failed
     * page hidden.
     */
    boolean hasLoadError = false;
    /**
     * Start address, built once in onCreate and loaded once by webURLLoad.
     */
    private String URL = "";
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private InterstitialAd interstitialAdFB;
    /**
     * Ad unit ids from the intent; they are used here and forwarded unchanged to the player
     * activities.
     */
    private String am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial = "";
    Dialog errorDialog;
    Button okButton;
    ProgressDialog progressDialog;
    /**
     * searchBarFlag equal to "1" shows the search icon; any other value leaves it as the layout
     * has it.
     */
    String itemId = "", movieName = "", searchBarFlag;
    private LinearLayout adsLayout;
    boolean startAppAdHidden = false;
    /**
     * Built at field initialisation with this activity as its context; used by
     * displayInterstitialStartApp and paused in onPause.
     */
    private StartAppAd startAppAd = new StartAppAd(WebViewActivity.this);
    private LinearLayout container_toolbar;
    /**
     * callFullPage shows a StartApp interstitial when this is false. Mode 3 sets it false in
     * onResume, and in mode 2 it follows the load result of the Facebook interstitial.
     */
    private boolean isAMInterstialLoaded = true;
    private Handler handler;
    /**
     * Replaced with a new instance on every loadAdInterstialG call; displayInterstitial checks it
     * for null before use.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * Set when the search icon is tapped and cleared on each link tap; openNewActivity reads it.
     */
    private boolean isClickedSearch = false;
    /**
     * Holds -1 until onCreate reads the extra, and a missing extra gives 0.
     */
    private int whichAdShow = -1;
    /**
     * Static, so its value is shared by every instance of this activity in the process. When
     * isAdShownOnScreen is not 1 it toggles between 0 and 1, so only every second qualifying tap
     * shows an interstitial.
     */
    private static int isAdTappedWeb = 0;
    /**
     * Last link address seen by shouldOverrideUrlLoading; loadWebView and openPlayerActivity parse
     * it.
     */
    private String innerURL = "";
    private String pro_resolution = "";
    private WebView innerWeb;
    private int innerCount = 0, innerInnerCount = 0;
    /**
     * False means the next onResume loads banner and interstitial. Launching a player activity
     * resets it so ads are reloaded on return.
     */
    boolean resumeAdsLoaded = false;
    /**
     * Runs the delayed interstitial that follows a link tap.
     */
    final Handler delayHandler = new Handler();
    /**
     * Attached only in mode 2 (see loadAdViewG), so the failure counter and the fallback below
     * apply only there.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Shared counter of failed AdMob banner loads.
            Constant.bAdsNotShown = Constant.bAdsNotShown + 1;
            if (whichAdShow == 2) {
                // First step of the mode 2 banner chain: AdMob, then Facebook, then StartApp.
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {

        }
    };
    /**
     * Attached to every AdMob interstitial in both mode 0 and mode 2.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {

        public void onAdClosed() {
            // Closing the ad continues the pending back or search action.
            openNewActivity();
        }

        public void onAdFailedToLoad(int errorCode) {
            // Counts failed AdMob interstitial loads in both modes.
            Constant.iAdsNotShown = Constant.iAdsNotShown + 1;
            if (whichAdShow == 2) {
                // In mode 2 a Facebook interstitial is loaded, so the fallback in
                // displayInterstitial may find one ready.
                loadIntertialFB();
            }
        }

        public void onAdLoaded() {
        }
    };
    /**
     * Used by every Facebook banner. Only mode 2 replaces a failed one with StartApp; in mode 1
     * the failed banner view stays in place.
     */
    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };
    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        // Continues the action the ad interrupted, then destroys the shown ad. A new one that
        // loadAds made while it showed is kept.
        @Override
        public void onInterstitialDismissed(Ad ad) {

            openNewActivity();
            ad.destroy();
            if (interstitialAdFB == ad) {
                interstitialAdFB = null;
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (whichAdShow == 2) {
                // The next callFullPage then uses StartApp instead of waiting for an ad that
                // failed.
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // A successful Facebook load in mode 2 turns the AdMob/Facebook path back on.
            if (whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * Set by onBackPressed and cleared on each link tap; openNewActivity reads it to go back after
     * an ad.
     */
    private boolean isBackPressed = false;

    /**
     * Reads all extras, then builds URL and starts the first load only if a network is connected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Intent intentData = getIntent();
        String genre = intentData.getStringExtra("movieGenre");
        itemId = intentData.getStringExtra("itemID");
        movieName = intentData.getStringExtra("movieName");
        am_banner = intentData.getStringExtra("am_banner");
        am_interstitial = intentData.getStringExtra("am_interstitial");
        fb_banner = intentData.getStringExtra("fb_banner");
        fb_interstitial = intentData.getStringExtra("fb_interstitial");
        searchBarFlag = intentData.getStringExtra("search_bar");
        String pro_type = intentData.getStringExtra("pro_type");
        pro_resolution = intentData.getStringExtra("pro_resolution");
        // Ad network mode; a missing extra gives 0 (AdMob).
        whichAdShow = intentData.getIntExtra("whichAdShow", 0);
        String movieURL = intentData.getStringExtra("movieURL");


        progressDialog = new ProgressDialog(this);
        container_toolbar = (LinearLayout) findViewById(R.id.container_toolbar);
        handler = new Handler();
        ImageView searchImage = (ImageView) findViewById(R.id.shareApppImage);
        // The search_bar extra is read without a default and compared as a string.
        if (searchBarFlag.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apart from opening search now, the flag stays set until the next link tap, so an
                // interstitial closed in that window makes openNewActivity open SearchActivity.
                isClickedSearch = true;
                Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        mainWebView = (WebView) findViewById(R.id.webview);
        // Only the first element of the shuffled list is read, so each of the values 1, 2 and 3 is
        // picked with a one-in-three chance.
        ArrayList<Integer> randomList = new ArrayList<>();
        randomList.add(1);
        randomList.add(2);
        randomList.add(3);
        Collections.shuffle(randomList);


        // Three address shapes: listing by item (pro_type not "3"), listing by genre (pro_type
        // "3"), or a direct movie path when movieURL is given.
        if (TextUtils.isEmpty(movieURL)) {
            if (!pro_type.equalsIgnoreCase("3")) {
                // A first value of 2 (one in three) picks the EXTRAINFO prefix; otherwise (two in
                // three) EXTRAINFO2 is used.
                if (randomList.get(0) == 2) {
                    // Each prefix is decrypted twice in a row, with the output of the first
                    // decryptOrNull passed to the second.
                    Encryption encryption = Encryption
                            .getDefault(VideosListsModel.USFORINFO.toString(), VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
                    String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.EXTRAINFO.toString()));
                    // Parameter names come from VideosListsModel. itemId, genre, pro_type and
                    // video_results_from are inserted as they are, with no URL encoding.
                    URL = prefix + "?" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKITEM.toString() +
                            "=" + itemId + "&" + VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
                } else {
                    Encryption encryption = Encryption
                            .getDefault(VideosListsModel.USFORINFO.toString(), VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
                    String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.EXTRAINFO2.toString()));
                    URL = prefix + "?" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKITEM.toString() +
                            "=" + itemId + "&" + VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
                }
            } else {
                // A first value of 1 picks GENRELIST and anything else GENRELIST2. The query is
                // appended without a "?", so the prefix has to supply its own separator.
                if (randomList.get(0) == 1) {
                    Encryption encryption = Encryption
                            .getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                    String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.GENRELIST.toString()));
                    URL = prefix + VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
                } else {
                    Encryption encryption = Encryption
                            .getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                    String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.GENRELIST2.toString()));
                    URL = prefix + VideosListsModel.UKGENRE.toString() + "=" + genre + "&" + VideosListsModel.UKRINE.toString() + "=" + VideosListsModel.IND.toString() + "&" + VideosListsModel.UKPROTYPE.toString() + "=" + pro_type + "&" + VideosListsModel.UKVIDEOSFROM.toString() + "=" + AllElementsActivity.video_results_from;
                }
            }
        } else {
            // A first value of 3 picks UKMURL and anything else UKMURL2; movieURL is appended
            // directly to the prefix.
            if (randomList.get(0) == 3) {
                Encryption encryption = Encryption
                        .getDefault(VideosListsModel.USFORINFOMOV.toString(), VideosListsModel.USFORINFOSMOKYMOV.toString(), new byte[16]);
                String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.UKMURL.toString()));
                URL = prefix + movieURL;
            } else {
                Encryption encryption = Encryption
                        .getDefault(VideosListsModel.USFORINFOMOV.toString(), VideosListsModel.USFORINFOSMOKYMOV.toString(), new byte[16]);
                String prefix = encryption.decryptOrNull(encryption.decryptOrNull(VideosListsModel.UKMURL2.toString()));
                URL = prefix + movieURL;
            }
        }

        // When offline, no page loads; the dialog's OK button then closes the activity.
        if (!haveNetworkConnection()) {
            showErrorDialog("No internet connection available.");
        } else {
            webURLLoad();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces whatever banner adsLayout holds with a StartApp banner.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * Request code 1 is used for FullscreenActivity (code "1") and PlayerActivity (code "3"). A
     * RESULT_OK return shows an interstitial and preloads the next one; any other result does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                callFullPage();
                loadAds();
            }
        }
    }

    /**
     * Undoes the full-screen state left by in-page playback (code "0"), then steps back in page
     * history or leaves. No interstitial is shown on this path.
     */
    @Override
    public void onBackPressed() {

        isBackPressed = true;
        adsLayout.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        container_toolbar.setVisibility(View.VISIBLE);

        if (mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else {
            // clearCache(true) removes disk files as well as memory before the activity closes.
            mainWebView.clearCache(true);
            finish();
            finish();
        }
    }

    /**
     * Acts on innerURL. A link with the URLTYPE marker is played according to its mode code; any
     * other link is shown in the page with normal chrome. It returns true only when it started
     * another activity.
     */
    private boolean loadWebView() {
        boolean webShow = false;
        Intent intent;
        if (innerURL.contains(URLTYPE.toString())) {

            // Text after URLTYPEPLAYER becomes the mode code and overwrites the value from the
            // intent. For a link built as base, URLTYPE, "abc", URLTYPEPLAYER, "1", the code is
            // "1" and movieurl is "abc". Both markers are used as regular expressions by split.
            pro_resolution = innerURL.split(URLTYPEPLAYER.toString())[1];
            if (pro_resolution.equals("-1")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                // Code "-1" opens VideoViewActivity and passes only the media id and the banner
                // ids.
                intent = new Intent(WebViewActivity.this, VideoViewActivity.class);
                intent.putExtra("videoId", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
            } else if (pro_resolution.equals("1")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                // Code "1" opens FullscreenActivity with the full set of ad and movie extras.
                intent = new Intent(WebViewActivity.this, FullscreenActivity.class);
                intent.putExtra("movieURL", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("movieName", movieName);
                intent.putExtra("itemID", itemId);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);

            } else if (pro_resolution.equals("2")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                // Code "2" opens PlayerActivity with startActivity, so its return does not reach
                // onActivityResult (unlike code "3" in openPlayerActivity).
                intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                intent.putExtra("movieURL", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("movieName", movieName);
                intent.putExtra("itemID", itemId);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);

            } else if (pro_resolution.equals("0")) {
                // Play inside the web view in full screen
                if (AllElementsActivity.is_video_screen_ad.equals("0")) {
                    // An is_video_screen_ad value of "0" hides the banner during in-page playback.
                    adsLayout.setVisibility(View.GONE);
                } else {
                    adsLayout.setVisibility(View.VISIBLE);
                }
                // Plays in the page in full screen with the toolbar hidden; onBackPressed or the
                // next plain link restores both.
                innerWeb.loadUrl(innerURL);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                container_toolbar.setVisibility(View.GONE);
                // The activity stays in front, so resumeAdsLoaded is left as it is.
                return false;
            } else return false;
            intent.putExtra("whichAdShow", whichAdShow);
            startActivity(intent);
            // Makes onResume reload ads when the user comes back from the player.
            resumeAdsLoaded = false;
            webShow = true;
        } else {
            // Plain link: restore toolbar, banner and non-full-screen window, then load it in the
            // page.
            adsLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            container_toolbar.setVisibility(View.VISIBLE);
            innerWeb.loadUrl(innerURL);

        }
        return webShow;
    }


    /**
     * Enables JavaScript and installs the page and chrome clients. Called once from onCreate after
     * URL is built.
     */
    public void webURLLoad() {


        mainWebView.getSettings().setJavaScriptEnabled(true);

        mainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Posting to the handler runs the dialog change on a later turn of the main loop.
                handler.post(new Runnable() {
                    public void run() {
                        dismiss();
                    }
                });
            }

            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each new page starts with no error, so a page that loads after a failed one
                // becomes visible again.
                hasLoadError = false;
                handler.post(new Runnable() {
                    public void run() {
                        createDialog();
                    }
                });
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Set until the next page starts, and onProgressChanged then keeps the view
                // invisible at 100%.
                hasLoadError = true;
                // Hides the failed page and chooses the message by a fresh connectivity check.
                handler.post(new Runnable() {
                    public void run() {
                        dismiss();
                        mainWebView.setVisibility(View.INVISIBLE);
                        if (!haveNetworkConnection()) {
                            showErrorDialog("No internet connection available.");
                        } else {
                            showErrorDialog("Cannot connect to server.");
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Clears both flags so that an interstitial closed after this tap neither goes
                // back nor opens search.
                isClickedSearch = false;
                isBackPressed = false;
                innerURL = url;
                innerWeb = view;
                // Links containing "dcma" skip both the ad logic and player routing and go
                // straight to loadWebView.
                if (!innerURL.contains("dcma")) {
                    if (innerURL.contains(URLTYPE.toString())) {
                        openPlayerActivity();
                        return true;
                    } else {
                        // isAdShownOnScreen equal to 1 shows an ad on every tap. Otherwise
                        // isAdTappedWeb alternates: the first tap sets it to 1 and falls through
                        // with no ad, and the second resets it to 0 and shows one.
                        if (isAdShownOnScreen == 1) {
                            loadWebView();
                            // The ad appears 150 ms after the load starts, and loadAds then
                            // preloads the next one.
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    callFullPage();
                                    loadAds();

                                }
                            }, 150);
                            return true;
                        } else if (isAdTappedWeb == 1) {
                            isAdTappedWeb = 0;
                            loadWebView();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callFullPage();
                                    loadAds();
                                }
                            }, 150);
                            return true;
                        } else {
                            isAdTappedWeb = 1;
                        }
                    }
                }
                loadWebView();
                return true;
            }
        });
        // Starts the first load; the chrome client below is set right after this call.
        mainWebView.loadUrl(URL);

        mainWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(final WebView view, final int newProgress) {
                // At 100% progress, visibility follows hasLoadError, so an error page stays
                // hidden.
                if (newProgress == 100) {
                    if (hasLoadError) {
                        mainWebView.setVisibility(View.INVISIBLE);
                    } else {
                        mainWebView.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * Handles links with the URLTYPE marker. Codes "-1", "1" and "3" launch a player directly,
     * codes "0" and "2" go through loadWebView with the tap-based ad cadence, and any other code
     * does nothing.
     */
    private boolean openPlayerActivity() {
        Intent intent;
        if (innerURL.contains(URLTYPE.toString())) {
            // Same parsing as in loadWebView; this also overwrites the intent's pro_resolution.
            pro_resolution = innerURL.split(URLTYPEPLAYER.toString())[1];
            if (pro_resolution.equals("-1")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                intent = new Intent(WebViewActivity.this, VideoViewActivity.class);
                intent.putExtra("videoId", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("whichAdShow", whichAdShow);
                startActivity(intent);
            } else if (pro_resolution.equals("1")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                intent = new Intent(WebViewActivity.this, FullscreenActivity.class);
                intent.putExtra("movieURL", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("movieName", movieName);
                intent.putExtra("itemID", itemId);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                intent.putExtra("whichAdShow", whichAdShow);
                // Started for result, so a RESULT_OK return triggers an interstitial in
                // onActivityResult.
                startActivityForResult(intent, 1);
            } else if (pro_resolution.equals("0") || pro_resolution.equals("2")) {
                // Handled by loadWebView; show an interstitial on every tap or every second tap
                if (isAdShownOnScreen == 1) {
                    loadWebView();
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callFullPage();
                            loadAds();
                        }
                    }, 150);
                } else if (isAdTappedWeb == 1) {
                    isAdTappedWeb = 0;
                    loadWebView();
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callFullPage();
                            loadAds();
                        }
                    }, 150);
                } else {
                    // First tap of a pair: no ad, but the link is still handled.
                    isAdTappedWeb = 1;
                    loadWebView();
                }
                // Returns without resetting resumeAdsLoaded here; for code "2", loadWebView has
                // already reset it.
                return false;
            } else if (pro_resolution.equals("3")) {
                String urltype = innerURL.split(URLTYPE.toString())[1];
                String movieurl = urltype.split(URLTYPEPLAYER.toString())[0];
                // Code "3" opens the same PlayerActivity as code "2", but for result.
                intent = new Intent(WebViewActivity.this, PlayerActivity.class);
                intent.putExtra("movieURL", movieurl);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("movieName", movieName);
                intent.putExtra("itemID", itemId);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                intent.putExtra("whichAdShow", whichAdShow);
                startActivityForResult(intent, 1);
            } else {
                // Unknown code: nothing opens, and because shouldOverrideUrlLoading returns true
                // the tap has no effect.
                return false;
            }
            resumeAdsLoaded = false;

        } else {
            return false;
        }
        return true;
    }

    /**
     * showErrorDialog wires only the OK button to this listener, and OK closes the whole activity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btncancel:
                errorDialog.dismiss();
                break;
            case R.id.btnok:
                finish();
                break;

        }

    }

    /**
     * Builds a new dialog on each call; the field keeps the latest one. Because it is cancelable,
     * back dismisses it and leaves the activity open with the page hidden.
     */
    protected void showErrorDialog(String message) {
        errorDialog = new Dialog(this, android.R.style.Theme_Dialog);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(true);
        errorDialog.setContentView(R.layout.error_dialog);
        TextView errorTv = (TextView) errorDialog.findViewById(R.id.errorTv);
        errorTv.setText(message);
        okButton = (Button) errorDialog.findViewById(R.id.btnok);
        okButton.setOnClickListener(this);
        errorDialog.show();
    }

    /**
     * Returns true if any WIFI or MOBILE entry is connected; other network types are ignored, and
     * an empty array gives false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();

        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        if (!haveConnectedWifi && !haveConnectedMobile)
            return false;
        else
            return true;
    }

    /**
     * Reuses the single ProgressDialog created in onCreate and shows it at each page start. The
     * last call lets a touch outside the dialog close it.
     */
    private void createDialog() {
        if (progressDialog != null) {
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    private void dismiss() {
        // Only dismisses a dialog that is showing, so repeated finish or error callbacks are
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counts every request in Constant.BRequest, then replaces the previous AdMob banner, which is
     * destroyed first.
     */
    private void loadAdViewG() {
        Constant.BRequest = Constant.BRequest + 1;

        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(WebViewActivity.this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (whichAdShow == 2) {
            // Without this listener (mode 0), a failed banner is neither counted nor replaced.
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
    }


    private void loadAdViewFB() {
        // The previous Facebook banner is destroyed before a new one with a 50 dp height takes the
        // slot.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(WebViewActivity.this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Releases the progress dialog and every ad object still held before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }


        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Closes the progress dialog so it does not outlive the visible window, and forwards the
        // pause to StartApp.
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        // Loads ads only when resumeAdsLoaded is false and a network is available; when offline
        // the flag stays false so the next resume tries again.
        super.onResume();
        if (!resumeAdsLoaded) {
            if (Utilities.isNetworkAvailable(WebViewActivity.this)) {
                // Set before loading, so a later resume without a player launch does not reload.
                resumeAdsLoaded = true;

                // After a StartApp interstitial is hidden, the next resume that gets this far only
                // clears the flag and loads nothing, while still marking ads as loaded.
                if (!startAppAdHidden) {
                    // 0 and 2: AdMob, 1: Facebook, 3: StartApp
                    switch (whichAdShow) {
                        case 0:
                        case 2:
                            loadAdViewG();
                            loadAdInterstialG();
                            break;
                        case 1:
                            loadAdViewFB();
                            loadIntertialFB();
                            break;
                        case 3:
                            // Mode 3 preloads no interstitial; clearing the flag sends
                            // callFullPage to StartApp.
                            isAMInterstialLoaded = false;
                            loadAdViewStartApp();
                            break;
                        default:
                            break;
                    }
                } else {
                    startAppAdHidden = false;
                }
            }
        }
    }

    /**
     * Called when an interstitial is closed or cannot be shown. A pending back press wins over a
     * pending search; with neither flag set, nothing happens.
     */
    public void openNewActivity() {
        if (isBackPressed) {
            onPressedBack();
        } else if (isClickedSearch) {
            Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Same history-or-finish step as onBackPressed, without restoring the chrome.
     */
    private void onPressedBack() {

        if (mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else {
            mainWebView.clearCache(true);
            finish();
            finish();
        }
    }

    /**
     * While the flag is true, AdMob modes and Facebook show their own interstitial, and mode 3 (or
     * a missing mode) shows none. When it is false, StartApp is used whatever the mode.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            switch (whichAdShow) {
                case 0:
                case 2:
                    displayInterstitial();
                    break;
                case 1:
                    displayInterstitialFB();
                    break;
                default:
                    break;
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * Preloads the next interstitial for the current mode; StartApp is not preloaded here.
     */
    private void loadAds() {
        switch (whichAdShow) {
            case 0:
            case 2:
                loadAdInterstialG();
                break;
            case 1:
                loadIntertialFB();
                break;
            default:
                break;
        }
    }

    /*
   * Load interstital ad admob
   * */
    private void loadAdInterstialG() {
        // Counts each interstitial request, then replaces fullPageAd with a new instance whose
        // AdMob ad uses the shared listener.
        Constant.IRequest = Constant.IRequest + 1;
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    public void displayInterstitial() {
        // If no AdMob interstitial is ready, mode 2 tries the Facebook fallback, and otherwise the
        // pending action runs at once instead of waiting for an ad.
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            // Once shown, the listener's onAdClosed continues the pending action.
            fullPageAd.interstitialAd.show();
        } else if (whichAdShow == 2) {
            displayInterstitialFB();
        } else {
            openNewActivity();
        }
    }

    /*
        * Load interstial ad FB
        * */
    private void loadIntertialFB() {
        // Overwrites the previous reference without destroying it; a shown ad is destroyed by the
        // dismissed callback instead.
        interstitialAdFB = new InterstitialAd(WebViewActivity.this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();

    }


    public void displayInterstitialFB() {

        // If no ad is ready, the pending action runs at once.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Both the hidden and the not-displayed outcomes continue the pending action; the hidden one
     * also sets startAppAdHidden for onResume.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAdHidden = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }


}
