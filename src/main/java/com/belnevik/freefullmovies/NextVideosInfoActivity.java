/*
 * Shows a details screen for one movie: its thumbnail, title, one or two server buttons, a grid of
 * genres and a grid of up to 18 latest items. Each navigation away from the screen can be gated
 * behind a full-screen ad. Every tap handler records the tap in isListClicked, isClickedSearch or
 * isBackPressed, then either calls openNewActivity directly or calls callFullPage. The ad paths
 * behind callFullPage call openNewActivity once the ad closes or cannot be shown. whichAdShow
 * comes from the launching intent and picks the ad network: 0 AdMob, 1 Facebook, 3 StartApp, and 2
 * AdMob with fallbacks to Facebook and then StartApp.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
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
import com.belnevik.freefullmovies.adapters.GenreItemAdapter;
import com.belnevik.freefullmovies.adapters.LatestItemAdapter;
import com.belnevik.freefullmovies.listeners.GenreClickListener;
import com.belnevik.freefullmovies.listeners.RelatedClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives genre taps and related-item taps through the two singleton click listeners. It
 * registers itself with them in onCreate and onResume.
 */
public class NextVideosInfoActivity extends AppCompatActivity implements GenreClickListener.CustomStateGenreListener, RelatedClickListener.CustomStateRelatedClickListener {

    private String movieImage, movieName, movieGenre, movieDirector, movieType, movieRating,
            movieStarts, movieURL;

    private LinearLayout adsLayout;
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private InterstitialAd interstitialAdFB;
    private Intent extrasIntent;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private RecyclerView genreVideosList, latestVideosList;
    private String pro_resolution;
    /**
     * Read from the "whichAdShow" extra in onCreate, with 0 as the default there. The mode is
     * checked in onResume, callFullPage, onBackPressed and every fallback listener.
     */
    private int whichAdShow = -1;
    String videoId;

    private String am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial = "";
    String searchBarFlag;
    /**
     * Set when a StartApp interstitial is hidden, so the following onResume skips reloading ads
     * once. onResume then clears it.
     */
    boolean skipAdOnResume = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Gates callFullPage and onBackPressed: while it is false, any mode shows the StartApp
     * interstitial. Starts true. onResume sets it false in mode 3, and a Facebook interstitial
     * error sets it false in mode 2. A Facebook interstitial load sets it true again in mode 2.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Banner listener that loadAdViewG attaches only in mode 2. A failed AdMob banner load falls
     * back to a Facebook banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }


        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

    };
    /**
     * Interstitial listener for the FullScreenAd built in loadAdViewG. In mode 2, a failed load
     * starts a Facebook interstitial as a backup.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }


        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            if (whichAdShow == 2) {
                loadIntertialFB();
            }
        }


        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Navigation waits for the ad to close, so the tapped destination opens only after the
            // interstitial.
            openNewActivity();


        }


    };
    /**
     * Created only in loadAdViewG, so it stays null in modes 1 and 3. While it is null,
     * displayInterstitial goes straight to its fallback or to navigation.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * Last link of the mode 2 banner chain: a Facebook banner error replaces it with a StartApp
     * banner.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(com.facebook.ads.Ad ad, AdError adError) {
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {

        }
    };
    InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
            // Navigation comes first, then the ad is destroyed and cleared. A later
            // displayInterstitialFB then finds null and navigates at once until loadIntertialFB
            // runs again.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(com.facebook.ads.Ad ad, AdError adError) {

            // In mode 2 this turns later callFullPage and back-press ads toward StartApp.
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(com.facebook.ads.Ad ad) {
            if (whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(com.facebook.ads.Ad ad) {
        }

        @Override
        public void onLoggingImpression(com.facebook.ads.Ad ad) {
        }
    };
    /**
     * True only on the back-press path, so openNewActivity finishes this screen instead of
     * starting one. Every tap handler resets it to false.
     */
    private boolean isBackPressed = false;
    /**
     * Static, so this 0/1 toggle is shared by all instances of the screen and survives while the
     * process lives.
     */
    private static int isAdTappedThirdInfo = 0;
    /**
     * The pending destination for openNewActivity: -1 none, 0 play, 1 genre, 2 related item. A
     * search tap sets it to -1.
     */
    private int isListClicked = -1;
    private String selectedGenre = "";
    private ArrayList<Categories_Model> allCatList;
    /**
     * Index into allCatList for the pending related-item tap. It matches the adapter position
     * because LatestItemAdapter is built from that same list.
     */
    private int clickedPosition = -1;

    String itemId;
    String appyTKey;
    private String FromScreen;

    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (AllElementsActivity.isAdShownOnActivityBack == 1) {
            if (AllElementsActivity.adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
                // Same network choice as callFullPage, repeated here so the back path can finish
                // through the ad callbacks.
                if (isAMInterstialLoaded) {
                    if (whichAdShow == 0 || whichAdShow == 2) {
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
                Utilities.overAllCount = Utilities.overAllCount + 1;
                finish();
            }
        } else {
            // Back-press ads are off, so the default back behaviour applies and no ad or counter
            // is involved.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextvideoinfoactivity);
        extrasIntent = getIntent();
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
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
        searchBarFlag = extrasIntent.getStringExtra("search_bar");
        FromScreen = extrasIntent.getStringExtra("FromScreen");
        videoId = extrasIntent.getStringExtra("videoId");
        appyTKey = extrasIntent.getStringExtra("APPYTKEY");
        itemId = extrasIntent.getStringExtra("ItemID");


        // Extras that are absent leave the String fields null. Only this int extra has an explicit
        // default.
        whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);


        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton. It is configured with default settings before
        // the first displayImage call below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Caches downloaded thumbnails on disc, so returning to the same movie can skip the
        // network.
        options = new DisplayImageOptions.Builder().cacheOnDisc().build();
        final ProgressBar videoProgress = (ProgressBar) findViewById(R.id.videoProgress);
        final ImageView videoIcon = (ImageView) findViewById(R.id.videoIcon);
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail counts as a play request, the same as the server buttons.
                isListClicked = 0;
                isBackPressed = false;
                isClickedSearch = false;
                // With the per-screen flag set, every tap goes through callFullPage.
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    // Without the per-screen ad flag, an ad is shown on every second tap
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }


                }
            }
        });


        ImageView searchImage = (ImageView) findViewById(R.id.searchImage);

        // The search icon is shown only when the "search_bar" extra equals "1". Its listener is
        // attached either way, but a hidden view receives no taps.
        if (searchBarFlag.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openNewActivity checks this flag before isListClicked, so search wins over any
                // earlier list state.
                isClickedSearch = true;
                isListClicked = -1;
                isBackPressed = false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }

                }

            }
        });


        TextView videoTitle = (TextView) findViewById(R.id.videoTitle);
        videoTitle.setText(movieName);
        genreVideosList = (RecyclerView) findViewById(R.id.genreVideosList);
        latestVideosList = (RecyclerView) findViewById(R.id.latestVideosList);
        genreVideosList.setNestedScrollingEnabled(false);
        latestVideosList.setNestedScrollingEnabled(false);
        // When a FromScreen extra is present, the thumbnail URL is built from videoId instead of
        // the movieImage extra. For example, a videoId of abc gives Constant.videoThumbUrl
        // followed by abc/hqdefault.jpg.
        if (!TextUtils.isEmpty(FromScreen)) {
            movieImage = Constant.videoThumbUrl + videoId + "/hqdefault.jpg";
        }
        // The progress bar shows from load start until completion, failure or cancellation, so it
        // never stays visible after a finished request.
        imageLoader.displayImage(movieImage, videoIcon, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                videoProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                videoProgress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                videoProgress.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String s, View view, int i, int i1) {

            }
        });

        // Randomly hides the second server option
        final ArrayList<Integer> randomList = new ArrayList<>();
        randomList.add(1);
        randomList.add(2);
        randomList.add(3);
        Collections.shuffle(randomList);

        TextView serverOneText = (TextView) findViewById(R.id.serverOneTEXT);
        final TextView serverTwoText = (TextView) findViewById(R.id.serverTwoTEXT);

        // Only the first element of the shuffled list decides visibility. It is 2 in one of three
        // cases, so the second button is hidden about a third of the time. Both buttons run the
        // same play path.
        if (randomList.get(0) == 2) {
            serverTwoText.setVisibility(View.GONE);
        }

        // Each server button records a play request. It then alternates between direct navigation
        // and an ad, exactly like the thumbnail tap.
        serverOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isListClicked = 0;

                isBackPressed = false;
                isClickedSearch = false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                }
            }
        });
        serverTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isListClicked = 0;

                isBackPressed = false;
                isClickedSearch = false;
                if (AllElementsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    if (isAdTappedThirdInfo != 1) {
                        isAdTappedThirdInfo = 1;
                        openNewActivity();
                    } else {
                        isAdTappedThirdInfo = 0;
                        callFullPage();
                    }
                }
            }
        });


        // Registers for genre taps before the genre grid exists. onResume registers again,
        // together with related-item taps.
        GenreClickListener.getInstance().setListener(this);
        // genreList finishes by calling latestList, so both grids are built here in that order.
        genreList();


    }

    /**
     * Converts density-independent pixels to pixels for the current screen. For example, 8 dp at a
     * density of 2.0 gives 16 px, rounded to the nearest int.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void genreList() {

        // Three columns with every cell one span wide, so items fill rows of three.
        GridLayoutManager genreManager = new GridLayoutManager(this, 3);
        genreManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // Copies the shared genre list minus the "Documentary" entry, keeping the order of the
        // rest.
        ArrayList<String> genres = new ArrayList<>();
        for (int a = 0; a < Utilities.genreList().size(); a++) {
            if (!Utilities.genreList().get(a).equals("Documentary")) {
                genres.add(Utilities.genreList().get(a));
            }

        }
        GenreItemAdapter genreAdapter = new GenreItemAdapter(this, genres);
        genreVideosList.setLayoutManager(genreManager);
        // With a span count of 1 and spacing of 0, the decoration produces zero offsets on every
        // side.
        genreVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        genreVideosList.setItemAnimator(new DefaultItemAnimator());
        genreVideosList.setAdapter(genreAdapter);
        latestList();
    }


    private void latestList() {
        RelativeLayout latestLayOut = (RelativeLayout) findViewById(R.id.latestLayOut);

        // The section is hidden when the shared list from AllElementsActivity is empty.
        if (AllElementsActivity.completeDataListNew.size() > 0) {
            latestLayOut.setVisibility(View.VISIBLE);
            GridLayoutManager latestManager = new GridLayoutManager(this, 3);
            latestManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            // Kept as a field because openNewActivity later reads the tapped item from it by
            // clickedPosition.
            allCatList = new ArrayList<>();

            // Lists of 19 or more entries contribute their first 18. Shorter lists are copied
            // whole, so a list of 18 also yields 18 and the grid never exceeds 18 items.
            if (AllElementsActivity.completeDataListNew.size() >= 19) {
                for (int a = 0; a < 18; a++) {
                    allCatList.add(AllElementsActivity.completeDataListNew.get(a));
                }
            } else {
                allCatList.addAll(AllElementsActivity.completeDataListNew);
            }
            LatestItemAdapter latestItemAdapter = new LatestItemAdapter(this, allCatList);
            latestVideosList.setLayoutManager(latestManager);
            latestVideosList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            latestVideosList.setItemAnimator(new DefaultItemAnimator());
            latestVideosList.setAdapter(latestItemAdapter);
        } else {
            latestLayOut.setVisibility(View.GONE);
        }

    }

    /**
     * Destroys any earlier Facebook banner and empties the ad container before adding a new 50 dp
     * banner. This means at most one banner sits in adsLayout at a time.
     */
    private void loadAdViewFB() {

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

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
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }

        adView.loadAd(adRequest);

        // A fresh AdMob interstitial is created and loading starts on each call. Its listener
        // carries the close-to-navigate step and the mode 2 fallback.
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();


    }

    private void loadAdViewStartApp() {

        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);

    }

    private void loadIntertialFB() {

        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialListener);
        interstitialAdFB.loadAd();
    }


    /**
     * Without a loaded interstitial mode 2 tries the Facebook fallback, and otherwise the user
     * navigates at once.
     */
    public void displayInterstitial() {
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {

            // Showing the ad hands navigation to adListenerInterstialADMob.onAdClosed.
            fullPageAd.interstitialAd.show();
        } else if (whichAdShow == 2) {
            displayInterstitialFB();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialFB() {
        // Shows the Facebook interstitial only when one exists and has loaded. Otherwise the user
        // navigates immediately. After a shown ad, fbInterstitialListener navigates on dismissal.
        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            } else {

                openNewActivity();
            }
        } else {

            openNewActivity();
        }


    }

    public void displayInterstitialStartApp() {
        // Both the hidden and not-displayed callbacks navigate, so the pending destination opens
        // whether or not StartApp shows an ad.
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
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });

    }

    /**
     * Picks the interstitial network for the current mode. Modes 0 and 2 use AdMob, mode 1 uses
     * Facebook, and any other value uses StartApp. When isAMInterstialLoaded is false, StartApp is
     * used in every mode.
     */
    private void callFullPage() {
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2) {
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
     * Spreads spacing pixels across grid columns. Every column then ends up with the same total
     * horizontal offset.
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
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // Worked case with spanCount 3, spacing 12 and includeEdge true. Column 0 gets
                // left 12 and right 4, column 1 gets 8 and 8, and column 2 gets 4 and 12. Only the
                // first row also gets a top offset.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, the outer sides get no offset. Only rows after the first get a
                // top gap, so spacing appears only between items.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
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
        super.onPause();
        if (startAppAd != null) {
            // Forwards the pause to StartApp.
            startAppAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance for related-item and genre clicks each time it comes to the
        // front, so the taps reach the visible activity.
        RelatedClickListener.getInstance().setListener(this);
        GenreClickListener.getInstance().setListener(this);
        // Without a network, no ads load and isAMInterstialLoaded keeps its previous value.
        if (Utilities.isNetworkAvailable(this)) {

            // Reloads ads for the current mode on each resume, except once right after a StartApp
            // interstitial closes.
            if (!skipAdOnResume) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                skipAdOnResume = false;
            }
        }
    }

    public void openNewActivity() {
        // Routes to the recorded destination in a fixed order: back press finishes, then search,
        // then the isListClicked value. Value -1 leaves the screen unchanged.
        if (isBackPressed) {
            finish();
        } else {
            if (isClickedSearch) {
                startActivity(new Intent(this, SearchActivity.class));
                return;
            }
            Intent intent = null;
            if (isListClicked == 0) {
                // pro_resolution picks the player. "0" opens VideoViewActivity with the key and
                // videoId. "1" opens FullscreenActivity and "2" opens PlayerActivity, both with
                // the URL and ad settings. Any other value opens nothing.
                if (pro_resolution.equals("0")) {
                    intent = new Intent(this, VideoViewActivity.class);
                    intent.putExtra("APPYTKEY", appyTKey);
                    intent.putExtra("videoId", videoId);
                } else if (pro_resolution.equals("1")) {
                    intent = new Intent(this, FullscreenActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                } else if (pro_resolution.equals("2")) {
                    intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("movieURL", movieURL);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("itemID", itemId);
                    intent.putExtra("is_video_screen_ad", AllElementsActivity.is_video_screen_ad);
                    intent.putExtra("isAdShownOnActivityBack", AllElementsActivity.isAdShownOnActivityBack);
                } else {
                    return;
                }
            } else if (isListClicked == 1) {
                intent = new Intent(this, GenreVideosActivity.class);
                intent.putExtra("genreMovie", selectedGenre);
            } else if (isListClicked == 2) {
                // A related item with no redirection package is opened through
                // Utilities.passDataBySelectionFromNative with this screen's ad settings.
                // Otherwise its Play Store listing is opened for that package name.
                String redirectionPackage = allCatList.get(clickedPosition).getRedirection_package();
                if (TextUtils.isEmpty(redirectionPackage)) {
                    Utilities.passDataBySelectionFromNative(this, allCatList, clickedPosition,
                            whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, searchBarFlag, AllElementsActivity.video_results_from);
                } else {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
                    startActivity(goToMarket);
                }
                return;
            } else {
                return;
            }

            startActivity(intent);
        }
    }


    @Override
    public void stateChangedGenre(String genre) {
        selectedGenre = genre;
        isListClicked = 1;
        isBackPressed = false;
        isClickedSearch = false;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedThirdInfo != 1) {
                isAdTappedThirdInfo = 1;
                openNewActivity();
            } else {
                isAdTappedThirdInfo = 0;
                callFullPage();
            }
        }


    }

    @Override
    public void stateChangedRelatedVideos(int position) {
        clickedPosition = position;
        isBackPressed = false;
        isListClicked = 2;
        isClickedSearch = false;
        if (AllElementsActivity.isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedThirdInfo != 1) {
                isAdTappedThirdInfo = 1;
                openNewActivity();
            } else {
                isAdTappedThirdInfo = 0;
                callFullPage();
            }
        }


    }

    /**
     * True only after a search icon tap. Every other tap handler resets it, so a later tap is not
     * routed to search.
     */
    private boolean isClickedSearch = false;
}
