/*
 * Lazily loaded fragment that lists goods for the category id passed to newInstance, with
 * pull-to-refresh and paged load-more. initView reads the id from the arguments and wires the
 * refresh listener, the adapter and the load-more listener. The first request waits for
 * onFirstUserVisible. The page counter, hasNextPage and likeListBeans are shared by the listeners
 * and the getLikeNet callbacks: refresh resets page to 1, load-more advances it, and onNext
 * replaces or appends rows.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NowDisFragment extends BaseFragmentLazy {
    public String url = "";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    /**
     * 1-based page being requested; refresh sets it to 1, load-more raises it, and onError lowers
     * it after a failed later page.
     */
    private int page = 1;
    private int pageSize = Constant.PAGESIZE;
    private boolean hasNextPage = false;
    List<GoodsListBean> likeListBeans = new ArrayList<>();
    BaseRVAdapter<GoodsListBean> mainRVAdapter;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    /**
     * Category id sent with every request; it stays null if the fragment was created without
     * arguments.
     */
    private String mGcId;

    /**
     * The id travels in the arguments Bundle under "gcId", which initView reads back.
     */
    public static NowDisFragment newInstance(String gc_id) {
        NowDisFragment fragment = new NowDisFragment();
        Bundle args = new Bundle();
        args.putString("gcId", gc_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The id is read here, before onFirstUserVisible can trigger the first request that sends
        // it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGcId = arguments.getString("gcId");
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getLikeNet();
            }
        });
        mainRVAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_discounnt_goods_list, likeListBeans) {

            @Override
            public void getView(BaseViewHolder baseViewHolder, GoodsListBean item) {
                // Each row shows the goods image, name and price, with the price prefixed by the
                // yuan sign.
                ImageloaderUtil.loadImage(mContext, item.getGoods_image_url(), (ImageView) baseViewHolder.getView(R.id.item_home_goods_img));
                baseViewHolder.setText(R.id.item_home_goods_name, item.getGoods_name()).setText(R.id.price_text, "¥" + item.getGoods_price());
            }

        };
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setLinearLayout(recyclerView, getContext());
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page = page + 1;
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
    protected int getContentLayout() {
        return R.layout.fragment_business_first;
    }

    @Override
    protected void onFirstUserVisible() {
        getLikeNet();
    }

    private void getLikeNet() {
        // This request sends pageSize, so the full-page test in onNext compares against the size
        // actually asked for.
        AppModel.model().getClassifyGoodsList(page,pageSize, mGcId, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // Only a later page steps back and marks the footer failed; a failed first page
                // only ends the spinner and shows the toast.
                if (page > 1) {
                    // The page did not arrive: ask for it again on the next load-more.
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(HotGoodsBean bean) {
                List<GoodsListBean> dataList = bean.getGoods_list();
                // Page 1 replaces the rows and re-enables load-more after an earlier end, while
                // later pages append and close the loading footer.
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(dataList);
                    // A fresh first page lifts an earlier loadMoreEnd.
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(dataList);
                    mainRVAdapter.loadMoreComplete();
                }
                // Only a full page suggests more data may follow
                if (dataList.size() != pageSize) {
                    // If pageSize were 20, a reply of 20 goods keeps load-more open, while 12 ends
                    // it.
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }
}
