/*
 * Shows the user's video area as three swipeable tabs, titled from the my_video, my_favorite and
 * my_comment strings, under a title bar whose right-hand button appears only on the first tab.
 * initView builds two lists in the same order, one of titles and one of fragments, and
 * initViewPager hands both to a pager adapter and links the TabLayout to the ViewPager. The right
 * button runs a two-step flow on the first page's fragment: the first tap turns removal mode on,
 * and the second asks for confirmation and then deletes. isEdit records which step is active and
 * must stay in step with the button icon and the fragment's removal status.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.ViewpagerFragmentStatePagerAdapter;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.LazyBaseFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.MyFavoriteFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.MyVideoCommentListFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.MyVideoFragment;
import com.elvotec.kris.easyrent.ui.view.ViewPagerTransform;
import com.xw.dialog.lib.WarnDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:个人中心发布视频列表
 */
public class MyVideoActivity extends BaseActivity {

    /**
     * These views are set by ButterKnife.bind in onCreate, so they are package-visible and stay
     * null until then.
     */
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    /**
     * tabs and fragments are matched by index: tabs.get(i) titles fragments.get(i), so both need
     * the same order and length.
     */
    private List<String> tabs;
    private List<Fragment> fragments;
    @BindView(R.id.tay_home_tab_view)
    TabLayout tayHomeTabView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept as a field so the click handler can call the first page's removal methods directly.
     */
    private MyVideoFragment myVideoFragment;
    private MyFavoriteFragment myFavoriteFragment;
    private MyVideoCommentListFragment myVideoCommentListFragment;

    /**
     * True while the first page is in removal mode; ivRight shows ic_del then and ic_edit
     * otherwise.
     */
    private boolean isEdit=false;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, MyVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        // Binding has to follow setContentView because it finds views in the inflated layout, and
        // initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.my_video));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_edit);

        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        tabs.addAll(Arrays.asList(getString(R.string.my_video), getString(R.string.my_favorite), getString(R.string.my_comment)));

        myVideoFragment=MyVideoFragment.newInstance();
        myFavoriteFragment=MyFavoriteFragment.newInstance();
        myVideoCommentListFragment=MyVideoCommentListFragment.newInstance();
        // Same order as the titles above: video page at 0, favorites at 1, comments at 2.
        fragments.addAll(Arrays.asList(new LazyBaseFragment[]{myVideoFragment,myFavoriteFragment,myVideoCommentListFragment}));
        initViewPager();
    }

    private void initViewPager() {
        tayHomeTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewpagerFragmentStatePagerAdapter viewpagerTabAdapter = new ViewpagerFragmentStatePagerAdapter(getSupportFragmentManager(), tabs, fragments);
        viewpager.setAdapter(viewpagerTabAdapter);
        // With three pages, any limit of 2 or more keeps every page alive.
        // myVideoFragment therefore keeps its state while the other tabs are shown.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setPageTransformer(true,new ViewPagerTransform());
        // After this the tabs take their titles from the adapter and follow the pager's position.
        tayHomeTabView.setupWithViewPager(viewpager);

        // Selecting a tab moves the pager. It also shows the right button only at position 0,
        // because the click handler acts only on that page.
        tayHomeTabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
                if (position==0){
                    //第一页发布的显示编辑按钮
                    llRight.setVisibility(View.VISIBLE);
                }else {
                    llRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
        // Opens on page 0, which matches llRight being made visible in initView.
        viewpager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_left_back,R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                // The button is only handled on page 0; on other pages the click does nothing.
                int currentItem = viewpager.getCurrentItem();
                if (currentItem==0){
                    if (myVideoFragment==null){
                        return;
                    }
                    // Second tap: removal mode is already on, so ask before deleting.
                    if (isEdit){
                        WarnDialog.submitWarn(MyVideoActivity.this, getResources().getString(R.string.sure_to_del_video), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //确定
                                if (myVideoFragment.delVideo()){
                                    ivRight.setImageResource(R.mipmap.ic_edit);
                                    isEdit=false;
                                    myVideoFragment.setRemoveStatus(isEdit);
                                }
                            }
                        }).show();

                    }else {
                        // The flag and icon are switched first and rolled back if
                        // setRemoveStatus(true) returns false, so the icon never shows delete
                        // while the fragment is not in removal mode.
                        isEdit=true;
                        ivRight.setImageResource(R.mipmap.ic_del);
                        if (!myVideoFragment.setRemoveStatus(isEdit)){
                            isEdit=false;
                            ivRight.setImageResource(R.mipmap.ic_edit);
                        }
                    }

                }
                break;
        }
    }


}
