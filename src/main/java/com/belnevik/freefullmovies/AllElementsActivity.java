/*
 * Builds the home screen grid of movie categories from a stored JSON configuration and routes
 * clicks on it to other screens, often behind an interstitial ad. onViewCreated resets every list,
 * reads the last stored categories entry from the local database and hands it to changedAPICall.
 * That method copies app settings into static fields that other classes can read, and sorts active
 * categories into slider entries and grid models through insertingData. It then builds the grid
 * and picks an ad network. Clicks arrive through two singleton listeners; a category click shows
 * an interstitial, and openNewActivity runs once the ad closes or cannot be shown.
 */
package com.belnevik.freefullmovies;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.belnevik.freefullmovies.adapters.AllItemAdapter;
import com.belnevik.freefullmovies.dbhelper.DatabaseHandler;
import com.belnevik.freefullmovies.listeners.MainScreenClickListener;
import com.belnevik.freefullmovies.listeners.SliderClickCallbackListener;
import com.belnevik.freefullmovies.models.Categories;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.models.RedirectionModel;
import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.Constant;
import com.belnevik.freefullmovies.utils.Utilities;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import se.simbio.encryption.Encryption;

/**
 * Registers itself with both click-listener singletons in onViewCreated, so grid and slider taps
 * land in stateChangedCategoryVideos and stateChangedClicked. The fields below hold the state of
 * the click in progress, which the ad callbacks read later.
 */
public class AllElementsActivity extends Fragment implements MainScreenClickListener.CustomStateCategoryClickListener, SliderClickCallbackListener.CustomStateClickListener {
    RelativeLayout notFoundLayout;
    /**
     * Set from the most recent slider click in stateChangedClicked; clickType picks which screen
     * that click opens.
     */
    int clickType;
    String clickedTitle;
    /**
     * The complete grid source, in order: an optional slider header, a category-text header, every
     * pro_type "3" item, then all other items. The adapter gets a prefix of this list, so an
     * adapter position is also a valid index here, which the click handlers rely on.
     */
    public static ArrayList<Categories_Model> completeDataList;
    /**
     * Genre buckets filled by insertingData, one per matched pro_genr value; a model lands in at
     * most one of them.
     */
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListAdventure;
    /**
     * Holds the entries flagged as trending; static, so other classes can read it after parsing.
     */
    public static ArrayList<Categories_Model> completeDataListNew;
    private ArrayList<Categories_Model> completeDataListFeatured;
    private ArrayList<Categories_Model> completeDataListCrime;
    private ArrayList<Categories_Model> completeDataListDrama;
    private ArrayList<Categories_Model> completeDataListAnimation;
    private ArrayList<Categories_Model> completeDataListBioGraphy;
    private ArrayList<Categories_Model> completeDataListDocumentary;
    private ArrayList<Categories_Model> completeDataListFamily;
    private ArrayList<Categories_Model> completeDataListFantasy;
    private ArrayList<Categories_Model> completeDataListHistory;
    private ArrayList<Categories_Model> completeDataListHorror;
    private ArrayList<Categories_Model> completeDataListMusical;
    private ArrayList<Categories_Model> completeDataListMystery;
    private ArrayList<Categories_Model> completeDataListSciFi;
    private ArrayList<Categories_Model> completeDataListRomantic;
    private ArrayList<Categories_Model> completeDataListSports;
    private ArrayList<Categories_Model> completeDataListThriller;
    private ArrayList<Categories_Model> completeDataListWar;
    private ArrayList<Categories_Model> completeDataListWestern;
    /**
     * Every sorted model whose pro_type is exactly "3". After parsing, the non-"3" list is
     * appended, so this list ends up holding all sorted models with the "3" items first.
     */
    private ArrayList<Categories_Model> completeDataListViews;
    /**
     * Sorted models whose pro_type is anything other than "3"; kept apart only to order them after
     * the "3" items.
     */
    private ArrayList<Categories_Model> completeOtherDataListViews;
    private AllItemAdapter mAdapter;
    /**
     * Ad mode from the config's ads_by: 0 is AdMob, 1 is Facebook, 3 is StartApp, and 2 is AdMob
     * falling back to Facebook and then StartApp when a load fails. It stays -1 until a config
     * with one of those values is parsed, and no ads load in that state.
     */
    public static int whichAdShow = -1;
    private LinearLayout adsLayout;
    private AdView adView;
    /**
     * Ad unit ids from the config, static so that other screens can read them; they are also
     * passed along as extras when a screen is opened.
     */
    public static String am_banner = "", fb_banner = "";
    public static String am_interstitial = "", fb_interstitial = "";
    /**
     * Takes the config's back_ads value.
     */
    public static String is_shown_name = "0";
    /**
     * These three counts are parsed from the config; an empty string leaves the earlier value in
     * place, which is 0 on a fresh start.
     */
    public static int isAdShownOnScreen;
    public static int isAdShownOnActivityBack;
    public static int adsShowenBackCount;
    private InterstitialAd interstitialAdFB;
    public static String yt_key = "", search_bar = "";
    public static String cat_per_rows = "", app_sender_id = "", random_categories = "", is_video_screen_ad = "";
    public static String video_results_from = "";
    /**
     * -1 before any click, 1 after a grid click and 0 after a slider click. openNewActivity acts
     * only on 1, so an ad closing after a slider click opens nothing.
     */
    private int isCategoryClicked = -1;
    /**
     * Null until loadAdViewG runs; while it is null, displayInterstitial opens the next screen
     * straight away.
     */
    private FullScreenAd fullPageAd = null;
    /**
     * True only when the config's active flag is "1". It decides whether the grid or the not-found
     * layout is shown, and whether any ads load.
     */
    private boolean isAllCategoriesActive = false;
    private StartAppAd startAppAd = new StartAppAd(getActivity());
    /**
     * True means grid clicks go through the AdMob or Facebook interstitial path; false sends them
     * to the StartApp interstitial. Mode 3 sets it false, and in mode 2 the Facebook
     * interstitial's load result toggles it.
     */
    private boolean isAMInterstialLoaded = true;
    private String top_slider = "";
    private com.facebook.ads.AdView bannerAdViewFB;
    /**
     * startAppInitialized keeps SDK setup to once per fragment instance. startAppAdShown lets the
     * resume that follows a StartApp ad skip one banner reload.
     */
    boolean startAppInitialized = false;
    boolean startAppAdShown = false;
    private String active = "";
    private String default_notification_msg = "", exit_redirestions = "";
    private String if_latest_app = "", pkg_latest_app = "", app_version_code = "";
    private String back_ads = "", cat_show = "";
    private String apiCallUrl;
    private String location_based_redirection = "";
    private String startapp = "";
    /**
     * The view handed to onViewCreated; the grid and ad containers are looked up from it.
     */
    private View _view;
    /**
     * Lets the first onResume after creation skip an ad reload, since onViewCreated has just
     * loaded ads. Any ad callback also clears it, and after that every resume reloads.
     */
    private boolean isFirstTimeRun = true;
    /**
     * Slider entries built from categories that carry a slider flag; a slider click's clickPos
     * indexes this list.
     */
    private ArrayList<RedirectionModel> stringArrayListRedirection;
    /**
     * Index into completeDataList of the grid item last tapped; openNewActivity reads it after the
     * ad finishes.
     */
    public int clickedPosition = -1;
    private AlertDialog.Builder adb;
    private Intent extrasIntent;
    private ArrayList<NameValuePair> nameValuePairs;
    private Boolean ratingGiven;

    /**
     * Adds per-item spacing in a grid so that columns share the gaps evenly.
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
            // The view's adapter position; the column is derived from it by taking the position
            // modulo the span count.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // With edges, each item's left and right padding are set so that every gap is the
                // full spacing. For example, with 3 columns and spacing 30: column 0 gets 30 and
                // 10, column 1 gets 20 and 20, column 2 gets 10 and 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets top padding here; every row gets bottom padding, so
                // there is one full gap between rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get nothing. With 3 columns and spacing 30,
                // column 0 gets 0 and 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /  spanCount) * spacing)
                // Every row except the first is pushed down by the spacing, so no gap appears
                // above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current screen, rounding to the
     * nearest pixel; for example, 8 dp at density 2.0 gives 16.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Files a parsed model into buckets. The featured flag wins first, then the trending flag,
     * then the genre name. Whichever branch runs, the model is marked as category type 2 and added
     * to exactly one of the two views lists, chosen by pro_type.
     */
    private void insertingData(Categories_Model model, String is_featured_playlist, String is_tranding_video, String pro_genr, String pro_type) {
        // Featured wins even when the entry is also trending or has a genre, so such a model
        // appears only in the featured bucket.
        if (is_featured_playlist.equalsIgnoreCase("1")) {
            // Overwrites the pre-genre label that changedAPICall set from pro_genr.
            model.setPro_pre_genr("Featured");
            completeDataListFeatured.add(model);
            model.setCategoryIsSingleVideo(2);
            // An exact string match on "3"; any other value, including an empty one, goes to the
            // other list.
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (is_tranding_video.equalsIgnoreCase("1")) {
            // Trending entries are relabelled "Latest" and kept in the static list
            // completeDataListNew.
            model.setPro_pre_genr("Latest");
            completeDataListNew.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Action")) {
            completeDataListAction.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Comedy")) {
            completeDataListComedy.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Adventure")) {
            completeDataListAdventure.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Crime")) {
            completeDataListCrime.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Drama")) {
            completeDataListDrama.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Animation")) {
            completeDataListAnimation.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Biography")) {
            completeDataListBioGraphy.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Documentary")) {
            completeDataListDocumentary.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Family")) {
            completeDataListFamily.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Fantasy")) {
            completeDataListFantasy.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("History")) {
            completeDataListHistory.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Horror")) {
            completeDataListHorror.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Musical")) {
            completeDataListMusical.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Mystery")) {
            completeDataListMystery.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Sci-Fi")) {
            completeDataListSciFi.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Romance")) {
            completeDataListRomantic.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Sport")) {
            completeDataListSports.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Thriller")) {
            completeDataListThriller.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("War")) {
            completeDataListWar.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else if (pro_genr.equalsIgnoreCase("Western")) {
            completeDataListWestern.add(model);
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        } else {
            model.setCategoryIsSingleVideo(2);
            if (pro_type.equals("3"))
                completeDataListViews.add(model);
            else
                completeOtherDataListViews.add(model);
        }
    }

    /**
     * Swaps the Facebook banner in adsLayout for a new one with the configured id. The old view is
     * destroyed first so that two banners never load into the same container.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        // Clears whatever banner another network put there before.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // A 50-dp-high banner; its listener drives the StartApp fall-back in mode 2.
        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbBannerAdListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Loads a new AdMob smart banner into adsLayout and, on every call, a new full-screen ad as
     * well. Each banner reload therefore also refreshes the interstitial that displayInterstitial
     * shows.
     */
    private void loadAdViewG() {
        // Counts banner requests in the shared Constant counter.
        Constant.BRequest += 1;
        // The previous banner is released before a reload replaces it.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity());
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        // The banner listener is attached only in mode 2, so only that mode falls back to Facebook
        // when the banner fails.
        if (whichAdShow == 2) {
            adView.setAdListener(adListenerBannerADMob);
        }
        adView.loadAd(request);
        // Replaces any earlier full-screen ad; its listener opens the next screen when closed and
        // loads the Facebook interstitial when loading fails in mode 2.
        fullPageAd = new FullScreenAd(getActivity(), am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Shows a StartApp banner in adsLayout. It also clears isFirstTimeRun, so the next resume
     * reloads ads.
     */
    private void loadAdViewStartApp() {
        isFirstTimeRun = false;
        // The SDK is set up once per fragment instance, with the splash and automatic
        // interstitials turned off, so interstitials appear only through
        // displayInterstitialStartApp.
        if (!startAppInitialized) {
            StartAppSDK.init(getActivity(), startapp, false);
            com.startapp.android.publish.adsCommon.StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
            startAppInitialized = true;
        }
        Banner startAppBanner = new Banner(getActivity());
        // Always cleared and refilled, so repeated calls leave exactly one banner.
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * Starts loading a new Facebook interstitial, releasing the previous one first. The listener
     * records the outcome in isAMInterstialLoaded when in mode 2.
     */
    private void loadIntertialFB() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(getActivity(), fb_interstitial);
        interstitialAdFB.setAdListener(fbInterstitialAdListener);
        interstitialAdFB.loadAd();
    }

    /**
     * Offers to open the store page of the package named in the config. The message argument is
     * not shown; the text always comes from the new_version string.
     */
    protected void showNewVersionDialog(String message) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The later setCancelable(true) wins, so back dismisses the dialog, while a touch outside
        // it does not.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);
        TextView errorTv = (TextView) dialog.findViewById(R.id.errorTv);
        errorTv.setText(getString(R.string.new_version));
        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        btnok.setText("Install App");
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pkg_latest_app is read when the button is pressed, not when the dialog is built.
                // changedAPICall assigns it a few lines after showing this dialog, so a press sees
                // the value from the config.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg_latest_app)));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Parses the stored app configuration and categories, then builds the home list and loads ads
     * */
    public void changedAPICall(String result) {
        // An empty result does nothing at all: no grid, no not-found layout and no ads.
        if (!TextUtils.isEmpty(result)) {
            JSONArray jsonArray = null;
            try {
                JSONObject jsonObj = new JSONObject(result);
                // getString throws when a key is missing. The catch below then ends the method,
                // keeping whatever static fields were already assigned and leaving the grid
                // unbuilt.
                JSONObject appDetails = jsonObj.getJSONObject("App_Details");
                am_banner = appDetails.getString("adm_banner");
                am_interstitial = appDetails.getString("adm_interstitial");
                fb_banner = appDetails.getString("fb_banner");
                fb_interstitial = appDetails.getString("fb_interstitial");
                startapp = appDetails.getString("startapp");
                is_shown_name = appDetails.getString("back_ads");
                String ads_show_count_i = appDetails.getString("ads_shown_clicks");
                String ads_show_count_activity = appDetails.getString("ads_shown_back");
                String ads_showen_back_count = appDetails.getString("ads_showen_back_count");
                // Integer.parseInt throws on non-numeric text, which ends parsing in the same way.
                if (!TextUtils.isEmpty(ads_show_count_i)) {
                    isAdShownOnScreen = Integer.parseInt(ads_show_count_i);
                }
                if (!TextUtils.isEmpty(ads_show_count_activity)) {
                    isAdShownOnActivityBack = Integer.parseInt(ads_show_count_activity);
                }
                if (!TextUtils.isEmpty(ads_showen_back_count)) {
                    adsShowenBackCount = Integer.parseInt(ads_showen_back_count);
                }
                yt_key = appDetails.getString("yt_key");
                String ads_by = appDetails.getString("ads_by");
                // Any ads_by value other than "0" to "3" leaves whichAdShow as it was.
                if (ads_by.equals("0")) {
                    whichAdShow = 0;
                } else if (ads_by.equals("1")) {
                    whichAdShow = 1;
                } else if (ads_by.equals("2")) {
                    whichAdShow = 2;
                } else if (ads_by.equals("3")) {
                    whichAdShow = 3;
                }
                cat_per_rows = appDetails.getString("cat_per_rows");
                app_sender_id = appDetails.getString("app_sender_id");
                top_slider = appDetails.getString("top_slider");
                search_bar = appDetails.getString("search_bar");
                random_categories = appDetails.getString("random_categories");
                cat_show = appDetails.getString("cat_show");
                default_notification_msg = appDetails.getString("default_notification_msg");
                exit_redirestions = appDetails.getString("exit_redirestions");
                video_results_from = appDetails.getString("video_results_from");
                /*
                * @If new version is released on app store then show dialog to install new app
                * direct from this app
                */
                if_latest_app = appDetails.getString("if_latest_app");
                // Shown as soon as the flag is read, before the remaining settings are parsed.
                if (if_latest_app.equals("1")) {
                    showNewVersionDialog(getString(R.string.app_name));
                }
                /*
                * @It is used to get app version code and is used to compare with current
                * version code of app, if app version code is greater than this app version code
                * then show dialog that opens this app's store page
                */
                app_version_code = appDetails.getString("app_version_code");
                // Dots are removed and the digits compared as one integer. For example, an
                // installed "1.2" becomes 12 and a config "1.3" becomes 13, so the rate dialog
                // opens. A version string with no dot stays 0 on either side.
                try {
                    final PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    int version = 0;
                    if (pInfo.versionName.contains(".")) {
                        version = Integer.parseInt(pInfo.versionName.replace(".", ""));
                    }
                    /*app version code from web panel*/
                    int version1 = 0;
                    if (app_version_code.contains(".")) {
                        app_version_code = app_version_code.replace(".", "");
                        version1 = Integer.parseInt(app_version_code);
                    }
                    if (version1 > version) {
                        showRateDialog();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                Encryption encryption = Encryption.getDefault(VideosListsModel.US.toString(), VideosListsModel.DE.toString(), new byte[16]);
                pkg_latest_app = appDetails.getString("pkg_latest_app");
                // The image base URL comes from two decryptOrNull calls with the same Encryption
                // object, the second applied to the first one's output.
                String encryptedCode = encryption.decryptOrNull(VideosListsModel.EXTRAG.toString());
                is_video_screen_ad = appDetails.getString("is_video_screen_ad");
                location_based_redirection = appDetails.getString("location_based_redirection");
                active = appDetails.getString("active");
                // prefix prepended to every category image path
                String imageBaseUrl = encryption.decryptOrNull(encryptedCode);
                // When active is anything but "1", no category is read, completeDataList stays
                // empty and the not-found layout is shown.
                if (active.equalsIgnoreCase("1")) {
                    jsonArray = jsonObj.getJSONArray("Categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c_Obj = jsonArray.getJSONObject(i);
                        // Inactive categories are skipped entirely, so they reach neither the
                        // slider nor the grid.
                        if (c_Obj.getString("isActive").equalsIgnoreCase("1")) {
                            Categories_Model model = new Categories_Model();
                            String is_slider_redirection = c_Obj.getString("is_slider_redirection");
                            String is_slider_playlist = c_Obj.getString("is_slider_playlist");
                            String is_singal_slider_video = c_Obj.getString("is_singal_slider_video");
                            // A category with any of the three slider flags set to "1" becomes a
                            // slider entry only, and never a grid item.
                            if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {
                                // The slider image gets the same base prefix as grid images, and
                                // slider_redirection_code is turned into a store-page URI for the
                                // redirect case.
                                stringArrayListRedirection.add(new RedirectionModel(imageBaseUrl + c_Obj.getString("image"), is_slider_redirection,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + c_Obj.getString("slider_redirection_code")),
                                        is_slider_playlist, c_Obj.getString("slider_playlist_code"),
                                        is_singal_slider_video, c_Obj.getString("singal_slider_video_url"),
                                        c_Obj.getString("max_records"),
                                        c_Obj.getString("name"),
                                        c_Obj.getString("pro_genr"),
                                        c_Obj.getString("item_ID"),
                                        c_Obj.getString("pro_resolution"),
                                        c_Obj.getString("pro_type"),
                                        c_Obj.getString("pro_rating"),
                                        c_Obj.getString("pro_direct"),
                                        c_Obj.getString("pro_cast")));
                            } else {
                                // Non-slider categories are copied field by field into a grid
                                // model; each getString also throws if its key is absent.
                                model.setItem_ID(c_Obj.getString("item_ID"));
                                model.setName(c_Obj.getString("name"));
                                model.setCategory_content(c_Obj.getString("category_content"));
                                model.setKeyword(c_Obj.getString("keyword"));
                                model.setPlaylist_code(c_Obj.getString("playlist_code"));
                                model.setIsPlaylist(c_Obj.getString("isPlaylist"));
                                model.setRedirection_package(c_Obj.getString("redirection_package"));
                                model.setIsRedirect(c_Obj.getString("isRedirect"));
                                model.setSingle_video_url(c_Obj.getString("single_video_url"));
                                model.setIs_singal_video(c_Obj.getString("is_singal_video"));
                                model.setSlider_redirection_code(c_Obj.getString("slider_redirection_code"));
                                model.setIs_slider_redirection(c_Obj.getString("is_slider_redirection"));
                                model.setSlider_playlist_code(c_Obj.getString("slider_playlist_code"));
                                model.setIs_slider_playlist(c_Obj.getString("is_slider_playlist"));
                                model.setSingal_slider_video_url(c_Obj.getString("singal_slider_video_url"));
                                model.setIs_singal_slider_video(c_Obj.getString("is_singal_slider_video"));
                                model.setFeatured_playlist_code(c_Obj.getString("featured_playlist_code"));
                                model.setIs_featured_playlist(c_Obj.getString("is_featured_playlist"));
                                model.setFeatured_singal_video_code(c_Obj.getString("featured_singal_video_code"));
                                model.setIs_featured_singal_video(c_Obj.getString("is_featured_singal_video"));
                                model.setTranding_video_url(c_Obj.getString("tranding_video_url"));
                                model.setIs_tranding_video(c_Obj.getString("is_tranding_video"));
                                model.setMax_records(c_Obj.getString("max_records"));
                                model.setPro_url(c_Obj.getString("pro_url"));
                                model.setPro_type(c_Obj.getString("pro_type"));
                                model.setPro_resolution(c_Obj.getString("pro_resolution"));
                                model.setPro_trail(c_Obj.getString("pro_trail"));
                                model.setPro_direct(c_Obj.getString("pro_direct"));
                                model.setPro_genr(c_Obj.getString("pro_genr"));
                                // Starts as the genre; insertingData replaces it with "Featured"
                                // or "Latest" for those entries.
                                model.setPro_pre_genr(c_Obj.getString("pro_genr"));
                                model.setRedirection_country(c_Obj.getString("redirection_country"));
                                model.setPro_rating(c_Obj.getString("pro_rating"));
                                model.setPro_cast(c_Obj.getString("pro_cast"));
                                model.setSortOrder(c_Obj.getString("sortOrder"));
                                model.setImage(imageBaseUrl + c_Obj.getString("image"));
                                String pro_genr = c_Obj.getString("pro_genr");
                                String is_featured_playlist = c_Obj.getString("is_featured_playlist");
                                String is_tranding_video = c_Obj.getString("is_tranding_video");

                                // video_results_from filters which models reach insertingData: "0"
                                // keeps only entries with an empty pro_url, "1" keeps pro_type
                                // other than "0", "2" keeps only "1", "3" keeps anything but "1",
                                // "4" keeps only "0", and "5" keeps all. Any other value keeps
                                // none.
                                if (video_results_from.equals("0")) {
                                    String pro_url = c_Obj.getString("pro_url");
                                    if (TextUtils.isEmpty(pro_url)) {
                                        insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, c_Obj.getString("pro_type"));
                                    }
                                } else if (video_results_from.equals("1")) {
                                    String pro_type = c_Obj.getString("pro_type");
                                    if (!pro_type.equals("0")) {
                                        insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, pro_type);
                                    }
                                } else if (video_results_from.equals("2")) {
                                    String pro_type = c_Obj.getString("pro_type");
                                    if (pro_type.equals("1")) {
                                        insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, pro_type);
                                    }
                                } else if (video_results_from.equals("3")) {
                                    String pro_type = c_Obj.getString("pro_type");
                                    if (!pro_type.equals("1")) {
                                        insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, pro_type);
                                    }
                                } else if (video_results_from.equals("4")) {
                                    String pro_type = c_Obj.getString("pro_type");
                                    if (pro_type.equals("0")) {
                                        insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, pro_type);
                                    }
                                } else if (video_results_from.equals("5")) {
                                    insertingData(model, is_featured_playlist, is_tranding_video, pro_genr, c_Obj.getString("pro_type"));
                                }
                            }
                        }
                    }

                    // A full-width slider header is added only when at least one slider entry
                    // exists and top_slider is "1".
                    if (stringArrayListRedirection.size() > 0 && top_slider.equals("1")) {
                        Categories_Model obj = new Categories_Model();
                        obj.setIsRedirect("true");
                        obj.setCategoryIsSingleVideo(Categories_Model.SLIDER_TYPE);
                        completeDataList.add(obj);
                    }

                    // The category-text header is always added, so even a config with no grid
                    // items yields a one-item list.
                    Categories_Model obj = new Categories_Model();
                    obj.setIsRedirect("true");
                    obj.setCategoryIsSingleVideo(Categories_Model.CATEGORY_TEXT);
                    completeDataList.add(obj);
                    // Puts the pro_type "3" items first and all the others after them, then moves
                    // them into the grid source behind the headers.
                    completeDataListViews.addAll(completeOtherDataListViews);
                    if (completeDataListViews.size() > 0) {
                        completeDataList.addAll(completeDataListViews);
                    }

                    isAllCategoriesActive = true;
                }
                // cat_show caps how many rows, headers included, the adapter gets; it defaults to
                // 150 when empty.
                int number_items = 0;
                if (!TextUtils.isEmpty(cat_show)) {
                    number_items = Integer.parseInt(cat_show);
                } else {
                    number_items = 150;
                }
                final ArrayList<Categories_Model> list = new ArrayList<>();
                if (completeDataList.size() > 0) {
                    // For example, with cat_show "20" and 30 entries, only positions 0 to 19 are
                    // shown. Because the list is a prefix of completeDataList, click positions
                    // still index the same items.
                    if (completeDataList.size() > number_items) {
                        for (int i = 0; i < number_items; i++) {
                            list.add(completeDataList.get(i));
                        }
                    } else {
                        list.addAll(completeDataList);
                    }
                }
                RecyclerView recyclerView = (RecyclerView) _view.findViewById(R.id.homeScreenList);
                int dim;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float density = metrics.density;
                // "0" means 2 columns and "1" means 3; any other number is used as is, so "4"
                // gives 4 columns, and an empty value gives 2.
                if (!TextUtils.isEmpty(cat_per_rows)) {
                    dim = Integer.parseInt(cat_per_rows);
                    if (dim == 0) {
                        dim = 2;
                    } else if (dim == 1) {
                        dim = 3;
                    }
                } else {
                    dim = 2;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), dim);
                final int dim2 = dim;
                // Header rows take the full row width; every other item takes one column.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int isHeader = list.get(position).getCategoryIsSingleVideo();
                        if (isHeader == Categories_Model.CATEGORY_TEXT || isHeader == Categories_Model.SLIDER_TYPE) {
                            //Span count for Header
                            return dim2;
                        } else {
                            //Span count for Item
                            return 1;
                        }
                    }
                });
                // The adapter receives both the grid list and the slider entries, plus the screen
                // density for sizing.
                mAdapter = new AllItemAdapter(getActivity(), list, stringArrayListRedirection, density);
                recyclerView.setLayoutManager(gridLayoutManager);
                // With one span and 0 dp, every offset this decoration computes is zero.
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);

                if (!isAllCategoriesActive) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    notFoundLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Modes 0 and 2 load the AdMob banner and interstitial, mode 1 the Facebook
                    // banner and interstitial, and mode 3 the StartApp banner, which also sends
                    // clicks to StartApp interstitials.
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        loadAdViewG();
                    } else if (whichAdShow == 1) {
                        loadAdViewFB();
                        loadIntertialFB();
                    } else if (whichAdShow == 3) {
                        isAMInterstialLoaded = false;
                        loadAdViewStartApp();
                    }
                }
            } catch (final Exception e) {
                // Any parse or number error is only logged; the screen keeps whatever state was
                // set before the error.
                e.printStackTrace();
                return;
            }
        }

    }

    /**
     * Attached only in mode 2; any callback clears isFirstTimeRun so the next resume reloads ads.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // code to load facebook ad view
            isFirstTimeRun = false;
            // Counts failed banner loads in the shared Constant counter.
            Constant.bAdsNotShown += 1;
            // In mode 2, a failed AdMob banner is replaced with a Facebook banner, whose own
            // listener can fall back again to StartApp.
            if (whichAdShow == 2) {
                loadAdViewFB();
            }
        }

        @Override
        public void onAdLoaded() {
            isFirstTimeRun = false;
        }
    };
/*
 **
 * @Full Screen Ad
 */

    public AdListener adListenerInterstialADMob = new AdListener() {

        // Closing the full-screen ad is what opens the screen for the pending click.
        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Counts failed interstitial loads in the shared Constant counter.
            isFirstTimeRun = false;
            Constant.iAdsNotShown += 1;
            if (whichAdShow == 2) {
                // In mode 2, a failed AdMob interstitial makes the Facebook one load instead;
                // displayInterstitial shows it when the AdMob one is not ready.
                loadIntertialFB();
            }
        }

        @Override
        public void onAdLoaded() {
            isFirstTimeRun = false;
        }
    };
    /*
     * @Fb Ads Section
     */
    com.facebook.ads.AdListener fbBannerAdListener = new com.facebook.ads.AdListener() {
        // Facebook banner failures fall back to a StartApp banner only in mode 2.
        @Override
        public void onError(Ad ad, AdError adError) {
            isFirstTimeRun = false;
            if (whichAdShow == 2) {
                loadAdViewStartApp();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isFirstTimeRun = false;
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * Shows the AdMob full-screen ad when it has loaded; the screen then opens from onAdClosed.
     * Otherwise, mode 2 tries the Facebook interstitial and every other case opens the screen at
     * once.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            /*
             * @If the Ad is loaded now, then we can show the interstitial now.
             * */
            if (fullPageAd.interstitialAd != null && fullPageAd.interstitialAd.isLoaded()) {
                fullPageAd.interstitialAd.show();
            } else if (whichAdShow == 2) {
                // Mode 2's fall-back: the Facebook interstitial loaded after the AdMob one failed.
                displayInterstitialFB();
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }
    /**
     * Drives navigation for Facebook interstitials and, in mode 2, records whether one is ready in
     * isAMInterstialLoaded.
     */
    InterstitialAdListener fbInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The screen opens first, and then the ad is released. interstitialAdFB stays null
            // until loadIntertialFB runs again, so meanwhile displayInterstitialFB opens screens
            // with no ad.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // In mode 2, a failed load turns isAMInterstialLoaded false, so later grid clicks use
            // the StartApp interstitial instead.
            isFirstTimeRun = false;
            if (whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            isFirstTimeRun = false;
            // A successful load in mode 2 restores the AdMob and Facebook path for grid clicks.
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
     * Shows the Facebook interstitial when loaded, with the screen opening on dismissal; otherwise
     * it opens the screen straight away.
     */
    public void displayInterstitialFB() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        } else {
            openNewActivity();
        }
    }

    private boolean isBackPressed = false;

    /**
     * Whether or not the StartApp ad appears, the pending screen opens: on hide or on failure to
     * display.
     */
    public void displayInterstitialStartApp() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Marks that the resume following this ad should skip reloading banners.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only; all lookups and loading happen in onViewCreated.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the StartApp ad object.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are reloaded only when a network is available.
        if (Utilities.isNetworkAvailable(getActivity())) {
            // The first resume after creation only clears the flag, since ads were loaded in
            // onViewCreated. If an ad callback cleared it earlier, this resume reloads them again.
            if (!isFirstTimeRun) {
                if (!startAppAdShown) {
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
                    // Returning from a StartApp interstitial skips one reload and re-arms the
                    // check for the next resume.
                    startAppAdShown = false;
                }
            } else {
                isFirstTimeRun = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the grid's adapter stops its slider's timer; a new view builds a new adapter.
        if (_view != null) {
            ((RecyclerView) _view.findViewById(R.id.homeScreenList)).setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Releases every ad view and interstitial this fragment created before the fragment goes away.
     */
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

    /**
     * Resets every list before parsing, so a recreated view rebuilds the grid from scratch. It
     * also repoints the static lists that other classes read to the new ones.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _view = view;
        notFoundLayout = (RelativeLayout) _view.findViewById(R.id.notFoundLayOut);
        adsLayout = (LinearLayout) _view.findViewById(R.id.adsLayout);
        completeDataList = new ArrayList<>();
        completeDataListAction = new ArrayList<>();
        completeDataListComedy = new ArrayList<>();
        completeDataListAdventure = new ArrayList<>();
        completeDataListNew = new ArrayList<>();
        completeDataListFeatured = new ArrayList<>();
        completeDataListCrime = new ArrayList<>();
        completeDataListDrama = new ArrayList<>();
        completeDataListAnimation = new ArrayList<>();
        completeDataListBioGraphy = new ArrayList<>();
        completeDataListDocumentary = new ArrayList<>();
        completeDataListFamily = new ArrayList<>();
        completeDataListFantasy = new ArrayList<>();
        completeDataListHistory = new ArrayList<>();
        completeDataListHorror = new ArrayList<>();
        completeDataListMusical = new ArrayList<>();
        completeDataListMystery = new ArrayList<>();
        completeDataListSciFi = new ArrayList<>();
        completeDataListRomantic = new ArrayList<>();
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();
        completeDataListViews = new ArrayList<>();
        completeOtherDataListViews = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();

        // Makes this fragment the receiver of grid and slider clicks in place of any earlier one.
        MainScreenClickListener.getInstance().setListener(this);
        extrasIntent = getActivity().getIntent();
        SliderClickCallbackListener.getInstance().setListener(this);
        DatabaseHandler db = new DatabaseHandler(getActivity());
        String result = "";

        // the last stored categories entry is used
        for (Categories category : db.getAllCategories()) {
            result = category.getCategories_data();
        }

        // The database is closed before parsing, and an empty table leaves result empty, so
        // changedAPICall then does nothing.
        db.close();
        changedAPICall(result);

    }

    /*
     * Handles a click on a category item
     */
    @Override
    public void stateChangedCategoryVideos(int position, int type) {
        // position indexes completeDataList, which holds because the adapter's list is a prefix of
        // it.
        this.clickedPosition = position;
        isCategoryClicked = 1;
        isBackPressed = false;
        String redirection_package = completeDataList.get(clickedPosition).getRedirection_package();
        // Items with a redirection package skip ads and open that package's store page directly.
        if (TextUtils.isEmpty(redirection_package)) {
            // In modes 0 and 2 the AdMob path is used, in mode 1 the Facebook one. With the flag
            // true and any other mode, nothing opens.
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    displayInterstitial();
                } else if (whichAdShow == 1) {
                    displayInterstitialFB();
                }
            } else {
                // Reached in mode 3, or in mode 2 after the Facebook interstitial failed to load.
                displayInterstitialStartApp();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                    + redirection_package));
            startActivity(intent);
        }
    }

    /*
     * Handles a click on a slider item
     */
    @Override
    public void stateChangedClicked(int type, Uri url, String URL, String title, int clickPos) {
        // Slider clicks show no interstitial; they open their target at once and mark the click so
        // that a later ad close opens nothing.
        isCategoryClicked = 0;
        isBackPressed = false;
        this.clickType = type;
        this.clickedTitle = title;
        // Type 2 opens the web view screen with the slider's genre, id, name and ad settings when
        // random_categories is "0"; otherwise it opens the genre list with only the genre.
        if (clickType == 2) {
            Intent intent;
            if (random_categories.equals("0")) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("movieGenre", stringArrayListRedirection.get(clickPos).categoryGenre);
                intent.putExtra("itemID", stringArrayListRedirection.get(clickPos).categoryID);
                intent.putExtra("movieName", stringArrayListRedirection.get(clickPos).appName);
                intent.putExtra("pro_resolution", stringArrayListRedirection.get(clickPos).categoryProResolution);
                intent.putExtra("pro_type", stringArrayListRedirection.get(clickPos).categoryProType);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
                intent.putExtra("movieURL", "");
            } else {
                // Only the genre is passed on this path; movieURL and the ad settings are not.
                intent = new Intent(getActivity(), GenreVideosActivity.class);
                intent.putExtra("genreMovie", stringArrayListRedirection.get(clickPos).categoryGenre);
            }
            getActivity().startActivity(intent);
        } else if (clickType == 1) {
            Intent intent;
            if (random_categories.equals("0")) {
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("movieGenre", stringArrayListRedirection.get(clickPos).categoryGenre);
                intent.putExtra("itemID", stringArrayListRedirection.get(clickPos).categoryID);
                intent.putExtra("movieName", stringArrayListRedirection.get(clickPos).appName);
                intent.putExtra("pro_resolution", stringArrayListRedirection.get(clickPos).categoryProResolution);
                intent.putExtra("pro_type", stringArrayListRedirection.get(clickPos).categoryProType);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
                intent.putExtra("movieURL", "");
            } else {
                intent = new Intent(getActivity(), VideoInfoActivity.class);
                intent.putExtra("movieURL", stringArrayListRedirection.get(clickPos).singalSliderVideoURL);
                intent.putExtra("movieRating", stringArrayListRedirection.get(clickPos).pro_rating);
                intent.putExtra("movieDirector", stringArrayListRedirection.get(clickPos).pro_direct);
                intent.putExtra("movieStarts", stringArrayListRedirection.get(clickPos).pro_cast);
                intent.putExtra("movieImage", stringArrayListRedirection.get(clickPos).appImage);
                intent.putExtra("movieName", stringArrayListRedirection.get(clickPos).appName);
                intent.putExtra("movieGenre", stringArrayListRedirection.get(clickPos).categoryGenre);
                intent.putExtra("movieType", stringArrayListRedirection.get(clickPos).categoryProType);
                intent.putExtra("ItemID", stringArrayListRedirection.get(clickPos).categoryID);
                intent.putExtra("pro_resolution", stringArrayListRedirection.get(clickPos).categoryProResolution);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
            }
            startActivity(intent);
        } else {
            // Any other type opens the slider's URI directly, which for redirect entries is the
            // store page built during parsing.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url);
            startActivity(intent);
        }
    }

    /**
     * Opens the screen for the pending grid click and is called from every ad-close or ad-failure
     * path. It does nothing unless the last click came from the grid.
     */
    public void openNewActivity() {
        if (isCategoryClicked == 1) {
            // The redirection check is repeated because this runs after an ad that any click path
            // may have shown.
            String redirection_package = completeDataList.get(clickedPosition).getRedirection_package();
            if (TextUtils.isEmpty(redirection_package)) {
                // With random_categories "0", modes "2", "4" and "5" use passData and all other
                // modes pass video_results_from to passDataBySelection; any other
                // random_categories value uses the native variant.
                if (random_categories.equals("0")) {
                    if (video_results_from.equals("2") || video_results_from.equals("4") || video_results_from.equals("5")) {
                        Utilities.passData(getActivity(), completeDataList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar);
                    } else {
                        Utilities.passDataBySelection(getActivity(), completeDataList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
                    }
                } else {
                    Utilities.passDataBySelectionFromNative(getActivity(), completeDataList, clickedPosition, whichAdShow, am_banner, am_interstitial, fb_banner, fb_interstitial, search_bar, video_results_from);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                        + redirection_package));
                startActivity(intent);
            }
        }
    }

    /**
     * Offers to open this app's own store page, shown when the config reports a higher version
     * code.
     */
    protected void showRateDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);
        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page without dismissing the dialog; only the cancel button or
                // back closes it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
            }

        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

}
