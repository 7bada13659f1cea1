/*
 * Hosts a JavaScript-enabled WebView that opens the URL passed in the launching intent and
 * intercepts every link tap. Tapped links carrying the video marker go to one of three player
 * activities; other links reload in place, with interstitial ads shown between them. The ad
 * network and unit ids come from an App_Details JSON object stored in the local database and read
 * in onCreate. whichAdShow then decides which banner and interstitial loaders onResume calls.
 * Interstitial close callbacks pass to openNewActivity, which uses the isBackPressed flag to
 * finish back navigation.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.models.Categories;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.Utilities;

import org.json.JSONObject;

import java.util.List;

public class ShowWebElementsActivity extends Activity implements
		OnClickListener {

	/**
	 * Item id taken from the start URL in onCreate and from tapped URLs in loadWebView; it is sent
	 * to the player activities as the "itemID" extra.
	 */
	@SuppressWarnings("unused")
	private String movieItemID = "";
	private Handler handler;

	WebView webView;

	private InterstitialAd interstitialAdFB;
	private AdView bannerAdViewFB;
	private com.google.android.gms.ads.AdView adView;
	private LinearLayout adsLayout;
	boolean pageLoadFailed = false;
	/**
	 * Ad unit ids and the start URL are filled in onCreate; pro_resolution holds the text after
	 * the player marker of the last tapped URL and chooses the player branch.
	 */
	private String URL = "", am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial="", pro_resolution = "";
	/**
	 * Set when a StartApp interstitial is hidden, so the next onResume that does its work skips ad
	 * loading once and clears the flag.
	 */
	boolean skipAdOnResume = false;

	ProgressDialog progressDialog;

	/**
	 * startapp
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	private String startapp = "";

	/**
	 * True sends callFullPage to the AdMob or Facebook interstitial, false sends it to StartApp;
	 * StartApp mode sets it false, and in mode 2 Facebook load errors and successes switch it.
	 */
	private boolean isAMInterstialLoaded = true;
	private FullScreenAd fullPageAd = null;
	/**
	 * Stays -1 unless ads_by is "0" (AdMob), "1" (Facebook), "2" (AdMob with fallbacks) or "3"
	 * (StartApp); with -1 the switch statements load and show no ads.
	 */
	private int whichAdShow = -1;
	/**
	 * Parsed from ads_shown_clicks; 1 shows an interstitial on every in-page link tap, and any
	 * other value shows one on every second tap through isAdTappedWeb.
	 */
	private int isAdShownOnScreen = 0;
	private int isAdShownOnActivityBack = 0;
	/**
	 * Last URL and WebView passed to shouldOverrideUrlLoading; openPlayerActivity and loadWebView
	 * read both, so they only work after that callback has set them.
	 */
	private String innerURL = "";
	private WebView innerWeb;
	private LinearLayout container_toolbar;
	/**
	 * Tap parity for the every-second-tap rule. Because it is static, it carries over between
	 * instances of this activity: the first tap sets 1 and shows no ad, the second resets it to 0
	 * and shows an interstitial.
	 */
	private static int isAdTappedWeb = 0;
	/**
	 * Makes onResume load ads only once. Launching a player clears it, so returning from the
	 * player reloads ads; it also stays false while offline, so a later resume tries again.
	 */
	boolean resumeHandled = false;
	final Handler delayHandler = new Handler();

	/**
	 * Only the last stored category row counts, because the loop overwrites jsonResponseCat. If
	 * that text is empty, or any App_Details key is missing, the rest of setup is skipped,
	 * including the WebView load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceData) {
		super.onCreate(savedInstanceData);
		setContentView(R.layout.activity_webview);

		String jsonResponseCat = "";
		DatabaseHandler db = new DatabaseHandler(ShowWebElementsActivity.this);
		List<Categories> categories = db.getAllCategories();
		for (Categories category : categories) {
			jsonResponseCat = category.getCategories_data();
		}

		if (!TextUtils.isEmpty(jsonResponseCat)) {
			try {
				JSONObject appDetails = new JSONObject(jsonResponseCat)
						.getJSONObject("App_Details");

				am_banner = appDetails.getString("adm_banner");
				am_interstitial = appDetails.getString("adm_interstitial");

				fb_banner = appDetails.getString("fb_banner");
				fb_interstitial = appDetails.getString("fb_interstitial");

				startapp = appDetails.getString("startapp");
				is_video_screen_ad = appDetails.getString("is_video_screen_ad");
				String ads_shown_clicks = appDetails
						.getString("ads_shown_clicks");

				// A non-numeric value throws NumberFormatException, which the catch below takes,
				// so the views and the WebView are then never set up.
				if (!TextUtils.isEmpty(ads_shown_clicks))
					isAdShownOnScreen = Integer.parseInt(ads_shown_clicks);

				String adtype = appDetails.getString("ads_by");
				if (adtype.equals("0")) {

					whichAdShow = 0;
					// for admob
				} else if (adtype.equals("1")) {
					// for facebook
					whichAdShow = 1;
				} else if (adtype.equals("2")) {
					// for both
					whichAdShow = 2;
				} else if (adtype.equals("3")) {
					// for start app
					whichAdShow = 3;
				}

				String ads_shown_back = appDetails.getString("ads_shown_back");
				if (!TextUtils.isEmpty(ads_shown_back))
					isAdShownOnActivityBack = Integer.parseInt(ads_shown_back);

				URL = getIntent().getStringExtra("getURL");
				// The item id is the text between the ItemId marker and the genre marker; a URL
				// "a<ItemId>42<GENRE>b" yields "42".
				if (URL.contains(VideosListsModel.URLTYPItemId.toString())) {
					movieItemID = URL.split(VideosListsModel.URLTYPItemId.toString())[1]
							.split(VideosListsModel.URLTYPGENRE.toString())[0];
				}

				// The dialog must exist before webURLLoad, because the page-start callback shows
				// it.
				progressDialog = new ProgressDialog(this);

				container_toolbar = (LinearLayout) findViewById(R.id.container_toolbar);

				handler = new Handler();

				adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
				webView = (WebView) findViewById(R.id.webview);
				// While offline the page is never requested; the error dialog's OK button finishes
				// the activity.
				if (!haveNetworkConnection()) {
					showErrorDialog("No internet connection available.");
				} else {
					webURLLoad();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Has no effect after the first handled resume until a player launch clears resumeHandled. If
	 * skipAdOnResume is set, ad loading is skipped once.
	 */
	protected void onResume() {
		super.onResume();
		if (!resumeHandled) {
		if (Utilities.isNetworkAvailable(this)) {
			resumeHandled = true;
		if (!skipAdOnResume) {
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
				// Only the StartApp banner is loaded here; clearing the flag makes callFullPage
				// use startAppAd.showAd for interstitials.
				isAMInterstialLoaded = false;
				loadAdViewStartApp();
				break;
			default:
				break;
			}
		} else {
			skipAdOnResume = false;
		}
		}
		}
	}

	/**
	 * Listener for the AdMob banner; falls back to Facebook when both networks are used
	 */
	public AdListener adListenerBannerADMob = new AdListener() {
		// This listener is attached only in mode 2, where a failed AdMob banner is replaced by a
		// Facebook banner.
		public void onAdFailedToLoad(int error) {
			if (whichAdShow == 2)
				loadAdViewFB();
		};

		public void onAdLoaded() {

		};

		public void onAdClosed() {

		};
	};

	/**
	 * Listener for the AdMob interstitial; falls back to Facebook when both networks are used
	 */

	public AdListener adListenerInterstialADMob = new AdListener() {
		// In mode 2 a failed AdMob interstitial is replaced by a Facebook one, which
		// displayInterstitial does not show; displayInterstitial then falls through to
		// openNewActivity.
		public void onAdFailedToLoad(int error) {
			if (whichAdShow == 2)
				loadIntertialFB();
		};

		public void onAdLoaded() {

		};

		// Closing the ad continues any pending navigation.
		public void onAdClosed() {
			openNewActivity();
		};
	};

	/**
	 * Requests the next interstitial after one has been shown; StartApp mode and -1 do nothing
	 * here.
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
		}

	}

	/**
	 * When the chosen ad is not loaded, the display methods call openNewActivity directly, so
	 * navigation never waits on an ad.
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
			}
		} else {
			displayInterstitialStartApp();
		}

	}

	/**
	 * A new smart banner replaces whatever adsLayout holds on each call; the fallback listener is
	 * attached only in mode 2.
	 */
	private void loadAdViewG() {

		adView = new com.google.android.gms.ads.AdView(ShowWebElementsActivity.this);
		adView.setAdUnitId(am_banner);
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

		if (adsLayout.getParent() != null)
			adsLayout.removeAllViews();

		adsLayout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		if (whichAdShow == 2)
			adView.setAdListener(adListenerBannerADMob);
		adView.loadAd(adRequest);

	}

	private void loadIntertialFB() {

		/**
		 * FB ads
		 */
		interstitialAdFB = new InterstitialAd(this, fb_interstitial);

		// Set the adListener
		interstitialAdFB.setAdListener(fbInterstitialListener);
		interstitialAdFB.loadAd();
	}

	InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
		@Override
		public void onInterstitialDisplayed(Ad ad) {
			// Interstitial ad displayed callback
		}

		// Navigates first, then destroys the ad and sets it to null, so displayInterstitialFB goes
		// straight on until loadAds requests a new one.
		@Override
		public void onInterstitialDismissed(Ad ad) {
			openNewActivity();
			interstitialAdFB.destroy();
			interstitialAdFB = null;
		}

		// In mode 2 a Facebook failure switches callFullPage to StartApp, and a later successful
		// load switches it back.
		@Override
		public void onError(Ad ad, AdError adError) {
			if (whichAdShow == 2)
				isAMInterstialLoaded = false;
		}

		@Override
		public void onAdLoaded(Ad ad) {

			if (whichAdShow == 2)
				isAMInterstialLoaded = true;

		}

		@Override
		public void onAdClicked(Ad ad) {

		}

		@Override
		public void onLoggingImpression(Ad ad) {
			// Ad impression logged callback
		}
	};

	/**
	 * The listener is set on the wrapper's interstitial before loading starts.
	 */
	private void loadAdInterstialG() {
		fullPageAd = new FullScreenAd(ShowWebElementsActivity.this,
				am_interstitial);
		fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
		fullPageAd.StartLoadingAds();
	}

	/**
	 * Any earlier Facebook banner is destroyed before a new 50dp-high one takes its slot in
	 * adsLayout.
	 */
	private void loadAdViewFB() {

		if (bannerAdViewFB != null) {
			bannerAdViewFB.destroy();
			bannerAdViewFB = null;
		}

		if (adsLayout.getParent() != null)
			adsLayout.removeAllViews();

		bannerAdViewFB = new AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
		adsLayout.addView(bannerAdViewFB);

		// Set the listener for the ad
		bannerAdViewFB.setAdListener(fbBannerListener);

		// Request an ad
		bannerAdViewFB.loadAd();
	}

	/**
	 * Automatic splash and interstitials are turned off, so StartApp interstitials appear only
	 * through displayInterstitialStartApp; each call re-inits the SDK and replaces the banner.
	 */
	private void loadAdViewStartApp() {
		StartAppSDK.init(this, startapp, false);
		StartAppAd.disableSplash();
		StartAppAd.disableAutoInterstitial();
		Banner banner = new Banner(this);
		adsLayout.removeAllViews();
		adsLayout.addView(banner);
	}

	/**
	 * Whether the ad is hidden or never shown, navigation goes on through openNewActivity.
	 */
	public void displayInterstitialStartApp() {
		startAppAd.showAd(new AdDisplayListener() {
			@Override
			public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
				skipAdOnResume = true;
				openNewActivity();
			}

			@Override
			public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

			}

			@Override
			public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

			}

			@Override
			public void adNotDisplayed(
					com.startapp.android.publish.adsCommon.Ad ad) {
				openNewActivity();
			}

		});
	}

	/**
	 * In mode 2 the banner chain is therefore AdMob, then Facebook, then StartApp.
	 */
	com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
		@Override
		public void onError(Ad ad, AdError error) {
			// Ad error callback
			if (whichAdShow == 2)
				loadAdViewStartApp();
		}

		@Override
		public void onAdLoaded(Ad ad) {
			// Ad loaded callback
		}

		@Override
		public void onAdClicked(Ad ad) {
			// Ad clicked callback

		}

		@Override
		public void onLoggingImpression(Ad ad) {
			// Ad impression logged callback
		}
	};

	public void displayInterstitialFB() {
		if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
			interstitialAdFB.show();
		} else {
			openNewActivity();
		}
	}

	public void displayInterstitial() {
		if (fullPageAd != null && fullPageAd.interstitialAd != null
				&& fullPageAd.interstitialAd.isLoaded()) {
			fullPageAd.interstitialAd.show();
		} else {
			openNewActivity();
		}
	}

	/**
	 * The URL must hold the player marker, otherwise the [1] index throws. The text after the
	 * player marker chooses the branch, and the text between the type marker and the player marker
	 * is the movie address: "x<TYPE>abc<PLAYER>1" gives "abc" and FullscreenActivity. Branches 1
	 * and 3 use request code 1, so onActivityResult can show an interstitial on return. The true
	 * result is ignored by the caller.
	 */
	private boolean openPlayerActivity() {

		if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
			pro_resolution = innerURL.split(VideosListsModel.URLTYPEPLAYER
					.toString())[1];
			if (pro_resolution.equals("-1")) {
				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, VideoViewActivity.class);
				intent.putExtra("videoId", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("whichAdShow", whichAdShow);
				startActivity(intent);
				resumeHandled = false;
				return true;

			} else if (pro_resolution.equals("1")) {

				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, FullscreenActivity.class);
				intent.putExtra("movieURL", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("movieName", "");
				intent.putExtra("itemID", movieItemID);
				intent.putExtra("am_interstitial", am_interstitial);
				intent.putExtra("fb_interstitial", fb_interstitial);
				intent.putExtra("is_video_screen_ad", is_video_screen_ad);
				
				intent.putExtra("isAdShownOnActivityBack", isAdShownOnActivityBack);
				intent.putExtra("whichAdShow", whichAdShow);
				
				startActivityForResult(intent, 1);
				resumeHandled = false;
				return true;

			} else if (pro_resolution.equals("3")) {

				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, PlayerActivity.class);
				intent.putExtra("movieURL", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("movieName", "");
				intent.putExtra("itemID", movieItemID);
				intent.putExtra("am_interstitial", am_interstitial);
				intent.putExtra("fb_interstitial", fb_interstitial);
				intent.putExtra("is_video_screen_ad", is_video_screen_ad);
			
			intent.putExtra("isAdShownOnActivityBack", isAdShownOnActivityBack);
			intent.putExtra("whichAdShow", whichAdShow);
				
				startActivityForResult(intent, 1);
				resumeHandled = false;
				return true;

			} else if (pro_resolution.equals("0") || pro_resolution.equals("2")) {

				// Branches 0 and 2 play inside the WebView; the interstitial runs 150 ms after the
				// load starts, under the same tap rule used for plain links.
				if (isAdShownOnScreen == 1) {
					loadWebView();
					delayHandler.postDelayed(new Runnable() {
						public void run() {
							callFullPage();
							loadAds();
						}
					}, 150);
				} else {
					if (isAdTappedWeb == 1) {
						isAdTappedWeb = 0;
						loadWebView();
						delayHandler.postDelayed(new Runnable() {
							public void run() {
								callFullPage();
								loadAds();
							}
						}, 150);
					} else {
						isAdTappedWeb = 1;
						loadWebView();
					}
				}
			}
		}
		return false;
	}

	/**
	 * Routes like openPlayerActivity, except that players start without a result, so their return
	 * shows no interstitial. It also refreshes movieItemID from the Item_Id marker. Non-player
	 * URLs restore the toolbar, the banner and the non-fullscreen window.
	 */
	private boolean loadWebView() {
		if (innerURL.contains(VideosListsModel.URLTYPItem_Id.toString())) {
			movieItemID = innerURL
					.split(VideosListsModel.URLTYPItem_Id.toString())[1]
					.split(VideosListsModel.URLTYPGENRE.toString())[0];
		}
		if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
			pro_resolution = innerURL.split(VideosListsModel.URLTYPEPLAYER
					.toString())[1];
			if (pro_resolution.equals("-1")) {
				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, VideoViewActivity.class);
				intent.putExtra("videoId", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("whichAdShow", whichAdShow);
				startActivity(intent);
				resumeHandled = false;
				return true;

			} else if (pro_resolution.equals("1")) {

				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, FullscreenActivity.class);
				intent.putExtra("movieURL", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("movieName", "");
				intent.putExtra("itemID", movieItemID);
				intent.putExtra("am_interstitial", am_interstitial);
				intent.putExtra("fb_interstitial", fb_interstitial);
				intent.putExtra("is_video_screen_ad", is_video_screen_ad);
				
				intent.putExtra("isAdShownOnActivityBack", isAdShownOnActivityBack);
				intent.putExtra("whichAdShow", whichAdShow);
					
				startActivity(intent);	
				resumeHandled = false;
				
				
				return true;

			} else if (pro_resolution.equals("3")) {

				String urltype = innerURL.split(VideosListsModel.URLTYPE
						.toString())[1];
				String movieurl = urltype
						.split(VideosListsModel.URLTYPEPLAYER.toString())[0];

				Intent intent = new Intent(this, PlayerActivity.class);
				intent.putExtra("movieURL", movieurl);
				intent.putExtra("am_banner", am_banner);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("movieName", "");
				intent.putExtra("itemID", movieItemID);
				intent.putExtra("am_interstitial", am_interstitial);
				intent.putExtra("fb_interstitial", fb_interstitial);
				intent.putExtra("is_video_screen_ad", is_video_screen_ad);
				
				intent.putExtra("isAdShownOnActivityBack", isAdShownOnActivityBack);
				intent.putExtra("whichAdShow", whichAdShow);
				
				startActivity(intent);
				resumeHandled = false;
				return true;
			} else if (pro_resolution.equals("0") || pro_resolution.equals("2")) {
				// is_video_screen_ad "0" hides the banner while a video page is shown; the window
				// goes fullscreen and the toolbar is hidden.
				if (is_video_screen_ad.equals("0"))
					adsLayout.setVisibility(View.GONE);
				else
					adsLayout.setVisibility(View.VISIBLE);

				innerWeb.loadUrl(innerURL);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

				container_toolbar.setVisibility(View.GONE);
				return false;
			}
		} else {
			adsLayout.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			container_toolbar.setVisibility(View.VISIBLE);
			innerWeb.loadUrl(innerURL);
			return false;
		}

		return false;
	}

	/**
	 * Read from App_Details; it decides banner visibility on video pages and is sent to the
	 * players.
	 */
	private String is_video_screen_ad = "";

	/**
	 * Needs webView, handler and progressDialog set, as onCreate does first. Page start and finish
	 * post to handler to show and dismiss the shared progress dialog.
	 */
	@SuppressWarnings("deprecation")
	public void webURLLoad() {

		webView.getSettings().setJavaScriptEnabled(true);

		/**
		 * Added custom web client to open urls inside webView
		 */
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, final String url) {
				super.onPageFinished(view, url);

				handler.post(new Runnable() {
					public void run() {
						dismiss();
					}
				});
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				handler.post(new Runnable() {
					public void run() {
						createDialog();
					}

				});
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// pageLoadFailed keeps the WebView invisible when progress reaches 100; the dialog
				// message depends on whether any network is connected.
				pageLoadFailed = true;
				handler.post(new Runnable() {
					public void run() {
						dismiss();
						webView.setVisibility(View.INVISIBLE);
						if (!haveNetworkConnection()) {
							showErrorDialog("No internet connection available.");
						} else {
							showErrorDialog("Cannot connect to server.");
						}
					}
				});
			}

			/** {@inheritDoc} */
			@Override
			public boolean shouldOverrideUrlLoading(
					final WebView viewInner, String url) {
				
				// A new tap cancels pending back or search navigation, so a later ad close does
				// nothing unexpected. The method always returns true, so the WebView never loads a
				// link itself; URLs containing "dcma" skip the ad logic and go straight to
				// loadWebView.
				isClickedSearch = false;
				isBackPressed = false;
				innerURL = url;
				innerWeb = viewInner;

				if (!innerURL.contains("dcma")) {

					if (innerURL.contains(VideosListsModel.URLTYPE.toString())) {
						openPlayerActivity();
						return true;
					} else {

						if (isAdShownOnScreen == 1) {
							loadWebView();
							// 150 ms after the page starts loading, the ready interstitial is
							// shown and the next one is requested.
							delayHandler.postDelayed(new Runnable() {
								public void run() {
									callFullPage();
									loadAds();
								}
							}, 150);
							return true;
						} else {
							if (isAdTappedWeb == 1) {
								isAdTappedWeb = 0;
								loadWebView();
								delayHandler.postDelayed(new Runnable() {
									public void run() {
										callFullPage();
										loadAds();
									}
								}, 150);
								return true;
							} else {
								// On odd taps the flag is set and control falls through to the
								// plain load below, with no ad.
								isAdTappedWeb = 1;
							}
						}
					}

				}
				loadWebView();
				return true;
			}
		});
		webView.loadUrl(URL);

		/**
		 * Shows or hides the page once loading has completed
		 */
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Visibility is decided only at full progress, based on whether an error was
				// reported.
				if (progress == 100) {

					if (pageLoadFailed)
						webView.setVisibility(View.INVISIBLE);
					else
						webView.setVisibility(View.VISIBLE);

				}
			}
		});
	}

	// =============================WEB HANDLING================================>

	private void createDialog() {
		// The single dialog made in onCreate is reused for every page load; the null check covers
		// setup that stopped early.
		if (progressDialog != null) {
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait..");
			progressDialog.setCancelable(false);
			progressDialog.show();
			progressDialog.setCanceledOnTouchOutside(true);
		}
	}

	// PROGRESSBAR DISMISS
	private void dismiss() {
		// Dismisses the progress bar if it is shown
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

	}

	// CHECK FOR INTERNET
	private boolean haveNetworkConnection() {
		// Returns true when any network reported as WIFI or MOBILE is connected; other network
		// types are not counted.
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	private boolean isBackPressed = false;

	private Button okButton;
	private Dialog errorDialog;

	/**
	 * Builds a new dialog on each call; its OK button reaches onClick, which finishes the
	 * activity.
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

	private boolean isClickedSearch = false;

	/**
	 * Open new activity based on user selection
	 */
	public void openNewActivity() {

		// Called after an interstitial closes or is unavailable. isBackPressed stays true from a
		// back press until the next link tap, and in that window the WebView steps back again.
		if (isBackPressed) {
			onPressedBack();
		} else {
			if (isClickedSearch) {
				Intent intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			} 
		}

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnok:
			finish();
			break;
		case R.id.btncancel:
			errorDialog.dismiss();
			break;
		}

	}

	/**
	 * Only player launches with request code 1 reach this; RESULT_OK shows the interstitial and
	 * requests the next one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (requestCode == 1) {
			// Make sure the request was successful
			if (resultCode == RESULT_OK) {
				String result = data.getStringExtra("result");
				callFullPage();
				loadAds();

			}
		}
	}

	/**
	 * Dismisses the progress dialog when the activity leaves the foreground and passes pause to
	 * StartApp.
	 */
	protected void onPause() {
		super.onPause();
		if (progressDialog != null)
			progressDialog.dismiss();
		
		if (startAppAd != null)
			startAppAd.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Restores the toolbar, banner and non-fullscreen window before stepping back in history. With
	 * no history left, it clears the cache, opens IntroActivity and finishes.
	 */
	public void onBackPressed() {
		isBackPressed = true;
		adsLayout.setVisibility(View.VISIBLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		container_toolbar.setVisibility(View.VISIBLE);
		
		if (webView.canGoBack())
			webView.goBack();
		else {
			webView.clearCache(true);
			Intent intIntro = new Intent(this, IntroActivity.class);
			startActivity(intIntro);
			finish();
			finish();
		}
	}
	
	/**
	 * Same back navigation as onBackPressed, without restoring the toolbar and window, for use
	 * after an interstitial closes.
	 */
	private void onPressedBack(){
		if (webView.canGoBack())
			webView.goBack();
		else {
			webView.clearCache(true);
			Intent intIntro = new Intent(this, IntroActivity.class);
			startActivity(intIntro);
			finish();
			finish();
		}
	}

	/**
	 * Releases the progress dialog and all ad views and interstitials before the activity is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {

		if (progressDialog != null)
			progressDialog.dismiss();

		if (adView != null)
			adView.destroy();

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

}
