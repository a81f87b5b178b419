/*
 * Shows four pages in a pager with swiping turned off: three web pages under one base address,
 * then the user page. A radio group picks the page, and a separate centre view starts
 * LandlordActivity instead. Each check recolours the tabs, records the shown page in
 * currentFragment and jumps the pager there. The back key first asks that page to step back in its
 * web history. The activity registers on EventBus in onCreate and unregisters in onDestroy, and it
 * closes itself when a LogOutEvent arrives.
 */
package com.elvotec.kris.easyrent.ui.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.ViewPagerAdapter;
import com.elvotec.kris.easyrent.event.LogOutEvent;
import com.elvotec.kris.easyrent.ui.LandlordActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment;
import com.elvotec.kris.easyrent.ui.main.MainUserFragment;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房免佣 (易租): the rental web pages as tabs plus the user page; the centre item opens the
 * landlord centre.
 */
public class YzyjMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String HOST = "http://www.shop.example/wap/tmpl/yizu/";
    /**
     * Order must match the order of fragments: onCheckedChanged maps TABS[i] to fragments.get(i),
     * so rb_yzyj_house at index 2 shows the "我的房源" page.
     */
    private static final int[] TABS = {R.id.rb_yzyj_home, R.id.rb_yzyj_landlord, R.id.rb_yzyj_house, R.id.rb_yzyj_mine};

    private final List<Fragment> fragments = new ArrayList<>();
    private CustomViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Null until the first check in onCreate. After that it always names the visible page, which
     * onKeyDown reads.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzyj_main);
        // Paired with unregister in onDestroy, so logout events reach only a live activity.
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.vp_yzyj);
        radioGroup = findViewById(R.id.rg_yzyj);

        // "易租" is one of ClassifyConfig.titleFilters: the home page draws its own header.
        fragments.add(BaseWebViewFragment.newInstance(HOST + "index.html", "易租"));
        fragments.add(BaseWebViewFragment.newInstance(HOST + "landlord.html", "房东认证"));
        fragments.add(BaseWebViewFragment.newInstance(HOST + "my-house.html", "我的房源"));
        fragments.add(new MainUserFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<String>()));
        // With swiping off, only the radio group can change the page, which keeps currentFragment
        // in step with the pager.
        viewPager.setPagingEnabled(false);
        // A limit equal to the page count keeps all four pages alive, so web pages keep their
        // loaded state when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        findViewById(R.id.tv_yzyj_center).setOnClickListener(v -> startActivity(new Intent(this, LandlordActivity.class)));
        radioGroup.setOnCheckedChangeListener(this);
        // Runs after the listener is set, so this first check goes through onCheckedChanged and
        // sets currentFragment to the home page.
        radioGroup.check(R.id.rb_yzyj_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Visits every tab so the unchecked ones go back to grey. A checkedId that matches no tab,
        // such as -1 after clearCheck, greys them all and leaves the page unchanged.
        for (int i = 0; i < TABS.length; i++) {
            boolean checked = TABS[i] == checkedId;
            ((RadioButton) findViewById(TABS[i])).setTextColor(checked ? 0xFFFC2828 : 0xFF666666);
            if (checked) {
                currentFragment = fragments.get(i);
                // false jumps without the scroll animation.
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the current page's web history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && currentFragment instanceof BaseWebViewFragment
                && ((BaseWebViewFragment) currentFragment).goBack()) {
            // Consumes the key while the web page still has history; once goBack returns false,
            // the default handling closes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogOutEvent logOutEvent) {
        // MAIN thread mode delivers the event on the UI thread, so finish is called there.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
