/*
 * Checks the home tab of MainActivity against ShopState data that is reset before each test. That
 * home is BusinessHeadTwoFragment, holding the category pager, with BusinessFirstTwoFragment
 * holding the banner, entry grid, tiles, liked goods and discounts; the older BusinessHeadFragment
 * home is checked too. Most tests open the home with Shop.home, which waits until a category page
 * exists. They then tap rows and compare the Intent each tap starts, read one at a time with
 * TestSupport.nextStarted or Shop.web. Paging tests add rows first, then use
 * Shop.pageOnPastAFailure and Shop.pagesPastAFailureAndAfterARefresh to fail one request and
 * scroll until the expected counts arrive. Retry tests fail the category request so that the
 * no_data panel shows.
 */
package com.elvotec.kris.easyrent.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.classify.YzyjMainActivity;
import com.elvotec.kris.easyrent.ui.factory.FactoryActivity;
import com.elvotec.kris.easyrent.ui.mystore.MyStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** B1-B3: the home tab of MainActivity and the older home. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void headerTabsBannerEntriesAndTiles() {
        MainActivity main = Shop.home();
        BusinessHeadTwoFragment head = Shop.find(main, BusinessHeadTwoFragment.class);
        ViewPager pager = head.getView().findViewById(R.id.homepage_tab_viewpager);
        RecyclerView tabs = head.getView().findViewById(R.id.tab_RecyclerView);
        // Six pages with the default classes. Tab beans sit one place behind pager items, so
        // showing item 2 marks bean 1 and leaves bean 2 unmarked.
        assertEquals(6, pager.getAdapter().getCount());
        Shop.tapRow(tabs, "家用电器");
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(2);
        TestSupport.idle();
        List<HomeTabBean> beans = head.homeTabBeanBaseRVAdapter.getData();
        assertTrue(beans.get(1).isSelect());
        assertFalse(beans.get(2).isSelect());
        // tab_root returns the pager to item 0, where tab_line shows in place of a selected bean.
        TestSupport.click(head.getView().findViewById(R.id.tab_root));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, head.getView().findViewById(R.id.tab_line).getVisibility());

        BusinessFirstTwoFragment first = Shop.find(main, BusinessFirstTwoFragment.class);
        // The banner's own pager is the first child of homepage_banner, and its pages appear once
        // the banner data arrives.
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) first.getView().findViewById(R.id.homepage_banner)).getChildAt(0);
        TestSupport.waitUntil(() -> bannerPager.getChildCount() > 0);
        TestSupport.click(bannerPager.getChildAt(0));
        assertEquals("http://www.shop.example/wap/tmpl/product_list.html?if_ication=0", Shop.web(main));

        RecyclerView grid = first.getView().findViewById(R.id.recyclerView);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Each entry pairs a grid text with what its tap must start. A Class means a native
        // screen, checked by component name; a String is the URL for the web screen, checked with
        // the url and title extras.
        Object[][] entries = {{"积分特区", IntegralActivity.class}, {"会员专属", VipActivity.class}, {"工业商城", FactoryActivity.class},
                {"自拟商城", MyStoreActivity.class}, {"租房免佣", YzyjMainActivity.class}, {"YOU视购", VideoMainActivity.class},
                {"礼券特区", "http://www.shop.example/wap/tmpl/product_list.html?if_ication=5"},
                {"艾友分享", "http://www.shop.example/wap/index.html"},
                {"果一果服饰", "http://www.shop.example/wap/tmpl/store.html?store_id=65"}};
        for (Object[] e : entries) {
            Shop.tapRow(grid, (String) e[0]);
            if (e[1] instanceof String) {
                // nextStarted takes the started intents in order, so each tap's intent is consumed
                // before the next tap.
                Intent web = TestSupport.nextStarted(main);
                assertEquals(e[1], web.getStringExtra("url"));
                assertEquals(e[0], web.getStringExtra("title"));
            } else {
                assertEquals(((Class<?>) e[1]).getName(), TestSupport.nextStarted(main).getComponent().getClassName());
            }
        }
        // Each pair is a tile view id and an index into opens; adv_two opens a web list and is
        // checked on its own below.
        int[][] tiles = {{R.id.adv_one, 0}, {R.id.adv_three, 1}, {R.id.adv_five, 2}};
        Class<?>[] opens = {IntegralActivity.class, VipActivity.class, FactoryActivity.class};
        for (int[] t : tiles) {
            TestSupport.click(first.getView().findViewById(t[0]));
            assertEquals(opens[t[1]].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
        TestSupport.click(first.getView().findViewById(R.id.adv_two));
        assertEquals("http://www.shop.example/wap/tmpl/product_list.html?if_ication=7", Shop.web(main));
    }

    /** Swiping the pager to a category whose tab is far off the strip centres the tab without failing. */
    @Test
    public void pagerMovesTheTabStripPastTheVisibleTabs() {
        // Ten extra top-level classes make 16 pages, and the tab for item 15 lies far past those
        // the 360dp strip shows.
        Shop.addClasses(10, 0);
        MainActivity main = Shop.home();
        BusinessHeadTwoFragment head = Shop.find(main, BusinessHeadTwoFragment.class);
        ViewPager pager = head.getView().findViewById(R.id.homepage_tab_viewpager);
        assertEquals(16, pager.getAdapter().getCount());
        pager.setCurrentItem(15);
        TestSupport.settle(500);
        // Bean 14, not 15, follows from the one-place offset between beans and pager items.
        assertTrue(head.homeTabBeanBaseRVAdapter.getData().get(14).isSelect());
    }

    @Test
    public void homeListsShowGoodsDiscountsAndCategories() {
        // Nine goods with if_ication 0 feed the liked list. Eleven sub-classes under class 2 feed
        // the page-two category checks below.
        Shop.addGoods(9, "if_ication", 0);
        Shop.addClasses(11, 2);
        MainActivity main = Shop.home();
        LikeFragment like = Shop.find(main, LikeFragment.class);
        RecyclerView likes = Shop.list(like);
        // There are no header rows and twelve goods. Scrolling back to the top and settling binds
        // the first rows again, since tapRow only sees rows on screen.
        Shop.scrollUntil(likes, 0, 12);
        likes.scrollToPosition(0);
        TestSupport.settle(300);
        Shop.tapRow(likes, "红富士苹果");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=1", Shop.web(main));

        BusinessFirstTwoFragment first = Shop.find(main, BusinessFirstTwoFragment.class);
        TestSupport.click(first.getView().findViewById(R.id.select_ll_two));
        DiscountFragment discount = Shop.find(main, DiscountFragment.class);
        RecyclerView rows = Shop.list(discount);
        // Two discount rows, each with a countdown text and a nested goods list.
        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        List<String> texts = TestSupport.texts(rows);
        assertTrue(texts.toString(), texts.contains("活动已开始:3472天5时20分"));
        assertTrue(texts.toString(), texts.contains("活动即将开始:115天17时46分"));
        // The first discount row's nested list holds two goods, and tapRow is run on that nested
        // list, not on the outer one.
        RecyclerView goods = rows.getChildAt(0).findViewById(R.id.goodListRecyclerView);
        assertEquals(2, goods.getChildCount());
        Shop.tapRow(goods, "¥19.90");
        assertEquals("http://shop.example/wap/tmpl/product_detail.html?goods_id=1", Shop.web(main));

        // Two sub-categories make a five-column grid; thirteen a two-row strip with its indicator.
        BusinessHeadTwoFragment head = Shop.find(main, BusinessHeadTwoFragment.class);
        ViewPager pager = head.getView().findViewById(R.id.homepage_tab_viewpager);
        // Page 1 holds the two sub-classes of class 1. Page 2 holds class 2's two plus the eleven
        // added, thirteen in all.
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            TestSupport.settle(300);
            // head.fragments is indexed like the pager, so the cast page matches the item just
            // set.
            BusinessOtherFragment other = (BusinessOtherFragment) head.fragments.get(page);
            RecyclerView list = Shop.list(other);
            // Row 0 is the sub-class header, so more than one item means goods have arrived as
            // well.
            TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
            RecyclerView sub = list.getChildAt(0).findViewById(R.id.recyclerView);
            View indicator = list.getChildAt(0).findViewById(R.id.recyclerView_indicator);
            GridLayoutManager lm = (GridLayoutManager) sub.getLayoutManager();
            if (page == 1) {
                assertEquals(2, sub.getAdapter().getItemCount());
                assertEquals(5, lm.getSpanCount());
                assertEquals(LinearLayoutManager.VERTICAL, lm.getOrientation());
                assertEquals(View.INVISIBLE, indicator.getVisibility());
                // One header row followed by four goods.
                assertEquals(4, list.getAdapter().getItemCount() - 1);
                Shop.tapRow(sub, "水果");
                assertEquals("http://shop.example/wap/tmpl/product_list.html?gc_id=101", Shop.web(main));
                Shop.tapRow(list, "红富士苹果");
                assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=1", Shop.web(main));
            } else {
                assertEquals(13, sub.getAdapter().getItemCount());
                assertEquals(2, lm.getSpanCount());
                assertEquals(LinearLayoutManager.HORIZONTAL, lm.getOrientation());
                assertEquals(View.VISIBLE, indicator.getVisibility());
            }
        }
    }

    /** The home lists and the user centre page on past a failed page; the home lists page again after a refresh. */
    @Test
    public void listsPagePastAFailureAndAfterARefresh() {
        // Nine goods in class 1, plus ten copies that bring xianshi to twelve, give each list
        // enough rows for a second page.
        Shop.addGoods(9, "gc_id", 1);
        for (int i = 0; i < 10; i++) {
            ShopState.db.getAsJsonArray("xianshi").add(ShopState.list("xianshi").get(0).deepCopy());
        }
        MainActivity main = Shop.home();
        // act_main_rb_capital shows the user tab, whose list has a header and ten goods before
        // paging on to 23 rows past the header; act_main_rb_homepage then returns to the home tab.
        TestSupport.click(main.findViewById(R.id.act_main_rb_capital));
        MainUserFragment user = Shop.find(main, MainUserFragment.class);
        TestSupport.waitUntil(() -> Shop.list(user).getAdapter().getItemCount() == 11);
        Shop.pageOnPastAFailure(Shop.list(user), 1, 23, "/mobile/goods/goods_list");
        TestSupport.click(main.findViewById(R.id.act_main_rb_homepage));

        String goods = "/mobile/goods/goods_list";
        // The liked list pages to 12, then the Runnable adds nine goods before the pull-down, so
        // paging reaches 21.
        Shop.pagesPastAFailureAndAfterARefresh(Shop.find(main, LikeFragment.class).getView(), 0, 12, goods, () -> Shop.addGoods(9, "gc_id", 1), 21);
        BusinessFirstTwoFragment first = Shop.find(main, BusinessFirstTwoFragment.class);
        TestSupport.click(first.getView().findViewById(R.id.select_ll_two));
        Shop.pagesPastAFailureAndAfterARefresh(Shop.find(main, DiscountFragment.class).getView(), 0, 12, "/mobile/goods/pxianshilist",
                () -> ShopState.db.getAsJsonArray("xianshi").addAll(ShopState.db.getAsJsonArray("xianshi").deepCopy()), 24);
        BusinessHeadTwoFragment head = Shop.find(main, BusinessHeadTwoFragment.class);
        ((ViewPager) head.getView().findViewById(R.id.homepage_tab_viewpager)).setCurrentItem(1);
        Shop.pagesPastAFailureAndAfterARefresh(head.fragments.get(1).getView(), 1, 22, goods, () -> Shop.addGoods(9, "gc_id", 1), 31);
    }

    /** Taps the shown no-data panel twice before the first answer; the pager gets one page a tab all the same. */
    private static void retryTwiceGivesOnePageATab(View root) {
        View retry = root.findViewById(R.id.no_data);
        TestSupport.waitUntil(retry::isShown);
        // Both clicks happen before either answer comes; the settle afterwards lets any later
        // answer arrive before the pages are counted.
        TestSupport.click(retry);
        TestSupport.click(retry);
        TestSupport.waitUntil(() -> !retry.isShown());
        TestSupport.settle(500);
        assertEquals(6, ((ViewPager) root.findViewById(R.id.homepage_tab_viewpager)).getAdapter().getCount());
    }

    /** The tabs fail, the user retries twice; a retry whose answer comes after the view is gone is let go. */
    @Test
    public void homeTabsRetriedAndLeftBeforeTheAnswer() {
        // Failing the first classtu request makes the head fragment show its no_data panel.
        ShopState.failNext("/mobile/goodsclass/classtu");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        retryTwiceGivesOnePageATab(Shop.find(main, BusinessHeadTwoFragment.class).getView());

        ShopState.failNext("/mobile/goodsclass/classtu");
        MainActivity left = Robolectric.buildActivity(MainActivity.class).setup().get();
        BusinessHeadTwoFragment head = Shop.find(left, BusinessHeadTwoFragment.class);
        View retry = head.getView().findViewById(R.id.no_data);
        TestSupport.waitUntil(retry::isShown);
        // The current handler is kept and then replaced, so that an exception thrown when the
        // retry's answer reaches a detached fragment is captured instead of ending the run;
        // finally puts the old handler back.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // performClick starts the retry, and the commitNow detach takes the view away before
            // any answer can land.
            retry.performClick();
            left.getSupportFragmentManager().beginTransaction().detach(head).commitNow();
            TestSupport.settle(1500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        assertEquals(null, crash[0]);
    }

    /** The older home: tabs retried twice, and its list pages past a failed page and after a refresh. */
    @Test
    public void olderHomeRetryAndPaging() {
        Shop.addGoods(9, "gc_id", 1);
        MainActivity main = Shop.home();
        // The failure is set after Shop.home, so it hits the older home's own classtu request and
        // not MainActivity's.
        ShopState.failNext("/mobile/goodsclass/classtu");
        BusinessHeadFragment old = BusinessHeadFragment.newInstance();
        // The older home is added over the content root and marked visible, as a pager marks the
        // page it shows, before anything waits on its tabs.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        old.setUserVisibleHint(true);
        retryTwiceGivesOnePageATab(old.getView());
        // BusinessFirstFragment is a child of the older home, so it is found through that child
        // manager.
        TestSupport.waitUntil(() -> Shop.find(old.getChildFragmentManager(), BusinessFirstFragment.class) != null);
        // One header and twelve goods, then 21 after nine more goods in class 1.
        Shop.pagesPastAFailureAndAfterARefresh(Shop.find(old.getChildFragmentManager(), BusinessFirstFragment.class).getView(),
                1, 12, "/mobile/goods/goods_list", () -> Shop.addGoods(9, "gc_id", 1), 21);
    }

    /** The older home, hosted as MainActivity hosts the current one: a pager page shown to the user. */
    @Test
    public void olderHomeWorksWhenHosted() {
        Shop.addClasses(10, 0);
        MainActivity main = Shop.home();
        BusinessHeadFragment old = BusinessHeadFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        old.setUserVisibleHint(true);
        TestSupport.waitUntil(() -> Shop.find(old.getChildFragmentManager(), BusinessFirstFragment.class) != null);
        ViewPager pager = old.getView().findViewById(R.id.homepage_tab_viewpager);
        // Sixteen pages: the six defaults plus the ten added top-level classes.
        assertEquals(16, pager.getAdapter().getCount());
        Shop.tapRow(old.getView().findViewById(R.id.tab_RecyclerView), "服装鞋包");
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        BusinessFirstFragment first = Shop.find(old.getChildFragmentManager(), BusinessFirstFragment.class);
        RecyclerView list = Shop.list(first);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // recyclerView2 is the goods list inside the first page's header, which tapRow skips when
        // searching the outer list.
        Shop.tapRow(first.getView().findViewById(R.id.recyclerView2), "坚果礼盒");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=2", Shop.web(main));
        // a tab far off the strip
        pager.setCurrentItem(15);
        TestSupport.settle(500);
        // The pager is still on item 15 after settling, so moving the strip that far does not
        // throw.
        assertEquals(15, pager.getCurrentItem());
    }
}
