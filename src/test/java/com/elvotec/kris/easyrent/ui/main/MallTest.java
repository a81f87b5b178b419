/*
 * Opens the points mall (IntegralActivity) and the VIP zone (VipActivity, then VipMoreActivity) by
 * tapping their entries in the home grid. It checks their lists, paging and search, and the URLs
 * they hand to the web page screen. setUp resets ShopState before each test, and tests that need
 * more rows add them first. Paging past a failure and after a refresh goes through the Shop
 * helpers, which fail one request to an endpoint and scroll until the expected count arrives.
 */
package com.elvotec.kris.easyrent.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** B4 points mall and B5 VIP zone, opened from the home grid. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MallTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    /**
     * Builds the home, taps the grid row holding entry and returns the activity of the given type
     * that the tap started.
     */
    private static <T extends android.app.Activity> T open(String entry, Class<T> type) {
        MainActivity main = Shop.home();
        Shop.tapRow(Shop.find(main, BusinessFirstTwoFragment.class).getView().findViewById(R.id.recyclerView), entry);
        return TestSupport.follow(main, type);
    }

    @Test
    public void pointsMall() {
        Shop.addGoods(9, "if_ication", 2);
        IntegralActivity mall = open("积分特区", IntegralActivity.class);
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        // One header row sits above the goods; the twelve goods are three existing points goods
        // plus the nine added with if_ication 2.
        Shop.scrollUntil(list, 1, 12);
        // This is the last copy added (i = 8). Its goods_id is 100 plus the goods list size of 22
        // at the time it was added.
        Shop.tapRow(list, "加货8");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=122", Shop.web(mall));
        list.scrollToPosition(0);
        TestSupport.settle(300);
        // After scrolling to the top, child 0 is the header that holds the banner, the class list
        // and the hot list.
        ViewGroup head = (ViewGroup) list.getChildAt(0);
        ViewGroup banner = (ViewGroup) ((ViewGroup) head.findViewById(R.id.homepage_banner)).getChildAt(0);
        TestSupport.click(banner.getChildAt(0));
        assertEquals("http://www.mall.example/wap/tmpl/product_detail.html?goods_id=4", Shop.web(mall));
        Shop.tapRow(head.findViewById(R.id.recyclerView), "服装鞋包");
        assertEquals("http://www.mall.example/wap/tmpl/product_list.html?if_ication=2&gc_id=2", Shop.web(mall));
        RecyclerView hot = head.findViewById(R.id.recyclerView2);
        assertEquals(10, hot.getAdapter().getItemCount());
        Shop.tapRow(hot, "碎花连衣裙");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=4", Shop.web(mall));
        // The cart, search and back views are checked in turn; only the back view is expected to
        // finish the activity.
        TestSupport.click(mall.findViewById(R.id.img_cart));
        assertEquals("http://www.mall.example//wap/tmpl/shopping.html", Shop.web(mall));
        TestSupport.click(mall.findViewById(R.id.integral_search));
        assertEquals("http://www.mall.example/wap/tmpl/search.html?member_id=-1", Shop.web(mall));
        TestSupport.click(mall.findViewById(R.id.integral_back));
        assertTrue(mall.isFinishing());
    }

    /** The points mall pages past a failed page, and again after a refresh that follows its end. */
    @Test
    public void pointsMallPagesPastAFailureAndAfterARefresh() {
        Shop.addGoods(9, "if_ication", 2);
        IntegralActivity mall = open("积分特区", IntegralActivity.class);
        // The whole content view is the root: one header and 12 goods, then 21 after nine more.
        Shop.pagesPastAFailureAndAfterARefresh(mall.findViewById(android.R.id.content), 1, 12, "/mobile/goods/goods_list",
                () -> Shop.addGoods(9, "if_ication", 2), 21);
    }

    @Test
    public void vipLevelsMoreSearchAndPaging() {
        Shop.addGoods(9, "lv_gift", 1);
        VipActivity vip = open("会员专属", VipActivity.class);
        RecyclerView levels = vip.findViewById(R.id.recyclerView);
        // Three levels, each a row holding its name and some of its goods.
        TestSupport.waitUntil(() -> levels.getAdapter().getItemCount() == 3);
        List<String> texts = TestSupport.texts(levels.getChildAt(0));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("一星商友团", "红富士苹果", "智能电饭煲")));
        // all_text opens VipMoreActivity for that level, and the first level's id is "1", the
        // lv_gift value given to the nine added goods.
        TestSupport.click(levels.getChildAt(0).findViewById(R.id.all_text));
        VipMoreActivity more = TestSupport.follow(vip, VipMoreActivity.class);
        assertEquals("1", more.vipId);
        RecyclerView goods = more.findViewById(R.id.recyclerView);
        RecyclerView classes = more.findViewById(R.id.headRecyclerView);
        TestSupport.waitUntil(() -> classes.isShown() && classes.getAdapter().getItemCount() == 6);
        TestSupport.waitUntil(() -> goods.getAdapter().getItemCount() == 10);
        // The class strip is a separate view, so no headers are counted: ten goods, then eleven.
        Shop.pageOnPastAFailure(goods, 0, 11, "/mobile/goods/goods_list");
        ((EditText) more.findViewById(R.id.vip_search)).setText("电饭");
        // The first search fails, and the wait shows that the failure closes its dialog; the
        // second tap then gets the one match.
        ShopState.failNext("/mobile/goods/goods_list");
        TestSupport.click(more.findViewById(R.id.search_text));
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.click(more.findViewById(R.id.search_text));
        TestSupport.waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        Shop.tapRow(goods, "智能电饭煲");
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=5", Shop.web(more));
    }

    /**
     * VIP levels come ten a page: a full page asks for the next, a short one ends the list. A
     * failed first load lets go of its progress dialog; a failed next page is asked again.
     */
    @Test
    public void vipLevelsPageOnUntilAShortPage() {
        // Nine more levels join the existing three, making twelve, so page one is full with ten
        // and page two is short with two.
        for (int i = 0; i < 9; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("lv_gift", "" + (20 + i));
            l.addProperty("give", false);
            ShopState.db.getAsJsonArray("vip_levels").add(l);
        }
        // The first level request fails before the activity opens; once its dialog has closed, the
        // pull-down loads page one.
        ShopState.failNext("/mobile/goods/vip_goods_list");
        VipActivity vip = open("会员专属", VipActivity.class);
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView levels = vip.findViewById(R.id.recyclerView);
        Shop.pullDown(vip.findViewById(R.id.refreshLayout), levels);
        TestSupport.waitUntil(() -> levels.getAdapter().getItemCount() == 10);
        Shop.pageOnPastAFailure(levels, 0, 12, "/mobile/goods/vip_goods_list");
    }
}
