/*
 * Shows a header with a fixed home tab and a horizontal category list above a pager whose pages
 * are built from categories loaded from the server. initView sets up the tab adapter first, then
 * starts the load, because the load callback needs the adapter and layout manager. On success,
 * initDataView rebuilds the pager with one home page plus one page per category. It then marks the
 * visible page, and every later page change goes through mOnPageSelected. That method keeps the
 * selection flags on the shared mHomeTabBeans list, the home tab styling and the category list
 * scroll in step with the pager. Tab clicks, the home tab and the retry view all lead back to that
 * path through setCurrentItem or a reload.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.ui.base.BaseFragmentLazy;
import com.elvotec.kris.easyrent.ui.pay.ScanCodePaymentActivity;
import com.elvotec.kris.easyrent.util.RVUtils;
import com.elvotec.kris.easyrent.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Header screen with a fixed "首页" tab, then a horizontal list of category tabs, above a pager.
 * Pager page 0 is the home page. Pager page n shows category mHomeTabBeans.get(n - 1).
 */
public class BusinessHeadFragment extends BaseFragmentLazy {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homepage_tab_img)
    TextView homepageTabImg;
    @BindView(R.id.homepage_search_goods)
    TextView homepageSearchGoods;
    @BindView(R.id.homepage_search)
    ImageView homepageSearch;
    @BindView(R.id.homepage_message)
    ImageView homepageMessage;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tab_name)
    TextView tabHomeName;
    @BindView(R.id.tab_line)
    View tabLine;
    @BindView(R.id.tab_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.homepage_tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.no_data)
    LinearLayout noData;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private LinearLayoutManager mLinearLayoutManager;
    BaseRVAdapter<HomeTabBean> homeTabBeanBaseRVAdapter;
    /**
     * Rebuilt on every successful load: index 0 is the home page, and index n is the category at n
     * - 1.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept so the pending request can be cancelled in onDestroyView.
     */
    private MySubscriber<List<HomeTabBean>> homeTabSubscriber;
    /**
     * Shared between the adapter's items and the pager mapping; replaced by the list from each
     * successful load.
     */
    List<HomeTabBean> mHomeTabBeans = new ArrayList<>();

    /**
     * Scratch value for the web page chosen in onClick; it is overwritten before every use.
     */
    private String url;

    public static BusinessHeadFragment newInstance() {
        return new BusinessHeadFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_head;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle s) {
        View view = super.onCreateView(inflater, container, s);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initView(View rootView) {
        // Must run before getHomeTab, because the load callback calls the adapter and
        // mLinearLayoutManager that this creates.
        initTabView();
        closeScroll();

        getHomeTab();
    }


    /**
     * 初始化分类tab
     */
    private void initTabView() {
        // The layout manager is kept because scrollToMiddleW needs the first visible position to
        // find a tab's child view.
        mLinearLayoutManager = RVUtils.setLinearLayoutHORIZONTAL(mRecyclerView, mContext);
        homeTabBeanBaseRVAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_head_tab, mContext, mHomeTabBeans) {
            @Override
            public void getView(BaseViewHolder baseViewHolder, HomeTabBean bean) {
                baseViewHolder.setText(R.id.tab_name, "" + bean.getGc_name());
                // The underline and the highlight colour both follow the bean's select flag, which
                // the click handler and mOnPageSelected set.
                baseViewHolder.setVisible(R.id.tab_line, bean.isSelect());
                baseViewHolder.setTextColor(R.id.tab_name, bean.isSelect() ? getResources().getColor(R.color.color_home) : getResources().getColor(R.color.gray_99));

            }
        };

        homeTabBeanBaseRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTabBean bean = (HomeTabBean) adapter.getData().get(position);

                for (HomeTabBean bean1 : mHomeTabBeans) {
                    // Selection is matched by category id, so exactly the clicked category is
                    // marked, along with any other entry that shares its id.
                    bean1.setSelect(bean.getGc_id().equals(bean1.getGc_id()));
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);

                // Adds one because pager page 0 is the home page, so category list position 2
                // opens pager page 3.
                changeViewpager(position + 1);
            }
        });


        mRecyclerView.setAdapter(homeTabBeanBaseRVAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound views, and cancelling the request below keeps a late load
            // result from reaching noData or the pager afterwards.
            unbinder.unbind();
        }
        if (homeTabSubscriber != null) {
            homeTabSubscriber.unsubscribe();
        }
    }

    @OnClick({R.id.homepage_tab_img, R.id.no_data, R.id.homepage_search_goods, R.id.homepage_message, R.id.homepage_search, R.id.tab_root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_tab_img:
                url = "http://www.shop.example/wap/tmpl/product_first_categroy.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.homepage_search:
                // The scanner screen opens only after the camera permission is granted; a refusal
                // just shows the permission message.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    ScanCodePaymentActivity.start(getContext());
                                } else {
                                    showToast(getResources().getString(R.string.permission_request));
                                }
                            }
                        });
                break;
            case R.id.homepage_search_goods:
                // The current user's id is appended as a query parameter of the search page.
                url = "http://www.shop.example/wap/tmpl/search.html?member_id=" + getUserIdCurrent();
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.homepage_message:
                url = "http://www.shop.example/wap/tmpl/member/news.html" ;
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.no_data:
                // The no-data view doubles as a retry button that repeats the whole tab load.
                getHomeTab();
                break;
            case R.id.tab_root:
                changeViewpager(0);
                break;
            default:
                break;
        }
    }

    private void closeScroll() {
        // 禁用ToolBar的/联动滚动
        AppBarLayout.LayoutParams mAppBarChildAt = (AppBarLayout.LayoutParams) appBar.getChildAt(0).getLayoutParams();
        // Clearing every scroll flag on the app bar's first child keeps the toolbar fixed instead
        // of collapsing while the page content scrolls.
        mAppBarChildAt.setScrollFlags(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void getHomeTab() {
        // The subscriber is stored as it is passed in, so onDestroyView can cancel it even while
        // the request is still pending.
        AppModel.model().getHomeTab(homeTabSubscriber = new MySubscriber<List<HomeTabBean>>() {
            @Override
            public void onNext(List<HomeTabBean> listbean) {
                noData.setVisibility(View.GONE);
                // The adapter was built around the earlier list, so it only sees this new list
                // when mOnPageSelected calls setNewData at the end of initDataView.
                mHomeTabBeans = listbean;
                initDataView(listbean);
            }

            @Override
            public void onError(Throwable e) {
                noData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 初始化首页viewpage
     */

    private void initDataView(List<HomeTabBean> listbean) {
        // Clears the old pages first, so a reload rebuilds the pager instead of appending a second
        // set of pages.
        fragments.clear();
        fragments.add(BusinessFirstFragment.newInstance());
        for (int i = 0; i < listbean.size(); i++) {
            fragments.add(BusinessOtherFragment.newInstance(listbean.get(i).getGc_id()));
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive once created; with 5
        // categories there are 6 pages and the limit is 6.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mOnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called directly so the initial page 0 gets the home styling and the new tab list reaches
        // the adapter, without depending on the listener for the first page.
        mOnPageSelected(0);

    }

    /**
     * Page 0 highlights the fixed home tab and clears every category flag; any other page dims the
     * home tab and marks the category at position - 1.
     */
    private void mOnPageSelected(int position) {
        if (position == 0) {
            tabLine.setVisibility(View.VISIBLE);
            tabHomeName.setText("首页");
            tabHomeName.setTextColor(getResources().getColor(R.color.color_home));
            if (mHomeTabBeans != null) {
                for (HomeTabBean bean1 : mHomeTabBeans) {
                    bean1.setSelect(false);
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }


        } else {
            tabLine.setVisibility(View.INVISIBLE);
            tabHomeName.setTextColor(getResources().getColor(R.color.gray_99));
            if (mHomeTabBeans != null) {
                for (HomeTabBean bean1 : mHomeTabBeans) {
                    // Pager page 3, for example, marks mHomeTabBeans.get(2) and clears the rest.
                    bean1.setSelect(mHomeTabBeans.get(position - 1).getGc_id().equals(bean1.getGc_id()));
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }


            // Converts back to a category list position so the selected tab is scrolled toward the
            // middle of the list.
            scrollToMiddleW(position - 1);

        }
    }

    private void changeViewpager(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Scrolls so the tab at this list position ends up centred in the visible width of the list.
     */
    private void scrollToMiddleW(int position) {
        int firstItemPos = mLinearLayoutManager.findFirstVisibleItemPosition();
        // The child index is the position relative to the first visible item, because the list
        // holds child views only for items that are laid out.
        View tab = mRecyclerView.getChildAt(position - firstItemPos);
        if (firstItemPos <= position && tab != null) {
            int mCalculateWidth = tab.getWidth();

            Rect bounds = new Rect();
            mRecyclerView.getGlobalVisibleRect(bounds);
            // With a visible width of 1000 and a tab 100 wide, w is 900, so a centred tab has its
            // left edge at w / 2 = 450.
            int w = (bounds.right - bounds.left) - mCalculateWidth;

            // Continuing the example, a tab whose left edge is at 700 scrolls by 250 pixels,
            // bringing it to 450–550, the centre of the list.
            int left = tab.getLeft() - w / 2;
            mRecyclerView.smoothScrollBy(left, 0);
        } else {
            // Tabs that are not laid out (before the first visible one, or past the last) have no
            // child view to measure, so the list scrolls to them by position instead.
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

}
