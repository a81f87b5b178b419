/*
 * Shows two pages, ArriveFragment and NotArriveFragment, in a ViewPager linked to an XTabLayout.
 * onCreate binds the views, then calls initData. initData builds the titles and fragments, then
 * calls initView. initView needs both lists filled and the views bound before it wires the adapter
 * and tabs.
 */
package com.elvotec.kris.easyrent.ui.mystore;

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
import com.elvotec.kris.easyrent.ui.mystore.fragment.ArriveFragment;
import com.elvotec.kris.easyrent.ui.mystore.fragment.NotArriveFragment;

import java.util.ArrayList;
import java.util.List;

public class ProfitActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    XTabLayout tab;
    @BindView(R.id.viewpage)
    ViewPager viewPager;

    /**
     * Tab titles are matched to fragments by index: the first labels ArriveFragment and the second
     * NotArriveFragment.
     */
    private ArrayList<String> mTitles;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_profit_activity);
        ButterKnife.bind(this);
        initData();
    }

    private void initData()
    {
        mTitles=new ArrayList<>();
        fragments=new ArrayList<>();

        mTitles.add("已到账");
        mTitles.add("未到账");

        Fragment arriveFragment=new ArriveFragment();
        Fragment notArriveFragment=new NotArriveFragment();
        fragments.add(arriveFragment);
        fragments.add(notArriveFragment);

        initView();


    }



    private void initView()
    {
        ViewPagerAdapter pagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragments,mTitles);
        viewPager.setAdapter(pagerAdapter);
        // With two fragments the limit is 2, so both pages stay alive off screen and are not
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());



        // This runs after setAdapter, so the pager already has its pages when the tabs are linked
        // to it.
        tab.setupWithViewPager(viewPager);
        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves to the selected page with smooth scrolling turned off.
                viewPager.setCurrentItem(position,false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
