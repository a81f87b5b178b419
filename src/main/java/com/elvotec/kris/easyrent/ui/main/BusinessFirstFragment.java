/*
 * Builds a lazily loaded storefront page: a pull-to-refresh, two-column product list whose header
 * holds an ad carousel, a five-column grid of category tiles and two horizontal product strips.
 * initView wires the list, its load-more paging and the header once. On first visibility and on
 * each pull-to-refresh, initData requests the banner, both strips and page 1 of the main list.
 * Each product response clears and refills a list its adapter already holds and then notifies that
 * adapter. The load-more listener and the main-list callback share the paging state (page,
 * hasNextPage), and tapping a category tile routes through jumpSecondMain by its numeric id.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.GoodsListHorizontalAdapter;
import com.elvotec.kris.easyrent.adapter.GoodsListVerticalAdapter;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.ClassifyInfo;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.classify.YzyjMainActivity;
import com.elvotec.kris.easyrent.ui.factory.FactoryActivity;
import com.elvotec.kris.easyrent.ui.mystore.MyStoreActivity;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.elvotec.kris.easyrent.util.GlideBannerImageLoader;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.ScreenUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessFirstFragment extends BaseFragmentLazy {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which nulls
     * the three bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;

    public static BusinessFirstFragment newInstance() {
        return new BusinessFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view the superclass returns, so it comes after the super call; the
        // @BindView fields stay null until this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentLayout() {
        return (R.layout.fragment_business_first);
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the list callback replace rather than append, and lets
                // it finish the refresh indicator.
                page = 1;
                initData();
            }
        });
        // The header is inflated without a parent because the adapter adds it as a header row; its
        // views are found through this view, not through the fragment bindings.
        View mainHeadView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_business_first_head, null);

        // The adapter keeps likeListBeans itself, so later callbacks change that list in place and
        // then notify.
        mainRVAdapter = new GoodsListVerticalAdapter(likeListBeans);
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setGridLayout(recyclerView, getContext(), 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasNextPage is set only by the list callback, and only when the last page came
                // back full. The page is advanced before the request. For example, after a full
                // page 1, a load-more asks for page 2; if it fails, onError steps back to 1, so
                // the retry asks for page 2 again.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page++;
                    getLikeNet();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }
            }
        });
        mainRVAdapter.addHeaderView(mainHeadView);
        // initHeadView creates banner, headAdapter2 and headAdapter3, which the initData callbacks
        // dereference, so it has to run before initData.
        initHeadView(mainHeadView);
        mainRVAdapter.bindToRecyclerView(recyclerView);


        recyclerView.setScrollListener(goTopImg);

    }

    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    /**
     * Starts false, so a load-more before the first list response ends paging at once; page counts
     * from 1.
     */
    private boolean hasNextPage = false;
    private int page = 1;
    private int pageSize = 10;
    //猜你喜欢数据源
    private void getLikeNet() {
        // Requests pageSize items of the main list for whatever page currently holds.
        AppModel.model().getHotGoods(page, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
                //1.根据页数设置完成展示
                if (refreshLayout != null && page == 1) {
                    // refreshLayout is null after onDestroyView unbinds, so a late response skips
                    // this; only page-1 loads come from pull-to-refresh or initData, so only they
                    // finish the indicator.
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // Rolls back the page advanced by the load-more listener; a failed page 1 has
                // nothing to roll back.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");

            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> mlist = hotGoodsBean.getGoods_list();
                //2.判断列表是新数据还是加载更多数据
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(mlist);
                    // Re-enables paging that a previous loadMoreEnd may have switched off.
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(mlist);
                    mainRVAdapter.loadMoreComplete();
                }
                //3.判断是否有下一页
                if (mlist.size() != pageSize) {
                    hasNextPage = false;
                    mainRVAdapter.loadMoreEnd();
                } else {
                    hasNextPage = true;
                }

                // One full notify covers both the replaced and the appended case.
                mainRVAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Each of the four requests in initData touches only its own list and adapter.
        AppModel.model().getBanner("24", new MySubscriber<List<BannerBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<BannerBean> statusChildBeans) {
                // A null or empty reply leaves the previous carousel and mBeans untouched.
                if (statusChildBeans != null && statusChildBeans.size() > 0) {
                    // mBeans keeps the same order as the image list, so a carousel click position
                    // indexes the matching bean.
                    mBeans = statusChildBeans;
                    List<Object> stringList = new ArrayList<>();
                    for (BannerBean bean : mBeans) {
                        stringList.add(bean.getAdv_code());
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new GlideBannerImageLoader(true, true))
                            .setImages(stringList)
                            .start();
                }
            }
        });
        // Both strips always ask for page 1 with the main list's pageSize; they never page.
        AppModel.model().getBaoGoods(1, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> list = hotGoodsBean.getGoods_list();
                hotListBeans.clear();
                hotListBeans.addAll(list);

                headAdapter2.notifyDataSetChanged();

            }
        });
        AppModel.model().getEamilGoods(1, pageSize, new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(HotGoodsBean hotGoodsBean) {
                List<GoodsListBean> list = hotGoodsBean.getGoods_list();
                emailListBeans.clear();
                emailListBeans.addAll(list);

                headAdapter3.notifyDataSetChanged();

            }
        });
        // page is 1 both on first show and after pull-to-refresh, so this always reloads the first
        // page.
        getLikeNet();
    }

    GoodsListVerticalAdapter mainRVAdapter;
    List<GoodsListBean> hotListBeans = new ArrayList<>();
    List<GoodsListBean> emailListBeans = new ArrayList<>();
    List<GoodsListBean> likeListBeans = new ArrayList<>();
    List<BannerBean> mBeans = new ArrayList<>();
    /**
     * Adapters for the two horizontal strips; initData refills their lists in place.
     */
    GoodsListHorizontalAdapter headAdapter2, headAdapter3;
    private RecyclerView headRecyclerView2, headRecyclerView3;
    private Banner banner;

    private void initHeadView(View view) {
        //轮播图
        banner = (Banner) view.findViewById(R.id.homepage_banner);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A bean without a link ignores the tap; otherwise its link opens in a web view
                // with the ad title.
                if (mBeans.get(position).getAdv_link()!=null) {
                    Utils.GotoWebView(getActivity(), mBeans.get(position).getAdv_link(), mBeans.get(position).getAdv_title());
                }

            }
        });

        //分类
        for (int i = 0; i < titles.length; i++) {
            // titles, imgs and ids are walked by the same index, so they must have equal length.
            classifyInfos.add(new ClassifyInfo(titles[i], imgs[i], ids[i]));
        }
        // This is the header's own grid, looked up in the header view; it is distinct from the
        // bound main list that has the same id.
        headRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        headAdapter = new BaseRVAdapter<ClassifyInfo>(R.layout.item_business_class_list, getContext(), classifyInfos) {
            @Override
            public void getView(BaseViewHolder helper, final ClassifyInfo data) {
                LinearLayout ll_root = (LinearLayout) helper.getView(R.id.ll_root);
                ViewGroup.LayoutParams linearParams = ll_root.getLayoutParams();
                // Each tile is a square one fifth of the screen width, which matches the
                // five-column grid set below; on a 1080-wide screen, each tile is 216 by 216.
                linearParams.width = ScreenUtils.getScreenWidth(mContext) / 5;
                linearParams.height = ScreenUtils.getScreenWidth(mContext) / 5;
                ll_root.setLayoutParams(linearParams);
                helper.setText(R.id.name_text, data.getName());
                ((ImageView) helper.getView(R.id.head_img)).setImageResource(data.getImg());
            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyInfo info = (ClassifyInfo) adapter.getData().get(position);
                // Id 0 marks a tile with no destination; no current entry in ids is 0, so every
                // tile reaches jumpSecondMain.
                if (info.getIntentId() == 0) {//如果没有
                    showToast("开发中...");
                } else {
                    jumpSecondMain(info);
                }
            }
        });
        RVUtils.setGridLayout(headRecyclerView, getContext(), 5);
        headRecyclerView.setAdapter(headAdapter);

        //包邮
        headAdapter2 = new GoodsListHorizontalAdapter(hotListBeans);
        headRecyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        // A one-row horizontal grid, so the strip scrolls sideways.
        RVUtils.setGridLayoutHORIZONTAL(headRecyclerView2, getContext(), 1);
        headRecyclerView2.setAdapter(headAdapter2);

        //不包邮
        headAdapter3 = new GoodsListHorizontalAdapter(emailListBeans);
        headRecyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerView3);
        RVUtils.setGridLayoutHORIZONTAL(headRecyclerView3, getContext(), 1);
        headRecyclerView3.setAdapter(headAdapter3);
        // Opens the full listing for a strip in a web view, storing the address in url first.
        view.findViewById(R.id.all_email_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://shop.example/wap/tmpl/product_list.html?goods_freight=1";
                Utils.GotoWebView(getActivity(), url);
            }
        });

        view.findViewById(R.id.all_bao_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url = "http://shop.example/wap/tmpl/product_list.html?if_ication=1";
                Utils.GotoWebView(getActivity(), url);
            }
        });


    }

    private void jumpSecondMain(ClassifyInfo bean) {
        // Maps a tile id to a destination: native screens open through launch, and web pages open
        // through Utils.GotoWebView with the tile name as title.
        switch (bean.getIntentId()) {
            case 1:
                //租房免佣
                launch(YzyjMainActivity.class);
                break;
            case 10:
                //视频
                Intent intent = new Intent(mContext, VideoMainActivity.class);
                // The video screen gets position 1 as an extra.
                intent.putExtra("position", 1);
                launch(intent);
                break;
            case 21:
                //积分消费
                launch(IntegralActivity.class);
                break;
            case 22:
                //新人礼包
                url = "http://shop.example/wap/tmpl/product_list.html?if_ication=5";
                Utils.GotoWebView(getActivity(), url, bean.getName());
                break;
            case 23:
                //工业商城
                launch(FactoryActivity.class);
                break;
            case 24:
                //会员专属
                launch(VipActivity.class);
                break;
            case 25:
                //艾友分享
                url = "http://shop.example/wap/index.html";
                Utils.GotoWebView(getActivity(), url, bean.getName());
                break;
            case 26:
                //艾特精品
                url = "http://shop.example/wap/tmpl/product_list.html?if_ication=7";
                Utils.GotoWebView(getActivity(), url, bean.getName());
                break;
            case 27:
                //自拟商城
                launch(MyStoreActivity.class);
                break;
            default:
                // Each of the nine ids has its own case, so this branch only catches an id added
                // without one.
                showToast("配置错误");
        }
    }

    //首頁分類
    List<ClassifyInfo> classifyInfos = new ArrayList<>();
    BaseRVAdapter<ClassifyInfo> headAdapter;
    private RecyclerView headRecyclerView;
    /**
     * Entry i of imgs, titles and ids together describe one tile, so the three arrays must stay
     * aligned; index 6 has id 10, which jumpSecondMain opens as the video screen.
     */
    int imgs[] = {R.mipmap.ic_home_jpsc, R.mipmap.ic_home_jfsc, R.mipmap.ic_home_hysc,
            R.mipmap.ic_home_mfsc, R.mipmap.ic_home_aysc, R.mipmap.ic_home_yssc, R.mipmap.ic_home_youshipin, R.mipmap.ic_home_myzf, R.mipmap.ic_home_znsc};
    String titles[] = {"艾特精品", "积分消费", "会员专属", "新人礼包", "艾友分享", "工业商城", "YOU视购", "租房免佣", "自拟商城"};
    int ids[] = {26, 21, 24, 22, 25, 23, 10, 1, 27};
    /**
     * Every web-link handler above shares this field and overwrites it just before opening.
     */
    public String url = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran; unbinding nulls refreshLayout, which the
        // getLikeNet callbacks check before use.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
