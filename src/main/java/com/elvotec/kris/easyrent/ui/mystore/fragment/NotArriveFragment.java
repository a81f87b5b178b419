/*
 * Lists order groups requested with the "state_new" state, using pull-to-refresh and load-more
 * paging over the shared page counter. initView builds the rows and listeners, and
 * onFirstUserVisible loads page 1. Refresh resets page to 1 and load-more raises it, and both then
 * call getData. getData flags the first group of page 1 to show a totals header labelled as
 * expected earnings, and copies the response totals onto every group.
 */
package com.elvotec.kris.easyrent.ui.mystore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.myshop.OrderBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates fg_not_arrive, which must also contain an all_text TextView for the binding to succeed.
 */
public class NotArriveFragment extends BaseFragmentLazy {
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    List<OrderBean.OrderGroupListBean> orderGroupList = new ArrayList<>();
    BaseRVAdapter<OrderBean.OrderGroupListBean> baseRVAdapter;
    @BindView(R.id.all_text)
    TextView allText;
    /**
     * One-based page of the pending or latest request. It is reset by refresh, raised by load-more
     * and lowered when a later page fails.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getContentLayout() {
        return R.layout.fg_not_arrive;
    }

    @Override
    protected void initView(View view) {
        RVUtils.setLinearLayout(recyclerView, mContext);
        baseRVAdapter = new BaseRVAdapter<OrderBean.OrderGroupListBean>(R.layout.item_profit_yes, mContext, orderGroupList) {
            @Override
            public void getView(BaseViewHolder helper, OrderBean.OrderGroupListBean item) {
                // The header with the response totals is shown only on the row flagged in getData.
                if (item.isShowTop()) {
                    helper.setGone(R.id.list_title_rl, true);
                    helper.setText(R.id.profit_text, "预计收益: ¥ " + item.getTotalBean().getSum());
                    helper.setText(R.id.count_text, "成交:  " + item.getTotalBean().getCount() + "笔");
                } else {
                    helper.setGone(R.id.list_title_rl, false);
                }
                ImageView item_img = helper.getView(R.id.item_img);
                // Each row uses the first goods of the group's first order, so both lists must be
                // non-empty.
                ImageloaderUtil.loadImage(mContext, item.getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_image_url(), item_img);
                helper.setText(R.id.item_name, item.getOrder_list().get(0).getExtend_order_goods().get(0).getGoods_name() + "");
                // Seconds are scaled to milliseconds in long arithmetic, so 1600000000 becomes
                // 1600000000000.
                helper.setText(R.id.item_time, TimeUtils.getTime(item.getAdd_time() * 1000L) + "");
                helper.setText(R.id.item_money, item.getOrder_list().get(0).getOrder_amount() + "");
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getData show the progress dialog and replace the list.
                page = 1;
                getData();
            }
        });
        baseRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                baseRVAdapter.setEnableLoadMore(true);
                // Raised before the request; onError undoes this if the page fails.
                page++;
                getData();
            }
        }, recyclerView);
        recyclerView.setScrollListener(goTopImg);
        recyclerView.setAdapter(baseRVAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        getData();
    }

    private void getData() {
        if (page == 1) {
            showProgressDialog();
        }
        AppModel.model().getOrderList(page, "state_new", new MySubscriber<OrderBean>() {
            @Override
            public void onNext(OrderBean orderBean) {
                dismissProgressDialog();
                List<OrderBean.OrderGroupListBean> result = orderBean.getOrder_group_list();
                // A null or empty page ends paging and switches the footer to its no-more state.
                // On page 1 it also closes the refresh header and empties the list.
                if (result == null || result.size() == 0) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                        baseRVAdapter.setNewData(result);
                    }
                    baseRVAdapter.loadMoreComplete();
                    baseRVAdapter.loadMoreEnd();
                    return;
                }
                // Only page 1 sets the flag on index 0, and every later index is cleared. Each
                // group gets the same totals object from this response.
                for (int i = 0; i < result.size(); i++) {
                    if (i == 0) {
                        if (page == 1) {
                            result.get(i).setShowTop(true);
                        }
                    } else {
                        result.get(i).setShowTop(false);
                    }
                    result.get(i).setTotalBean(orderBean.getTotal());
                }
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    // Load-more is switched back on so a refreshed list can page again after an
                    // earlier end.
                    baseRVAdapter.setEnableLoadMore(true);
                    baseRVAdapter.setNewData(result);
                } else {
                    // Appends the page, then resets the footer so another load-more can be
                    // triggered.
                    baseRVAdapter.addData(result);
                    baseRVAdapter.loadMoreComplete();
                    baseRVAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                // A failed later page is asked for again on the next load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    baseRVAdapter.loadMoreFail();
                }
            }
        });

    }
}
