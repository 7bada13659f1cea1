/*
 * Shows the details of one movie passed in through intent extras, fills a related-titles grid from
 * AllElementsActivity.completeDataList filtered by the same genre, and puts interstitial ads in
 * front of navigation. Each tap (poster, play text, search icon, related item) sets the flags
 * isClickedSearch, isListClicked and isBackPressed, then either shows an interstitial through
 * callFullPage or calls openNewActivity at once; the ad close and failure callbacks later call
 * openNewActivity, which reads those flags to pick the destination. whichAdShow picks the ad
 * setup: 0 uses the Google AdView, 1 uses Facebook, 2 uses Google with fallbacks to Facebook and
 * then StartApp, and 3 uses StartApp. Banners and interstitials are loaded in onResume and
 * released in onDestroy.
 */
package com.belnevik.freefullmovies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.belnevik.freefullmovies.adapters.ReleatedVideosAdapter;
import com.belnevik.freefullmovies.listeners.RelatedClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.BabushkaText;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;

/**
 * Implements the related-click callback so taps in the related grid arrive in
 * stateChangedRelatedVideos; the activity registers itself again on each onResume.
 */
public class VideoInfoActivity extends AppCompatActivity implements RelatedClickListener.CustomStateRelatedClickListener {
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private RecyclerView moreMoviesList;
    /**
     * At most 18 items taken from justForCount, shown in the grid and indexed by clickedPosition.
     */
    private ArrayList<Categories_Model> allCatList;
    /**
     * Every genre match found by the background task; both lists are created in moreMovies just
     * before that task starts.
     */
    private ArrayList<Categories_Model> justForCount;
    private LinearLayout adsLayout;
    private RelativeLayout relatedAppsLayout;
    private Intent extrasIntent;
    private String videoId;
    String appKey;
    private String movieImage;
    private String movieName;
    private String movieGenre;
    private String movieType;
    private String movieURL;
    private String pro_resolution;
    private String movieRating;
    private String movieDirector;
    private String movieStarts;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    // Alternates between 0 and 1 so that only every other tap shows an interstitial
    private static int isAdTappedOneInfo;
    String defaultValue = "0";
    /**
     * Stays -1 only until onCreate reads the extra, which defaults to 0 when it is missing.
     */
    private int whichAdShow = -1;
    private String am_banner = "";
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    String searchBar;
    /**
     * Set when a StartApp interstitial is hidden, so the next onResume skips reloading ads once
     * and clears the flag.
     */
    boolean startAppShown = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true; false sends callFullPage and onBackPressed straight to StartApp. Mode 3 clears
     * it in onResume, and in mode 2 the Facebook interstitial's load result sets it.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Null until loadAdViewG builds it; displayInterstitial checks for null before showing.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * These flags are set by each tap handler before any ad is shown and read by openNewActivity
     * after the ad closes, so they must be set first.
     */
    private boolean isClickedSearch = false;
    private boolean isListClicked = false;
    /**
     * Index into allCatList, written by stateChangedRelatedVideos.
     */
    private int clickedPosition = -1;
    private boolean isBackPressed = false;
    ProgressDialog progressDialog;
    String itemId;

    public VideoInfoActivity() {
    }

    /**
     * Example: whichAdShow 1 shows the Facebook interstitial, while 3 or any other unlisted value
     * falls to StartApp. Once isAMInterstialLoaded is false, StartApp is used whatever the mode.
     */
    private void callFullPage() {
        if (this.isAMInterstialLoaded) {
            switch(this.whichAdShow) {
                case 0:
                case 2:
                    this.displayInterstitial();
                    break;
                case 1:
                    this.displayInterstitialFB();
                    break;
                default:
                    this.displayInterstitialStartApp();
            }
        } else {
            this.displayInterstitialStartApp();
        }

    }

    /**
     * Every string extra may be null if the caller left it out; search_bar must be present because
     * equals is called on it directly.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.videoinfoactivity);
        this.extrasIntent = this.getIntent();
        this.movieRating = this.extrasIntent.getStringExtra("movieRating");
        this.movieDirector = this.extrasIntent.getStringExtra("movieDirector");
        this.movieStarts = this.extrasIntent.getStringExtra("movieStarts");
        this.movieImage = this.extrasIntent.getStringExtra("movieImage");
        this.movieName = this.extrasIntent.getStringExtra("movieName");
        this.pro_resolution = this.extrasIntent.getStringExtra("pro_resolution");
        this.movieGenre = this.extrasIntent.getStringExtra("movieGenre");
        this.movieType = this.extrasIntent.getStringExtra("movieType");
        this.movieURL = this.extrasIntent.getStringExtra("movieURL");
        this.am_banner = this.extrasIntent.getStringExtra("am_banner");
        this.am_interstitial = this.extrasIntent.getStringExtra("am_interstitial");
        this.fb_banner = this.extrasIntent.getStringExtra("fb_banner");
        this.fb_interstitial = this.extrasIntent.getStringExtra("fb_interstitial");
        this.searchBar = this.extrasIntent.getStringExtra("search_bar");
        this.videoId = this.extrasIntent.getStringExtra("videoId");
        this.appKey = this.extrasIntent.getStringExtra("APPYTKEY");
        // A missing whichAdShow extra gives 0, the Google ad path.
        this.whichAdShow = this.extrasIntent.getIntExtra("whichAdShow", 0);
        this.itemId = this.extrasIntent.getStringExtra("ItemID");
        this.adsLayout = this.findViewById(R.id.adsLayout);
        this.imageLoader = ImageLoader.getInstance();
        this.relatedAppsLayout = this.findViewById(R.id.relatedAppsLayout);
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // These options keep downloaded poster images in the disk cache.
        this.options = (new DisplayImageOptions.Builder()).cacheOnDisc().build();
        ImageView movieImageIcon = this.findViewById(R.id.videoIcon);
        movieImageIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isClickedSearch = false;
                isListClicked = false;
                isBackPressed = false;
                // When isAdShownOnScreen is 1, every tap shows an interstitial. Otherwise the
                // static toggle alternates: from 0 the first tap navigates and sets 1, and the
                // second shows an ad and resets to 0. Because the field is static, this
                // alternation carries over between instances of this activity.
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (VideoInfoActivity.isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }

            }
        });
        TextView movieNameText = this.findViewById(R.id.movieNameText);
        TextView playText = this.findViewById(R.id.playTEXT);
        BabushkaText babushkaRatingText = this.findViewById(R.id.movieRatingText);
        BabushkaText babushkaMovieDirectorText = this.findViewById(R.id.movieDirectorText);
        BabushkaText babushkaMovieStartsText = this.findViewById(R.id.movieStarsText);
        this.moreMoviesList = this.findViewById(R.id.moreMoviesList);
        this.moreMoviesList.setNestedScrollingEnabled(false);
        // The spinner is hidden on every load outcome.
        final ProgressBar videoProgress = this.findViewById(R.id.videoProgress);
        // Same gating as the poster tap, leading to the detail screen.
        playText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isClickedSearch = false;
                isListClicked = false;
                isBackPressed = false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (VideoInfoActivity.isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }

            }
        });
        movieNameText.setText(this.movieName);
        // Each line is a bold black label piece followed by the value piece, and display() must be
        // called after addPiece for the text to render. The rating value keeps the default colour,
        // while director and cast use colorPrimaryDark.
        babushkaRatingText.addPiece((new BabushkaText.Piece.Builder("Rating: ")).textColor(Color.BLACK).textSizeRelative(1.0F).style(Typeface.BOLD).build());
        babushkaRatingText.addPiece((new BabushkaText.Piece.Builder(this.movieRating)).build());
        babushkaRatingText.display();
        babushkaMovieDirectorText.addPiece((new BabushkaText.Piece.Builder("Directed By: ")).textColor(Color.BLACK).textSizeRelative(1.0F).style(Typeface.BOLD).build());
        babushkaMovieDirectorText.addPiece((new BabushkaText.Piece.Builder(this.movieDirector)).textColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)).build());
        babushkaMovieDirectorText.display();
        babushkaMovieStartsText.addPiece((new BabushkaText.Piece.Builder("Cast: ")).textColor(Color.BLACK).textSizeRelative(1.0F).style(Typeface.BOLD).build());
        babushkaMovieStartsText.addPiece((new BabushkaText.Piece.Builder(this.movieStarts)).textColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)).build());
        babushkaMovieStartsText.display();
        this.imageLoader.displayImage(this.movieImage, movieImageIcon, this.options, new ImageLoadingListener() {
            public void onLoadingStarted(String s, View view) {
                videoProgress.setVisibility(View.VISIBLE);
            }

            public void onLoadingFailed(String s, View view, FailReason failReason) {
                videoProgress.setVisibility(View.GONE);
            }

            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                videoProgress.setVisibility(View.GONE);
            }

            public void onLoadingCancelled(String s, View view) {
                videoProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            public void onProgressUpdate(String s, View view, int i, int i1) {
            }
        });
        ImageView searchImage = this.findViewById(R.id.searchImage);
        // Only the value "1" shows the search icon; any other value leaves the visibility set in
        // the layout.
        if (this.searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }

        searchImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only this handler sets isClickedSearch, which sends openNewActivity to
                // SearchActivity.
                isClickedSearch = true;
                isListClicked = false;
                isBackPressed = false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else if (VideoInfoActivity.isAdTappedOneInfo == 1) {
                    isAdTappedOneInfo = 0;
                    callFullPage();
                } else {
                    isAdTappedOneInfo = 1;
                    openNewActivity();
                }

            }
        });
        // Starts the related-titles load after all views are bound.
        this.moreMovies();
    }

    /**
     * The result scales with screen density. For example, 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = this.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * If the shared list is empty, the related section is hidden and no task runs. Otherwise a
     * non-cancelable dialog is shown until onPostExecute, onPause or onDestroy dismisses it.
     */
    private void moreMovies() {
        if (AllElementsActivity.completeDataList.size() > 0) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            this.allCatList = new ArrayList<>();
            this.justForCount = new ArrayList<>();
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    (new AsyncTaskRunner()).execute("");
                }
            }, 20L);
        } else {
            this.relatedAppsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Checks run in a fixed order: a back press finishes the activity, then search, then related
     * item, then the detail screen. Ad callbacks call this too, so the flags set before the ad
     * decide where it goes.
     */
    public void openNewActivity() {
        Intent intent;
        // Reached after a back-press interstitial closes or fails, so the back press still
        // finishes the screen.
        if (this.isBackPressed) {
            this.finish();
        } else {
            if (this.isClickedSearch) {
                intent = new Intent(this, SearchActivity.class);
            } else if (this.isListClicked) {
                // An empty redirection package leaves navigation to
                // Utilities.passDataBySelectionFromNative; a non-empty one opens that package's
                // store page through an ACTION_VIEW intent.
                String relatedPackageName = this.allCatList.get(this.clickedPosition).getRedirection_package();
                if (TextUtils.isEmpty(relatedPackageName)) {
                    Utilities.passDataBySelectionFromNative(this, this.allCatList, this.clickedPosition, this.whichAdShow, this.am_banner, this.am_interstitial, this.fb_banner, this.fb_interstitial, this.searchBar, AllElementsActivity.video_results_from);
                    return;
                }

                Intent intentPlayStore = new Intent(Intent.ACTION_VIEW);
                intentPlayStore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + relatedPackageName));
                this.startActivity(intentPlayStore);
                return;
            } else {
                // Forwards the movie and ad extras to the next screen; rating, director and cast
                // are not passed on.
                intent = new Intent(this, VideosInfoNextActivity.class);
                intent.putExtra("movieImage", this.movieImage);
                intent.putExtra("movieName", this.movieName);
                intent.putExtra("movieGenre", this.movieGenre);
                intent.putExtra("movieType", this.movieType);
                intent.putExtra("movieURL", this.movieURL);
                intent.putExtra("videoId", this.videoId);
                intent.putExtra("APPYTKEY", this.appKey);
                intent.putExtra("am_banner", this.am_banner);
                intent.putExtra("am_interstitial", this.am_interstitial);
                intent.putExtra("fb_banner", this.fb_banner);
                intent.putExtra("fb_interstitial", this.fb_interstitial);
                intent.putExtra("whichAdShow", this.whichAdShow);
                intent.putExtra("search_bar", this.searchBar);
                intent.putExtra("pro_resolution", this.pro_resolution);
                intent.putExtra("ItemID", this.itemId);
            }

            this.startActivity(intent);
        }
    }

    public void displayInterstitial() {
        // If no AdMob interstitial is ready, mode 2 tries the Facebook fallback and other modes
        // navigate at once, so a tap is never swallowed waiting for an ad. Otherwise navigation
        // waits for onAdClosed.
        if (this.fullPageAd != null && this.fullPageAd.interstitialAd != null && this.fullPageAd.interstitialAd.isLoaded()) {
            this.fullPageAd.interstitialAd.show();
        } else if (this.whichAdShow == 2) {
            this.displayInterstitialFB();
        } else {
            this.openNewActivity();
        }

    }

    /**
     * interstitialAdFB is only built by loadIntertialFB, in mode 1 from onResume or in mode 2
     * after the Google interstitial fails. When it is shown, navigation waits for
     * onInterstitialDismissed.
     */
    public void displayInterstitialFB() {
        if (this.interstitialAdFB != null && this.interstitialAdFB.isAdLoaded()) {
            this.interstitialAdFB.show();
        } else {
            this.openNewActivity();
        }

    }

    /**
     * When isAdShownOnActivityBack is 1, overAllCount rations the ads. Example with
     * adsShowenBackCount 2: the first back finds 2 > 0 and finishes with count 1, the second finds
     * 2 > 1 and finishes with count 2, and the third finds 2 > 2 false, resets to 0 and shows an
     * ad. So every third back shows one. isBackPressed is set first so the ad callbacks finish the
     * activity through openNewActivity.
     */
    public void onBackPressed() {
        this.isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack != 1) {
            super.onBackPressed();
        } else if (AllElementsActivity.adsShowenBackCount > Utilities.overAllCount) {
            ++Utilities.overAllCount;
            this.finish();
        } else {
            Utilities.overAllCount = 0;
            if (this.isAMInterstialLoaded) {
                switch(this.whichAdShow) {
                    case 0:
                    case 2:
                        this.displayInterstitial();
                        break;
                    case 1:
                        this.displayInterstitialFB();
                        break;
                    default:
                        this.displayInterstitialStartApp();
                }
            } else {
                this.displayInterstitialStartApp();
            }
        }

    }

    /**
     * Both outcomes continue navigation; only a hidden ad sets startAppShown, so the resume that
     * follows it does not reload ads.
     */
    public void displayInterstitialStartApp() {
        this.startAppAd.showAd(new AdDisplayListener() {
            public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {
                VideoInfoActivity.this.startAppShown = true;
                VideoInfoActivity.this.openNewActivity();
            }

            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
                VideoInfoActivity.this.openNewActivity();
            }
        });
    }

    /**
     * Called on every resume in modes 0 and 2, so the previous banner is destroyed and the layout
     * cleared before a new one is added. A new FullScreenAd is also built with the interstitial
     * listener attached before loading starts.
     */
    private void loadAdViewG() {
        if (this.adView != null) {
            this.adView.destroy();
        }

        this.adView = new AdView(this);
        this.adView.setAdUnitId(this.am_banner);
        this.adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (this.adsLayout.getParent() != null) {
            this.adsLayout.removeAllViews();
        }

        this.adsLayout.addView(this.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only mode 2 attaches the banner listener, whose failure switches to a Facebook banner.
        if (this.whichAdShow == 2) {
            this.adView.setAdListener(this.adListenerBannerADMob);
        }

        this.adView.loadAd(adRequest);
        this.fullPageAd = new FullScreenAd(this, this.am_interstitial);
        this.fullPageAd.interstitialAd.setAdListener(this.adListenerInterstialADMob);
        this.fullPageAd.StartLoadingAds();
    }

    /**
     * Only a load failure matters here: in mode 2 it falls back to the Facebook banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
            if (VideoInfoActivity.this.whichAdShow == 2) {
                VideoInfoActivity.this.loadAdViewFB();
            }

        }

        public void onAdClosed() {
        }
    };
    /**
     * In mode 2 a failed Google interstitial starts loading the Facebook one, so
     * displayInterstitial's mode 2 fallback has an ad to show. onAdClosed resumes the navigation
     * that the ad postponed.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
            if (VideoInfoActivity.this.whichAdShow == 2) {
                VideoInfoActivity.this.loadIntertialFB();
            }

        }

        public void onAdClosed() {
            VideoInfoActivity.this.openNewActivity();
        }
    };
    private InterstitialAd interstitialAdFB;
    /**
     * Last banner fallback step: in mode 2 a Facebook error replaces it with a StartApp banner,
     * giving the chain Google, then Facebook, then StartApp.
     */
    com.facebook.ads.AdListener fbBannerListener = new com.facebook.ads.AdListener() {
        public void onError(Ad ad, AdError adError) {
            if (VideoInfoActivity.this.whichAdShow == 2) {
                VideoInfoActivity.this.loadAdViewStartApp();
            }

        }

        public void onAdLoaded(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * Destroys and nulls any earlier Facebook banner, then replaces the layout contents with a new
     * banner of fixed 50 dp height.
     */
    private void loadAdViewFB() {
        if (this.bannerAdViewFB != null) {
            this.bannerAdViewFB.destroy();
            this.bannerAdViewFB = null;
        }

        if (this.adsLayout.getParent() != null) {
            this.adsLayout.removeAllViews();
        }

        this.bannerAdViewFB = new com.facebook.ads.AdView(this, this.fb_banner, AdSize.BANNER_HEIGHT_50);
        this.adsLayout.addView(this.bannerAdViewFB);
        this.bannerAdViewFB.setAdListener(this.fbBannerListener);
        this.bannerAdViewFB.loadAd();
    }

    /**
     * Destroys any earlier instance before building a new one bound to fbInterstitialListener.
     */
    private void loadIntertialFB() {
        if (this.interstitialAdFB != null) {
            this.interstitialAdFB.destroy();
        }

        this.interstitialAdFB = new InterstitialAd(this, this.fb_interstitial);
        this.interstitialAdFB.setAdListener(this.fbInterstitialListener);
        this.interstitialAdFB.loadAd();
    }

    /**
     * Dismissal resumes navigation and then destroys and nulls the ad, so displayInterstitialFB
     * navigates directly until one is loaded again. In mode 2, error and load toggle
     * isAMInterstialLoaded, so after a Facebook failure the next interstitial comes from StartApp.
     */
    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onInterstitialDismissed(Ad ad) {
            VideoInfoActivity.this.openNewActivity();
            VideoInfoActivity.this.interstitialAdFB.destroy();
            VideoInfoActivity.this.interstitialAdFB = null;
        }

        public void onError(Ad ad, AdError adError) {
            if (VideoInfoActivity.this.whichAdShow == 2) {
                VideoInfoActivity.this.isAMInterstialLoaded = false;
            }

        }

        public void onAdLoaded(Ad ad) {
            if (VideoInfoActivity.this.whichAdShow == 2) {
                VideoInfoActivity.this.isAMInterstialLoaded = true;
            }

        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * End of the banner chain: the StartApp banner replaces whatever the layout held and has no
     * listener.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        this.adsLayout.removeAllViews();
        this.adsLayout.addView(startAppBanner);
    }

    /**
     * Ads load only when the network is available and the previous pause was not a StartApp
     * interstitial; values other than 0 to 3 load nothing. Mode 3 clears isAMInterstialLoaded so
     * later interstitials go to StartApp.
     */
    protected void onResume() {
        super.onResume();
        RelatedClickListener.getInstance().setListener(this);
        if (Utilities.isNetworkAvailable(this)) {
            if (!this.startAppShown) {
                switch(this.whichAdShow) {
                    case 0:
                    case 2:
                        this.loadAdViewG();
                        break;
                    case 1:
                        this.loadAdViewFB();
                        this.loadIntertialFB();
                        break;
                    case 3:
                        this.isAMInterstialLoaded = false;
                        this.loadAdViewStartApp();
                }
            } else {
                this.startAppShown = false;
            }
        }

    }

    /**
     * Dismissing here keeps the dialog from outliving the visible screen; onPostExecute checks
     * isShowing before dismissing again.
     */
    public void onPause() {
        super.onPause();
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.startAppAd != null) {
            this.startAppAd.onPause();
        }

    }

    /**
     * Releases each ad view that was created, nulling the Facebook ones, before the superclass
     * teardown.
     */
    public void onDestroy() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.adView != null) {
            this.adView.destroy();
        }

        if (this.bannerAdViewFB != null) {
            this.bannerAdViewFB.destroy();
            this.bannerAdViewFB = null;
        }

        if (this.interstitialAdFB != null) {
            this.interstitialAdFB.destroy();
            this.interstitialAdFB = null;
        }

        super.onDestroy();
    }

    /**
     * Called through RelatedClickListener with the tapped grid position; it stores the position
     * and applies the same ad gating as the other taps.
     */
    public void stateChangedRelatedVideos(int position) {
        this.clickedPosition = position;
        this.isListClicked = true;
        this.isClickedSearch = false;
        this.isBackPressed = false;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            this.callFullPage();
        } else if (isAdTappedOneInfo == 1) {
            isAdTappedOneInfo = 0;
            this.callFullPage();
        } else {
            isAdTappedOneInfo = 1;
            this.openNewActivity();
        }

    }

    /**
     * doInBackground reads the shared list off the main thread and fills the two lists;
     * onPostExecute then binds them on the main thread. The returned resp is never set and
     * onPostExecute ignores it.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        private AsyncTaskRunner() {
        }

        protected void onPreExecute() {
        }

        protected String doInBackground(String... strings) {
            for(int i = 0; i < AllElementsActivity.completeDataList.size(); ++i) {
                String genre = AllElementsActivity.completeDataList.get(i).getPro_genr();
                // Items with an empty genre are skipped, and matching ignores case, so "Drama" and
                // "drama" are the same genre.
                if (!TextUtils.isEmpty(genre) && genre.equalsIgnoreCase(VideoInfoActivity.this.movieGenre)) {
                    VideoInfoActivity.this.justForCount.add(AllElementsActivity.completeDataList.get(i));
                }
            }

            // The grid is capped at 18: with 25 matches the first 18 are copied, while with
            // exactly 18 the else branch copies all 18.
            if (VideoInfoActivity.this.justForCount.size() >= 19) {
                for(int i = 0; i < 18; ++i) {
                    VideoInfoActivity.this.allCatList.add(VideoInfoActivity.this.justForCount.get(i));
                }
            } else {
                VideoInfoActivity.this.allCatList.addAll(VideoInfoActivity.this.justForCount);
            }

            return this.resp;
        }

        protected void onPostExecute(String s) {
            // Three columns with every item taking one span, so items fill rows of three.
            GridLayoutManager layoutManager = new GridLayoutManager(VideoInfoActivity.this, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            ReleatedVideosAdapter adapter = new ReleatedVideosAdapter(VideoInfoActivity.this, VideoInfoActivity.this.allCatList);
            VideoInfoActivity.this.moreMoviesList.setLayoutManager(layoutManager);
            // With spacing 0 every offset the decoration computes is 0.
            VideoInfoActivity.this.moreMoviesList.addItemDecoration(new GridSpacingItemDecoration(1, VideoInfoActivity.this.dpToPx(0), true));
            VideoInfoActivity.this.moreMoviesList.setItemAnimator(new DefaultItemAnimator());
            VideoInfoActivity.this.moreMoviesList.setAdapter(adapter);
            // onPause may already have dismissed the dialog, hence the isShowing check.
            if (VideoInfoActivity.this.progressDialog.isShowing()) {
                VideoInfoActivity.this.progressDialog.dismiss();
            }

            VideoInfoActivity.this.relatedAppsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the spacing so every column gets the same total horizontal inset. Example with
     * includeEdge, spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1 gets
     * 20 and 20, and column 2 gets 10 and 30, so each totals 40.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // Integer division spreads the edge spacing across columns; only the first row
                // gets a top inset, and every item gets a bottom inset.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }

                outRect.bottom = this.spacing;
            } else {
                // Without edges, with 3 columns and spacing 30, the left and right insets are
                // 0/20, 10/10 and 20/0, and every row after the first gets a top inset.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }

        }
    }
}
