/*
 * Shows a paged, pull-to-refresh list of stores, each with its name, area and up to three
 * clickable goods thumbnails that open a goods detail page in WebViewActivity. onCreate binds the
 * views, then initView wires the refresh listener, the adapter over likeListBeans and the
 * load-more listener, and then getLikeNet fetches the first page. The page counter, the
 * hasNextPage flag and likeListBeans are shared by the listeners and the request callbacks. A
 * refresh resets page to 1 and load-more advances it, while onNext either replaces or extends the
 * list and sets hasNextPage for the next load-more.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.SelectStoreBean;
import com.elvotec.kris.easyrent.entity.factory.StoreBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.lib.custom.view.image.SquareImageByWidth;

import java.util.ArrayList;
import java.util.List;

public class GoodStoreActivity extends BaseActivity {
    public String url = "";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    /**
     * 1-based index of the page being requested: 1 after a refresh, one higher per load-more, and
     * stepped back by onError when a later page fails.
     */
    private int page = 1;
    /**
     * Compared with the size of each returned page to judge whether another page may exist; this
     * request does not send it.
     */
    private int pageSize = Constant.PAGESIZE;
    /**
     * Written by onNext from whether the last page was full; it starts false, so a load-more
     * before the first response ends the list.
     */
    private boolean hasNextPage = false;
    /**
     * The adapter is built on this same list object, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<StoreBean> likeListBeans = new ArrayList<>();
    BaseRVAdapter<StoreBean> mainRVAdapter;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_good_store);
        // Binding must come before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initView();
        getLikeNet();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes onNext clear the list and makes the callbacks finish
                // the spinner, both of which test page == 1.
                page = 1;
                getLikeNet();
            }
        });
        mainRVAdapter = new BaseRVAdapter<StoreBean>(R.layout.item_good_store_list, likeListBeans) {

            @Override
            public void getView(BaseViewHolder baseViewHolder, StoreBean item) {
                baseViewHolder.setText(R.id.item_home_goods_name, item.getStore_name());
                baseViewHolder.setText(R.id.location_text, item.getArea_info());
                baseViewHolder.getView(R.id.go_comein_good).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                   showToast("进货");
                    }
                });
                LinearLayout topGoodLl = baseViewHolder.getView(R.id.top_good_ll);
                LinearLayout rightGoodLl = baseViewHolder.getView(R.id.right_good_ll);
                SquareImageByWidth goodImg1 = baseViewHolder.getView(R.id.item_home_goods_img);
                SquareImageByWidth goodImg2 = baseViewHolder.getView(R.id.item_home_goods_img2);
                SquareImageByWidth goodImg3 = baseViewHolder.getView(R.id.item_home_goods_img3);
                // Rows are recycled, so each block and image is made visible again before the
                // goods count decides what to hide; otherwise a row last used for a store with
                // fewer goods would keep them hidden.
                topGoodLl.setVisibility(View.VISIBLE);
                rightGoodLl.setVisibility(View.VISIBLE);
                goodImg2.setVisibility(View.VISIBLE);
                goodImg3.setVisibility(View.VISIBLE);
                // Show up to three goods previews; hide the block when the store has none
                if (item.getGoods_list() == null || item.getGoods_list().size() == 0) {
                    topGoodLl.setVisibility(View.GONE);
                    return;
                }
                // One good hides the whole right column. With two goods, the third image goes
                // INVISIBLE, which keeps its layout space. With three or more goods, the first
                // three are shown and the rest ignored.
                if (item.getGoods_list().size() == 1) {
                    rightGoodLl.setVisibility(View.GONE);
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(0).getGoods_image(), goodImg1);
                    goodImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click reads the list of the item bound to this row, so it opens
                            // the good shown in this slot.
                            jumpGoodDetail(item.getGoods_list().get(0));
                        }
                    });
                } else if (item.getGoods_list().size() == 2) {
                    goodImg3.setVisibility(View.INVISIBLE);
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(0).getGoods_image(), goodImg1);
                    goodImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpGoodDetail(item.getGoods_list().get(0));
                        }
                    });
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(1).getGoods_image(), goodImg2);
                    goodImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpGoodDetail(item.getGoods_list().get(1));
                        }
                    });
                } else if (item.getGoods_list().size() >= 3) {
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(0).getGoods_image(), goodImg1);
                    goodImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpGoodDetail(item.getGoods_list().get(0));
                        }
                    });
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(1).getGoods_image(), goodImg2);
                    goodImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpGoodDetail(item.getGoods_list().get(1));
                        }
                    });
                    ImageloaderUtil.loadImage(mContext, item.getGoods_list().get(2).getGoods_image(), goodImg3);
                    goodImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpGoodDetail(item.getGoods_list().get(2));
                        }
                    });
                }
            }

        };
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setLinearLayout(recyclerView, mContext);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short last page already set hasNextPage false, so loadMoreEnd shows the end
                // footer instead of sending another request.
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

    /**
     * Builds the detail page address from the good's goods_id and passes it to WebViewActivity as
     * the "url" extra.
     */
    private void jumpGoodDetail(GoodsListBean goodsListBean) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url","http://shop.example/wap/tmpl/product_detail.html?goods_id="+goodsListBean.getGoods_id());
        mContext.startActivity(intent);
    }


    private void getLikeNet() {
        AppModel.model().getSelectedShops(page, new MySubscriber<SelectStoreBean>() {
            @Override
            public void onCompleted() {
                // The spinner runs only for first-page loads, so it is finished only then; the
                // null check covers a callback arriving after unbind has cleared the bound field.
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // A first-page failure leaves page at 1 and only ends the spinner; a later-page
                // failure also puts the load-more footer into its failed state.
                if (page > 1) {
                    // The page did not arrive: ask for it again on the next load-more.
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(SelectStoreBean bean) {
                List<StoreBean> dataList = bean.getStorelist();
                // For example, page 1 replaces the whole list, while page 3 appends to it and
                // loadMoreComplete hides the loading footer.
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
                    // If pageSize were 10, a returned page of 10 keeps load-more open, while 7 or
                    // 0 items end it here.
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
                // The list was changed in place above, so the adapter has to be told to redraw
                // every row.
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }
}
