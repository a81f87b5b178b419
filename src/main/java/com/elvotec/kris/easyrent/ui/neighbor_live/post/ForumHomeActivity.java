/*
 * Shows the forum home screen: an ad banner, a row of hot activity cards and a list of posts, all
 * filled from one AppModel.getForumHome request. That request is sent on create and on each
 * pull-to-refresh. On success the three lists are stored in fields, and each section is rebuilt
 * and shown when its list is non-empty and hidden otherwise. The post list's click handlers index
 * into the stored postings list, so the rows and the handlers always refer to the same data.
 * Header links and activity cards open full-list or detail screens, and load-more is switched off.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.ForumListAdatper;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ForumHomeBean;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.xw.common.AppToast;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import rx.Subscriber;

/**
 * 邻验贴吧首页
 */

public class ForumHomeActivity extends BaseActivity implements OnBannerListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Needs no extras, since all content comes from the request made in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ForumHomeActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.advertis_banner)
    Banner advertisBanner;
    @BindView(R.id.ll_hot_activity)
    LinearLayout llHotActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rl_forum)
    RelativeLayout rlForum;
    /**
     * 广告轮播图数据源
     */
    private List<String> ad_list;
    /**
     * 热门活动列表数据
     */
    private List<ForumHomeBean.ActivityListBean> activity_list;
    /**
     * 邻验帖吧帖子的数据源
     */
    private List<ForumItemBean> postings_list;
    /**
     * Replaced by a new adapter on each successful load that has posts.
     */
    ForumListAdatper adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_home);
        ButterKnife.bind(this);
        // init runs first so the refresh listener and the list setup exist before the first answer
        // arrives.
        init();
        getForumHome();
    }

    private void getForumHome() {
        showProgressDialog();
        AppModel.model().getForumHome(new Subscriber<ForumHomeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Shows the error text as a toast and ends a pull-to-refresh. Section visibility
                // is left as it was.
                AppToast.makeText(ForumHomeActivity.this,e.getMessage());
                if (refreshLayout != null) {
                    // The error path leaves the sections and stored lists as they were, so the
                    // screen keeps showing the last good load.
                    refreshLayout.post(refreshLayout::finishRefreshing);
                }
            }

            @Override
            public void onNext(ForumHomeBean forumHomeBean) {
                dismissProgressDialog();
                // Refreshing is ended before the null check, so even a null answer stops the
                // pull-to-refresh animation.
                if (refreshLayout != null) {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefreshing();
                        }
                    });
                }
                // On a null answer all three fields and every section keep their previous state.
                if (forumHomeBean == null) {
                    return;
                }
                // The fields are overwritten by each load; onItemClick and onItemChildClick check
                // positions against postings_list.
                ad_list = forumHomeBean.getAd_list();
                activity_list = forumHomeBean.getActivity_list();
                postings_list = forumHomeBean.getPostings_list();
                if (ad_list != null && ad_list.size() > 0) {
                    advertisBanner.setVisibility(View.VISIBLE);
                    initBanner();
                } else {
                    advertisBanner.setVisibility(View.GONE);
                }
                if (activity_list != null && activity_list.size() > 0) {
                    llHotActivity.setVisibility(View.VISIBLE);
                    initHottivity();
                } else {
                    llHotActivity.setVisibility(View.GONE);
                }

                if (postings_list != null && postings_list.size() > 0) {
                    rlForum.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    initPostList();
                } else {
                    rlForum.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        });
    }

    //热门活动列表
    private void initHottivity() {
        // Clearing the old cards first keeps a refresh from stacking duplicates. For example,
        // loading three activities twice leaves three cards, not six.
        if (llActivity.getChildCount() > 0){
            llActivity.removeAllViews();
        }
        LayoutInflater inflater = getLayoutInflater();
        // One card is inflated per activity, in list order, and added to llActivity.
        for (final ForumHomeBean.ActivityListBean activityListBean : activity_list) {
            View view = inflater.inflate(R.layout.gallery_item_activity, null);
            ImageView ivActivity = view.findViewById(R.id.image_activity);
            TextView tvActivityName = view.findViewById(R.id.tv_activity_name);
            TextView tvActivityTime = view.findViewById(R.id.tv_activity_time);
            ImageloaderUtil.loadDefaultNetImage(ForumHomeActivity.this, activityListBean.getImage(), ivActivity);
            tvActivityName.setText(activityListBean.getName());
            tvActivityTime.setText(activityListBean.getTime());
            // Each listener captures its own final loop variable, so a card always opens the id of
            // the activity it shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDetailActivity.start(ForumHomeActivity.this, activityListBean.getId());
                }
            });
            llActivity.addView(view);
        }
    }

    private void initPostList() {
        // A new adapter is built over the freshly stored postings_list each time. Only the row
        // click listener is registered on it.
        adapter = new ForumListAdatper(ForumHomeActivity.this, R.layout.list_item_forum, postings_list, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 广告轮播图
     */
    public void initBanner() {
        // Auto-plays through the entries of ad_list, changing every 3000 ms, with the indicator
        // centred. Clicks go to OnBannerClick through this activity.
        advertisBanner.isAutoPlay(true);
        advertisBanner.setDelayTime(3000);
        advertisBanner.setIndicatorGravity(BannerConfig.CENTER);
        advertisBanner.setImages(ad_list)
                .setImageLoader(new GlideBannerImageLoader())
                .setOnBannerListener(this)
                .start();
    }


    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (postings_list == null || position < 0 || position >= postings_list.size()) {
            return;
        }
        view.getId();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rejects positions outside postings_list and the case where no load has set it yet.
        if (postings_list == null || position < 0 || position >= postings_list.size()) {
            return;
        }
        // Opens the detail screen for the tapped post's id.
        ForumPostDetailActivity.start(this, postings_list.get(position).getId());
    }

    /**
     * One handler serves the three bound views: back closes the screen, and the other two open the
     * full activity list and the full post list.
     */
    @OnClick({R.id.iv_left_back, R.id.tv_all_activity, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_all_activity:
                //热门活动全部列表
                ActivityListActivity.start(this);
                break;
            case R.id.tv_more:
                //邻验贴吧全部列表
                ForumListActivity.start(this);
                break;
        }
    }


    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.forum));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        // A layout manager is set here as well as in initPostList, so the list is ready before any
        // posts arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setHeaderView(new SinaRefreshView(this));
        // With load-more off, only onRefresh is used; it fetches the whole home page again instead
        // of paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getForumHome();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }
}
