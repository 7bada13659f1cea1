/*
 * Builds the home screen's stacked sections from one list of Categories_Model rows. Each row's
 * getCategoryIsSingleVideo() value picks a layout and holder, and binding sets each section up
 * once per section type. The slider section wires a ViewPager to a SlidingAdapter over the
 * redirections and advances it every three seconds: a java.util.Timer posts to a Handler, and the
 * timer is cancelled in onDetachedFromRecyclerView. The trending, feature and three category
 * sections each get a horizontal nested RecyclerView over their own item list, plus a "view all"
 * label that reports the section's type constant to the ViewAllClickListener singleton.
 */
package com.belnevik.freefullmovies.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.freefullmovies.R;
import com.belnevik.freefullmovies.listeners.ViewAllClickListener;
import com.belnevik.freefullmovies.models.Categories_Model;
import com.belnevik.freefullmovies.models.RedirectionModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CategoriesItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drives getItemCount and getItemViewType: position n in this list is row n of the outer list.
     */
    List<Categories_Model> categories;
    int categoryCount;
    ArrayList<RedirectionModel> redirections;
    private Context context;
    /**
     * There is one flag per section type, set at the end of that type's first bind. Once a flag is
     * set, later binds of that type skip all setup, so each section is configured at most once per
     * adapter instance.
     */
    private boolean isRedirectionStarted = false, isFeatureTypeStarted = false, isCatOneTypeStarted = false
            , isCatTwoTypeStarted = false, isCatThreeTypeStarted = false, isTrendingTypeStarted = false;
    /**
     * These lists are handed as they are to the nested adapters: trending to TrendingItemAdapter,
     * feature to Feature_Adpater, and the three category lists to Cat_One_Adapter, Cat_Two_Adapter
     * and Cat_Three_Adapter.
     */
    List<Categories_Model> featureItems, trendingItems, catOneItems, catThreeItems, catTwoItems;
    /**
     * Multiplies the indicator's base radius of 5, so a density of 2.0 gives a radius of 10.
     */
    private float density;
    private ArrayList<Categories_Model> arraylist;
    /**
     * This is static, so the slider position is shared by every instance of this adapter rather
     * than kept per list. It holds the next page the timer will show.
     */
    private static int currentPage = 0;
    /**
     * Also static; set to redirections.size() on the slider's first bind and used by the timer to
     * wrap currentPage back to 0.
     */
    private static int NUM_PAGES = 0;
    /** Advances the slider; cancelled when the adapter is detached from its list. */
    private Timer swipeTimer;

    /**
     * Holder for CATEGORY_TEXT rows; the bind step writes nothing into its text view.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView2);
        }

    }

    /**
     * Holder for the slider row: the pager shows the redirections and the indicator draws one dot
     * per page.
     */
    public static class RedirectionTypeViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        CirclePageIndicator indicator;

        public RedirectionTypeViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.pager);
            indicator = itemView.findViewById(R.id.indicator);
        }

    }

    /**
     * Each section holder from here on pairs a nested list with its "view all" label; only the
     * view ids differ between them.
     */
    public static class FeatureTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView viewAllLabel;

        public FeatureTypeTypeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.featureList);
            viewAllLabel = itemView.findViewById(R.id.textViewAllFeature);
        }

    }

    public static class CatThreeTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView viewAllLabel;

        public CatThreeTypeTypeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.actionList);
            viewAllLabel = itemView.findViewById(R.id.textViewAllThree);
        }

    }

    public static class CatTwoTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView viewAllLabel;

        public CatTwoTypeTypeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.crimeList);
            viewAllLabel = itemView.findViewById(R.id.textViewAllTwo);
        }

    }

    public static class TrendingTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView viewAllLabel;

        public TrendingTypeTypeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.trendingList);
            viewAllLabel = itemView.findViewById(R.id.textViewAll);
        }

    }

    public static class CatOneTypeTypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView viewAllLabel;

        public CatOneTypeTypeViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.comedyList);
            viewAllLabel = itemView.findViewById(R.id.textViewAllOne);
        }

    }

    /**
     * Stores the lists as given, without copying. categoryCount is the size at construction time,
     * while getItemCount reads the current size.
     */
    public CategoriesItemAdapter(Context context, List<Categories_Model> categories, ArrayList<RedirectionModel> redirections
            , float density, List<Categories_Model> featureItems, List<Categories_Model> trendingItems, List<Categories_Model> catOneItems
            , List<Categories_Model> catTwoItems, List<Categories_Model> catThreeItems) {
        this.context = context;
        this.categories = categories;
        this.categoryCount = categories.size();
        this.redirections = redirections;
        this.density = density;
        this.featureItems = featureItems;
        this.trendingItems = trendingItems;
        this.catOneItems = catOneItems;
        this.catThreeItems = catThreeItems;
        this.catTwoItems = catTwoItems;

        this.arraylist = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The viewType comes from getItemViewType, so each case pairs a type constant with its
        // layout and holder class; onBindViewHolder later casts the holder back to the class
        // chosen here.
        switch (viewType) {
            case Categories_Model.SLIDER_TYPE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.redirections_slider, parent, false);
                holder = new RedirectionTypeViewHolder(view1);
                break;

            case Categories_Model.CATEGORY_TEXT:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_text_view, parent, false);
                holder = new TextTypeViewHolder(view2);
                break;

            case Categories_Model.TRENDING_TYPE:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_adapter, parent, false);
                holder = new TrendingTypeTypeViewHolder(view3);
                break;

            case Categories_Model.FEATURE_TYPE:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_adapter, parent, false);
                holder = new FeatureTypeTypeViewHolder(view4);
                break;

            case Categories_Model.CATEGORY_TYPE_ONE:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_one_adapter, parent, false);
                holder = new CatOneTypeTypeViewHolder(view5);
                break;
            case Categories_Model.CATEGORY_TYPE_TWO:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_two_adapter, parent, false);
                holder = new CatTwoTypeTypeViewHolder(view6);
                break;
            case Categories_Model.CATEGORY_TYPE_THREE:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_three_adapter, parent, false);
                holder = new CatThreeTypeTypeViewHolder(view7);
                break;

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's code unchanged when it is one of the seven known constants; any other
        // value becomes -1.
        switch (categories.get(position).getCategoryIsSingleVideo()) {
            case Categories_Model.SLIDER_TYPE:
                return Categories_Model.SLIDER_TYPE;
            case Categories_Model.CATEGORY_TEXT:
                return Categories_Model.CATEGORY_TEXT;
            case Categories_Model.TRENDING_TYPE:
                return Categories_Model.TRENDING_TYPE;
            case Categories_Model.FEATURE_TYPE:
                return Categories_Model.FEATURE_TYPE;
            case Categories_Model.CATEGORY_TYPE_ONE:
                return Categories_Model.CATEGORY_TYPE_ONE;
            case Categories_Model.CATEGORY_TYPE_TWO:
                return Categories_Model.CATEGORY_TYPE_TWO;
            case Categories_Model.CATEGORY_TYPE_THREE:
                return Categories_Model.CATEGORY_TYPE_THREE;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null row is skipped, and its holder is left as it was created.
        Categories_Model category = categories.get(position);
        if (category != null) {
            switch (category.getCategoryIsSingleVideo()) {
                case Categories_Model.SLIDER_TYPE:
                    // Only the first slider bind builds the pager and starts a timer. Without this
                    // guard, every rebind would start another timer, and swipeTimer would hold
                    // only the latest one.
                    if (!isRedirectionStarted) {
                        final RedirectionTypeViewHolder viewHolder = (RedirectionTypeViewHolder) holder;
                        viewHolder.viewPager.setAdapter(new SlidingAdapter(context, redirections));
                        viewHolder.indicator.setViewPager(viewHolder.viewPager);

                        viewHolder.indicator.setRadius(5 * density);

                        /*After setting the adapter use the timer */
                        NUM_PAGES = redirections.size();
                        // Handler() binds to the looper of the thread running the bind, which is
                        // the main thread for RecyclerView. The timer task runs on the timer's own
                        // thread and posts Update here, because a ViewPager may only be changed on
                        // the main thread.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // The index is wrapped before use. With 3 pages the timer shows 0,
                                // 1 and 2; currentPage then reaches 3, is reset to 0, and page 0
                                // shows again. The post-increment leaves currentPage naming the
                                // next page.
                                if (currentPage == NUM_PAGES) {
                                    currentPage = 0;
                                }
                                viewHolder.viewPager.setCurrentItem(currentPage++, true);
                            }
                        };
                        swipeTimer = new Timer();
                        // The first tick comes after 3000 ms, then one every 3000 ms until
                        // cancel() is called in onDetachedFromRecyclerView.
                        swipeTimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 3000, 3000);

                        // The indicator relays page changes from the pager it was given. For
                        // example, a manual swipe to page 2 of 3 sets currentPage to 3, so the
                        // next tick wraps to page 0.
                        viewHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                // Moves the auto-advance index to the page after the one the
                                // indicator reports as selected.
                                currentPage = i + 1;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                            }
                        });
                        isRedirectionStarted = true;
                    }
                    break;

                // Text rows need no binding; their holder shows the layout as it was inflated.
                case Categories_Model.CATEGORY_TEXT:

                    break;

                case Categories_Model.TRENDING_TYPE:
                    // Same once-only pattern as the slider: the nested list, its adapter and the
                    // label's listener are set up on the first trending bind only.
                    if (!isTrendingTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        TrendingTypeTypeViewHolder viewHolder = (TrendingTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

                        TrendingItemAdapter adapter = new TrendingItemAdapter(context, trendingItems);
                        // This horizontal manager replaces the one set just above, so the nested
                        // list scrolls sideways.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends only the section's type constant, not a position.
                                ViewAllClickListener.getInstance().changeState(Categories_Model.TRENDING_TYPE);
                            }
                        });

                        isTrendingTypeStarted = true;
                    }
                    break;

                case Categories_Model.FEATURE_TYPE:
                    // Same setup as trending, with featureItems in a Feature_Adpater and
                    // FEATURE_TYPE sent by the label.
                    if (!isFeatureTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        FeatureTypeTypeViewHolder viewHolder = (FeatureTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                        Feature_Adpater adapter = new Feature_Adpater(context, featureItems);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewAllClickListener.getInstance().changeState(Categories_Model.FEATURE_TYPE);
                            }
                        });

                        isFeatureTypeStarted = true;
                    }
                    break;

                case Categories_Model.CATEGORY_TYPE_ONE:
                    // Same setup, with catOneItems in a Cat_One_Adapter and CATEGORY_TYPE_ONE sent
                    // by the label.
                    if (!isCatOneTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        CatOneTypeTypeViewHolder viewHolder = (CatOneTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                        Cat_One_Adapter adapter = new Cat_One_Adapter(context, catOneItems);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewAllClickListener.getInstance().changeState(Categories_Model.CATEGORY_TYPE_ONE);
                            }
                        });

                        isCatOneTypeStarted = true;
                    }
                    break;

                case Categories_Model.CATEGORY_TYPE_TWO:
                    // Same setup, with catTwoItems in a Cat_Two_Adapter and CATEGORY_TYPE_TWO sent
                    // by the label.
                    if (!isCatTwoTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        CatTwoTypeTypeViewHolder viewHolder = (CatTwoTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                        Cat_Two_Adapter adapter = new Cat_Two_Adapter(context, catTwoItems);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewAllClickListener.getInstance().changeState(Categories_Model.CATEGORY_TYPE_TWO);

                            }
                        });

                        isCatTwoTypeStarted = true;
                    }
                    break;
                case Categories_Model.CATEGORY_TYPE_THREE:

                    // Same setup, with catThreeItems in a Cat_Three_Adapter and
                    // CATEGORY_TYPE_THREE sent by the label.
                    if (!isCatThreeTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        CatThreeTypeTypeViewHolder viewHolder = (CatThreeTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                        Cat_Three_Adapter adapter = new Cat_Three_Adapter(context, catThreeItems);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewAllClickListener.getInstance().changeState(Categories_Model.CATEGORY_TYPE_THREE);
                            }
                        });

                        isCatThreeTypeStarted = true;
                    }

                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, not the categoryCount taken at construction.
        return categories.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // swipeTimer is null until a slider row is bound. cancel() stops further ticks, but the
        // static currentPage keeps its value for the next adapter.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }


}
