/*
 * Shows a two-column grid of hot goods, loaded page by page, with pull-to-refresh and load-more.
 * Nothing is requested until the fragment first becomes visible. After that, the refresh listener,
 * the load-more listener and getLikeNet's callbacks share page, hasNextPage and likeListBeans.
 * Together they decide whether to replace or append and whether more pages remain.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.GoodsListVerticalAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseFragmentLazy {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    GoodsListVerticalAdapter mainRVAdapter;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;

    /**
     * Becomes true after any non-empty page, so the end footer appears only once a request returns
     * no items.
     */
    private boolean hasNextPage = false;
    private int page = 1;
    private int pageSize = 10;
    List<GoodsListBean> likeListBeans = new ArrayList<>();

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_first;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and reloads only the grid.
                page = 1;
                getLikeNet();
            }
        });

        mainRVAdapter = new GoodsListVerticalAdapter(likeListBeans);
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setGridLayout(recyclerView, getContext(), 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request so getLikeNet fetches the next one; onError
                // steps it back if that request fails.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page++;
                    getLikeNet();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }

            }
        });

        mainRVAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setScrollListener(goTopImg);
    }


    @Override
    protected void onFirstUserVisible() {
        // The first load is deferred to first visibility rather than made in initView.
        getLikeNet();
    }


    private void getLikeNet() {
        AppModel.model().getHotGoods(page, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
                // Both onCompleted and onError stop the refresh indicator for page-1 loads, so it
                // ends on success or failure.
                if (null != refreshLayout && page == 1)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (null != refreshLayout && page == 1)
                    refreshLayout.finishRefresh();
                if (page > 1) {
                    // Rolls back the load-more increment so the same page is retried; for example,
                    // a failed page 4 leaves page at 3.
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> getList = hotGoodsBean.getGoods_list();

                // Page 1 replaces the list; later pages append and end the current load-more
                // cycle.
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(getList);
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(getList);
                    mainRVAdapter.loadMoreComplete();
                }
                // Only an empty reply ends paging. With pageSize 10, a 6-item page still sets
                // hasNextPage true, and loadMoreEnd fires only when a later request returns 0
                // items.
                if(getList.size()==0){
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                }else{
                    hasNextPage = true;
                }
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }
}
