/*
 * Drives the industry mall, its selected-stores screen and the discount-now screen under
 * Robolectric against the ShopState data, which setUp resets before each test so that counts such
 * as two categories or ten rows a page hold. Tests open screens in one of two ways: through the
 * home grid (Shop.home, tapRow, TestSupport.follow) or directly with Robolectric.buildActivity.
 * They then wait for lists to fill, tap rows and read the URL handed to the web page screen with
 * Shop.web. The paging tests first add rows to ShopState, then make one request to an endpoint
 * fail and check how far each list pages afterwards.
 */
package com.elvotec.kris.easyrent.ui.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.factory.fragment.FactoryOneFragment;
import com.elvotec.kris.easyrent.ui.factory.fragment.HighGoodsFragment;
import com.elvotec.kris.easyrent.ui.main.BusinessFirstTwoFragment;
import com.elvotec.kris.easyrent.ui.main.Shop;
import com.elvotec.kris.easyrent.ui.mystore.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** B6 industry mall and selected stores, B7 discount-now pages. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FactoryTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void industryMallAndSelectedStores() {
        MainActivity main = Shop.home();
        Shop.tapRow(Shop.find(main, BusinessFirstTwoFragment.class).getView().findViewById(R.id.recyclerView), "工业商城");
        FactoryActivity mall = TestSupport.follow(main, FactoryActivity.class);
        RecyclerView classes = mall.findViewById(R.id.class_RecyclerView);
        // The count is waited on because the categories arrive after the activity starts; the idle
        // that follows lets the grid lay out before its visibility is checked.
        TestSupport.waitUntil(() -> classes.getAdapter().getItemCount() == 2);
        TestSupport.idle();
        // Two categories: the grid shows, its scroll indicator does not.
        assertEquals(View.VISIBLE, classes.getVisibility());
        assertEquals(View.INVISIBLE, mall.findViewById(R.id.recyclerView_indicator).getVisibility());
        Shop.tapRow(classes, "机械设备");
        assertEquals("http://www.mall.example/wap/tmpl/product_list.html?gc_id=120201", Shop.web(mall));
        // The banner's own pager is the first child of factory_banner; the test waits for its one
        // page and clicks it.
        ViewGroup banner = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.factory_banner)).getChildAt(0);
        TestSupport.waitUntil(() -> banner.getChildCount() == 1);
        TestSupport.click(banner.getChildAt(0));
        assertEquals("http://www.shop.example/wap/tmpl/product_list.html?if_ication=7", Shop.web(mall));

        // FactoryOneFragment is the mall's first pager page, and its three rows load before the
        // second tab is clicked.
        RecyclerView one = Shop.list(Shop.find(mall, FactoryOneFragment.class));
        TestSupport.waitUntil(() -> one.getAdapter().getItemCount() == 3);
        // select_ll_two moves the pager to item 1, the page whose five rows are read from
        // HighGoodsFragment.
        TestSupport.click(mall.findViewById(R.id.select_ll_two));
        ViewPager pager = mall.findViewById(R.id.homepage_tab_viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView high = Shop.list(Shop.find(mall, HighGoodsFragment.class));
        TestSupport.waitUntil(() -> high.getAdapter().getItemCount() == 5);
        Shop.tapRow(high, "碎花连衣裙");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=4", Shop.web(mall));

        // good_img opens a web page and store_img opens GoodStoreActivity.
        TestSupport.click(mall.findViewById(R.id.good_img));
        assertEquals("http://www.mall.example/wap/tmpl/price_cuts.html", Shop.web(mall));
        TestSupport.click(mall.findViewById(R.id.store_img));
        GoodStoreActivity stores = TestSupport.follow(mall, GoodStoreActivity.class);
        RecyclerView rows = stores.findViewById(R.id.recyclerView);
        // With two store rows shown, the texts of all rows are gathered so the store name and its
        // region line can be checked together.
        TestSupport.waitUntil(() -> rows.getChildCount() == 2);
        List<String> texts = TestSupport.texts(rows);
        assertTrue(texts.toString(), texts.contains("王五五金") && texts.contains("浙江省 杭州市 西湖区"));
        TestSupport.click(rows.getChildAt(0).findViewById(R.id.item_home_goods_img2));
        assertEquals("http://shop.example/wap/tmpl/product_detail.html?goods_id=2", Shop.web(stores));
        // The search view is clicked on the mall although GoodStoreActivity was started after it;
        // the assert shows that this click finishes the mall.
        TestSupport.click(mall.findViewById(R.id.homepage_search));
        assertTrue(mall.isFinishing());
    }

    @Test
    public void discountNowTabsAndPagesAgree() {
        // Ten extra top-level classes (parent 0) turn the six-page pager into 16 pages.
        Shop.addClasses(10, 0);
        NowDiscountActivity now = Robolectric.buildActivity(NowDiscountActivity.class).setup().get();
        ViewPager pager = now.findViewById(R.id.homepage_tab_viewpager);
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(16, pager.getAdapter().getCount());
        // Tab beans sit one place behind pager items: the tapped tab shows pager item 2 and marks
        // bean 1. Item 0 has no bean and shows tab_line instead, as checked after
        // setCurrentItem(0).
        Shop.tapRow(now.findViewById(R.id.tab_RecyclerView), "服装鞋包");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(now.mHomeTabBeans.get(1).isSelect());
        // fragments holds the pager pages by position, so get(2) is the page just selected.
        RecyclerView goods = Shop.list(now.fragments.get(2));
        TestSupport.waitUntil(() -> goods.getChildCount() == 3);
        List<String> texts = TestSupport.texts(goods);
        assertTrue(texts.toString(), texts.contains("牛仔裤") && texts.contains("¥99.00"));
        pager.setCurrentItem(0);
        TestSupport.idle();
        assertEquals(View.VISIBLE, now.findViewById(R.id.tab_line).getVisibility());
        RecyclerView all = Shop.list(now.fragments.get(0));
        TestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 10);
        // a tab far off the strip
        pager.setCurrentItem(15);
        // Settling gives the strip time to scroll; bean 14 follows from the one-place offset for
        // item 15.
        TestSupport.settle(500);
        assertTrue(now.mHomeTabBeans.get(14).isSelect());
    }

    @Test
    public void storeAndDiscountListsAskAgainForAPageThatFailedAndPageOnAfterARefresh() {
        // Thirteen copies of the first store join the two that are already there, making 15
        // stores: a full page of ten, then a short page of five.
        for (int i = 0; i < 13; i++) ShopState.db.getAsJsonArray("stores").add(ShopState.list("stores").get(0).deepCopy());
        GoodStoreActivity stores = Robolectric.buildActivity(GoodStoreActivity.class).setup().get();
        RecyclerView rows = stores.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Failing the next selectedshops request makes the second page fail; the list must still
        // reach 15 rows after the error toast.
        ShopState.failNext("/mobile/store/selectedshops");
        Steps.pageUntil(rows, 10);
        TestSupport.waitUntil(() -> ShadowToast.showedToast("请求出错"));
        Steps.pageUntil(rows, 15);
        // the short page 2 ended paging; a refresh brings a full page 1 and paging again
        Steps.pullDown(stores.findViewById(R.id.refreshLayout), rows);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        Steps.pageUntil(rows, 15);

        NowDiscountActivity now = Robolectric.buildActivity(NowDiscountActivity.class).setup().get();
        // The discount-now pages are made only after the categories arrive, so the first fragment
        // and its view are waited for before its list is read.
        TestSupport.waitUntil(() -> now.fragments.size() > 0 && now.fragments.get(0).getView() != null);
        RecyclerView all = Shop.list(now.fragments.get(0));
        TestSupport.waitUntil(() -> all.getAdapter().getItemCount() == 10);
        ShopState.failNext("/mobile/goods/goods_list");
        // Clears the toast recorded by the store part, so the wait below needs a new error toast.
        ShadowToast.reset();
        Steps.pageUntil(all, 10);
        TestSupport.waitUntil(() -> ShadowToast.showedToast("请求出错"));
        // Fourteen rows: ten on the first page and four on the short page that follows the failed
        // one.
        Steps.pageUntil(all, 14);
    }

    @Test
    public void mallGoodsListsPageOnAfterAFailedLoad() {
        // copies of goods 1, so high-repurchase goods too: 5 + 12 of them
        Shop.addGoods(12, "if_ication", 7);
        FactoryActivity mall = Robolectric.buildActivity(FactoryActivity.class).setup().get();
        FactoryOneFragment oneFragment = Shop.find(mall, FactoryOneFragment.class);
        RecyclerView one = Shop.list(oneFragment);
        // The first page is full with ten rows, so scrolling asks for a second.
        TestSupport.waitUntil(() -> one.getAdapter().getItemCount() == 10);
        // a failed page ends paging until a refresh brings page 1 again
        ShopState.failNext("/mobile/goods/goods_list");
        Steps.pageUntil(one, 10);
        // This toast carries the server's 500 status. The pull-down then reloads page one, and
        // paging goes on to 15 rows.
        TestSupport.waitUntil(() -> ShadowToast.showedToast("服务器错误(500)"));
        Steps.pullDown(oneFragment.getView().findViewById(R.id.refreshLayout), one);
        Steps.pageUntil(one, 15);

        // The high-repurchase page pages past its own failed request to 17 rows: its five plus the
        // twelve copies.
        TestSupport.click(mall.findViewById(R.id.select_ll_two));
        RecyclerView high = Shop.list(Shop.find(mall, HighGoodsFragment.class));
        TestSupport.waitUntil(() -> high.getAdapter().getItemCount() == 10);
        ShopState.failNext("/mobile/goods/highrepetitionrate");
        // Reset so that only the toast from the failed highrepetitionrate request ends the next
        // wait.
        ShadowToast.reset();
        Steps.pageUntil(high, 10);
        TestSupport.waitUntil(() -> ShadowToast.showedToast("请求出错"));
        Steps.pageUntil(high, 17);
    }
}
