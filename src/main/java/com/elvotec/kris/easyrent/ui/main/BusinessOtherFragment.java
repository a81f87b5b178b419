/*
 * Shows one goods category as a pull-to-refresh, paged two-column goods grid with a header that
 * holds a banner and a grid of child categories. The category id comes from the argument bundle
 * built by newInstance and is read in initView, which also wires the adapter, the header and the
 * listeners. onFirstUserVisible then calls initData, which asks for the child categories and the
 * current goods page. getLikeNet shares the page, pageSize and hasNextPage fields with the refresh
 * and load-more listeners: page 1 replaces the list and later pages append to it. Tapping a child
 * category opens that category in a web view.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.elvotec.kris.easyrent.adapter.GoodsListVerticalAdapter;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.ChildTabBean;
import com.elvotec.kris.easyrent.entity.GoodsListBean;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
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

public class BusinessOtherFragment extends BaseFragmentLazy {

    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    GoTopRecylerView recyclerView;
    @BindView(R.id.go_top_img)
    ImageView goTopImg;
    /**
     * Last category page address built by jumpSecondMain; stays empty until a child category is
     * tapped.
     */
    public String url = "";
    /**
     * Child categories shown in the header grid; the child-category response replaces this
     * reference with its own list rather than filling it.
     */
    List<HomeTabBean> classifyInfos = new ArrayList<>();
    BaseRVAdapter<HomeTabBean> headAdapter;
    private RecyclerView headRecyclerView;
    View scrollBar;
    View scrollBarBg;
    private LinearLayout recyclerViewIndicator;
    /**
     * Category id read from the "gcId" argument; it stays null when no arguments were set and is
     * passed unchanged to both requests.
     */
    private String mGcId;
    /**
     * 1-based page to request next: reset to 1 by pull-to-refresh, raised by load-more and lowered
     * again when a load-more request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * True only when the last response held exactly pageSize goods.
     */
    private boolean hasNextPage = false;
    GoodsListVerticalAdapter mainRVAdapter;
    /**
     * Backing list handed to mainRVAdapter; getLikeNet changes it in place, so the grid only shows
     * the changes after notifyDataSetChanged.
     */
    List<GoodsListBean> likeListBeans = new ArrayList<>();
    private Banner banner;
    List<BannerBean> mBeans = new ArrayList<>();

    /**
     * Stores gc_id under the "gcId" key that initView reads back; a null id is stored as it is.
     */
    public static BusinessOtherFragment newInstance(String gc_id) {
        BusinessOtherFragment fragment = new BusinessOtherFragment();
        Bundle args=new Bundle();
        args.putString("gcId",gc_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated root; the returned unbinder is kept so
        // onDestroyView can clear those fields again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_first;
    }


    @Override
    protected void initView(View inflate) {
        Bundle arguments = getArguments();
        // Without arguments mGcId stays null and both requests are sent with it.
        if(arguments!=null){
            mGcId=arguments.getString("gcId");
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes getLikeNet's onNext clear and replace the goods, and
                // initData also reloads the child categories.
                page = 1;
                initData();
            }
        });
        View inflate_head = LayoutInflater.from(getContext()).inflate(R.layout.fragment_business_other_head, null);

        mainRVAdapter = new GoodsListVerticalAdapter(likeListBeans);
        mainRVAdapter.setEnableLoadMore(true);
        RVUtils.setGridLayout(recyclerView, getContext(), 2);
        mainRVAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested only when the previous one came back full. For
                // example, 10 goods on page 1 set hasNextPage, so page 2 is requested; otherwise
                // the adapter shows its end state.
                if (hasNextPage) {
                    mainRVAdapter.setEnableLoadMore(true);
                    page++;
                    getLikeNet();
                } else {
                    mainRVAdapter.loadMoreEnd();
                }

            }
        });
        // The header carries the banner and the category grid; initHeadView looks up its child
        // views, so it runs on the inflated header.
        mainRVAdapter.addHeaderView(inflate_head);
        initHeadView(inflate_head);

        mainRVAdapter.bindToRecyclerView(recyclerView);

        recyclerView.setScrollListener(goTopImg);

    }

    /**
     * Finds the header views and hides the banner and the scroll indicator. Sets up the square,
     * five-per-row category grid, whose items open a category page, and the scroll listener that
     * moves the indicator bar.
     */
    private void initHeadView(View inflate_head) {
        banner = (Banner) inflate_head.findViewById(R.id.homepage_banner);
        banner.setVisibility(View.GONE);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mBeans.get(position).getAdv_link() != null) {
                    Utils.GotoWebView(getActivity(), mBeans.get(position).getAdv_link(), mBeans.get(position).getAdv_title());
                }
            }
        });
        headRecyclerView = (RecyclerView) inflate_head.findViewById(R.id.recyclerView);
        recyclerViewIndicator = (LinearLayout) inflate_head.findViewById(R.id.recyclerView_indicator);
        // The indicator stays hidden until more than ten categories arrive in initData.
        recyclerViewIndicator.setVisibility(View.INVISIBLE);
        scrollBarBg = inflate_head.findViewById(R.id.scrollBarBg);
        scrollBar = inflate_head.findViewById(R.id.scrollBar);

        headAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_business_class_list, getContext(), classifyInfos) {
            @Override
            public void getView(BaseViewHolder holder, HomeTabBean item) {
                LinearLayout ll_root = (LinearLayout) holder.getView(R.id.ll_root);
                ViewGroup.LayoutParams lp2 = ll_root.getLayoutParams();
                // Cells are square and a fifth of the screen width, so five fill a row; for
                // example, a 1080 px wide screen gives 216 px cells.
                lp2.width = ScreenUtils.getScreenWidth(mContext) / 5;
                lp2.height = ScreenUtils.getScreenWidth(mContext) / 5;
                ll_root.setLayoutParams(lp2);
                holder.setText(R.id.name_text, item.getGc_name());
                ImageView headImg = (ImageView) holder.getView(R.id.head_img);
                ImageloaderUtil.loadImage(mContext, "http://shop.example/uploads/home/common/"+item.getGc_img_url(), headImg);
            }
        };
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTabBean item = (HomeTabBean) adapter.getData().get(position);
                // Items without a gc_id show a toast instead of navigating.
                if (TextUtils.isEmpty(item.getGc_id())) {
                    showToast("无gc_id");
                } else {
                    jumpSecondMain(item);
                }
            }
        });
        //默认一排五个
        RVUtils.setGridLayout(headRecyclerView, getContext(), 5);
        headRecyclerView.setAdapter(headAdapter);
        // 添加滚动监听
        headRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the indicator bar in step with the sideways scroll; this only moves it
                // when the header grid is horizontal.
                changeBarPosition(headRecyclerView, scrollBar, scrollBarBg);
            }
        });

    }


    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    /**
     * Sends the child-category request and then the goods request for the current page; the two
     * responses arrive independently of each other.
     */
    private void initData() {
        AppModel.model().getClassifyChild(mGcId, new MySubscriber<ChildTabBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast("请求出错");
            }

            @Override
            public void onNext(ChildTabBean home) {
                // A null, missing or empty category list leaves the header as it was.
                if (home == null) return;
                if (home.getClass_list() == null) return;
                if (home.getClass_list().size() <= 0) return;
                classifyInfos = home.getClass_list();
                // Up to ten categories stay in the five-column grid, so two full rows at most,
                // with the indicator hidden. From eleven on, the grid becomes horizontal with span
                // 2 and the indicator is shown; for example, 12 categories scroll sideways.
                if (classifyInfos.size() <= 5) {
                    recyclerViewIndicator.setVisibility(View.INVISIBLE);
                    RVUtils.setGridLayout(headRecyclerView, getContext(), 5);
                } else if (classifyInfos.size() <= 10) {
                    recyclerViewIndicator.setVisibility(View.INVISIBLE);
                    RVUtils.setGridLayout(headRecyclerView, getContext(), 5);
                } else {
                    recyclerViewIndicator.setVisibility(View.VISIBLE);
                    RVUtils.setGridLayoutHORIZONTAL(headRecyclerView, getContext(), 2);
                }
                // Hands the new list to the header adapter so the grid redraws.
                headAdapter.setNewData(classifyInfos);
            }
        });
        getLikeNet();
    }

    /**
     * Requests page `page` of pageSize goods for mGcId; the callbacks read page when the response
     * arrives to decide between replacing and appending.
     */
    private void getLikeNet() {
        AppModel.model().getClassifyGoodsList(page, pageSize,mGcId,new MySubscriber<HotGoodsBean>() {
            @Override
            public void onCompleted() {
                // Only a page-1 load comes from a refresh or the first load, so only then is the
                // refresh spinner closed. The null check covers responses that arrive after
                // onDestroyView has unbound the views.
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null && page == 1) {
                    refreshLayout.finishRefresh();
                }
                // A failed load-more rolls page back so a retry asks for the same page: page 3
                // fails, page returns to 2, and the next load-more raises it to 3 again.
                if (page > 1) {
                    page--;
                    mainRVAdapter.loadMoreFail();
                }
                showToast("请求出错");
            }

            @Override
            public void onNext(HotGoodsBean like) {
                List<GoodsListBean> goods_list = like.getGoods_list();
                if (page == 1) {
                    likeListBeans.clear();
                    likeListBeans.addAll(goods_list);
                    mainRVAdapter.setEnableLoadMore(true);
                } else {
                    likeListBeans.addAll(goods_list);
                    mainRVAdapter.loadMoreComplete();
                }
                // A short page marks the end. For example, 7 goods with pageSize 10 clear
                // hasNextPage and stop loading, while exactly 10 lets one more page be tried,
                // which may come back empty.
                if (goods_list.size()!= pageSize) {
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


    private void jumpSecondMain(HomeTabBean bean) {
        // Builds the category page address from the item's gc_id and opens it with the category
        // name as the title.
        url = "http://shop.example/wap/tmpl/product_list.html?gc_id=" + bean.getGc_id();
        Utils.GotoWebView(getActivity(), url, bean.getGc_name());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran. Unbinding nulls the view fields, which is
        // what the refreshLayout checks in getLikeNet rely on.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * Maps the header grid's sideways scroll offset onto the indicator track. For example, range
     * 2000, extent 1000, offset 500 and track 200 give a scrollable length of 1000 and pos =
     * 200*500/1000 = 100.
     */
    private void changeBarPosition(RecyclerView recyclerView, View scrollBar, View scrollBg) {
        //动态设置指示条的位置
        int contentLength = recyclerView.computeHorizontalScrollRange();//内容的长度
        int viewLength = recyclerView.computeHorizontalScrollExtent();//recyclerview的长度
        int offsetLength = recyclerView.computeHorizontalScrollOffset();//内容偏移的距离
        int trackLength = scrollBg.getWidth() - scrollBar.getWidth();//轨道长度（减掉指示条长度）
        // No content or no free track, for example before layout, leaves the bar where it is.
        if (contentLength == 0) {
            return;
        }
        int scrollLength = contentLength - viewLength;//可滚动的长度
        if (trackLength == 0) {
            return;
        }
        // Multiplying before dividing keeps the integer result from collapsing to 0 for offsets
        // smaller than scrollLength.
        int pos = trackLength * offsetLength / scrollLength;
        scrollBar.setX(1.0f * pos);
    }
}
