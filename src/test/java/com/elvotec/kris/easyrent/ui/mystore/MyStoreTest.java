/*
 * Drives the member's own store screens end to end under Robolectric against the stub server. Each
 * test resets ShopState, signs in or not, opens an activity, waits for network-backed views with
 * waitUntil, and then checks texts, started intents and the server-side JSON rows. The helpers
 * build on each other: openStore signs in and waits for the shop name, and storeDetail taps the
 * setting button from there. Later tests step on with follow to the goods, settings and profit
 * screens. Tests call ShopState.failNext with a request path before the step that sends it, then
 * check the error toast and that a later try succeeds.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static com.elvotec.kris.easyrent.TestSupport.follow;
import static com.elvotec.kris.easyrent.TestSupport.texts;
import static com.elvotec.kris.easyrent.TestSupport.waitUntil;
import static com.elvotec.kris.easyrent.ui.mystore.Steps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Jobs C1-C6: the member's own store, opened from the home tile "自拟商城" (launch, no extras). */
@RunWith(AppTestRunner.class)
public class MyStoreTest {

    /**
     * Starts the stub server and resets its data before each test, so rows one test adds or edits
     * do not carry into the next.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    /**
     * Counts a list with no adapter as empty, so waitUntil can poll a list before the app has set
     * its adapter without dereferencing null.
     */
    static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Gathers the texts under the activity's decor view only; a dialog has its own window, which
     * is why dialog texts are read through Steps.dialogView instead.
     */
    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Appends n deep copies of the row at index in the named table and gives them ids firstId to
     * firstId+n-1. For example, addCopies("smallgoods", 1, 12, "smallgoods_id", 100) adds ids 100
     * to 111. Because of deepCopy, later edits to a copy leave the source row unchanged.
     */
    static void addCopies(String table, int index, int n, String idKey, int firstId) {
        for (int i = 0; i < n; i++) {
            JsonObject o = ShopState.list(table).get(index).deepCopy();
            o.addProperty(idKey, firstId + i);
            ShopState.db.getAsJsonArray(table).add(o);
        }
    }

    /**
     * Signs in the first seeded member and waits for the shop name, so the store's details have
     * loaded before the caller touches the screen.
     */
    static MyStoreActivity openStore() {
        TestSupport.signIn("13800000001", "123456");
        MyStoreActivity store = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        waitUntil(() -> shown(store).contains("张三的小店"));
        return store;
    }

    /** The store's detail screen, opened from the store's setting button. */
    static MyStoreDetailActivity storeDetail() {
        MyStoreActivity store = openStore();
        click(store.findViewById(R.id.shop_setting));
        return follow(store, MyStoreDetailActivity.class);
    }

    /**
     * Takes the fragment at the given index in the support fragment manager and then its list. It
     * relies on the pager's fragments having been added in page order and already having views.
     */
    static RecyclerView pageList(FragmentActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myStoreSendsStrangersToLoginAndShowsTheOwnersShopWithPagedGoods() {
        // With no one signed in, the store refuses to open: it toasts a login request, finishes,
        // and starts the login screen.
        MyStoreActivity out = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("请先登陆"));
        assertTrue(out.isFinishing());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(out).getComponent().getClassName());

        // Twelve copies plus the seeded goods make fourteen rows, so a first page of ten leaves
        // four for the next page.
        addCopies("smallgoods", 1, 12, "smallgoods_id", 100);
        MyStoreActivity store = openStore();
        RecyclerView rv = store.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(rv) == 10);
        assertTrue(shown(store).toString(), shown(store).containsAll(Arrays.asList("新鲜水果和日用品", "红富士苹果", "29.9", "¥35.0", "销量：12")));
        // the next page fails once and comes on the next try
        ShopState.failNext("/mobile/smallgoods/index");
        // Scrolling to the last row of the first page sends the next-page request, which is the
        // one set to fail.
        rv.scrollToPosition(9);
        waitUntil(() -> ShadowToast.showedToast("请求出错 服务器错误(500)"));
        // pageUntil keeps scrolling to the top and bottom, so the failed page is asked for again
        // until the list holds all fourteen rows.
        Steps.pageUntil(rv, 14);

        // Scrolling back and idling lays row 0 out again; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        rv.scrollToPosition(0);
        TestSupport.idle();
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = TestSupport.nextStarted(store);
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://www.store.example/wap/tmpl/product_detail.html?goods_id=1", detail.getStringExtra("url"));
        // sharing goes to the WeChat SDK, which with no WeChat app shares nothing
        click(store.findViewById(R.id.share_img));
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.go_buy_btn));
        // The share and buy taps are only checked not to close the store screen.
        assertFalse(store.isFinishing());
    }

    @Test
    public void sharingTheStoreBeforeItsDetailsCameDoesNothing() {
        TestSupport.signIn("13800000001", "123456");
        // Failing the store's own detail request means sharing is tapped before any store data has
        // arrived.
        ShopState.failNext("/mobile/smallshop/index");
        MyStoreActivity store = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        waitUntil(() -> ShadowToast.showedToast("请求出错 服务器错误(500)"));
        click(store.findViewById(R.id.share_img));
        assertFalse(store.isFinishing());
    }

    @Test
    public void storeDetailShowsTodaysAndAllTimeFigures() {
        // Copies an existing order and stamps it with the current time in seconds, so it is the
        // only order that counts for today.
        JsonObject today = ShopState.list("orders").get(0).deepCopy();
        today.addProperty("order_id", 50);
        today.addProperty("add_time", System.currentTimeMillis() / 1000);
        today.addProperty("order_amount", "12.50");
        ShopState.db.getAsJsonArray("orders").add(today);
        MyStoreDetailActivity detail = storeDetail();
        // Waiting on today's count first makes sure the figures have loaded before the others are
        // read. The all-time figures include the new order, giving four orders and 142.50 in all.
        waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.today_num)).getText().toString()));
        assertEquals("12.50", ((TextView) detail.findViewById(R.id.today_amount)).getText().toString());
        assertEquals("142.50", ((TextView) detail.findViewById(R.id.all_amount)).getText().toString());
        assertEquals("4", ((TextView) detail.findViewById(R.id.all_num)).getText().toString());
    }

    @Test
    public void storeSettingsUploadAPictureAndSaveRefusingEmptyFields() throws Exception {
        MyStoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.modify_btn));
        StoreSettingActivity setting = follow(detail, StoreSettingActivity.class);
        EditText name = setting.findViewById(R.id.store_name), desc = setting.findViewById(R.id.desc_edit);
        // The form is filled from the server, so the test waits for the current name before
        // editing it.
        waitUntil(() -> "张三的小店".equals(name.getText().toString()));

        // The storage permission is granted on the application's shadow before the image button is
        // tapped.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a short file into the cache dir, which receiveResult hands back as the picked
        // picture.
        File picture = new File(setting.getCacheDir(), "shop.png");
        try (FileOutputStream os = new FileOutputStream(picture)) {
            os.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // the upload's spinner closes once the app has the answer, a failure too
        ShopState.failNext("/mobile/yijia/uploadfapiao");
        // The first upload is set to fail, and its spinner must still close with the upload-failed
        // string toasted; the second pick then uploads.
        Dialog failed = pickPicture(setting, picture);
        waitUntil(() -> !failed.isShowing());
        assertEquals(setting.getString(R.string.upload_failed), TestSupport.latestToast());
        Dialog spinner = pickPicture(setting, picture);
        waitUntil(() -> !spinner.isShowing());
        // Takes the key of the first stored file and prefixes the host the test expects; the next
        // assertion checks that it lies under the avatar upload folder.
        String uploaded = "http://www.shop.example" + ShopState.files.keySet().iterator().next();
        assertTrue(uploaded, uploaded.startsWith("http://www.shop.example/uploads/touxiang/"));

        // A blank name and then a blank description are each refused with their own toast; only
        // the third save, with both fields filled, closes the screen.
        name.setText("");
        click(setting.findViewById(R.id.save_btn));
        assertEquals("名字不能为空！", TestSupport.latestToast());
        name.setText("张三鲜果");
        desc.setText("");
        click(setting.findViewById(R.id.save_btn));
        assertEquals("描述不能为空！", TestSupport.latestToast());
        desc.setText("当季水果");
        click(setting.findViewById(R.id.save_btn));
        waitUntil(setting::isFinishing);
        assertEquals("修改成功", TestSupport.latestToast());
        // The saved store row must hold the new name, the new description and the uploaded
        // picture's address.
        JsonObject st = ShopState.list("stores").get(0);
        assertEquals("张三鲜果", st.get("shop_name").getAsString());
        assertEquals("当季水果", st.get("shop_description").getAsString());
        assertEquals(uploaded, st.get("shop_avatar").getAsString());
    }

    /**
     * Taps the store image, picks the album option in the chooser dialog, checks that a
     * GET_CONTENT request was started for a result, and answers it with the file's URI. The result
     * is delivered before the latest dialog is read, so the returned dialog is the one shown after
     * the pick.
     */
    static Dialog pickPicture(StoreSettingActivity setting, File picture) {
        click(setting.findViewById(R.id.store_img));
        click(withText(Steps.dialogView(), "从相册选择"));
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void goodsGoOffSaleAfterConfirmingAndTheEditorSetsSpecPrices() {
        MyStoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.select_goods_up_ll));
        GoodsOperationActivity ops = follow(detail, GoodsOperationActivity.class);
        // Page 0 of the pager holds the goods on sale, two seeded rows.
        RecyclerView selling = pageList(ops, 0);
        waitUntil(() -> rows(selling) == 2);
        // 进货价 and 销售价 with the profit between them: 35.0 - 29.9 shows 5.1
        assertTrue(shown(ops).toString(), shown(ops).containsAll(Arrays.asList("红富士苹果", "进货价:29.9", "销售价：35.0", "5.1", "下架", "编辑")));

        // Taking the first row off sale asks for confirmation; after the yes, the row leaves the
        // list and the server row's state becomes 2.
        click(selling.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.down_btn));
        assertTrue(texts(Steps.dialogView()).contains("确定下架该商品？"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_yes));
        waitUntil(() -> rows(selling) == 1 && ShadowToast.showedToast("已下架"));
        assertEquals(2, ShopState.list("smallgoods").get(0).get("state").getAsInt());
        // With the first row gone, the other goods sits at position 0, and its edit button must
        // send goods id 2 and the edit title.
        click(selling.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.modify_btn));
        Intent edit = TestSupport.nextStarted(ops);
        assertEquals("2", edit.getStringExtra("intentKey_goodsId"));
        assertEquals("编辑", edit.getStringExtra("intentKey_title"));

        ((ViewPager) ops.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Page 1 lists goods that are off sale: the one just taken down plus one already off, two
        // rows.
        RecyclerView off = pageList(ops, 1);
        waitUntil(() -> rows(off) == 2);
        // Rows are found by text because the order of the off-sale list is not assumed; an
        // off-sale row's down button reads 删除 instead of 下架.
        View apple = null;
        for (int i = 0; i < 2; i++) {
            View row = off.findViewHolderForAdapterPosition(i).itemView;
            if (withText(row, "红富士苹果") != null) apple = row;
        }
        assertEquals("删除", ((TextView) apple.findViewById(R.id.down_btn)).getText().toString());
        click(apple.findViewById(R.id.modify_btn));
        GoodsModifyActivity modify = follow(ops, GoodsModifyActivity.class);
        // A cost of 29.90 and a sale price of 35.00 give the shown profit of 5.10, with two
        // decimals here unlike the list's 5.1.
        RecyclerView specs = modify.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(specs) == 2);
        assertTrue(shown(modify).toString(), shown(modify).containsAll(Arrays.asList("上架", "5斤装", "进货价:¥29.90", "35.00", "赚¥5.10", "10斤装")));
        // On the second spec, the size image is tapped and the sale price is set to 66 before
        // saving.
        View big = specs.findViewHolderForAdapterPosition(1).itemView;
        click(big.findViewById(R.id.goods_size_img));
        ((EditText) big.findViewById(R.id.goods_price_sell)).setText("66");
        click(modify.findViewById(R.id.save_btn));
        waitUntil(modify::isFinishing);
        // After saving, the goods row has state 1 and each spec's price as typed: the first stays
        // 35.00 and the second becomes 66.
        JsonObject apples = ShopState.list("smallgoods").get(0);
        assertEquals(1, apples.get("state").getAsInt());
        List<String> prices = new java.util.ArrayList<>();
        // String.valueOf on a Gson string element gives its JSON form with the quotes included,
        // which is why the expected values carry escaped quotes.
        for (JsonElement e : apples.getAsJsonArray("spec_list")) prices.add(String.valueOf(e.getAsJsonObject().get("sg_price")));
        assertEquals(Arrays.asList("\"35.00\"", "\"66\""), prices);
    }

    @Test
    public void profitShowsWithAPointUnderACommaLocale() {
        // The German locale uses a comma as its decimal mark, so a profit formatted with the
        // default locale would read 5,1. The finally block restores the JVM-wide default so that
        // later tests are unaffected.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            MyStoreDetailActivity detail = storeDetail();
            click(detail.findViewById(R.id.select_goods_up_ll));
            GoodsOperationActivity ops = follow(detail, GoodsOperationActivity.class);
            waitUntil(() -> rows(pageList(ops, 0)) == 2);
            assertTrue(shown(ops).toString(), shown(ops).contains("5.1"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void ordersAndProfitListArrivedAndNotArrivedOrdersWithPaging() throws Exception {
        // Ten copies of order 2, with ids 60 to 69, join the seeded arrived orders for twelve in
        // all, so the first page shows ten and scrolling brings the rest.
        addCopies("orders", 2, 10, "order_id", 60);
        // SimpleDateFormat parses in the default time zone, so the stamp is local midnight;
        // dividing by 1000 gives seconds.
        ShopState.list("orders").get(0).addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-03-10").getTime() / 1000);
        MyStoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.profit_ll));
        ProfitActivity profit = follow(detail, ProfitActivity.class);
        RecyclerView arrived = pageList(profit, 0);
        waitUntil(() -> rows(arrived) == 10);
        assertTrue(shown(profit).toString(), shown(profit).containsAll(Arrays.asList("收益: ¥ 795.00", "成交:  12笔", "红富士苹果", "70.00")));
        // Scrolling to row 9 reaches the end of the first page and brings the last two orders.
        arrived.scrollToPosition(9);
        waitUntil(() -> rows(arrived) == 12);

        ((ViewPager) profit.findViewById(R.id.viewpage)).setCurrentItem(1);
        // Page 1 lists orders not yet arrived, and only the first order is one of them.
        RecyclerView waiting = pageList(profit, 1);
        waitUntil(() -> rows(waiting) == 1);
        // placed at midnight
        assertTrue(shown(profit).toString(), shown(profit).containsAll(Arrays.asList("预计收益: ¥ 35.00", "成交:  1笔", "35.00", "2024-03-10 00:00:00")));
    }

    @Test
    public void aSpecKeepsItsPriceWhileTheEditorScrolls() {
        // Adds twenty copies of the second spec with goods ids 1100 to 1119 and market prices
        // 70.00 to 89.00, making twenty-two specs, enough that the editor's rows get bound again
        // to other specs.
        JsonObject apples = ShopState.list("smallgoods").get(0);
        for (int i = 0; i < 20; i++) {
            JsonObject spec = apples.getAsJsonArray("spec_list").get(1).getAsJsonObject().deepCopy();
            spec.addProperty("goods_id", "" + (1100 + i));
            spec.addProperty("goods_marketprice", (70 + i) + ".00");
            apples.getAsJsonArray("spec_list").add(spec);
        }
        TestSupport.signIn("13800000001", "123456");
        // Opens the editor directly with the goods id and title extras that the operations screen
        // was seen to send.
        GoodsModifyActivity modify = Robolectric.buildActivity(GoodsModifyActivity.class,
                new Intent().putExtra("intentKey_goodsId", "1").putExtra("intentKey_title", "编辑")).setup().get();
        RecyclerView specs = modify.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(specs) == 22);
        // scrolling binds the rows again to other specs
        Steps.pageUntil(specs, 22);
        click(modify.findViewById(R.id.save_btn));
        waitUntil(modify::isFinishing);
        // The first spec's sale price must still be 35.00 after its row was reused for other
        // specs.
        assertEquals("35.00", apples.getAsJsonArray("spec_list").get(0).getAsJsonObject().get("sg_price").getAsString());
    }

    @Test
    public void listsEmptyWhenTheirLastGoodsOrOrdersAreGone() {
        MyStoreDetailActivity detail = storeDetail();
        click(detail.findViewById(R.id.select_goods_up_ll));
        GoodsOperationActivity ops = follow(detail, GoodsOperationActivity.class);
        RecyclerView selling = pageList(ops, 0);
        // Takes both on-sale goods down one at a time; each pass waits for the list to shrink to n
        // before tapping row 0. The variable shown copies n because a lambda needs an effectively
        // final variable.
        for (int n = 2; n > 0; n--) {
            int shown = n;
            waitUntil(() -> rows(selling) == shown);
            click(selling.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.down_btn));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_yes));
        }
        waitUntil(() -> rows(selling) == 0);

        ((ViewPager) ops.findViewById(R.id.viewpage)).setCurrentItem(1);
        RecyclerView off = pageList(ops, 1);
        // The off-sale list now holds three rows: the two just taken down plus the one that was
        // already off sale.
        waitUntil(() -> rows(off) == 3);
        // put on sale elsewhere
        for (JsonObject g : ShopState.list("smallgoods")) g.addProperty("state", 1);
        // Pulling down reloads page 1 from the server, where every goods is now on sale, so the
        // off-sale list empties.
        Steps.pullDown(ops.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.refreshLayout), off);
        waitUntil(() -> rows(off) == 0);

        click(detail.findViewById(R.id.profit_ll));
        ProfitActivity profit = follow(detail, ProfitActivity.class);
        ((ViewPager) profit.findViewById(R.id.viewpage)).setCurrentItem(1);
        RecyclerView waiting = pageList(profit, 1);
        waitUntil(() -> rows(waiting) == 1);
        // the order has arrived meanwhile
        ShopState.list("orders").get(0).addProperty("state", "state_pay");
        // After the only waiting order changes state on the server, a pull-down reload must leave
        // the waiting list empty.
        Steps.pullDown(profit.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.refreshLayout), waiting);
        waitUntil(() -> rows(waiting) == 0);
    }
}
