/*
 * Shows two tabs over a ViewPager, one fragment for goods on sale and one for goods taken off
 * sale, and opens on the tab index given to start. onCreate reads that index, then initData builds
 * titles and fragments in matching order and hands off to initView. initView wires the adapter,
 * the tabs and the starting page.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.mystore.fragment.NotSellingFragment;
import com.elvotec.kris.easyrent.ui.mystore.fragment.SellingFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsOperationActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    XTabLayout tab;
    @BindView(R.id.viewpage)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private ArrayList<String> mTitles;
    /**
     * 0 selects the first fragment (SellingFragment), 1 the second; this is also the default when
     * the extra is absent.
     */
    private int index = 0;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, GoodsOperationActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_operation);
        ButterKnife.bind(this);
        index = getIntent().getIntExtra("index", 0);
        initData();
    }

    private void initData() {
        mTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, one title per fragment.
        mTitles.add("销售中");
        mTitles.add("已下架");
        fragments.add(new SellingFragment());
        fragments.add(new NotSellingFragment());
        initView();
    }

    private void initView() {
        ViewPagerAdapter myadapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(myadapter);
        // The limit equals the page count (2), so neither fragment's view is torn down when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewPager);
        // fixed (non-scrolling) tabs
        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set last, once the adapter and listener are in place; ViewPager clamps an out-of-range
        // index, e.g. 5 becomes 1.
        viewPager.setCurrentItem(index);
    }

}
