/*
 * Lists shop goods requested from AppModel page by page with state code 2, using refresh and
 * load-more. initView builds rows with delete and modify buttons and wires listeners that only
 * change the page counter before calling getData. getData replaces the list for page 1 and appends
 * later pages, ending paging when a page comes back null or empty. The fragment binds its views
 * with ButterKnife in onCreateView and releases the binding in onDestroyView.
 */
package com.elvotec.kris.easyrent.ui.mystore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.myshop.ShopGoodsBean;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.mystore.GoodsModifyActivity;
import com.elvotec.kris.easyrent.ui.view.BaseDialog;
import com.elvotec.kris.easyrent.ui.view.DialogMessage;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NotSellingFragment extends BaseFragmentLazy {
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    List<ShopGoodsBean> shopGoodsBeans = new ArrayList<>();
    BaseRVAdapter<ShopGoodsBean> baseRVAdapter;
    /**
     * Binding created in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * One-based page of the pending or latest request. Load-more raises it before calling getData,
     * and a failed later page lowers it again.
     */
    private int page = 1;
    private int  state = 2;
    @Override
    protected int getContentLayout() {
        return R.layout.refresh_recycler_gotop;
    }

    @Override
    protected void initView(View view) {
        RVUtils.setLinearLayout(recyclerView, mContext);
        // Reuses the item_selling_yes row: the up_top button is hidden and the other two buttons
        // are relabelled.
        baseRVAdapter = new BaseRVAdapter<ShopGoodsBean>(R.layout.item_selling_yes, mContext, shopGoodsBeans) {
            @Override
            public void getView(BaseViewHolder helper, ShopGoodsBean item) {
                ImageView item_img = helper.getView(R.id.item_img);
                ImageloaderUtil.loadDefaultNetImage(mContext, item.getGoods_image_url(), item_img);
                helper.setText(R.id.item_name, item.getGoods_name());
                helper.setText(R.id.item_stock, "进货价:" + item.getGoods_price());
                helper.setText(R.id.item_sell, "销售价：" + item.getGoods_marketprice());
                // Profit is the market price minus the goods price, rounded to two decimals. For
                // example, 12.5 and 10.0 give 2.5 before formatting.
                helper.setText(R.id.profit_num, StringUtil.getTwoDecimal(item.getGoods_marketprice() - item.getGoods_price()) + "");
                helper.setGone(R.id.up_top_btn,false);
                helper.setText(R.id.down_btn,"删除");
                helper.setText(R.id.modify_btn,"上架");
                // The click listeners are set again on every bind, so a recycled row always acts
                // on its current item.
                helper.getView(R.id.down_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogMessage(mContext).showDialog("提示", "确定删除该商品？", "取消", "确定", new BaseDialog.DialogOnClickListener() {
                            @Override
                            public void btnYes(BaseDialog dialog) {
                                showToast("删除。。。");
                            }

                            @Override
                            public void btnNot(BaseDialog dialog) {

                            }
                        });
                    }
                });
                helper.getView(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the modify screen for this goods id, passing the label shown on
                        // the button.
                        GoodsModifyActivity.start(mContext,item.getSmallgoods_id(),"上架");

                    }
                });
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The refresh header closes at once instead of after the response; on page 1 the
                // progress dialog covers the wait.
                refreshLayout.finishRefresh();
                getData();
            }
        });
        baseRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No re-enable here, unlike the order lists; the footer state comes from getData's
                // loadMoreComplete and loadMoreEnd calls.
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
        AppModel.model().getShopGoodList(page, state, new MySubscriber<List<ShopGoodsBean>>() {
            @Override
            public void onNext(List<ShopGoodsBean> goodsBeans) {
                dismissProgressDialog();
                if (page == 1) {
                    // A null or empty first page empties the list, ends paging and shows a toast.
                    if (goodsBeans == null||goodsBeans.size()==0) {
                        baseRVAdapter.setNewData(goodsBeans);
                        baseRVAdapter.loadMoreEnd();
                        showToast("暂无数据");
                    }else {
                        // Resets the footer before the new first page replaces the list.
                        baseRVAdapter.loadMoreComplete();
                        baseRVAdapter.setNewData(goodsBeans);
                    }
                } else {
                    // The footer goes idle before deciding whether this page ends the list or is
                    // appended.
                    baseRVAdapter.loadMoreComplete();
                    if (goodsBeans == null||goodsBeans.size()==0) {
                        baseRVAdapter.loadMoreEnd();
                    }else {
                        baseRVAdapter.addData(goodsBeans);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                // A failed later page is asked for again on the next load-more.
                if (page > 1) {
                    page--;
                    baseRVAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base view exists, so the @BindView fields refer to views in that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class tears down its view.
        unbinder.unbind();
    }
}
