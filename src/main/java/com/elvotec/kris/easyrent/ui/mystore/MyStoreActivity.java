/*
 * Shows the signed-in user's shop: a header with avatar, name and description, above a paged,
 * pull-to-refresh list of its goods. Without a stored token it sends the user to LoginActivity and
 * finishes. The header is fetched by initDetail on every onResume. The list is fetched by
 * initData, whose page field is raised by load-more, reset by refresh and stepped back on failure.
 * Rows open a product web page; share buttons hand the shop or goods to Utils.shareMiniProgram; an
 * empty list shows a view that opens a listing web page.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.myshop.ShopDetailBean;
import com.elvotec.kris.easyrent.entity.myshop.ShopGoodsBean;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StringUtil;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xw.lib.custom.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyStoreActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_name_img)
    CircleImageView shopNameImg;
    @BindView(R.id.shop_name_text)
    TextView shopNameText;
    @BindView(R.id.shop_location)
    TextView shopLocation;
    BaseRVAdapter<ShopGoodsBean> baseRVAdapter;
    List<ShopGoodsBean> shopGoodsBeans = new ArrayList<>();
    @BindView(R.id.big_head_img)
    ImageView big_head_img;
    /**
     * page counts from 1, where 1 means a first load or a refresh; state is sent unchanged to
     * getShopGoodList and nothing here changes it.
     */
    private int page = 1;
    private int state = 1;
    /**
     * Null until the header request responds; the share_img click checks it.
     */
    private ShopDetailBean mShopDetailBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_myshop_activity);
        ButterKnife.bind(this);
        // With no token, finish() in onCreate makes the system skip onResume, so neither the list
        // nor the header request is made.
        if (StringUtil.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
            showToast("请先登陆");
            launch(LoginActivity.class);
            finish();
        } else {
            initAdapter();
            initData();
        }
    }


    private void initDetail() {
        AppModel.model().getMyShopDetail(new MySubscriber<ShopDetailBean>() {
            @Override
            public void onNext(ShopDetailBean shopDetailBean) {
                mShopDetailBean = shopDetailBean;
                // Both the round avatar and the large header image load the same shop avatar URL.
                ImageloaderUtil.loadDefaultNetImage(mContext, shopDetailBean.getShop_avatar(), shopNameImg);
                ImageloaderUtil.loadDefaultNetImage(mContext, shopDetailBean.getShop_avatar(), big_head_img);
                shopNameText.setText(shopDetailBean.getShop_name());
                shopLocation.setText(shopDetailBean.getShop_description());
            }
        });
    }

    private void initData() {
        // Only the first page shows the progress dialog; later pages rely on the adapter's
        // load-more footer.
        if (page == 1) {
            showProgressDialog();
        }
        AppModel.model().getShopGoodList(page, state, new MySubscriber<List<ShopGoodsBean>>() {
            @Override
            public void onNext(List<ShopGoodsBean> goodsBeans) {
                dismissProgressDialog();
                // Page 1 replaces the list. When it is empty, loadMoreEnd stops further load-more
                // requests and the empty view is set again.
                if (page == 1) {
                    if (goodsBeans == null || goodsBeans.size() == 0) {
                        baseRVAdapter.loadMoreEnd();
                        baseRVAdapter.setNewData(goodsBeans);
                        initEmptyView();
                    } else {
                        baseRVAdapter.loadMoreComplete();
                        baseRVAdapter.setNewData(goodsBeans);
                    }
                } else {
                    // A later page is appended. An empty one, e.g. page 3 with 0 items, ends
                    // load-more and leaves page at 3.
                    baseRVAdapter.loadMoreComplete();
                    if (goodsBeans == null || goodsBeans.size() == 0) {
                        baseRVAdapter.loadMoreEnd();
                    } else {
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

    private void initAdapter() {
        RVUtils.setLinearLayout(recyclerView, mContext);
        baseRVAdapter = new BaseRVAdapter<ShopGoodsBean>(R.layout.item_my_shop_list, mContext, shopGoodsBeans) {
            @Override
            public void getView(BaseViewHolder helper, ShopGoodsBean bean) {
                helper.setText(R.id.goods_name, bean.getGoods_name());
                helper.setText(R.id.goods_price, "" + bean.getGoods_price());
                TextView view = helper.getView(R.id.goods_old_price);
                // Draws the market price struck through, next to the current price.
                view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                view.setText("¥" + bean.getGoods_marketprice());
                helper.setText(R.id.goods_sell_count, "销量：" + bean.getGoods_salenum());
                ImageView imageView = helper.getView(R.id.goods_img);
                ImageloaderUtil.loadDefaultNetImage(mContext, bean.getGoods_image_url(), imageView);
                helper.getView(R.id.go_buy_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares this goods item with the row image, the detail page path, the
                        // header's shop name as the title, and parameters built from the current
                        // user id and smallgoods_id.
                        Utils.shareMiniProgram(mContext, imageView,
                                "pages/details/index", shopNameText.getText().toString(),
                                Utils.getMiniAppsJsonPamas("" + getUserIdCurrent(), "" + bean.getSmallgoods_id()));
                    }
                });
            }
        };
        baseRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data at the tapped position and opens
                // WebViewActivity on a product page addressed by its goods_id.
                ShopGoodsBean bean = (ShopGoodsBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://www.store.example/wap/tmpl/product_detail.html?goods_id=" + bean.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        baseRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                page++;
                initData();
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so onNext replaces the list rather than appending to it.
                page = 1;
                refreshLayout.finishRefresh();
                initData();
            }
        });
        recyclerView.setAdapter(baseRVAdapter);
        // The empty view is set before any data arrives, so it shows while the list has no items.
        initEmptyView();
    }

    private void initEmptyView() {
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when the list has no items, and tapping it opens the listing web page.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_view, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.GotoWebView(mContext, "http://www.store.example/wap/tmpl/product_list.html",
                        "上架");
            }
        });
        baseRVAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so header changes made in MyStoreDetailActivity
        // appear when the user comes back.
        initDetail();
    }

    /**
     * The avatar and the settings button both open MyStoreDetailActivity; liji_text opens a web
     * page; share_img shares the whole shop.
     */
    @OnClick({R.id.shop_name_img, R.id.liji_text, R.id.shop_setting, R.id.share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_name_img:
            case R.id.shop_setting:
                launch(MyStoreDetailActivity.class);
                break;
            case R.id.liji_text:
                Utils.GotoWebView(mContext, "http://www.store.example/wap/tmpl/product_first_categroy.html",
                        "立即上架");
                break;
            case R.id.share_img:
                // mShopDetailBean is set only after getMyShopDetail has responded; until then there
                // is no shop to share.
                if (mShopDetailBean == null) {
                    break;
                }
                Utils.shareMiniProgram(mContext, big_head_img, "pages/index/index",
                        shopNameText.getText().toString(), Utils.getMiniAppsJsonPamas("" + getUserIdCurrent(),
                                "" + mShopDetailBean.getShop_id()));
                break;
        }
    }


}
