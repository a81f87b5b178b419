/*
 * Shows a screen with a title bar and two tabs: the notice list and the conversation list, paged
 * in a ViewPager. onCreate sets the layout and binds the views before init, because init styles
 * the bound title views. init builds the tab titles and the fragments in matching order and then
 * calls initViewPager. initViewPager hands both lists to the pager adapter and links the TabLayout
 * to the pager. The back arrow closes the screen.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.common.ViewpagerFragmentStatePagerAdapter;
import com.elvotec.kris.easyrent.jmessage.activity.fragment.ConversationListFragment;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.ViewPagerTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 消息通知
 */

public class MessageNotificationActivity extends BaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    @BindView(R.id.tay_home_tab_view)
    TabLayout tayHomeTabView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private List<String> tabs;
    private List<Fragment> fragments;


    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageNotificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Only the back arrow is routed here, and it closes the activity.
     */
    @OnClick({R.id.iv_left_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
        }
    }

    private void init() {
        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tab titles and fragments are matched by index: index 0 pairs the notification title with
        // MessageListFragment, and index 1 pairs the talking title with ConversationListFragment.
        tabs.addAll(Arrays.asList(getString(R.string.message_notification), getString(R.string.talking)));
        titleRl.setBackgroundColor(ContextCompat.getColor(MessageNotificationActivity.this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.message_notification));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        MessageListFragment messageFragment = MessageListFragment.newInstance();//消息列表
        ConversationListFragment talkingFragment = new ConversationListFragment();//对话
        // The fragments must be added in the same order as the titles in tabs, or tabs and pages
        // will not match.
        fragments.addAll(Arrays.<Fragment>asList(messageFragment, talkingFragment));

        initViewPager();
    }

    private void initViewPager() {
        tayHomeTabView.setTabMode(TabLayout.MODE_FIXED);
        ViewpagerFragmentStatePagerAdapter adapter = new ViewpagerFragmentStatePagerAdapter(getSupportFragmentManager(), tabs, fragments);
        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs, so
        // neither list is rebuilt on every swipe.
        viewpager.setOffscreenPageLimit(2);//设置加载出后后面两个fragment
        viewpager.setPageTransformer(true, new ViewPagerTransform());
        // Links the tab strip to the pager after the adapter is set, so the tabs come from the
        // adapter's pages.
        tayHomeTabView.setupWithViewPager(viewpager);
        // Selecting a tab moves the pager to the page with the same index; reselecting and
        // unselecting do nothing.
        tayHomeTabView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The screen always opens on the notice tab.
        viewpager.setCurrentItem(0);

    }
}
