/*
 * Shows a discount screen made of a fixed "全部" header, a horizontal strip of category tabs loaded
 * from AppModel, and a ViewPager. The pager holds a leading NowDisFragment with a null id, then
 * one NowDisFragment per tab. onCreate binds the views, builds the empty tab strip, then requests
 * the tabs; onNext stores the list and builds the pages. A tab click and a pager swipe both end in
 * mOnPageSelected, which rewrites the select flag of every HomeTabBean in mHomeTabBeans, refreshes
 * the strip and centres the chosen tab. Those flags, set by the click handler and mOnPageSelected
 * and read by the item binder, decide which tab is drawn highlighted.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseRVAdapter;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.api.MySubscriber;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.util.RVUtils;

import java.util.ArrayList;
import java.util.List;

public class NowDiscountActivity extends BaseActivity {

    @BindView(R.id.homepage_tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_name)
    TextView tabHomeName;
    @BindView(R.id.tab_line)
    View tabLine;
    /**
     * Kept so scrollToMiddleW can ask which tab is the first one visible.
     */
    private LinearLayoutManager mLinearLayoutManager;

    BaseRVAdapter<HomeTabBean> homeTabBeanBaseRVAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The item binder, the click handler and mOnPageSelected all read the select flags in this
     * list; onNext replaces the starting empty list with the loaded one.
     */
    List<HomeTabBean> mHomeTabBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_now_discount);
        ButterKnife.bind(this);
        // initTabView must run before the request, because onNext ends in mOnPageSelected, which
        // calls setNewData on the adapter created there.
        initTabView();
        getHomeTab();
    }

    /**
     * Builds the horizontal tab strip. The adapter starts on the empty list in mHomeTabBeans, so
     * tabs appear only once setNewData hands it the loaded list.
     */
    private void initTabView() {
        mLinearLayoutManager = RVUtils.setLinearLayoutHORIZONTAL(mRecyclerView, mContext);
        homeTabBeanBaseRVAdapter = new BaseRVAdapter<HomeTabBean>(R.layout.item_head_tab, mContext, mHomeTabBeans) {
            @Override
            public void getView(BaseViewHolder helper, HomeTabBean item) {
                helper.setText(R.id.tab_name, "" + item.getGc_name());
                // A selected tab shows its underline and white text; the others show gray text and
                // no line.
                helper.setVisible(R.id.tab_line, item.isSelect());
                helper.setTextColor(R.id.tab_name, item.isSelect() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_D2));
            }
        };
        homeTabBeanBaseRVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTabBean bean = (HomeTabBean) adapter.getData().get(position);
                for (HomeTabBean homeTabBean : mHomeTabBeans) {
                    // Matching is by gc_id, so every tab sharing the clicked id is selected and
                    // all others are cleared.
                    homeTabBean.setSelect(bean.getGc_id().equals(homeTabBean.getGc_id()));
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
                // ViewPager calls onPageSelected only when the page actually changes, and that
                // call sets the flags again and centres the tab; for example, tab 2 opens page 3.
                changeViewpager(position + 1);

            }
        });
        mRecyclerView.setAdapter(homeTabBeanBaseRVAdapter);
    }

    private void getHomeTab() {
        // onCompleted and onError do nothing, so after a failed load the strip stays empty and the
        // pager has no adapter.
        AppModel.model().getHomeTab(new MySubscriber<List<HomeTabBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<HomeTabBean> homeTabBeans) {
                // This must be assigned before initDataView, because its call to
                // mOnPageSelected(0) reads mHomeTabBeans and passes it to the tab adapter.
                mHomeTabBeans = homeTabBeans;
                initDataView(homeTabBeans);
            }
        });
    }


    /**
     * 初始化对应的tab列表
     */
    private void initDataView(List<HomeTabBean> homeTabBeans) {
        fragments = new ArrayList<>();
        // Page 0 is "全部" (no gc_id), so tab i is page i+1.
        fragments.add(NowDisFragment.newInstance(null));
        for (HomeTabBean bean : homeTabBeans) {
            fragments.add(NowDisFragment.newInstance(bean.getGc_id()));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every created page alive instead of destroying it
        // when it moves off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem from a tab click both arrive here.
                mOnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Adding the listener does not report the page already shown, so page 0 is applied by
        // hand.
        mOnPageSelected(0);
    }

    private void mOnPageSelected(int position) {
        // Page 0 highlights the fixed header and clears the flag on every tab.
        if (position == 0) {
            tabLine.setVisibility(View.VISIBLE);
            tabHomeName.setText("全部");
            tabHomeName.setTextColor(getResources().getColor(R.color.white));
            if (mHomeTabBeans != null) {
                for (HomeTabBean homeTabBean : mHomeTabBeans) {
                    homeTabBean.setSelect(false);
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }
        } else {
            tabLine.setVisibility(View.INVISIBLE);
            tabHomeName.setTextColor(getResources().getColor(R.color.gray_D2));
            if (mHomeTabBeans != null) {
                for (HomeTabBean homeTabBean : mHomeTabBeans) {
                    // The tab index is position - 1; for example, page 3 selects the tab whose
                    // gc_id matches the bean at index 2.
                    homeTabBean.setSelect(mHomeTabBeans.get((position - 1)).getGc_id().equals(homeTabBean.getGc_id()));
                }
                homeTabBeanBaseRVAdapter.setNewData(mHomeTabBeans);
            }
            scrollToMiddleW((position - 1));
        }
    }

    /**
     * 切换ViewPager
     */
    private void changeViewpager(int item) {
        viewPager.setCurrentItem(item);
    }


    /**
     * 线性布局RecyclerView居中某个 Item
     */
    private void scrollToMiddleW(int position) {
        // This centres a tab in the strip. A tab that is not laid out (before the first visible
        // one, or past the last) is only scrolled into view, not centred.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // getChildAt counts only laid-out children, starting at the first visible one; for
        // example, first visible 2 and position 5 give child 3.
        int left = position - firstItem;
        if (firstItem > position || mRecyclerView.getChildAt(left) == null) {
            mRecyclerView.smoothScrollToPosition(position);
            return;
        }
        int w = mRecyclerView.getChildAt(left).getWidth();
        Rect out = new Rect();
        mRecyclerView.getGlobalVisibleRect(out);
        // distance is the visible width left over beside the tab.
        int distance = out.right - out.left - w;

        // Scrolling by the child's left minus half the leftover puts equal space on both sides.
        // For example, a visible width of 1080, a tab width of 200 and a left of 700 give a
        // distance of 880 and a scroll of 260, so the tab then spans 440 to 640, centred on 540.
        int scollW = mRecyclerView.getChildAt(left).getLeft() - distance / 2;
        mRecyclerView.smoothScrollBy(scollW, 0);
    }

    @OnClick({R.id.homepage_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage_search:
                // Tapping the homepage_search view closes this screen.
                finish();
                break;
        }
    }
}
