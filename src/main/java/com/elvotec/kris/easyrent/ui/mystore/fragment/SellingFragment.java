/*
 * Lists the current user's shop goods for one fixed state, one page at a time, and lets each row
 * be edited or taken off sale. Data is loaded only when the fragment first becomes visible to the
 * user. After that, the field page steers every request: pull-to-refresh and the remove action set
 * it back to 1, load-more raises it, and a failed later page lowers it again. getData reads page
 * again in its callback to decide whether to replace the list or append to it. Removing an item
 * sends the request and then reloads from page 1, so the list shows the server's new state.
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

public class SellingFragment extends BaseFragmentLazy {
    /**
     * 1-based page number. getData reads it both when it sends a request and again when the
     * response arrives.
     */
    private  int page=1;
    /**
     * Sent unchanged with every list request. Nothing in this class changes it.
     */
    private int state=1;
    BaseRVAdapter<ShopGoodsBean> baseRVAdapter;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    /**
     * Empty list handed to the adapter at creation. Later results reach the adapter through
     * setNewData and addData, not through this field.
     */
    List<ShopGoodsBean> shopGoodsBeans=new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected void initView( View rootView) {
        RVUtils.setLinearLayout(recyclerView,mContext);
        // Binds one ShopGoodsBean per row. The listeners below capture that row's item, so each
        // button acts on the goods shown in its own row.
        baseRVAdapter=new BaseRVAdapter<ShopGoodsBean>(R.layout.item_selling_yes,mContext,shopGoodsBeans) {
            @Override
            public void getView(BaseViewHolder holder, ShopGoodsBean item) {
                ImageView itemImage=holder.getView(R.id.item_img);
                ImageloaderUtil.loadDefaultNetImage(mContext,item.getGoods_image_url(),itemImage);
                holder.setText(R.id.item_name,item.getGoods_name());
                holder.setText(R.id.item_stock,"进货价:"+item.getGoods_price());
                holder.setText(R.id.item_sell,"销售价："+item.getGoods_marketprice());
                // Profit is the market price minus the purchase price. For example, a price of
                // 12.5 and a market price of 20 give 7.5 before getTwoDecimal formats it.
                holder.setText(R.id.profit_num,StringUtil.getTwoDecimal(item.getGoods_marketprice()-item.getGoods_price()) +"");
                holder.setText(R.id.down_btn,"下架");
                holder.setText(R.id.modify_btn,"编辑");
                // Listeners are set again on every bind because rows are reused for other items.
                // This replaces the listener left by the previous item.
                holder.getView(R.id.up_top_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pin-to-top button only shows a toast and sends no request.
                        showToast("置顶");
                    }
                });
                holder.getView(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing is keyed by the small goods id, while removal below uses the
                        // common id.
                        GoodsModifyActivity.start(mContext,item.getSmallgoods_id(),"编辑");
                    }
                });
                holder.getView(R.id.down_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button acts. Cancel does nothing, so the dialog is just
                        // closed.
                        new DialogMessage(mContext).showDialog("提示", "确定下架该商品？", "取消", "确定", new BaseDialog.DialogOnClickListener() {
                            @Override
                            public void btnYes(BaseDialog rd) {
                                // The common id is sent as a string. On success, getOutGoods
                                // reloads the list from page 1.
                                getOutGoods(item.getGoods_commonid()+"");
                            }
                            @Override
                            public void btnNot(BaseDialog rd) {

                            }
                        });
                    }
                });
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes getData replace the list instead of appending to it.
                page=1;
                // The refresh header is closed before the request is sent. With page at 1, getData
                // shows the progress dialog while loading.
                refreshlayout.finishRefresh();
                getData();
            }
        });
        /**加载更多**/
        baseRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Keeps load-more on, since an empty page may have switched it off through
                // loadMoreEnd.
                baseRVAdapter.setEnableLoadMore(true);
                // Advanced before the request so getData asks for the next page. onError gives the
                // page back if the request fails.
                page++;
                getData();
            }
        },recyclerView);

        // Hands the go-top image to the list's scroll listener before the adapter is attached.
        recyclerView.setScrollListener(goTopImg);
        recyclerView.setAdapter(baseRVAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load runs here rather than in initView, so nothing is fetched until the user
        // sees the fragment.
        getData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.refresh_recycler_gotop;
    }

    /**
     * Only a page-1 request shows the progress dialog. Both callbacks dismiss it, so load-more
     * requests use the adapter's footer instead.
     */
    private void getData(){
        if(page==1){
            showProgressDialog();
        }
        AppModel.model().getShopGoodList(page, state, new MySubscriber<List<ShopGoodsBean>>() {
            @Override
            public void onNext(List<ShopGoodsBean> shopGoodsBeans) {
                dismissProgressDialog();
                if(page==1){
                    // A null or empty first page empties the list, stops load-more and shows a
                    // toast.
                    if(shopGoodsBeans==null||shopGoodsBeans.size()==0){
                        baseRVAdapter.setNewData(shopGoodsBeans);
                        baseRVAdapter.loadMoreEnd();
                        showToast("暂无数据");
                    }else{
                        // Clears any pending load-more footer before the first page replaces the
                        // list.
                        baseRVAdapter.loadMoreComplete();
                        baseRVAdapter.setNewData(shopGoodsBeans);
                    }
                }else{
                    // Ends the footer's loading state first. An empty result then marks the list
                    // as ended: for example, if page 3 comes back empty after two full pages, the
                    // footer reports no more data.
                    baseRVAdapter.loadMoreComplete();
                    if(shopGoodsBeans==null||shopGoodsBeans.size()==0){
                        baseRVAdapter.loadMoreEnd();
                    }else{
                        baseRVAdapter.addData(shopGoodsBeans);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Lets MySubscriber handle the error first, then closes the dialog.
                super.onError(e);
                dismissProgressDialog();
                // A failed later page is asked for again on the next load-more.
                if(page>1){
                    page--;
                    baseRVAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Sends the removal for one goods id. The server's reply string is shown as a toast, and the
     * list is then reloaded.
     */
    private void getOutGoods(String id){
        AppModel.model().getOutGoods(id, new MySubscriber<String>() {
            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                showToast(s+"");
                removeAndRefresh();
            }
        });
    }

    /**
     * Going back to page 1 makes getData show the dialog and replace the whole list rather than
     * append to it.
     */
    private void removeAndRefresh(){
        page=1;
        getData();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view from getContentLayout. The @BindView fields are filled
        // only after that, so initView must not run before this binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind would throw, since the binding refuses to
        // clear twice.
        unbinder.unbind();
    }


}
