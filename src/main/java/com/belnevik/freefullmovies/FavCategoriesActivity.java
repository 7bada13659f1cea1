/*
 * Shows the favourite categories stored in the local database as a grid, and opens a tapped
 * category's videos, either directly or after a full-screen ad. onViewCreated fills categoriesList
 * and the adapter. The shared click and fav/unfav listener instances call back into
 * stateChangedCatVideos and stateChangedFavUnFav. AllElementsActivity.whichAdShow picks the ad
 * network: onResume loads the banner and any interstitial, and callFullPage shows that
 * interstitial later. The interstitial listeners call openNewActivity when the ad closes, or it is
 * called directly when no ad is ready, so selectedPosition must be set before any ad is shown.
 */
package com.belnevik.freefullmovies;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belnevik.freefullmovies.adapters.ViewAll_ItemAdapter;
import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.listeners.CategoryFavUnFavListener;
import com.belnevik.freefullmovies.listeners.ViewAllCatClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class FavCategoriesActivity extends Fragment implements ViewAllCatClickListener.CustomStateViewAllCatClickListener, CategoryFavUnFavListener.CustomStateCategoryFavListener {
    RecyclerView favList;
    TextView noTextFound;
    private AdView adView;
    ArrayList<Categories_Model> categoriesList;
    ViewAll_ItemAdapter adapter;
    /**
     * Adapter position of the last tapped category. It stays -1 until stateChangedCatVideos sets
     * it, and openNewActivity passes it on.
     */
    int selectedPosition = -1;
    /**
     * Set when a StartApp interstitial is hidden, so the next onResume skips ad loading once and
     * then clears the flag.
     */
    boolean skipAdOnResume = false;
    public static Activity favCategoriesAc;
    private LinearLayout adsLayout;
    /**
     * Static, so one tap counter is shared by every instance of this fragment.
     */
    private static int isAdTappedFav = 0;

    /**
     * While true, callFullPage follows whichAdShow; while false, it always uses StartApp. It is
     * set false by onResume in mode 3, and in mode 2 it tracks the Facebook interstitial: false on
     * a load error, true on a load.
     */
    private boolean isAMInterstialLoaded = true;
    private FullScreenAd fullPageAd = null;
    private InterstitialAd interstitialAdFB;
    private StartAppAd startAppAd = new StartAppAd(getActivity());
    private com.facebook.ads.AdView bannerAdViewFB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fav_cat_activity, container, false);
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
            startAppAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on each resume, so events sent through the shared listener reach
        // stateChangedFavUnFav.
        CategoryFavUnFavListener.getInstance().setListener(this);
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (!skipAdOnResume) {
                // Modes 0 and 2 load an AdMob banner and interstitial, and mode 2 also falls back
                // through the listeners below. Mode 1 uses Facebook for both, and mode 3 uses a
                // StartApp banner. Any other value loads nothing.
                if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2) {
                    loadAdViewG();
                } else if (AllElementsActivity.whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                } else if (AllElementsActivity.whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            } else {
                skipAdOnResume = false;
            }
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        categoriesList = new ArrayList<>();

        noTextFound = rootView.findViewById(R.id.notextfound);
        adsLayout = rootView.findViewById(R.id.adsLayout);
        favList = rootView.findViewById(R.id.favList);
        int spacing = 0;
        boolean includeEdge = true;

        int cat_per_row = 2;
        // An empty or null setting keeps 2 columns, "0" gives 2, "1" gives 3, and any other number
        // is used as is, e.g. "4" gives 4 columns. A non-numeric string makes Integer.parseInt
        // throw.
        if (!TextUtils.isEmpty(AllElementsActivity.cat_per_rows)) {
            int catPerRows = Integer.parseInt(AllElementsActivity.cat_per_rows);

            if (catPerRows == 0)
                cat_per_row = 2;
            else if (catPerRows == 1)
                cat_per_row = 3;
            else
                cat_per_row = catPerRows;
        }

        DatabaseHandler db = new DatabaseHandler(getActivity());
        List<Categories_Model> favourites = db.getAllFavUnFav();
        //Close db connection
        db.close();
        // With no favourites, no adapter is created and only the empty-state text is shown.
        if (favourites.size() > 0) {
            noTextFound.setVisibility(View.GONE);

            for (Categories_Model c : favourites)
                categoriesList.add(c);
            adapter = new ViewAll_ItemAdapter(getActivity(), categoriesList);
            favList.setLayoutManager(new GridLayoutManager(getActivity(), cat_per_row));
            // Span count 1 and 0 dp make every offset this decoration computes 0, whatever the
            // grid's column count.
            favList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(spacing), includeEdge));
            favList.setItemAnimator(new DefaultItemAnimator());
            favList.setAdapter(adapter);
        } else {
            noTextFound.setVisibility(View.VISIBLE);
        }
        ViewAllCatClickListener.getInstance().setListener(this);
    }


    /* RecyclerView item decoration - give equal margin around grid item */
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
            // The column is position modulo spanCount. Integer division splits spacing so that the
            // two margins meeting between neighbours add up to one full spacing.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // E.g. spanCount 3, spacing 12: column 0 gets left 12 and right 4, column 1 gets 8
                // and 8, column 2 gets 4 and 12. The first row also gets top spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same numbers: column 0 gets left 0 and right 8, column 1 gets 4 and 4, column 2
                // gets 8 and 0. Only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    private void callFullPage() {
        // When the flag is false, StartApp is used whatever the mode. Otherwise modes 0 and 2 try
        // AdMob, mode 1 tries Facebook, and any other value uses StartApp.
        if (isAMInterstialLoaded) {
            if (AllElementsActivity.whichAdShow == 0 || AllElementsActivity.whichAdShow == 2)
                displayInterstitial();
            else if (AllElementsActivity.whichAdShow == 1)
                displayInterstitialFB();
            else
                displayInterstitialStartApp();
        } else
            displayInterstitialStartApp();
    }

    private void loadAdViewFB() {

        // The old Facebook banner is destroyed and the slot emptied first, so adsLayout holds a
        // single banner.
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), AllElementsActivity.fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(facebookBannerListener);
        bannerAdViewFB.loadAd();
    }

    private void loadAdViewG() {
        // Also starts loading an AdMob interstitial for the next callFullPage. The previous banner
        // is destroyed first.
        if (adView != null)
            adView.destroy();
        adView = new AdView(getActivity());
        adView.setAdUnitId(AllElementsActivity.am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

        if (adsLayout.getParent() != null)
            adsLayout.removeAllViews();

        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Only mode 2 attaches this listener, so only mode 2 falls back to a Facebook banner when
        // the AdMob banner fails.
        if (AllElementsActivity.whichAdShow == 2)
            adView.setAdListener(adListenerBannerADMob);

        adView.loadAd(adRequest);
        // A new interstitial is made on every call. Its listener loads the Facebook interstitial
        // on failure in mode 2 and opens the videos when the ad is closed.
        fullPageAd = new FullScreenAd(getActivity(), AllElementsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadIntertialFB() {
        if (interstitialAdFB != null)
            interstitialAdFB.destroy();
        interstitialAdFB = new InterstitialAd(getActivity(), AllElementsActivity.fb_interstitial);
        // Set listeners for the Interstitial Ad
        interstitialAdFB.setAdListener(facebookInterstitialListener);
        // Load the interstitial ad
        interstitialAdFB.loadAd();
    }


    public void displayInterstitial() {
        // Shows the AdMob ad only once it has loaded. Otherwise the videos open directly, except
        // in mode 2.
        if (fullPageAd != null && fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded())
            fullPageAd.interstitialAd.show();
        else if (AllElementsActivity.whichAdShow == 2) // the Facebook fall-back, loaded after AdMob failed
            displayInterstitialFB();
        else
            openNewActivity();
    }

    public void displayInterstitialFB() {
        // An unloaded Facebook interstitial opens the videos at once, so a tap never waits on this
        // ad.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded())
            interstitialAdFB.show();
        else
            openNewActivity();
    }

    public void displayInterstitialStartApp() {
        // Nothing is preloaded for StartApp. The videos open when the ad is hidden or could not be
        // shown; a click alone does nothing.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad arg0) {
                skipAdOnResume = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad arg0) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad arg0) {
                openNewActivity();
            }
        });
    }

    private void loadAdViewStartApp() {
        Banner banner = new Banner(getActivity());
        // Replaces whatever is in adsLayout with a new StartApp banner. This is the last step of
        // the mode 2 banner chain.
        adsLayout.removeAllViews();
        adsLayout.addView(banner);
    }

    /* Start AdMob Listeners */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            // In mode 2, an AdMob banner failure loads a Facebook banner, whose error listener
            // then falls back to StartApp.
            if (AllElementsActivity.whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
        }
    };

    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            // In mode 2, an AdMob interstitial failure starts the Facebook interstitial, which
            // displayInterstitial uses next.
            if (AllElementsActivity.whichAdShow == 2) {
                loadIntertialFB();
            }
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }
    };
    /* End AdMob Listeners */


    /* Start Facebook Listeners */
    com.facebook.ads.AdListener facebookBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            if (AllElementsActivity.whichAdShow == 2) {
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

    InterstitialAdListener facebookInterstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The videos open first. The used ad is then destroyed and nulled, so
            // displayInterstitialFB opens directly until another ad loads.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (AllElementsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (AllElementsActivity.whichAdShow == 2) {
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
    /* End Facebook Listeners */

    public void openNewActivity() {
        // A source of "1" uses passData. Any other value goes to passDataBySelection, with the
        // source passed along.
        if (AllElementsActivity.video_results_from.equals("1")) {
            Utilities.passData(getActivity(), categoriesList, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar);
        } else {
            Utilities.passDataBySelection(getActivity(), categoriesList, selectedPosition, AllElementsActivity.whichAdShow, AllElementsActivity.am_banner, AllElementsActivity.am_interstitial, AllElementsActivity.fb_banner, AllElementsActivity.fb_interstitial, AllElementsActivity.search_bar, AllElementsActivity.video_results_from);
        }
    }

    /* Start Fav UnFav Interface Methods */
    @Override
    public void stateChangedFavUnFav(String s, int position, int favType) {
        DatabaseHandler db = new DatabaseHandler(getActivity());
        // Deletes by a model built from the tapped item's id only.
        Categories_Model favourite = new Categories_Model(categoriesList.get(position).getItem_ID());
        db.deleteFavUnFaveCategories(favourite);
        //Rmove item from Model and refresh recycle view to make proper position in adapter
        categoriesList.remove(position);
        // Later items shift down one position, so cached views are dropped and the whole list is
        // rebound to match categoriesList.
        favList.getRecycledViewPool().clear();
        adapter.notifyDataSetChanged();
        // The empty state is decided by the database count, not by the list size.
        if (db.getFavUnfavCategoriesCount() == 0) {
            noTextFound.setVisibility(View.VISIBLE);
        }
        //Close db connection
        db.close();
    }
    /* End Fav UnFav Interface Methods */

    @Override
    public void stateChangedCatVideos(int position) {
        selectedPosition = position;
        // Unless isAdShownOnScreen is 1, taps alternate. Starting from 0, the first tap sets 1 and
        // opens at once; the next tap sets 0 and goes through callFullPage. When it is 1, every
        // tap goes through callFullPage.
        if (AllElementsActivity.isAdShownOnScreen != 1) {
            if (isAdTappedFav != 1) {
                isAdTappedFav = 1;
                openNewActivity();
            } else {
                isAdTappedFav = 0;
                callFullPage();
            }
        } else
            callFullPage();

    }
}
