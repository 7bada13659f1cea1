/*
 * Builds the movie home screen from a JSON string that the host activity passes as its "data"
 * intent extra. onViewCreated resets every list and registers this fragment with the two singleton
 * click listeners. It then calls changedAPICall, which reads the App_Details settings. When the
 * app is marked active, it sorts each active category into featured, trending or genre buckets,
 * collects slider entries and adds one marker row per home section. Five buckets are then trimmed
 * to 15-item previews and handed to CategoriesItemAdapter. View-all clicks later copy a whole
 * bucket into the shared Constant.commonCatArrayList and open VideosAllActivity.
 */
package com.belnevik.freefullmovies;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.freefullmovies.adapters.CategoriesItemAdapter;
import com.belnevik.freefullmovies.connections.URLS;
import com.belnevik.freefullmovies.listeners.MainScreenClickListener;
import com.belnevik.freefullmovies.listeners.ViewAllClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.models.RedirectionModel;
import com.belnevik.freefullmovies.utils.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives callbacks from both singleton click listeners once onViewCreated registers it. The full
 * genre buckets stay in memory for the fragment's lifetime so that view-all clicks can reuse them
 * without parsing again.
 */
public class MainActivity extends Fragment implements ViewAllClickListener.CustomStateViewAllClickListener, MainScreenClickListener.CustomStateCategoryClickListener {

    private View _view;
    private RecyclerView homeScreenList;
    private CategoriesItemAdapter mAdapter;
    /**
     * Ad keys and the player key read from App_Details. Each stays an empty string until
     * changedAPICall reaches its getString, and stays empty if parsing throws before that point.
     */
    private String adm_banner = "", adm_interstitial = "", fb_banner = "", fb_interstitial = "", startapp = "", yt_key = "";
    /**
     * Set to 0 through 3 only when ads_by is exactly that digit; any other ads_by value leaves it
     * at -1.
     */
    public int whichAdShow = -1;
    private String cat_per_rows = "", top_slider = "", search_bar = "", default_notification_msg = "", exit_redirestions = "", video_results_from = "";
    private String if_latest_app = "", pkg_latest_app = "", app_version_code = "", back_ads = "", is_video_screen_ad = "", location_based_redirection = "", active = "";
    /**
     * Every active item, in every bucket, is appended here. It is static, so it is shared by all
     * instances and replaced with a fresh list on each onViewCreated.
     */
    public static ArrayList<Categories_Model> completeDataList;
    private ArrayList<Categories_Model> completeDataListAction;
    private ArrayList<Categories_Model> completeDataListComedy;
    private ArrayList<Categories_Model> completeDataListAdventure;
    private ArrayList<Categories_Model> completeDataListNew;
    private ArrayList<Categories_Model> completeDataListFeatured;
    private ArrayList<Categories_Model> completeDataListCrime;
    private ArrayList<Categories_Model> completeDataListDrama;
    /**
     * completeDataListViews differs from the genre buckets around it. It holds only marker rows,
     * one per home section, in display order, and no real movie items.
     */
    private ArrayList<Categories_Model> completeDataListAnimation, completeDataListBioGraphy, completeDataListDocumentary, completeDataListFamily,
            completeDataListFantasy, completeDataListHistory, completeDataListHorror, completeDataListMusical, completeDataListMystery, completeDataListSciFi,
            completeDataListSports, completeDataListThriller, completeDataListWar, completeDataListWestern, completeDataListViews;

    /**
     * Slider entries, one for each active item that has at least one of the three slider flags set
     * to "1".
     */
    private ArrayList<RedirectionModel> stringArrayListRedirection;
    /**
     * Last position reported by stateChangedCategoryVideos; -1 until the first such callback.
     */
    private int clickedPosition = -1;
    private Intent extrasIntent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept so that changedAPICall can look up the RecyclerView after parsing.
        _view = view;
        // The payload comes from the hosting activity's launch intent, not from fragment
        // arguments.
        extrasIntent = getActivity().getIntent();
        // Every list is recreated here so that a recreated view does not append a second copy of
        // the items from an earlier parse.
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
        completeDataListSports = new ArrayList<>();
        completeDataListThriller = new ArrayList<>();
        completeDataListWar = new ArrayList<>();
        completeDataListWestern = new ArrayList<>();
        completeDataListViews = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();
        stringArrayListRedirection = new ArrayList<>();

        // Registration happens before parsing so that adapter clicks reach
        // stateChangedCategoryVideos and stateChangedViewAllVideos on this instance.
        ViewAllClickListener.getInstance().setListener(this);
        MainScreenClickListener.getInstance().setListener(this);

        // If the extra is missing, getStringExtra returns null, changedAPICall does nothing, and
        // the RecyclerView never gets an adapter.
        changedAPICall(extrasIntent.getStringExtra("data"));
    }

    /**
     * Null or empty input is ignored. Otherwise the JSON is parsed in one pass, and any missing
     * key or malformed text throws a JSONException. That exception is caught at the end, which
     * leaves the fields and lists partly filled and skips the adapter setup entirely.
     */
    public void changedAPICall(String result) {

        if (!TextUtils.isEmpty(result)) {
            int catPos;

            try {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONObject throws if App_Details is absent, so nothing at all is parsed in
                // that case.
                JSONObject appDetailsJsonObject = jsonObject.getJSONObject("App_Details");

                adm_banner = appDetailsJsonObject.getString("adm_banner");
                adm_interstitial = appDetailsJsonObject.getString("adm_interstitial");
                fb_banner = appDetailsJsonObject.getString("fb_banner");
                fb_interstitial = appDetailsJsonObject.getString("fb_interstitial");
                startapp = appDetailsJsonObject.getString("startapp");
                yt_key = appDetailsJsonObject.getString("yt_key");
                String ads_by = appDetailsJsonObject.getString("ads_by");
                // Exact string match: "0" gives 0 and "3" gives 3, while " 1" or "01" leave
                // whichAdShow unchanged.
                if (ads_by.equals("0")) {
                    whichAdShow = 0;
                } else if (ads_by.equals("1")) {
                    whichAdShow = 1;
                } else if (ads_by.equals("2")) {
                    whichAdShow = 2;
                } else if (ads_by.equals("3")) {
                    whichAdShow = 3;
                }

                // Of these settings, the code here reads top_slider to decide whether to add a
                // slider row, and active to decide whether categories are parsed at all.
                cat_per_rows = appDetailsJsonObject.getString("cat_per_rows");
                top_slider = appDetailsJsonObject.getString("top_slider");
                search_bar = appDetailsJsonObject.getString("search_bar");
                default_notification_msg = appDetailsJsonObject.getString("default_notification_msg");
                exit_redirestions = appDetailsJsonObject.getString("exit_redirestions");
                video_results_from = appDetailsJsonObject.getString("video_results_from");
                if_latest_app = appDetailsJsonObject.getString("if_latest_app");
                pkg_latest_app = appDetailsJsonObject.getString("pkg_latest_app");
                app_version_code = appDetailsJsonObject.getString("app_version_code");
                back_ads = appDetailsJsonObject.getString("back_ads");
                is_video_screen_ad = appDetailsJsonObject.getString("is_video_screen_ad");
                location_based_redirection = appDetailsJsonObject.getString("location_based_redirection");
                active = appDetailsJsonObject.getString("active");

                // When active is anything but "1" (case-insensitive), no category is parsed. Every
                // bucket stays empty, and the adapter is still built, with only empty lists.
                if (active.equalsIgnoreCase("1")) {

                    // getJSONArray throws if Categories is missing, which aborts the whole parse
                    // before the adapter is created.
                    JSONArray jArray = jsonObject.getJSONArray("Categories");
                    // Extract data from json and store into ArrayList as class objects
                    for (catPos = 0; catPos < jArray.length(); catPos++) {
                        JSONObject json_data = jArray.getJSONObject(catPos);
                        // Inactive items are skipped completely. They appear in no bucket, not in
                        // completeDataList and not in the slider.
                        if (json_data.getString("isActive").equalsIgnoreCase("1")) {
                            Categories_Model model = new Categories_Model();


                            String is_slider_redirection = json_data.getString("is_slider_redirection");
                            String is_slider_playlist = json_data.getString("is_slider_playlist");
                            String is_singal_slider_video = json_data.getString("is_singal_slider_video");

                            // A single flag set to "1" is enough. The same item still goes on
                            // below into the regular buckets, so a slider item can also appear in
                            // a genre row.
                            if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {

                                // The image path is prefixed with URLS.IMAGE_URL. Every key read
                                // in this constructor call must exist, or getString throws and
                                // stops the whole parse.
                                stringArrayListRedirection.add(new RedirectionModel(URLS.IMAGE_URL + json_data.getString("image"), is_slider_redirection,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + json_data.getString("slider_redirection_code")), is_slider_playlist, json_data.getString("slider_playlist_code"), is_singal_slider_video,
                                        json_data.getString("singal_slider_video_url"), json_data.getString("max_records"), json_data.getString("name"), json_data.getString("pro_genr"), json_data.getString("item_ID"), json_data.getString("pro_resolution"), json_data.getString("pro_type"),
                                        json_data.getString("pro_rating"), json_data.getString("pro_direct"), json_data.getString("pro_cast")));

                            }


                            // Copies each field as a raw string. A category object that lacks any
                            // one of these keys makes getString throw, ending the loop and
                            // skipping the adapter setup.
                            model.setItem_ID(json_data.getString("item_ID"));
                            model.setName(json_data.getString("name"));
                            model.setCategory_content(json_data.getString("category_content"));
                            model.setKeyword(json_data.getString("keyword"));
                            model.setPlaylist_code(json_data.getString("playlist_code"));
                            model.setIsPlaylist(json_data.getString("isPlaylist"));
                            model.setRedirection_package(json_data.getString("redirection_package"));
                            model.setIsRedirect(json_data.getString("isRedirect"));
                            model.setSingle_video_url(json_data.getString("single_video_url"));
                            model.setIs_singal_video(json_data.getString("is_singal_video"));
                            model.setSlider_redirection_code(json_data.getString("slider_redirection_code"));
                            model.setIs_slider_redirection(json_data.getString("is_slider_redirection"));
                            model.setSlider_playlist_code(json_data.getString("slider_playlist_code"));
                            model.setIs_slider_playlist(json_data.getString("is_slider_playlist"));
                            model.setSingal_slider_video_url(json_data.getString("singal_slider_video_url"));
                            model.setIs_singal_slider_video(json_data.getString("is_singal_slider_video"));
                            model.setFeatured_playlist_code(json_data.getString("featured_playlist_code"));
                            model.setIs_featured_playlist(json_data.getString("is_featured_playlist"));
                            model.setFeatured_singal_video_code(json_data.getString("featured_singal_video_code"));
                            model.setIs_featured_singal_video(json_data.getString("is_featured_singal_video"));
                            model.setTranding_video_url(json_data.getString("tranding_video_url"));
                            model.setIs_tranding_video(json_data.getString("is_tranding_video"));
                            model.setMax_records(json_data.getString("max_records"));
                            model.setPro_url(json_data.getString("pro_url"));
                            model.setPro_type(json_data.getString("pro_type"));
                            model.setPro_resolution(json_data.getString("pro_resolution"));
                            model.setPro_trail(json_data.getString("pro_trail"));
                            model.setPro_direct(json_data.getString("pro_direct"));
                            model.setPro_genr(json_data.getString("pro_genr"));
                            model.setRedirection_country(json_data.getString("redirection_country"));
                            model.setPro_rating(json_data.getString("pro_rating"));
                            model.setPro_cast(json_data.getString("pro_cast"));
                            model.setSortOrder(json_data.getString("sortOrder"));
                            model.setImage(json_data.getString("image"));


                            // Bucket choice below uses first-match-wins order: featured, then
                            // trending, then genre.
                            String pro_genr = json_data.getString("pro_genr");
                            String is_featured_playlist = json_data.getString("is_featured_playlist");
                            String is_tranding_video = json_data.getString("is_tranding_video");

                            // Example: an item with is_featured_playlist "1" and pro_genr "Comedy"
                            // goes only into the featured bucket, never into comedy. Genre tests
                            // ignore case, so "action" matches "Action". A genre with no branch,
                            // such as "Romance", lands in no bucket.
                            if (is_featured_playlist.equalsIgnoreCase("1")) {
                                // Only featured and trending items get a type marker here; genre
                                // items keep whatever default the model has.
                                model.setCategoryIsSingleVideo(Categories_Model.FEATURE_TYPE);
                                completeDataListFeatured.add(model);

                            } else if (is_tranding_video.equalsIgnoreCase("1")) {
                                // Trending items are collected in completeDataListNew, which
                                // view-all presents as "New Movies".
                                model.setCategoryIsSingleVideo(Categories_Model.TRENDING_TYPE);

                                completeDataListNew.add(model);
                            } else if (pro_genr.equalsIgnoreCase("Action")) {
                                completeDataListAction.add(model);
                            } else if (pro_genr.equalsIgnoreCase("Comedy")) {
                                completeDataListComedy.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Adventure")) {
                                completeDataListAdventure.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Crime")) {

                                completeDataListCrime.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Drama")) {

                                completeDataListDrama.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Animation")) {

                                completeDataListAnimation.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Biography")) {

                                completeDataListBioGraphy.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Documentary")) {

                                completeDataListDocumentary.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Family")) {

                                completeDataListFamily.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Fantasy")) {

                                completeDataListFantasy.add(model);

                            } else if (pro_genr.equalsIgnoreCase("History")) {

                                completeDataListHistory.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Horror")) {

                                completeDataListHorror.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Musical")) {

                                completeDataListMusical.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Mystery")) {

                                completeDataListMystery.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Sci-Fi")) {

                                completeDataListSciFi.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Sport")) {

                                completeDataListSports.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Sport")) {

                                completeDataListSports.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Thriller")) {

                                completeDataListThriller.add(model);

                            } else if (pro_genr.equalsIgnoreCase("War")) {

                                completeDataListWar.add(model);

                            } else if (pro_genr.equalsIgnoreCase("Western")) {

                                completeDataListWestern.add(model);

                            }

                            // Reached for every active item, whichever bucket it went to,
                            // including items that matched no bucket.
                            completeDataList.add(model);

                        }

                    }


                    // A slider row is added only when at least one slider entry exists and
                    // top_slider is exactly "1".
                    if (stringArrayListRedirection.size() > 0) {
                        if (top_slider.equals("1")) {
                            Categories_Model model = new Categories_Model();
                            model.setIsRedirect("true");
                            model.setCategoryIsSingleVideo(Categories_Model.SLIDER_TYPE);
                            completeDataListViews.add(model);
                        }
                    }

                    // The category text row is added whenever the app is active. The add order
                    // sets the display order: slider, category text, trending, featured, comedy,
                    // crime, action.
                    Categories_Model model = new Categories_Model();
                    model.setIsRedirect("true");
                    model.setCategoryIsSingleVideo(Categories_Model.CATEGORY_TEXT);
                    completeDataListViews.add(model);


                    // Each section row is a marker that carries only its type and isRedirect. The
                    // items themselves reach the adapter through the separate preview lists.
                    if (completeDataListNew.size() > 0) {
                        model = new Categories_Model();
                        model.setIsRedirect("true");
                        model.setCategoryIsSingleVideo(Categories_Model.TRENDING_TYPE);
                        completeDataListViews.add(model);
                    }

                    if (completeDataListFeatured.size() > 0) {
                        model = new Categories_Model();
                        model.setIsRedirect("true");
                        model.setCategoryIsSingleVideo(Categories_Model.FEATURE_TYPE);
                        completeDataListViews.add(model);
                    }

                    if (completeDataListComedy.size() > 0) {
                        model = new Categories_Model();
                        model.setIsRedirect("true");
                        model.setCategoryIsSingleVideo(Categories_Model.CATEGORY_TYPE_ONE);
                        completeDataListViews.add(model);
                    }

                    if (completeDataListCrime.size() > 0) {
                        model = new Categories_Model();
                        model.setIsRedirect("true");
                        model.setCategoryIsSingleVideo(Categories_Model.CATEGORY_TYPE_TWO);
                        completeDataListViews.add(model);
                    }
                    if (completeDataListAction.size() > 0) {
                        model = new Categories_Model();
                        model.setIsRedirect("true");
                        model.setCategoryIsSingleVideo(Categories_Model.CATEGORY_TYPE_THREE);
                        completeDataListViews.add(model);
                    }
                }

                // The home list is set up even when the app is not active
                ArrayList<Categories_Model> FeatureCategoriesList = new ArrayList<>();
                // Only these five buckets get preview lists. The other genre buckets are filled
                // but get no home section.
                ArrayList<Categories_Model> NewCategoriesList = new ArrayList<>();
                ArrayList<Categories_Model> ComedyCategoriesList = new ArrayList<>();
                ArrayList<Categories_Model> CrimeCategoriesList = new ArrayList<>();
                ArrayList<Categories_Model> ActionCategoriesList = new ArrayList<>();

                // Each preview holds at most the first 15 items, in parse order. Example: 20
                // trending items give a 15-item preview, 7 give all 7, and 0 give an empty list.
                if (completeDataListNew.size() > 0) {
                    if (completeDataListNew.size() <= 15) {
                        NewCategoriesList.addAll(completeDataListNew);
                    } else {
                        for (int g = 0; g < 15; g++) {
                            NewCategoriesList.add(completeDataListNew.get(g));

                        }
                    }
                }
                if (completeDataListFeatured.size() > 0) {
                    if (completeDataListFeatured.size() <= 15) {
                        FeatureCategoriesList.addAll(completeDataListFeatured);
                    } else {
                        for (int g = 0; g < 15; g++) {
                            // The copy leaves completeDataListFeatured whole, so view-all can
                            // still show every featured item.
                            FeatureCategoriesList.add(completeDataListFeatured.get(g));

                        }
                    }
                }

                if (completeDataListComedy.size() > 0) {
                    if (completeDataListComedy.size() <= 15) {
                        ComedyCategoriesList.addAll(completeDataListComedy);
                    } else {
                        for (int g = 0; g < 15; g++) {
                            ComedyCategoriesList.add(completeDataListComedy.get(g));

                        }
                    }
                }
                if (completeDataListCrime.size() > 0) {
                    if (completeDataListCrime.size() <= 15) {
                        CrimeCategoriesList.addAll(completeDataListCrime);
                    } else {
                        for (int g = 0; g < 15; g++) {
                            CrimeCategoriesList.add(completeDataListCrime.get(g));

                        }
                    }
                }
                if (completeDataListAction.size() > 0) {
                    if (completeDataListAction.size() <= 15) {
                        ActionCategoriesList.addAll(completeDataListAction);
                    } else {
                        for (int g = 0; g < 15; g++) {
                            ActionCategoriesList.add(completeDataListAction.get(g));

                        }
                    }
                }
                // The view saved in onViewCreated is used because this method may run only once
                // that view exists.
                homeScreenList = _view.findViewById(R.id.homeScreenList);
                // The display density scale factor, for example 2.0 on a 320 dpi screen, is handed
                // to the adapter.
                final float density = getResources().getDisplayMetrics().density;


                RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
                // The adapter gets the marker rows, the slider entries and the five capped
                // previews; the full buckets stay in this fragment for view-all.
                mAdapter = new CategoriesItemAdapter(getActivity(), completeDataListViews, stringArrayListRedirection, density, FeatureCategoriesList, NewCategoriesList, ComedyCategoriesList, CrimeCategoriesList, ActionCategoriesList);

                homeScreenList.setLayoutManager(mLayoutManager2);
                homeScreenList.setItemAnimator(new DefaultItemAnimator());
                homeScreenList.setAdapter(mAdapter);

            } catch (Exception e) {
                // Errors are only logged. A parse failure leaves the RecyclerView without an
                // adapter, so the home screen stays blank.
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter stops the slider's timer; a new view builds a new adapter.
        if (homeScreenList != null) {
            // homeScreenList stays null when changedAPICall never reached the lookup, which is why
            // the null check is needed.
            homeScreenList.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void stateChangedCategoryVideos(int position, int type) {

        // Only the position is stored; the type argument is not used here.
        clickedPosition = position;


    }

    @Override
    public void stateChangedViewAllVideos(int pos) {

        // category stays an empty string when pos matches none of the five section types.
        String category = "";
        // The shared list is cleared first so that items from an earlier view-all do not remain in
        // it.
        if (Constant.commonCatArrayList != null && Constant.commonCatArrayList.size() > 0) {
            Constant.commonCatArrayList.clear();
        }

        // pos is compared with section type constants, not with an adapter index. Example:
        // FEATURE_TYPE copies the whole featured bucket, which may hold more than the 15 items
        // shown in its preview.
        if (pos == Categories_Model.FEATURE_TYPE) {
            category = "Feature Movies";
            Constant.commonCatArrayList.addAll(completeDataListFeatured);
        } else if (pos == Categories_Model.TRENDING_TYPE) {
            category = "New Movies";
            Constant.commonCatArrayList.addAll(completeDataListNew);
        } else if (pos == Categories_Model.CATEGORY_TYPE_ONE) {
            category = "Comedy";
            Constant.commonCatArrayList.addAll(completeDataListComedy);
        } else if (pos == Categories_Model.CATEGORY_TYPE_TWO) {
            category = "Crime";
            Constant.commonCatArrayList.addAll(completeDataListCrime);
        } else if (pos == Categories_Model.CATEGORY_TYPE_THREE) {
            category = "Action";
            Constant.commonCatArrayList.addAll(completeDataListAction);
        }

        // The genre title travels as an intent extra, while the items travel through the static
        // Constant.commonCatArrayList, which is filled before the activity is started.
        Intent mainIntent = new Intent(getActivity(), VideosAllActivity.class);
        mainIntent.putExtra("genreName", category);
        startActivity(mainIntent);

    }

}
