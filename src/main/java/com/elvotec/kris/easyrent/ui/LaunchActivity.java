/*
 * Shows the first-launch guide: four LaunchFragment pages, flagged 0 to 3, in a ViewPager with a
 * circle indicator under it, and startMainActivity opens MainActivity and closes the guide.
 */
package com.elvotec.kris.easyrent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.ViewpagerFragmentStatePagerAdapter;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.main.LaunchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import me.relex.circleindicator.CircleIndicator;

/**
 * 首次启动的引导页
 */
public class LaunchActivity extends BaseActivity {
    ViewPager viewpager;
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.add(new LaunchFragment().setFlag(i));
        }
        // The adapter takes one title per page, so the four empty strings match the four
        // fragments.
        viewpager.setAdapter(new ViewpagerFragmentStatePagerAdapter(getSupportFragmentManager(),
                Arrays.asList("", "", "", ""), pages));
        indicator.setViewPager(viewpager);
    }

    /** 跳过 */
    void onClick() {
        startMainActivity();
    }

    public void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps the guide out of the back stack, so Back from the main screen does
        // not return to it.
        finish();
    }
}
