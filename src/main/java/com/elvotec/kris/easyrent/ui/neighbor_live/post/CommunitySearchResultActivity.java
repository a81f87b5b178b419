/*
 * Shows the search results for a keyword passed in the launching intent, as a list with
 * pull-to-refresh and load-more paging. onCreate binds the views and calls init, which creates the
 * shared result list, the adapter and the refresh listeners. It then asks for page 1. Each call to
 * search requests one page through AppModel. The answer either replaces the shared list (page 1)
 * or is appended to it (later pages). setViewStatus then switches between the empty view and the
 * list and stops any running refresh animation. Tapping a row opens a detail screen chosen by that
 * row's target.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.CommunitySearchResultAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.SearchResultBean;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 邻验帖子文/活动/视频的搜索结果页面
 */

public class CommunitySearchResultActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Puts the keyword under the "keyword" extra, the same key onCreate checks. A start without
     * that extra shows only the empty view and sends no request.
     */
    public static void start(Context context,String keyword){
        Intent intent = new Intent(context, CommunitySearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Built over the same list instance as lists, so changing lists and calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private CommunitySearchResultAdapter adapter;
    private List<SearchResultBean> lists;
    /**
     * The last page asked for. Refresh resets it to 1, load-more adds 1 before requesting, and a
     * failed later page subtracts 1 again.
     */
    private int page =1;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_activity);
        ButterKnife.bind(this);
        // Must run before search, because the search callbacks use lists and adapter, which init
        // creates.
        init();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword");
            page = 1;
            search(page);
        }else {
            setViewStatus(View.VISIBLE,View.GONE);
        }

    }


    /**
     * The parameter page shadows the field. Each callback sees the page it was called with, while
     * the error path changes the field through the outer this. Example: the field is 2, load-more
     * sets it to 3 and calls search(3); on failure the field goes back to 2, so the next load-more
     * again requests page 3.
     */
    private void search(final int page){
        showProgressDialog();
        AppModel.model().search(keyword, page, new Subscriber<List<SearchResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed later page is given back, so the next load-more asks for it again. The
                // empty view shows only when no results are loaded. setViewStatus also ends a
                // running refresh or load-more animation.
                if (page > 1){
                    CommunitySearchResultActivity.this.page--;
                }
                if (lists.size() == 0){
                    setViewStatus(View.VISIBLE,View.GONE);
                }else {
                    setViewStatus(View.GONE,View.VISIBLE);
                }
            }

            @Override
            public void onNext(List<SearchResultBean> searchResultBeans) {
                dismissProgressDialog();
                // A first-page answer replaces whatever was loaded before, which is how a
                // pull-to-refresh drops the old rows. Later pages are only appended.
                if (page == 1){
                    lists.clear();
                }
                // A null or empty answer adds no rows. The visibility check below then decides
                // between the list and the empty view using the rows already held.
                if (searchResultBeans != null && searchResultBeans.size() > 0){
                    lists.addAll(searchResultBeans);
                    adapter.notifyDataSetChanged();
                }
                if (lists.size() == 0){
                    setViewStatus(View.VISIBLE,View.GONE);
                }else {
                    setViewStatus(View.GONE,View.VISIBLE);
                }
            }
        });

    }

    /**
     * Takes View visibility constants for the empty view and the list. Both finish calls are
     * posted to the refresh layout's message queue, so one helper serves refresh, load-more and
     * the first search, whichever gesture is active.
     */
    private void setViewStatus(int emptyVisible,int recyclerVisible){
        frameEmptyview.setVisibility(emptyVisible);
        recycler.setVisibility(recyclerVisible);
        if (refreshLayout != null){
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {

                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @OnClick(R.id.iv_left_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_back) {
            finish();
        }
    }

    /**
     * Sets the title bar colours and text, then wires the refresh gestures to search and attaches
     * the adapter.
     */
    private void init(){
        lists = new ArrayList<>();
        titleRl.setBackgroundColor(ContextCompat.getColor(this,R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText("查询结果");
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);

        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1; search clears the list when that page
                // arrives.
                page = 1;
                search(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request. On failure search steps it back.
                page += 1;
                search(page);
            }
        });
        adapter = new CommunitySearchResultAdapter(lists);
        adapter.setOnItemClickListener(this);
        // Nested scrolling is turned off for this list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the loaded rows.
        if (position < 0 || position >= lists.size()){
            return;
        }
        SearchResultBean searchResultBean = lists.get(position);
        // "VIDEO" opens the video screen and "POSTINGS" opens the post screen. Any other target,
        // including null, goes to the activity screen, since "VIDEO".equals(null) is false.
        if ("VIDEO".equals(searchResultBean.getTarget())){
            VideoDetailActivity.start(this,searchResultBean.getId());
        } else if ("POSTINGS".equals(searchResultBean.getTarget())){
            ForumPostDetailActivity.start(this,searchResultBean.getId());
        }else {
            ActivityDetailActivity.start(this,searchResultBean.getId());
        }
    }
}
