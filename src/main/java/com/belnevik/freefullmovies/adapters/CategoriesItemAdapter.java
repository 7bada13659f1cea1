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

/**
 * Builds the home screen as a vertical list of sections, one row per entry in categories. Each
 * entry's getCategoryIsSingleVideo() code picks the row: 0 is the slider, 1 a text row, 2
 * trending, 3 feature, and 4 to 6 the three category lists.
 */
public class CategoriesItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Categories_Model> categories;
    int categoryCount;
    ArrayList<RedirectionModel> redirections;
    private Context context;
    /**
     * One flag per section type. Once a section has been wired up, later binds of that type leave
     * the holder untouched for the lifetime of this adapter instance.
     */
    private boolean isRedirectionStarted = false, isFeatureTypeStarted = false, isCatOneTypeStarted = false
            , isCatTwoTypeStarted = false, isCatThreeTypeStarted = false, isTrendingTypeStarted = false;
    List<Categories_Model> featureItems, trendingItems, catOneItems, catThreeItems, catTwoItems;
    private float density;
    private ArrayList<Categories_Model> arraylist;
    /**
     * These are static, so the slider's page index and page count are shared by every instance of
     * this adapter and outlive any one of them.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /** Advances the slider; cancelled when the adapter is detached from its list. */
    private Timer swipeTimer;

    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView2);
        }

    }

    public static class RedirectionTypeViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        CirclePageIndicator indicator;

        public RedirectionTypeViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.pager);
            indicator = itemView.findViewById(R.id.indicator);
        }

    }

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
     * The five item lists are kept by reference and handed to the child adapters on first bind.
     * density converts dp into pixels for the indicator.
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

    /**
     * viewType is the section code from getItemViewType. Each case must create the holder class
     * that onBindViewHolder casts to for the same code.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.redirections_slider, parent, false);
                holder = new RedirectionTypeViewHolder(view1);
                break;

            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_text_view, parent, false);
                holder = new TextTypeViewHolder(view2);
                break;

            case 2:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_adapter, parent, false);
                holder = new TrendingTypeTypeViewHolder(view3);
                break;

            case 3:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_adapter, parent, false);
                holder = new FeatureTypeTypeViewHolder(view4);
                break;

            case 4:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_one_adapter, parent, false);
                holder = new CatOneTypeTypeViewHolder(view5);
                break;
            case 5:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_two_adapter, parent, false);
                holder = new CatTwoTypeTypeViewHolder(view6);
                break;
            case 6:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_three_adapter, parent, false);
                holder = new CatThreeTypeTypeViewHolder(view7);
                break;

        }
        return holder;
    }

    /**
     * Passes section codes 0 to 6 through unchanged. Any other code gives -1, which has no case in
     * onCreateViewHolder, so that method returns null for it.
     */
    @Override
    public int getItemViewType(int position) {
        switch (categories.get(position).getCategoryIsSingleVideo()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Switches on the same code as getItemViewType. That keeps each holder cast below in line
        // with the holder created for this row.
        Categories_Model category = categories.get(position);
        if (category != null) {
            switch (category.getCategoryIsSingleVideo()) {
                case 0:
                    if (!isRedirectionStarted) {
                        // The cast holds because code 0 always creates a
                        // RedirectionTypeViewHolder.
                        final RedirectionTypeViewHolder viewHolder = (RedirectionTypeViewHolder) holder;
                        viewHolder.viewPager.setAdapter(new SlidingAdapter(context, redirections));
                        viewHolder.indicator.setViewPager(viewHolder.viewPager);

                        // This is 5 dp in pixels, so with density 2.0 the dots get a 10 px radius.
                        viewHolder.indicator.setRadius(5 * density);

                        /*After setting the adapter use the timer */
                        NUM_PAGES = redirections.size();
                        // NUM_PAGES is read once, here at setup, so later changes to redirections
                        // don't move the wrap point. The Handler belongs to the binding thread,
                        // which is the main thread. The Timer runs on its own background thread,
                        // so page changes are posted here to reach the ViewPager.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                if (currentPage == NUM_PAGES) {
                                    currentPage = 0;
                                }
                                viewHolder.viewPager.setCurrentItem(currentPage++, true);
                            }
                        };
                        swipeTimer = new Timer();
                        // The first tick comes after 3000 ms, then one every 3000 ms. Each tick
                        // only posts Update to the handler.
                        swipeTimer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 3000, 3000);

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

                // Text rows need no binding and show whatever the inflated layout holds.
                case 1:

                    break;

                case 2:
                    if (!isTrendingTypeStarted) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        TrendingTypeTypeViewHolder viewHolder = (TrendingTypeTypeViewHolder) holder;
                        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);

                        TrendingItemAdapter adapter = new TrendingItemAdapter(context, trendingItems);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
                        viewHolder.recyclerView.setAdapter(adapter);

                        viewHolder.viewAllLabel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each "view all" label sends its section code, 2 to 6, so the
                                // receiver can tell which section was tapped.
                                ViewAllClickListener.getInstance().changeState(2);
                            }
                        });

                        isTrendingTypeStarted = true;
                    }
                    break;

                case 3:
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
                                // 3 is also the code Feature_Adpater sends with a tapped item's
                                // position.
                                ViewAllClickListener.getInstance().changeState(3);
                            }
                        });

                        isFeatureTypeStarted = true;
                    }
                    break;

                case 4:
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
                                ViewAllClickListener.getInstance().changeState(4);
                            }
                        });

                        isCatOneTypeStarted = true;
                    }
                    break;

                case 5:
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
                                ViewAllClickListener.getInstance().changeState(5);

                            }
                        });

                        isCatTwoTypeStarted = true;
                    }
                    break;
                case 6:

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
                                ViewAllClickListener.getInstance().changeState(6);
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
        return categories.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }


}
