/*
 * Checks the module screens, OtherMainActivity chosen by a "type" extra and YzyjMainActivity
 * opened from the home grid. For each it checks the pager size, the bottom-bar tabs and the URL
 * each web tab loads, and that the first page hides its own title bar. It also checks that back
 * steps through web history before closing, and that a LogOutEvent posted on EventBus finishes the
 * screen. Every test runs at the fixed 360x640dp size from @Config, starts the server and resets
 * ShopState.
 */
package com.elvotec.kris.easyrent.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.event.LogOutEvent;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LandlordActivity;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.main.BusinessFirstTwoFragment;
import com.elvotec.kris.easyrent.ui.main.MainUserFragment;
import com.elvotec.kris.easyrent.ui.main.Shop;
import com.elvotec.kris.easyrent.ui.view.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** B8: the module screens and their bottom bars. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ModuleTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    private static OtherMainActivity module(int type) {
        // The type extra picks which module the screen builds; setup() brings it up to resumed.
        return Robolectric.buildActivity(OtherMainActivity.class,
                new Intent(TestSupport.app(), OtherMainActivity.class).putExtra("type", type)).setup().get();
    }

    private static void tab(View bar, String label) {
        // Clicks the first touchable view whose texts include the label, so a label shared by two
        // tabs resolves to whichever is listed first.
        for (View v : bar.getTouchables()) {
            if (TestSupport.texts(v).contains(label)) {
                TestSupport.click(v);
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    private static WebView web(Fragment page) {
        return page.getView().findViewById(R.id.m_web_view);
    }

    private static boolean back(Activity a) {
        // Sends a full press, down then up, because the activity acts on back only when the key is
        // released.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idle();
        return a.isFinishing();
    }

    /** Back steps through the page's web history, then closes the screen. */
    private static void backThroughHistory(Activity a, WebView page) {
        // With two entries the first press goes back inside the page and leaves the screen open;
        // the second press finds no history and finishes it.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://www.shop-host.example/wap/tmpl/next.html");
        assertFalse(back(a));
        assertTrue(back(a));
    }

    @Test
    public void shopModuleByType() {
        OtherMainActivity m = module(2);
        ViewPager pager = m.findViewById(R.id.viewpager);
        BottomBar bar = m.findViewById(R.id.bottomBar);
        // Type 2 builds four pages: three web tabs plus the user tab checked below.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(TestSupport.texts(bar).containsAll(Arrays.asList("士多百货", "商品", "购物车", "我的")));
        tab(bar, "商品");
        assertEquals(1, pager.getCurrentItem());
        // Gives the tab's page time to start its load before its URL is read.
        TestSupport.settle(300);
        assertEquals("http://www.shop-host.example/wap/tmpl/product_list.html?gc_id=768",
                shadowOf(web(m.fragments.get(1))).getLastLoadedUrl());
        tab(bar, "我的");
        assertTrue(m.fragments.get(3) instanceof MainUserFragment);
        assertEquals(3, pager.getCurrentItem());
        tab(bar, "士多百货");
        Fragment home = m.fragments.get(0);
        // The module's own title bar is used on the first page, so that page's title row is gone.
        assertEquals(View.GONE, home.getView().findViewById(R.id.title_rl).getVisibility());
        assertEquals("http://www.shop-host.example/wap/appindex.html", shadowOf(web(home)).getLastLoadedUrl());
        backThroughHistory(m, web(home));

        // the forum module: three web tabs and the user tab
        OtherMainActivity forum = module(6);
        assertEquals(4, ((ViewPager) forum.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(forum.fragments.get(3) instanceof MainUserFragment);

        OtherMainActivity other = module(3);
        // Logging out anywhere must close an open module screen.
        EventBus.getDefault().post(new LogOutEvent());
        TestSupport.idle();
        assertTrue(other.isFinishing());
    }

    /** Every configured shop module hides its first page's own title bar. */
    @Test
    public void everyModuleHomeHidesItsTitleBar() {
        // The shop-module type codes covered; each is built fresh.
        for (int type : new int[]{2, 3, 4, 5, 8}) {
            OtherMainActivity m = module(type);
            TestSupport.settle(200);
            // The type in the message shows which module failed.
            assertEquals("type " + type, View.GONE, m.fragments.get(0).getView().findViewById(R.id.title_rl).getVisibility());
            tab(m.findViewById(R.id.bottomBar), "商品");
            // Only the first page hides its title bar; the second page keeps it.
            assertEquals(View.VISIBLE, m.fragments.get(1).getView().findViewById(R.id.title_rl).getVisibility());
        }
    }

    @Test
    public void rentalModuleFromTheHomeGrid() {
        MainActivity main = Shop.home();
        // The 租房免佣 grid cell opens the rental screen.
        Shop.tapRow(Shop.find(main, BusinessFirstTwoFragment.class).getView().findViewById(R.id.recyclerView), "租房免佣");
        YzyjMainActivity rent = TestSupport.follow(main, YzyjMainActivity.class);
        ViewPager pager = rent.findViewById(R.id.vp_yzyj);
        assertEquals(4, pager.getAdapter().getCount());
        TestSupport.click(rent.findViewById(R.id.rb_yzyj_house));
        // The house button sits on page index 2 of the four.
        assertEquals(2, pager.getCurrentItem());
        Fragment home = Shop.find(rent, com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment.class);
        TestSupport.settle(300);
        TestSupport.click(rent.findViewById(R.id.tv_yzyj_center));
        // The centre entry opens the landlord screen.
        assertEquals(LandlordActivity.class.getName(), TestSupport.nextStarted(rent).getComponent().getClassName());
        TestSupport.click(rent.findViewById(R.id.rb_yzyj_home));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("http://www.shop.example/wap/tmpl/yizu/index.html", shadowOf(web(home)).getLastLoadedUrl());
        assertEquals(View.GONE, home.getView().findViewById(R.id.title_rl).getVisibility());
        backThroughHistory(rent, web(home));
        // Built directly, without the home grid, to show that logout also closes a rental screen
        // opened any other way.
        YzyjMainActivity again = Robolectric.buildActivity(YzyjMainActivity.class).setup().get();
        EventBus.getDefault().post(new LogOutEvent());
        TestSupport.idle();
        assertTrue(again.isFinishing());
    }
}
