/*
 * Shows a header with a toolbar and two tab areas: a fixed home tab, and a horizontal RecyclerView
 * of categories loaded from the server. Below them is a ViewPager whose page 0 is
 * BusinessFirstTwoFragment, followed by one BusinessOtherFragment per category. Category i is
 * therefore page i+1. The selected tab is recorded in each HomeTabBean's select flag. Tapping a
 * category marks it selected and moves the pager. Every page change, including the first one, is
 * handled by mOnPageSelected, which recomputes the flags, restyles the home tab and scrolls the
 * tab strip. Toolbar clicks open the QR scanner behind a camera permission check or open web
 * pages.
 */
package com.elvotec.kris.easyrent.ui.main;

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

public class BusinessHeadTwoFragment extends BaseFragmentLazy {
    @BindView(R.id.homepage_search)
    ImageView homepageSearch;
    @BindView(R.id.homepage_search_goods)
    TextView homepageSearchGoods;
    @BindView(R.id.homepage_message)
    ImageView homepageMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.homepage_tab_img)
    TextView homepageTabImg;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.homepage_tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.tab_name)
    TextView tabHomeName;
    @BindView(R.id.tab_line)
    View tabLine;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Holds the last address passed to the web view; it is only read inside onClick.
     */
    private String url;
    /**
     * Page list in ViewPager order: index 0 is the home page and index i+1 belongs to category i.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The category list that the adapter and the selection logic share. onNext replaces it with
     * the server's list, and the adapter only sees the new list after setNewData.
     */
    List<HomeTabBean> mHomeTabBeans = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    BaseRVAdapter<HomeTabBean> homeTabBeanBaseRVAdapter;
    /**
     * Holds the most recent tab request so onDestroyView can unsubscribe it and stop its callbacks
     * from touching views that are no longer bound.
     */
    private MySubscriber<List<HomeTabBean>> homeTabSubscriber;

    public static BusinessHeadTwoFragment newInstance() {
        return new BusinessHeadTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super so the annotated fields refer to views inside the hierarchy
        // this method returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_business_head_two;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initView(View view) {
        // The adapter and layout manager must exist before getHomeTab, because its onNext leads to
        // mOnPageSelected, which uses both.
        initTabView();
        closeScroll();
        getHomeTab();
    }

    private void initTabView() {
        // The returned manager is kept for scrollToMiddleW, which needs the first visible
        // position.
        mLinearLayoutManager = RVUtils.setLinearLayoutHORIZONTAL(mRecyclerView, mContext);
        homeTabBeanBaseRVAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_head_tab,mContext,mHomeTabBeans) {
            @Override
            public void getView(BaseViewHolder helper, HomeTabBean item) {
                helper.setText(R.id.tab_name,""+item.getGc_name());
                helper.setVisible(R.id.tab_line,item.isSelect());
                // Selected tabs are white and the others gray_D2, matching how mOnPageSelected
                // colours the fixed home tab.
                helper.setTextColor(R.id.tab_name,item.isSelect()?getResources().getColor(R.color.white):getResources().getColor(R.color.gray_D2));
            }

        };
        homeTabBeanBaseRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTabBean homeTabBean=(HomeTabBean) adapter.getData().get(position);
                for (HomeTabBean bean:mHomeTabBeans){
                    // Selection is matched by gc_id, so every bean that shares the tapped tab's id
                    // is marked selected.
                    if(homeTabBean.getGc_id().equals(bean.getGc_id())){
                        bean.setSelect(true);
                    }else {
                        bean.setSelect(false);
                    }
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
                // The page is one past the tab position because page 0 is the home page; for
                // example, tab 2 opens page 3, and the resulting page change runs mOnPageSelected.
                changeViewpager(position+1);
            }
        });
        mRecyclerView.setAdapter(homeTabBeanBaseRVAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, so there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (homeTabSubscriber != null) {
            homeTabSubscriber.unsubscribe();
        }
    }


    @OnClick({R.id.homepage_search, R.id.homepage_search_goods, R.id.homepage_message, R.id.homepage_tab_img, R.id.no_data, R.id.tab_root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_search:
                //扫描二维码
                new RxPermissions(getActivity()).request("android.permission.CAMERA")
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
                // The current user's id is added as the member_id query parameter.
                url = "http://www.shop.example/wap/tmpl/search.html?member_id=" + getUserIdCurrent();
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.homepage_message:
                url = "http://www.shop.example/wap/tmpl/member/news.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.homepage_tab_img:
                url = "http://www.shop.example/wap/tmpl/product_first_categroy.html";
                Utils.GotoWebView(getActivity(), url);
                break;
            case R.id.no_data:
                // The no_data panel doubles as a retry button that reloads the tabs.
                getHomeTab();
                break;
            case R.id.tab_root:
                // tab_root is the fixed home tab, so it always goes to the home page.
                changeViewpager(0);
                break;
        }

    }

    /**
     * Setting scroll flags to 0 on the app bar's first child keeps the toolbar from collapsing
     * with the content. The app bar must have at least one child whose layout params are
     * AppBarLayout.LayoutParams.
     */
    private void closeScroll() {
        ((AppBarLayout.LayoutParams) appBar.getChildAt(0).getLayoutParams()).setScrollFlags(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getHomeTab() {
        // The subscriber is stored in the field and passed to the request in the same step.
        AppModel.model().getHomeTab(homeTabSubscriber = new MySubscriber<List<HomeTabBean>>() {
            @Override
            public void onError(Throwable e) {
                // Failure shows the retry panel and leaves the current pages in place.
                noData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<HomeTabBean> homeTabBeans) {
                noData.setVisibility(View.GONE);
                mHomeTabBeans = homeTabBeans;
                initDataView(homeTabBeans);
            }
        });
    }

    private void initDataView(List<HomeTabBean> data) {
        // Clearing the list first means that a reload replaces the pages instead of adding to
        // them.
        fragments.clear();
        fragments.add(BusinessFirstTwoFragment.newInstance());
        // One page per category, in list order, which keeps the rule that category i is page i+1.
        for(HomeTabBean bean:data){
            fragments.add(BusinessOtherFragment.newInstance(bean.getGc_id()));
        }

        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, so all pages stay alive; for example, 5 categories give
        // 6 pages and a limit of 6.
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
        // A ViewPager does not report its first page as selected after setAdapter, so page 0's
        // state is applied by this direct call.
        mOnPageSelected(0);

    }

    /**
     * 根据viewPager的当前位置更新Tab的选中状态
     */
    private void mOnPageSelected(int position) {
        // On the home page the fixed tab is highlighted and every category tab is deselected.
        if (position == 0) {
            tabLine.setVisibility(View.VISIBLE);
            tabHomeName.setText("首页");
            tabHomeName.setTextColor(getResources().getColor(R.color.white));
            if(mHomeTabBeans!=null){
                for (HomeTabBean bean:mHomeTabBeans){
                    bean.setSelect(false);
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }
        } else {
            // On any other page the fixed home tab is dimmed and its underline hidden.
            tabLine.setVisibility(View.INVISIBLE);
            tabHomeName.setTextColor(getResources().getColor(R.color.gray_D2));
            if(mHomeTabBeans!=null){
                for (HomeTabBean bean:mHomeTabBeans){
                    // Page position maps to list entry position-1, so position must not exceed the
                    // list size.
                    if(mHomeTabBeans.get(position-1).getGc_id().equals(bean.getGc_id())){
                        bean.setSelect(true);
                    }else {
                        bean.setSelect(false);
                    }
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }
            //首页不在Tab列表中，位置减一
            scrollToMiddleW(position-1);
        }
    }

    /**
     * 改变viewpager当前页
     */
    private void changeViewpager(int position) {
        // setCurrentItem fires onPageSelected when the page actually changes, and that handler
        // does all the restyling.
        viewPager.setCurrentItem(position);
    }
    private void scrollToMiddleW(int position) {
        //跳到指定位置
        int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        // A tab that is not laid out (left of the first visible one, or past the last) is brought
        // into view by a plain smooth scroll. Otherwise the strip moves the tab toward the middle.
        View tab = mRecyclerView.getChildAt(position - firstItemPosition);
        if (firstItemPosition > position || tab == null) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            // The scroll puts the tab's centre at the middle of the visible strip. For example,
            // with a visible width of 1080 and a tab width of 200, containWidth is 880; a tab with
            // left 700 then scrolls by 700 - 440 = 260, so it spans 440 to 640 and is centred at
            // 540. A negative result scrolls back.
            int tabWidth = tab.getWidth();
            Rect outRect = new Rect();
            // The globally visible rect gives the width of the strip that is actually on screen,
            // not its full laid-out width.
            mRecyclerView.getGlobalVisibleRect(outRect);
            int containWidth = outRect.right - outRect.left - tabWidth;

            //计算移动距离
            int left = tab.getLeft() - containWidth / 2;
            //滚动
            mRecyclerView.smoothScrollBy(left, 0);
        }

    }

}
