/*
 * Shows a paged list of VIP gift tiers, each row with a title, a description and a star rating
 * derived from its level value, plus a nested horizontal list of that tier's goods; tapping a
 * row's all_text view opens VipMoreActivity for that level. onCreate binds views, then initView
 * wires the pull-to-refresh, load-more and child-click listeners before initData fetches the first
 * page. initData and those listeners share page and hasNextPage: refresh resets page to 1,
 * load-more increments it, and a failed later page steps it back. Every response is merged into
 * vipGiveBean, which is the list the adapter displays.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.VipGoodsHorizontalAdapter;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.VipBean;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.views.StarBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity {

    List<GoodsListBean> goodsListBeans = new ArrayList<>();
    private BaseRVAdapter<VipBean.GiveBean> mainRVAdapter;
    /**
     * Backing list for mainRVAdapter and the list passed back through setNewData; page 1 clears it
     * and later pages append, so it holds every row loaded so far.
     */
    private List<VipBean.GiveBean> vipGiveBean = new ArrayList<>();

    /**
     * One-based page number sent with each request; hasNextPage is recomputed from each response
     * and checked before load-more asks for the next page.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean hasNextPage = false;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

      @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vip_activity);
        // Binding has to come before initView, which dereferences recyclerView and refreshLayout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes onNext clear the list instead of appending, and lets
                // onCompleted stop the refresh animation.
                page = 1;
                initData();
            }
        });

        mainRVAdapter = new BaseRVAdapter<VipBean.GiveBean>(R.layout.item_vip_list,mContext,vipGiveBean) {
            @Override
            public void getView(BaseViewHolder helper, VipBean.GiveBean giveBean) {
                // The tier's getLv_gift value alone drives the title, the description and the star
                // count through the StringUtil helpers.
                helper.setText(R.id.title,StringUtil.getGradText(giveBean.getLv_gift()));
                helper.setText(R.id.title_desc,StringUtil.getGradTextDesc(giveBean.getLv_gift()));
                // Registering all_text routes taps on it to onItemChildClick below, keyed by the
                // row position.
                helper.addOnClickListener(R.id.all_text);
                StarBar starBar = helper.getView(R.id.start_bar);
                starBar.setStarMark(StringUtil.getStarCount(giveBean.getLv_gift()));
                RecyclerView mHRecyclerView = helper.getView(R.id.mHRecyclerView);
                RVUtils.setLinearLayoutHORIZONTAL(mHRecyclerView,mContext);
                // A new horizontal adapter is built on every bind from this tier's own goods list,
                // so a recycled row never shows another tier's goods.
                VipGoodsHorizontalAdapter vipGoodsHorizontalAdapter = new VipGoodsHorizontalAdapter(giveBean.getList());
                mHRecyclerView.setAdapter(vipGoodsHorizontalAdapter);
            }
        };
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setLinearLayout(recyclerView,mContext);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last response was short, hasNextPage is false and loadMoreEnd shows the
                // end footer instead of sending another request.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page ++;
                    initData();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }
            }
        });

        mainRVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The level value travels as the "vipId" extra, which VipMoreActivity reads in its
                // onCreate.
                VipBean.GiveBean giveBean = (VipBean.GiveBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, VipMoreActivity.class);
                intent.putExtra("vipId",giveBean.getLv_gift());
                launch(intent);
            }
        });

        // Binding the adapter to the RecyclerView attaches it and lets the load-more listener fire
        // on scroll.
        mainRVAdapter.bindToRecyclerView(recyclerView);

    }

    private void initData() {
        showProgressDialog();
        AppModel.model().getVipGoods(page,pageSize, new MySubscriber<VipBean>() {

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                // Only a page-1 load can have come from pull-to-refresh, so the refresh header is
                // finished only in that case.
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // page was raised before this request, so stepping it back makes the next
                // load-more retry the same page; loadMoreFail shows the retry footer.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(VipBean vipBean) {

                // Give entries are placed before NoGive entries, and either list is skipped when
                // null.
                if (page == 1) {
                    vipGiveBean.clear();
                    if (vipBean.getGive() != null) {
                        vipGiveBean.addAll(vipBean.getGive());
                    }
                    if (vipBean.getNoGive() != null) {
                        vipGiveBean.addAll(vipBean.getNoGive());
                    }
                    mainRVAdapter.setNewData(vipGiveBean);
                } else {
                    if (vipBean.getGive() != null) {
                        vipGiveBean.addAll(vipBean.getGive());
                    }
                    if (vipBean.getNoGive() != null) {
                        vipGiveBean.addAll(vipBean.getNoGive());
                    }
                    mainRVAdapter.setNewData(vipGiveBean);
                    mainRVAdapter.loadMoreComplete();
                }
                // Compares the running total with the count a full set of pages would give: after
                // page 2, 20 rows keep hasNextPage true, while 17 rows end loading.
                if (vipGiveBean.size() != page * pageSize) {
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
