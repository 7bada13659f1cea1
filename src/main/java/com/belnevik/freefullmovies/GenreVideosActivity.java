/*
 * Shows a grid of the entries in the shared completeDataList whose genre matches the one named in
 * the launching intent, with a search box that filters the grid through its adapter. A tap arrives
 * through the ViewAllCatClickListener callback, which records the position and then opens the
 * entry either directly or after an interstitial ad. The interstitial paths continue into
 * openNewActivity once the ad closes or cannot be shown, and openNewActivity opens the entry
 * unless a back press started the sequence, in which case it finishes. The shared whichAdShow
 * picks the ad network: 0 is AdMob, 1 is Facebook, 3 is StartApp, and 2 is AdMob with failures
 * falling through to Facebook and then StartApp in the listeners. fillList must run before
 * setUpScreen, because the grid is built from listed().
 */
package com.belnevik.freefullmovies;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.belnevik.freefullmovies.adapters.AllGenreItemAdapter;
import com.belnevik.freefullmovies.adapters.SearchAdapter;
import com.belnevik.freefullmovies.listeners.ViewAllCatClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;

import static com.belnevik.freefullmovies.AllElementsActivity.adsShowenBackCount;
import static com.belnevik.freefullmovies.AllElementsActivity.am_banner;
import static com.belnevik.freefullmovies.AllElementsActivity.am_interstitial;
import static com.belnevik.freefullmovies.AllElementsActivity.cat_per_rows;
import static com.belnevik.freefullmovies.AllElementsActivity.completeDataList;
import static com.belnevik.freefullmovies.AllElementsActivity.fb_banner;
import static com.belnevik.freefullmovies.AllElementsActivity.fb_interstitial;
import static com.belnevik.freefullmovies.AllElementsActivity.isAdShownOnActivityBack;
import static com.belnevik.freefullmovies.AllElementsActivity.isAdShownOnScreen;
import static com.belnevik.freefullmovies.AllElementsActivity.random_categories;
import static com.belnevik.freefullmovies.AllElementsActivity.search_bar;
import static com.belnevik.freefullmovies.AllElementsActivity.video_results_from;
import static com.belnevik.freefullmovies.AllElementsActivity.whichAdShow;

public class GenreVideosActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener {
    /**
     * Built in setUpScreen only when the list has entries, so it stays null for an empty genre,
     * which the query listener checks.
     */
    SearchAdapter genreAdapter;
    /**
     * Static, so it is shared by every instance, and each fillList call replaces it with a new
     * list.
     */
    public static ArrayList<Categories_Model> arrayListForeShow;
    private RelativeLayout notFoundLayOut;
    private LinearLayout adsLayout;
    private ImageView searchImage, headerImage;
    private SearchView searchView_Hit;
    /**
     * Static, so the alternation survives across instances: when isAdShownOnScreen is not 1, one
     * tap opens directly and sets it to 1, and the next tap resets it to 0 and shows an ad.
     */
    private static int isAdTappedCat = 0;
    /**
     * Stays -1 until a tap; openNewActivity indexes listed() with it whenever isBackPressed is
     * false.
     */
    int selectedCatPosition=-1;
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private InterstitialAd interstitialAdFB;
    /**
     * Set when a StartApp interstitial is hidden; the next onResume skips reloading ads once and
     * clears it.
     */
    boolean skipAdOnResume = false;
    /**
     * Starts true. In mode 2 it follows the Facebook interstitial's load result, and mode 3 forces
     * it false; while false, taps and back presses use the StartApp interstitial.
     */
    private boolean isAMInterstialLoaded = true;
    String searchQuery = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Null until loadAdViewG runs, which displayInterstitial checks before showing.
     */
    private FullScreenAd fullPageAd = null;

    /**
     * Attached only in mode 2 by loadAdViewG, so the failure fallback to a Facebook banner happens
     * only there; each failure also bumps the shared bAdsNotShown counter.
     */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.bAdsNotShown++;
            if (whichAdShow == 2) {//load BAN FB
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * Attached to every AdMob interstitial that loadAdViewG creates, so closing the ad carries on
     * with the pending tap or back press.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Constant.iAdsNotShown++;
            // Preloads the Facebook interstitial that displayInterstitial falls back to in mode 2.
            if (whichAdShow == 2) {//load INT FB
                loadIntertialFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }
    };

    /**
     * In mode 2 an error swaps in a StartApp banner, which ends the AdMob to Facebook to StartApp
     * chain; in mode 1 errors leave the banner area as it is.
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (whichAdShow == 2) {//load BAN START APP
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

    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Continues first, then releases the ad; with the field null, displayInterstitialFB
            // goes straight to openNewActivity until the next onResume reloads it.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // In mode 2 a failed load sends later taps and back presses to StartApp, and a
            // successful load sends them back to the AdMob-first path.
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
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
     * With isAdShownOnActivityBack set to 1, an ad shows only once Utilities.overAllCount has
     * reached adsShowenBackCount; otherwise the count grows and the activity finishes. For
     * example, with adsShowenBackCount 2 and a count of 0, two back presses finish with counts 1
     * and 2, and the third shows an ad and resets the count to 0.
     */
    @Override
    public void onBackPressed() {
        // Set before any ad, so the openNewActivity reached after the ad closes finishes instead
        // of opening an entry.
        isBackPressed = true;
        if (isAdShownOnActivityBack == 1) {
            if (adsShowenBackCount <= Utilities.overAllCount) {
                Utilities.overAllCount = 0;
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
                Utilities.overAllCount += 1;
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void displayInterstitial() {
        // With nothing loaded, mode 2 tries the Facebook fallback, and the tap or back press still
        // proceeds without an ad.
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
            // Closing it fires adListenerInterstialADMob.onAdClosed, which continues into
            // openNewActivity.
            fullPageAd.interstitialAd.show();
        } else if (whichAdShow == 2) {
            displayInterstitialFB();
        } else {
            openNewActivity();
        }
    }

    public void displayInterstitialFB() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }

    /**
     * Both a hidden ad and an ad that never shows continue into openNewActivity; only the hidden
     * case sets skipAdOnResume, so the resume that follows does not reload banners.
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
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_videos_activity);
        Intent intent = getIntent();
        notFoundLayOut = (RelativeLayout) findViewById(R.id.notFoundLayOut);
        adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        // Without the extra this is null: the heading reads "null:", equalsIgnoreCase(null)
        // matches nothing, and the not-found layout is shown.
        String genreSelected = intent.getStringExtra("genreMovie");
        ((TextView) findViewById(R.id.textViewFeatureHeading)).setText(genreSelected + ":");
        fillList(genreSelected);
        setUpScreen();
    }

    /**
     * Fills the list the grid shows (listed()): here the entries of the chosen genre.
     * SearchActivity and VideosAllActivity fill their own.
     */
    protected void fillList(String genreSelected) {
        // Keeps entries whose type is non-empty and not "3" and whose genre is non-empty and equal
        // to the chosen one, ignoring case, so "Action" matches "action".
        arrayListForeShow = new ArrayList<>();
        for (int j = 0; j < completeDataList.size(); j++) {
            String proType = completeDataList.get(j).getPro_type();
            if (!TextUtils.isEmpty(proType)) {
                String proGenere = completeDataList.get(j).getPro_pre_genr();
                if (!TextUtils.isEmpty(proGenere)) {
                    if (!proType.equals("3")) {
                        if (proGenere.equalsIgnoreCase(genreSelected)) {
                            arrayListForeShow.add(AllElementsActivity.completeDataList.get(j));
                        }
                    }
                }
            }
        }
    }

    /**
     * The entries the grid shows. Tapped positions index into it.
     */
    protected ArrayList<Categories_Model> listed() {
        return arrayListForeShow;
    }

    /**
     * The grid's adapter over listed(). Its filter serves the search box.
     */
    protected SearchAdapter newAdapter() {
        return new AllGenreItemAdapter(GenreVideosActivity.this, arrayListForeShow);
    }

    private void setUpScreen() {
        RecyclerView recyclerGrid = (RecyclerView) findViewById(R.id.trendingList);
        if (listed().size() > 0) {
            notFoundLayOut.setVisibility(View.GONE);
            recyclerGrid.setVisibility(View.VISIBLE);
            // The column count defaults to 2. A cat_per_rows of "0" gives 2 and "1" gives 3, and
            // any other number is used as it is, so "4" gives four columns.
            int numberOfColumns = 2;
            if (!TextUtils.isEmpty(cat_per_rows)) {
                numberOfColumns = Integer.parseInt(cat_per_rows);
                if (numberOfColumns == 0) {
                    numberOfColumns = 2;
                } else if (numberOfColumns == 1) {
                    numberOfColumns = 3;
                }
            }
            genreAdapter = newAdapter();
            recyclerGrid.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
            // A spacing of 0 dp makes every offset 0, whatever the span count.
            recyclerGrid.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            recyclerGrid.setItemAnimator(new DefaultItemAnimator());
            recyclerGrid.setAdapter(genreAdapter);
        } else {
            notFoundLayOut.setVisibility(View.VISIBLE);
            recyclerGrid.setVisibility(View.GONE);
        }

        searchImage = (ImageView) findViewById(R.id.shareApppImage);
        // The icon is shown only when search_bar is "1"; otherwise its visibility comes from the
        // layout.
        if (search_bar.equals("1")) {
            searchImage.setVisibility(View.VISIBLE);
        }
        searchView_Hit = (SearchView) findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(searchQueryListener);
        headerImage = (ImageView) findViewById(R.id.headerImage);

        // Swaps the header for the search view, expanded and focused.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerImage.setVisibility(View.GONE);
                searchView_Hit.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });

        ImageView closeButton = (ImageView) searchView_Hit.findViewById(R.id.search_close_btn);
        // With text present, the first tap only empties the query, which resets the filter through
        // onQueryTextChange; a tap on an empty query collapses the search back to the header.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = searchView_Hit.getQuery().toString();
                if (TextUtils.isEmpty(query)) {
                    headerImage.setVisibility(View.VISIBLE);
                    searchView_Hit.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else {
                    searchView_Hit.setQuery("", false);
                }
            }
        });
    }

    /**
     * Scales by the display density and rounds, so 8 dp at density 2.0 gives 16 px and 0 stays 0.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Filtering happens on every keystroke; submit returns true so the event is consumed without
     * any further action.
     */
    SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (genreAdapter != null)
                genreAdapter.filter(newText);
            return false;
        }
    };

    @Override
    public void onDestroy() {
        // Releases the ad objects still held; the loads release the ones they replace.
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
            startAppAd.onPause();
        }
    }

    /**
     * Registers this instance with the tap singleton on every resume, so taps reach the activity
     * in front. Ads load only with a network: modes 0 and 2 load AdMob, mode 1 loads the Facebook
     * banner and interstitial, mode 3 loads the StartApp banner, and any other value loads
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewAllCatClickListener.getInstance().setListener(this);
        if (Utilities.isNetworkAvailable(GenreVideosActivity.this)) {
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

    /**
     * Splits the spacing across columns so each column gets the same total inset. With span 2,
     * spacing 10 and edges on, column 0 gets left 10 and right 5, and column 1 gets left 5 and
     * right 10, so the inner gap is 10 like the edges.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // The top inset goes only on the first row, and each item gets a bottom inset, so
                // rows are separated once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer columns touch the sides; with span 2 and spacing 10,
                // column 0 gets right 5 and column 1 gets left 5. The top inset goes on every row
                // but the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Tells openNewActivity whether to finish or open an entry; a back press sets it and a tap
     * clears it.
     */
    private boolean isBackPressed = false;

    @Override
    public void stateChangedCatVideos(int position) {
        selectedCatPosition = position;
        isBackPressed = false;
        if (isAdShownOnScreen == 1) {
            callFullPage();
        } else {
            if (isAdTappedCat != 1) {
                isAdTappedCat = 1;
                openNewActivity();
            } else {
                isAdTappedCat = 0;
                callFullPage();
            }
        }
    }

    /**
     * Uses the same ad choice as onBackPressed; the chosen path ends in openNewActivity.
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
     * Acts only while the search view is shown: it empties the query, which restores the full
     * filter, and collapses the search back to the header.
     */
    private void clearSearchView() {
        String query = searchView_Hit.getQuery().toString();
        if (searchView_Hit.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(query))
                searchView_Hit.setQuery("", false);
            searchView_Hit.setVisibility(View.GONE);
            headerImage.setVisibility(View.VISIBLE);
            searchView_Hit.clearFocus();
        }
    }

    /**
     * When the entry has a redirection package, opens its store details page through ACTION_VIEW.
     * Otherwise it hands the list, position and ad settings to a Utilities helper: passData when
     * random_categories is "0" and video_results_from is "2", "4" or "5", passDataBySelection for
     * other video_results_from values, and passDataBySelectionFromNative when random_categories is
     * not "0".
     */
    private void openNewActivity() {
        if (isBackPressed) {
            finish();
        } else {
            String redirectionPackage = listed().get(this.selectedCatPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirectionPackage)) {
                if (random_categories.equals("0")) {
                    if (video_results_from.equals("2") || video_results_from.equals("4") || video_results_from.equals("5")) {
                        Utilities.passData(GenreVideosActivity.this, listed(), selectedCatPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
                    } else {
                        Utilities.passDataBySelection(GenreVideosActivity.this, listed(), selectedCatPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
                    }
                } else {
                    Utilities.passDataBySelectionFromNative(GenreVideosActivity.this, listed(), selectedCatPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectionPackage));
                startActivity(intent);
            }
        }
        // Runs after finishing as well as after opening, so the search is collapsed when the user
        // returns.
        clearSearchView();
    }

    //ADD LOADING FB
    private void loadIntertialFB() {
        // Releases the previous ad before replacing it; the load result arrives in
        // fbInterstitialAdListener.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    // ADD LOADING ADMOB
    private void loadAdViewG() {
        // The shared request counters grow on every load, whether or not an ad arrives.
        Constant.BRequest++;
        Constant.IRequest++;
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            // Empties the banner area so the new banner is its only child.
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The failure listener is attached only in mode 2, the one with fallbacks.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(adRequest);
        // A new interstitial is created on every load, and its listener is set before loading so
        // that close and failure reach it.
        fullPageAd = new FullScreenAd(this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    // ADD LOADING FB
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    // ADD LOADING START APP
    private void loadAdViewStartApp() {
        // Replaces whatever banner was shown; no listener is attached, so nothing follows if it
        // fails.
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }
}
