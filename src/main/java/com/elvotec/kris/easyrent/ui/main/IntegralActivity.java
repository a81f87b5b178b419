/*
 * Shows a goods screen with a header and a two-column goods grid below it. The header holds an
 * image banner, a two-row horizontal strip of category tiles with its own scroll bar, and a
 * horizontal strip of today's hot goods. The grid loads page by page. onCreate binds the views,
 * and initView builds the header and the adapters. initData then starts four independent requests,
 * and each callback fills a shared list and notifies its adapter. The load-more listener and
 * getLikeNet's callbacks share page, hasNextPage and likeListBeans. The url field is overwritten
 * just before each jump to a web page.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.GoodsIntegralHorizontalAdapter;
import com.elvotec.kris.easyrent.adapter.GoodsIntegralVerticalAdapter;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.ScreenUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    /**
     * Adapter for the main grid; it is built over likeListBeans and also carries the inflated
     * header view.
     */
    GoodsIntegralVerticalAdapter mainRVAdapter;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;

    private Banner banner;
    private RecyclerView headRecyclerView;
    private RecyclerView headRecyclerView2;
    /**
     * Next grid page to request; page 1 means a fresh load, which replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by each grid response: true only when a full page of pageSize items came back, and read
     * by the load-more listener to decide whether to request more.
     */
    private boolean hasNextPage = false;
    List<GoodsListBean> hotListBeans = new ArrayList<>();
    List<GoodsListBean> likeListBeans = new ArrayList<>();
    /**
     * Banner entries, replaced as a whole by a non-empty banner response, so a click position
     * indexes the same list whose images are shown.
     */
    List<BannerBean> mBeans = new ArrayList<>();
    BaseRVAdapter<HomeTabBean> headAdapter;
    GoodsIntegralHorizontalAdapter headAdapter2;
    List<HomeTabBean> classifyInfos = new ArrayList<>();
    View scrollBar;
    View scrollBarBg;
    /**
     * Last web address opened; each navigation assigns it just before the jump.
     */
    public String url = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_integral_activity);
        // Views must be bound before initView runs, because initView dereferences refreshLayout,
        // recyclerView and goTopImg.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.integral_back, R.id.integral_search, R.id.img_cart, R.id.integral_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cart:
                url = "http://www.mall.example//wap/tmpl/shopping.html";
                Utils.GotoWebView(mContext, url);
                break;
            case R.id.integral_back:
                finish();
                break;
            case R.id.integral_message:
                url = "http://www.mall.example/wap/tmpl/member/news.html";
                Utils.GotoWebView(mContext, url);
                break;
            case R.id.integral_search:
                // The search page receives the current user's id as a query parameter.
                url = "http://www.mall.example/wap/tmpl/search.html?member_id=" + getUserIdCurrent();
                Utils.GotoWebView(mContext, url);
                break;
            default:
                break;
        }
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets paging and reruns every request in initData, so the
                // banner, categories and hot goods are refetched along with the grid.
                page = 1;
                initData();
            }
        });

        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_integral_head, null);

        mainRVAdapter = new GoodsIntegralVerticalAdapter(likeListBeans);
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setGridLayout(recyclerView, mContext, 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A new page is requested only when the last response was full. page is increased
                // first so that getLikeNet asks for it, and getLikeNet's onError steps it back if
                // the request fails.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page++;
                    getLikeNet();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }
            }
        });
        // The header is added before the adapter is attached to the RecyclerView, and initHeadView
        // wires the header's child views right after.
        mainRVAdapter.addHeaderView(headView);
        initHeadView(headView);
        mainRVAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setScrollListener(goTopImg);
    }

    private void initHeadView(View headView) {
        banner = headView.findViewById(R.id.homepage_banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners without a link do nothing on click; otherwise the link value is appended
                // as the goods id of the detail-page address.
                if (mBeans.get(position).getAdv_link() != null) {
                    Utils.GotoWebView(mContext, "http://www.mall.example/wap/tmpl/product_detail.html?goods_id=" + mBeans.get(position).getAdv_link());
                }
            }
        });


        scrollBarBg = headView.findViewById(R.id.scrollBarBg);
        scrollBar = headView.findViewById(R.id.scrollBar);
        headRecyclerView = headView.findViewById(R.id.recyclerView);
        headAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_business_class_list, mContext, classifyInfos) {

            @Override
            public void getView(BaseViewHolder helper, HomeTabBean item) {
                LinearLayout ll_root = helper.getView(R.id.ll_root);
                ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
                // Each tile is a square one fifth of the screen width, so five fit across; for
                // example, a 1080 px wide screen gives 216 by 216 px tiles.
                layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 5;
                layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 5;
                ll_root.setLayoutParams(layoutParams);
                helper.setText(R.id.name_text, item.getGc_name());
                ImageView imageView = helper.getView(R.id.head_img);
                // The tile image address is the common uploads path plus the image path carried by
                // the tab entry.
                ImageloaderUtil.loadImage(mContext, "http://www.mall.example/uploads/home/common/" + item.getGc_img_url(), imageView);
            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is read from the adapter's current data, which initData
                // replaces through setNewData.
                HomeTabBean homeTabBean = (HomeTabBean) adapter.getData().get(position);
                url = "http://www.mall.example/wap/tmpl/product_list.html?if_ication=2&gc_id=" + homeTabBean.getGc_id();
                Utils.GotoWebView(mContext, url, homeTabBean.getGc_name());
            }
        });
        RVUtils.setGridLayoutHORIZONTAL(headRecyclerView, mContext, 2);
        headRecyclerView.setAdapter(headAdapter);
        headRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every horizontal scroll of the category strip repositions the custom bar to
                // match.
                changeBarPosition(headRecyclerView, scrollBar, scrollBarBg);
            }
        });

        headAdapter2 = new GoodsIntegralHorizontalAdapter(hotListBeans);
        headRecyclerView2 = headView.findViewById(R.id.recyclerView2);
        RVUtils.setGridLayoutHORIZONTAL(headRecyclerView2, mContext, 1);
        headRecyclerView2.setAdapter(headAdapter2);
        // This header link opens the product list page with no category id.
        headView.findViewById(R.id.all_bao_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                url = "http://www.mall.example/wap/tmpl/product_list.html?if_ication=2";
                Utils.GotoWebView(mContext, url, "今日热卖");
            }
        });
    }

    /**
     * Starts four requests at once with no ordering between them; each callback touches only its
     * own list and adapter. Runs on create and again on every pull-to-refresh.
     */
    private void initData() {
        AppModel.model().getBanner("25", new MySubscriber<List<BannerBean>>() {
            @Override
            public void onNext(List<BannerBean> mBeans) {
                // A null or empty banner response leaves the current banner and mBeans untouched.
                if (null != mBeans && mBeans.size() > 0) {
                    IntegralActivity.this.mBeans = mBeans;
                    List<String> mImages = new ArrayList<>();
                    for (BannerBean bean : IntegralActivity.this.mBeans) {
                        mImages.add(bean.getAdv_code());

                    }
                    // The banner is configured and started only once images arrive, and each
                    // adv_code becomes one slide in list order.
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new GlideBannerImageLoader()).setImages(mImages).start();
                }
            }
        });


        AppModel.model().getHomeTab(new MySubscriber<List<HomeTabBean>>() {
            @Override
            public void onNext(List<HomeTabBean> beas) {
                headAdapter.setNewData(beas);
            }
        });


        // Hot goods always ask for page 1 with the grid's pageSize, whatever page the grid is on.
        AppModel.model().getTodayHotGoods(1, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> getList = hotGoodsBean.getGoods_list();
                // The list is refilled in place rather than reassigned, followed by a full notify.
                hotListBeans.clear();
                hotListBeans.addAll(getList);
                headAdapter2.notifyDataSetChanged();
            }
        });
        getLikeNet();
    }


    /**
     * Requests the grid page held in page and merges it into likeListBeans. The same method serves
     * the first load, refresh and load-more, told apart by page == 1.
     */
    private void getLikeNet() {
        AppModel.model().getIntegralGoods(page, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
                // finishRefresh runs for page-1 loads in both onCompleted and onError, so the
                // refresh indicator stops whether the request succeeds or fails.
                if (null != refreshLayout && page == 1)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (null != refreshLayout && page == 1)
                    refreshLayout.finishRefresh();
                // Undoes the increment made in onLoadMoreRequested so the next load-more retries
                // the same page; for example, a failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> getList = hotGoodsBean.getGoods_list();
                // Page 1 replaces the list and turns load-more back on after a refresh; later
                // pages append and close the current load-more cycle.
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(getList);
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(getList);
                    mainRVAdapter.loadMoreComplete();
                }
                // A short page marks the end. With pageSize 10, a 10-item reply keeps hasNextPage
                // true, while a 7-item reply sets it false and shows the end footer.
                if (getList.size() != pageSize) {
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 处理滑动条随RecyclerView滑动而滚动
     */
    private void changeBarPosition(RecyclerView rv, View scrollBar, View scrollBarBg) {
        // Content width of the strip, its visible width and how far it has scrolled, all in
        // pixels.
        int rvRange = rv.computeHorizontalScrollRange();
        int rvExtent = rv.computeHorizontalScrollExtent();
        int rvOffset = rv.computeHorizontalScrollOffset();

        //滚动条能够活动的范围
        int scrollBarRange = scrollBarBg.getWidth() - scrollBar.getWidth();
        // Each zero check avoids a division by zero or moving a bar that has no room: no content,
        // content that fits on screen, or a bar as wide as its track.
        if (rvRange == 0) {
            return;
        }

        //屏幕塞得下的时候不能滚动
        if (rvRange - rvExtent == 0) {
            return;
        }

        if (scrollBarRange == 0) {
            return;
        }

        // Maps scroll progress linearly onto the bar's track using integer division. For example,
        // a track of 100 - 40 = 60 with range 1000, extent 400 and offset 300 gives 60 * 300 / 600
        // = 30 px.
        int scrollBarOffset = scrollBarRange * rvOffset / (rvRange - rvExtent);
        //设置scroll_bar的位置
        scrollBar.setX(scrollBarOffset * 1.0f);
    }
}
