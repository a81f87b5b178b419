/*
 * Shows discount activities in a pull-to-refresh, paged vertical list. Each row has a store image,
 * a start or time text, a button to the store's activity page and a nested three-column grid of
 * that activity's discounted goods. initView wires the refresh, the adapter and load-more, and
 * onFirstUserVisible loads page 1 through getLikeNet. page and hasNextPage are shared between
 * getLikeNet and the listeners: page 1 replaces the list and later pages append to it.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.XianShiBean;
import com.elvotec.kris.easyrent.entity.XianShiListBean;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.common.util.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DiscountFragment extends BaseFragmentLazy {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    BaseRVAdapter<XianShiBean> mainRVAdapter;
    private boolean hasNextPage = false;
    /**
     * 1-based page to request next: reset by refresh, raised by load-more and rolled back when a
     * load-more fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list shared with mainRVAdapter and changed in place by getLikeNet.
     */
    List<XianShiBean> likeListBeans = new ArrayList<>();

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_first;
    }

    @Override
    protected void initView(View inflate) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads only the activity list, starting again at page 1.
                page = 1;
                getLikeNet();
            }
        });

        mainRVAdapter = new BaseRVAdapter<XianShiBean>(R.layout.item_xian_shi, likeListBeans) {
            @Override
            public void getView(BaseViewHolder holder, XianShiBean item) {
                RoundedImageView storeImg = (RoundedImageView) holder.getView(R.id.store_img);
                ImageloaderUtil.loadImage(mContext,item.getStore_banner_url(),storeImg);
                TextView timeText = (TextView) holder.getView(R.id.time_text);
                try {
                    // Start and end times are multiplied by 1000L, so the arithmetic runs in long;
                    // the first three entries of the result are read below as days, hours and
                    // minutes.
                    String[] timeStr = TimeUtils.daysBetweenTime(TimeUtils.getTime(item.getStart_time() * 1000L), TimeUtils.getTime(item.getEnd_time() * 1000L));
                    String key="";
                    // State 1 and state 4 each pick a prefix; any other state leaves the prefix
                    // empty.
                    if(item.getNew_state()==1){
                        key="活动已开始:";
                    }else if(item.getNew_state()==4){
                        key="活动即将开始:";
                    }
                    // The built string is parsed as HTML below, so any markup that changeTextStyle
                    // adds is rendered.
                    String s = key+ StringUtil.changeTextStyle(timeStr[0])+"天"+ StringUtil.changeTextStyle(timeStr[1])+"时"+ StringUtil.changeTextStyle(timeStr[2])+"分";
                    // From API 24 on the flagged overload is used; older versions fall back to the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        timeText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        //noinspection deprecation
                        timeText.setText(Html.fromHtml(s));
                    }
                } catch (ParseException e) {
                    // When parsing fails, time_text is not set for this bind.
                    e.printStackTrace();
                }

                // The listener is set again on every bind, so it captures the current row's item.
                holder.getView(R.id.go_store).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://shop.example/wap/tmpl/store_activity.html?xianshi_id=" + item.getXianshi_id();
                        Utils.GotoWebView(getActivity(), url, item.getStore_name());
                    }
                });

                RecyclerView goodListRecyclerView = (RecyclerView) holder.getView(R.id.goodListRecyclerView);
                RVUtils.setGridLayout(goodListRecyclerView, mContext, 3);

                // A new nested adapter is built on each bind from this row's goods list.
                BaseRVAdapter<XianShiBean.XianshigoodlistBean> xianShiGoodListAdapter = new BaseRVAdapter<XianShiBean.XianshigoodlistBean>(R.layout.item_xian_shi_good, item.getXianshigoodlist()) {
                    @Override
                    public void getView(BaseViewHolder holder, XianShiBean.XianshigoodlistBean item) {
                        RoundedImageView goodImg = (RoundedImageView)holder.getView(R.id.good_img);
                        ImageloaderUtil.loadImage(mContext,item.getGoods_image_url(),goodImg);
                        holder.setText(R.id.good_price_new,"¥"+item.getXianshi_price());
                        TextView oldPriceText = (TextView) holder.getView(R.id.good_price_old);
                        // setFlags replaces the paint's flags with strike-through alone, so the
                        // old price is crossed out.
                        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        oldPriceText.setText("¥"+item.getGoods_price());
                    }
                };

                xianShiGoodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        XianShiBean.XianshigoodlistBean item = (XianShiBean.XianshigoodlistBean) adapter.getData().get(position);
                        Intent intent = new Intent(mContext,WebViewActivity.class);
                        // Opens the product page for the tapped good; unlike the store button, no
                        // title is passed.
                        intent.putExtra("url", "http://shop.example/wap/tmpl/product_detail.html?goods_id="+item.getGoods_id());
                        mContext.startActivity(intent);
                    }
                });
                goodListRecyclerView.setAdapter(xianShiGoodListAdapter);
            }
        };
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setLinearLayout(recyclerView, getContext());
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page only after a non-empty response; otherwise the adapter shows
                // its end state.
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
        getLikeNet();
    }

    private void getLikeNet() {
        // Only the page number is sent; the server decides how many activities make up a page.
        AppModel.model().getDiscountData(page, new MySubscriber<XianShiListBean>() {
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
                // A failed load-more rolls page back so the retry asks for the same page again.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(XianShiListBean like) {
                List<XianShiBean> listBeans = like.getXianshiList();
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(listBeans);
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(listBeans);
                    mainRVAdapter.loadMoreComplete();
                }
                // The end is reached only on an empty page. For example, page 3 with 4 activities
                // keeps hasNextPage true, page 4 is then requested, and if it returns 0 the list
                // ends.
                if (listBeans.size() == 0) {
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }

                // A full refresh is needed because the backing list was changed directly.
                mainRVAdapter.notifyDataSetChanged();

            }
        });
    }

}
