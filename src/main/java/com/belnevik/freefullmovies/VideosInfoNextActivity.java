/*
 * Shows one video's detail page (title, thumbnail and a grid of related entries) and sends each
 * user action through an interstitial ad before moving on. The ad network comes from the
 * whichAdShow extra: onResume loads a banner and an interstitial for it, and in mode 2 the
 * listeners chain to fallback networks. Each handler sets three flags plus clickedPosition, then
 * calls callFullPage or openNewActivity directly. Every shown ad ends in openNewActivity, which
 * reads those flags to finish, open search, open a related entry or open NextVideosInfoActivity
 * with the received extras forwarded.
 */
package com.belnevik.freefullmovies;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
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
import com.belnevik.freefullmovies.adapters.MostViewedAdapter;
import com.belnevik.freefullmovies.listeners.RelatedClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

import se.simbio.encryption.Encryption;

public class VideosInfoNextActivity extends AppCompatActivity implements RelatedClickListener.CustomStateRelatedClickListener {

    /**
     * Static, so the alternation carries across instances of this activity. When
     * AllElementsActivity.isAdShownOnScreen is not 1, a tap that finds 0 sets it to 1 and goes
     * through callFullPage. The next tap finds 1, resets it to 0 and opens the target directly, so
     * ads come on every other tap.
     */
    private static int isAdTappedTwoInfo = 0;

    String searchBar;
    String videoId;
    String appYtKey;
    String itemId;

    private LinearLayout adsLayout;

    /**
     * Read from the "whichAdShow" extra in onCreate. 0 uses AdMob, 1 uses Facebook, 2 uses AdMob
     * with Facebook and then StartApp as fallbacks, and 3 uses StartApp only. With any other
     * value, onResume loads no banner.
     */
    private int whichAdShow = -1;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private String movieImage;
    private String movieName;
    private String movieGenre;
    private String movieType;
    private String movieURL;
    private String movieRating;
    private String movieStarts;
    private String movieDirector;
    private String am_banner = "";
    private String pro_resolution;
    private String am_interstitial = "";
    private String fb_banner = "";
    private String fb_interstitial = "";
    private String FromScreen;
    private AdView adView;
    private InterstitialAd interstitialAdFB;
    private com.facebook.ads.AdView bannerAdViewFB;
    boolean startAppAdShown = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts true. In mode 2 the Facebook interstitial listener sets it from the load result, and
     * mode 3 sets it false in onResume. When false, callFullPage and onBackPressed go straight to
     * StartApp.
     */
    private boolean isAMInterstialLoaded = true;

    private FullScreenAd fullPageAd = null;

    /**
     * These flags record which action asked for the ad, so openNewActivity can pick the
     * destination after the ad closes; each forward handler assigns all three.
     */
    private boolean isClickedSearch = false;
    private boolean isListClicked = false;
    /**
     * Index into mostViewedItems, set by stateChangedRelatedVideos and read only while
     * isListClicked is true.
     */
    private int clickedPosition = -1;

    ArrayList<Categories_Model> mostViewedItems;
    private RecyclerView mostViewedVideosList;
    private Intent extrasIntent;

    /**
     * Attached only in mode 2, where a failed AdMob banner falls back to a Facebook banner in the
     * same layout.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if(whichAdShow == 2)
                loadAdViewFB();
        }

        @Override
        public void onAdLoaded() {

        }
    };

    /**
     * Closing the AdMob interstitial continues to the chosen destination. In mode 2 a load failure
     * starts loading a Facebook interstitial, so displayInterstitial has a fallback to show.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if(whichAdShow == 2)
                loadIntertialFB();
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * Third step of the mode 2 banner chain: if the Facebook banner also fails, a StartApp banner
     * replaces it.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if(whichAdShow == 2){
                loadAdViewStartApp();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };


    /**
     * Only mode 2 uses the load result. Success keeps isAMInterstialLoaded true; an error sets it
     * false, so the next callFullPage goes to StartApp.
     */
    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            if(whichAdShow == 2)
                isAMInterstialLoaded = true;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if(whichAdShow == 2)
                isAMInterstialLoaded = false;
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        // After continuing, the ad is destroyed and nulled. Until loadIntertialFB runs again,
        // displayInterstitialFB finds no ad and opens the destination at once.
        @Override
        public void onInterstitialDismissed(Ad ad) {
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Spreads a fixed gap across spanCount columns so every cell loses the same width. With
     * includeEdge the outer edges also get the full gap; without it only the inner gaps are set.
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

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position

            // With spanCount 3, spacing 12 and includeEdge, column 0 gets left 12 and right 4,
            // column 1 gets 8 and 8, and column 2 gets 4 and 12. Each pair of neighbours then
            // shares 12, and each cell gives up 16 in total.
            int column = position % spanCount;
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top gap here; later rows are spaced by the previous
                // row's bottom gap.
                if (position < spanCount) {

                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 12 give column 0 left 0 and right 8,
                // column 1 gives 4 and 4, and column 2 gives 8 and 0. The first row has no top
                // gap, and each later row gets one above it.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Set by onBackPressed and cleared by every forward action. While true, openNewActivity
     * finishes instead of starting a screen, so an ad shown on back ends the activity.
     */
    private boolean isBackPressed = false;

    /**
     * Every display path ends in openNewActivity, either when the ad closes or at once when none
     * is ready. While the flag is true, a mode outside 0 to 2 goes to StartApp as well.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if ((whichAdShow == 0) || (whichAdShow == 2)) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                displayInterstitialStartApp();
            }
        } else {
            displayInterstitialStartApp();
        }
    }

    /**
     * Converts dp to pixels for the screen density and rounds. At a density of 2.0, 8 dp gives 16
     * px; 0 dp gives 0 at any density.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The previous Facebook banner is destroyed first, so only one lives in adsLayout; the new one
     * is 50 dp high and uses fb_banner.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        // Earlier children, such as a failed AdMob banner, are removed only while adsLayout has a
        // parent.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Also creates the AdMob interstitial through FullScreenAd with am_interstitial and starts
     * loading it, so modes 0 and 2 get their full-page ad from this call.
     */
    private void loadAdViewG() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only mode 2 needs the failure callback, because its listener falls back to Facebook; in
        // mode 0 a failed banner stays as it is.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Clears adsLayout without the parent check. It is reached from onResume in mode 3 and from
     * the Facebook banner error in mode 2.
     */
    private void loadAdViewStartApp() {
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * Destroys any earlier Facebook interstitial before creating one for fb_interstitial. It is
     * called from onResume in mode 1 and after an AdMob interstitial load failure in mode 2.
     */
    private void loadIntertialFB(){
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Builds the related grid from the shared AllElementsActivity.completeDataList. When that list
     * is empty, nothing is set up and the RecyclerView gets no adapter.
     */
    private void mostViewedMovies() {
        if (AllElementsActivity.completeDataList.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });

            mostViewedItems = new ArrayList<Categories_Model>();
            // Entries are taken only when the shared list has at least 19 items, and then only
            // from the first 18, skipping those with an empty image. With 18 or fewer items the
            // grid gets an empty list.
            if (AllElementsActivity.completeDataList.size() >= 19) {
                for (int i = 0; i < 18; i++) {
                    if (!TextUtils.isEmpty(AllElementsActivity.completeDataList.get(i).getImage())) {
                        mostViewedItems.add(AllElementsActivity.completeDataList.get(i));
                    }
                }
            }
            // The order changes on every onCreate. clickedPosition indexes this shuffled list, so
            // the list must stay the same one the adapter was given.
            Collections.shuffle(mostViewedItems);

            MostViewedAdapter adapter = new MostViewedAdapter(this, mostViewedItems);
            mostViewedVideosList.setLayoutManager(gridLayoutManager);

            // With spanCount 1 and 0 dp, every offset is 0 (column 0, left 0 minus 0, right 0, top
            // and bottom 0), so this decoration adds no gaps to the three-column grid.
            mostViewedVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            mostViewedVideosList.setItemAnimator(new DefaultItemAnimator());
            mostViewedVideosList.setAdapter(adapter);
        }
    }

    /**
     * The null checks cover the case where loadAdViewG never ran, as in mode 1 or with no network.
     * Without a loaded AdMob ad, mode 2 tries Facebook and other modes continue with no ad.
     */
    public void displayInterstitial() {
        if (fullPageAd != null){
            if (fullPageAd.interstitialAd!= null) {
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                    return;
                }
            }
        }
        if (whichAdShow == 2) {
            displayInterstitialFB();
        } else {
            openNewActivity();
        }
    }

    /**
     * When the ad shows, openNewActivity runs later from onInterstitialDismissed; when none is
     * loaded, it runs here at once.
     */
    public void displayInterstitialFB() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }else {
            openNewActivity();
        }
    }

    /**
     * adHidden sets startAppAdShown so the next onResume skips reloading ads once; adNotDisplayed
     * continues without setting it.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAdShown = true;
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

    @Override
    public void onBackPressed() {
        // Marks the action as back, so every ad path below ends in finish through openNewActivity.
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            // Utilities.overAllCount is a shared count of back presses that showed no ad. With
            // adsShowenBackCount 2, counts 0 and 1 only increment and finish. The press that finds
            // 2 resets the count to 0 and shows an ad, so an ad appears on every third back press.
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                // Same network choice as callFullPage.
                if (isAMInterstialLoaded) {
                    if ((whichAdShow == 0) || (whichAdShow == 2)) {
                        displayInterstitial();
                    } else if (whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        displayInterstitialStartApp();
                    }
                } else {
                    displayInterstitialStartApp();
                }

            } else {
                Utilities.overAllCount++;
                finish();
            }
        } else {
            // When back ads are off, normal back handling runs and no ad is shown.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoinfoactivitynext);

        // openNewActivity forwards every value read here unchanged, except movieImage, which may
        // be replaced below.
        extrasIntent = getIntent();

        movieImage = extrasIntent.getStringExtra("movieImage");
        movieName = extrasIntent.getStringExtra("movieName");
        movieGenre = extrasIntent.getStringExtra("movieGenre");
        movieType = extrasIntent.getStringExtra("movieType");
        movieURL = extrasIntent.getStringExtra("movieURL");
        am_banner = extrasIntent.getStringExtra("am_banner");
        pro_resolution = extrasIntent.getStringExtra("pro_resolution");
        am_interstitial = extrasIntent.getStringExtra("am_interstitial");
        fb_banner = extrasIntent.getStringExtra("fb_banner");
        fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
        searchBar = extrasIntent.getStringExtra("search_bar");
        FromScreen = extrasIntent.getStringExtra("FromScreen");

        videoId = extrasIntent.getStringExtra("videoId");
        appYtKey = extrasIntent.getStringExtra("APPYTKEY");
        itemId = extrasIntent.getStringExtra("ItemID");

        // Falls back to mode 0 (AdMob) when the extra is missing.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);

        imageLoader = ImageLoader.getInstance();
        // The ImageLoader singleton is initialised from this activity on every create; the display
        // options only add disc caching.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        options = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .build();

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoProgress);
        final ImageView videoIcon = (ImageView) findViewById(R.id.videoIcon);
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickedSearch = false;
                isListClicked = false;
                isBackPressed = false;
                // When isAdShownOnScreen is 1, every tap goes through callFullPage. Otherwise the
                // static isAdTappedTwoInfo alternates, so every second tap skips the ad.
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedTwoInfo == 0) {
                        isAdTappedTwoInfo = 1;
                    } else {
                        isAdTappedTwoInfo = 0;
                        openNewActivity();
                        return;
                    }
                }
                callFullPage();
            }
        });
        final ImageView searchImage = (ImageView) findViewById(R.id.searchImage);
        // searchBar must be non-null because it is dereferenced here. The icon becomes visible
        // only for "1", but its click listener is set either way.
        if (searchBar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the ad, openNewActivity starts SearchActivity for this tap.
                isClickedSearch = true;
                isBackPressed = false;
                isListClicked = false;
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedTwoInfo == 0) {
                        isAdTappedTwoInfo = 1;
                    } else {
                        isAdTappedTwoInfo = 0;
                        openNewActivity();
                        return;
                    }
                }
                callFullPage();
            }
        });
        TextView dcmaText = (TextView) findViewById(R.id.dcmaTEXT);
        dcmaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is decrypted twice in a row with the same Encryption instance, built
                // from VideosListsModel values. It is then opened in WebViewPlayActivity under the
                // "URL" extra.
                Encryption encryption = Encryption.getDefault((VideosListsModel.USFORINFO.toString()), VideosListsModel.USFORINFOSMOKY.toString(), new byte[16]);
                String dcmaURL = VideosListsModel.EXTRADCMAINFO.toString();
                dcmaURL = encryption.decryptOrNull(dcmaURL);
                dcmaURL = encryption.decryptOrNull(dcmaURL);
                Intent intent = new Intent(VideosInfoNextActivity.this,WebViewPlayActivity.class);
                intent.putExtra("URL",dcmaURL);
                startActivity(intent);
            }
        });

        TextView movieTitle = (TextView) findViewById(R.id.videoTitle);
        movieTitle.setText(movieName);

        mostViewedVideosList = (RecyclerView) findViewById(R.id.mostViewedVideosList);
        // The list is taken out of nested scrolling with its parent.
        mostViewedVideosList.setNestedScrollingEnabled(false);

        // When FromScreen is set, the thumbnail URL is rebuilt from videoId in place of the
        // movieImage extra; openNewActivity also forwards this rebuilt value.
        if (!TextUtils.isEmpty(FromScreen)) {
            movieImage = Constant.videoThumbUrl + videoId + "/hqdefault.jpg";
        }

        // The progress bar shows while loading and hides on completion, failure or cancel, so it
        // never stays up after the request ends.
        imageLoader.displayImage(movieImage, videoIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
            }
        });
        TextView playTEXT = (TextView) findViewById(R.id.playTEXT);
        playTEXT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither the search nor the list flag is set, so after the ad openNewActivity
                // opens NextVideosInfoActivity.
                isClickedSearch = false;
                isListClicked = false;
                isBackPressed = false;
                if (AllElementsActivity.isAdShownOnScreen != 1) {
                    if (isAdTappedTwoInfo == 0) {
                        isAdTappedTwoInfo = 1;
                    } else {
                        isAdTappedTwoInfo = 0;
                        openNewActivity();
                        return;
                    }
                }
                callFullPage();
            }
        });
        mostViewedMovies();
    }

    @Override
    public void onDestroy() {
        // Releases the banner and Facebook ad objects; the StartApp ad is only paused, in onPause.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (interstitialAdFB != null){
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the RelatedClickListener singleton on every resume, so
        // related-item taps arrive at stateChangedRelatedVideos.
        RelatedClickListener.getInstance().setListener(VideosInfoNextActivity.this);
        // Without a network nothing is loaded on this resume. If nothing was loaded earlier
        // either, modes 0 to 2 reach openNewActivity with no ad.
        if (Utilities.isNetworkAvailable(VideosInfoNextActivity.this)) {
            // After a hidden StartApp interstitial, this resume skips reloading ads once and
            // clears the flag.
            if (startAppAdShown == false) {
                if ((whichAdShow == 0) || (whichAdShow == 2)) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                startAppAdShown = false;
            }
        }
    }

    public void openNewActivity() {
        // Flags are checked in order: back finishes, search opens SearchActivity, a related item
        // opens through Utilities or as a Play Store page, and anything else opens
        // NextVideosInfoActivity.
        if (isBackPressed) {
            finish();
        } else {
            Intent myIntent = null;
            if (isClickedSearch) {
                myIntent = new Intent(VideosInfoNextActivity.this, SearchActivity.class);
            } else {
                if (isListClicked) {
                    String redirectionPackage = mostViewedItems.get(clickedPosition).getRedirection_package();
                    // An entry without a redirection package is passed, with the ad settings, to
                    // Utilities.passDataBySelectionFromNative. One with a package opens its Play
                    // Store details page. Both branches return early and skip the startActivity
                    // below.
                    if (TextUtils.isEmpty(redirectionPackage)) {
                        Utilities.passDataBySelectionFromNative(VideosInfoNextActivity.this, mostViewedItems, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBar, AllElementsActivity.video_results_from);
                        return;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
                        startActivity(intent);
                        return;
                    }
                }

                myIntent = new Intent(VideosInfoNextActivity.this, NextVideosInfoActivity.class);
                myIntent.putExtra("movieImage", movieImage);
                myIntent.putExtra("movieName", movieName);
                myIntent.putExtra("movieGenre", movieGenre);
                myIntent.putExtra("movieType", movieType);
                myIntent.putExtra("movieURL", movieURL);
                myIntent.putExtra("videoId", videoId);
                myIntent.putExtra("APPYTKEY", appYtKey);
                myIntent.putExtra("am_banner", am_banner);
                myIntent.putExtra("am_interstitial", am_interstitial);
                myIntent.putExtra("fb_banner", fb_banner);
                myIntent.putExtra("fb_interstitial", fb_interstitial);
                myIntent.putExtra("whichAdShow", whichAdShow);
                myIntent.putExtra("search_bar", searchBar);
                myIntent.putExtra("pro_resolution", pro_resolution);
                myIntent.putExtra("FromScreen", FromScreen);
                myIntent.putExtra("ItemID", itemId);
            }
            startActivity(myIntent);
        }
    }

    /**
     * Called through RelatedClickListener when a related item is tapped. It uses the same
     * alternating ad gate as the click handlers in onCreate.
     */
    @Override
    public void stateChangedRelatedVideos(int position) {
        this.clickedPosition = position;
        isClickedSearch = false;
        isListClicked = true;
        isBackPressed = false;
        if (AllElementsActivity.isAdShownOnScreen != 1) {
            if (isAdTappedTwoInfo == 0) {
                isAdTappedTwoInfo = 1;
            } else {
                isAdTappedTwoInfo = 0;
                openNewActivity();
                return;
            }
        }
        callFullPage();
    }
}
