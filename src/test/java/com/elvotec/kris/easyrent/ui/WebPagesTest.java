/*
 * Drives the app's web-page screens under Robolectric and checks three things: what each WebView
 * is told to load, what its "App" JavaScript bridge does, and how the page's WebViewClient routes
 * pay and scheme links. Every test starts the test server and resets ShopState. It then signs in
 * by putting token tok1 into the server's token table and into the user prefs, so page URLs built
 * from the prefs carry a key the server accepts. The RecordingWebView shadow is installed for the
 * whole class through @Config and keeps every loadUrl argument. That lets a test ask whether one
 * exact javascript: script reached one exact WebView, which getLastLoadedUrl cannot answer once
 * later loads follow.
 */
package com.elvotec.kris.easyrent.ui;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static com.elvotec.kris.easyrent.TestSupport.follow;
import static com.elvotec.kris.easyrent.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoUploadActivity;
import com.xw.common.prefs.LoginInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A10-A12: web pages, their bridge, pay links; landlord centre and bank-card links. */
@RunWith(AppTestRunner.class)
@Config(shadows = WebPagesTest.RecordingWebView.class)
public class WebPagesTest {

    /** Keeps every URL and script a WebView was asked to load. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Entries stay in load order and are never cleared; Robolectric makes one shadow per
         * WebView, so each list belongs to a single WebView.
         */
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Records first and then delegates, so ShadowWebView still updates its last loaded URL
            // and the assertions made through shadowOf keep working.
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    private static List<String> loaded(WebView web) {
        // The cast holds only because @Config installs RecordingWebView for this class; any other
        // shadow would make it throw ClassCastException.
        return ((RecordingWebView) Shadow.extract(web)).loaded;
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
        // signed in as LoginActivity.SignInSubscriber leaves it, with a token the stand-in knows
        ShopState.tokens.put("tok1", 1);
        // Must match the key put into ShopState.tokens just above, or the server side would not
        // know the signed-in user.
        UserProfilePrefs.getInstance().setUserToken("tok1");
        UserProfilePrefs.getInstance().setUserId(1);
        // This name becomes the username query value in the address-list URL and the name shown in
        // the landlord centre.
        LoginInfoPrefs.getInstance(TestSupport.app()).setUserName("13800000001");
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.m_web_view);
    }

    /** The JS bridge object the page calls as "App". */
    private static JsApi app(WebView web) {
        // Returns whatever the page registered under "App"; if nothing was registered the result
        // is null and the first bridge call fails with a NullPointerException.
        return (JsApi) shadowOf(web).getJavascriptInterface("App");
    }

    private static void clickText(View root, String text) {
        // Depth-first walk that clicks every TextView whose whole text matches, not just the first
        // one; a label that matches nothing does nothing and raises no error.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static void chooseInDialog(String text) {
        // Acts on the most recently shown dialog, so it must run after the bridge call and the
        // idle that puts the chooser on screen.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void pageLoadsWithTheUsersKeyGoesBackRefreshesAndRetriesAfterAnError() {
        // setup() runs create, start and resume, so the settings rows are clickable straight away.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.address_ll));
        WebViewActivity page = follow(settings, WebViewActivity.class);
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.shop.example/wap/tmpl/member/address_list.html?key=tok1&username=13800000001", shadow.getLastLoadedUrl());
        assertEquals("收货地址", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        click(page.findViewById(R.id.iv_right));
        // The right-hand title icon reloads the page instead of loading a new URL.
        assertEquals(1, shadow.getReloadInvocations());

        // Code -2 stands for a failed load; the client should swap the WebView for the error
        // panel, and the retry button reloads a second time.
        shadow.getWebViewClient().onReceivedError(web, -2, "offline", shadow.getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.ll_network_error).isShown());
        assertFalse(web.isShown());
        click(page.findViewById(R.id.btn_network_error));
        assertEquals(2, shadow.getReloadInvocations());
        // A finished load is what brings the WebView back and hides the error panel again.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(web.isShown());
        assertFalse(page.findViewById(R.id.ll_network_error).isShown());

        // Two history entries let the first back press go back inside the page (one goBack, screen
        // still open); with no history left, the second press closes the screen.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://www.shop.example/wap/tmpl/member/address_opera.html");
        click(page.findViewById(R.id.iv_left_back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page.findViewById(R.id.iv_left_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPictureThePagePicksIsUploadedAndItsUrlReturnsToThatPage() throws Exception {
        MainActivity main = StartAndMainTest.main();
        click(main.findViewById(R.id.act_main_rb_all));
        click(main.findViewById(R.id.act_main_transation));
        // the 商家中心 page was made before the cart page, the last page made
        WebView vip = StartAndMainTest.webOf(main, 1), cart = StartAndMainTest.webOf(main, 2);

        // The upload URL awaited below is /uploads/ + type + / + sonpath + / + newname + .jpg,
        // e.g. goods, 20261217 and p1 give /uploads/goods/20261217/p1.jpg.
        app(vip).uploadImage("{\"type\":\"goods\",\"sonpath\":\"20261217\",\"newname\":\"p1\",\"timestamp\":\"1\"}");
        // The chooser dialog only appears once the main looper has run the bridge call.
        TestSupport.idle();
        chooseInDialog("从相册选择");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Choosing the album entry starts a content-picking intent for a result, which the test
        // then answers itself.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real three-byte file stands in the picked photo's place so the upload has bytes to
        // send.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String url = "http://www.shop.example/uploads/goods/20261217/p1.jpg";
        String script = "javascript:uploadSuccess('" + url + "')";
        // The upload runs off the main thread, so the test polls until the success script reaches
        // the page that asked.
        waitUntil(() -> loaded(vip).contains(script));
        assertTrue(ShopState.files.containsKey("/uploads/goods/20261217/p1.jpg"));
        // The same script must not reach the other WebView in the same activity.
        assertFalse(loaded(cart).contains(script));
        // told once, with the URL
        assertFalse(loaded(vip).contains("javascript:uploadSuccess()"));
    }

    @Test
    public void anUploadAnsweredAfterThePageClosedIsDropped() throws Exception {
        // The page is kept as a controller so it can be destroyed while the upload is still in
        // flight.
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://www.shop.example/wap/tmpl/member/goods.html")).setup();
        WebViewActivity page = c.get();
        app(web(page)).uploadImage("{\"type\":\"goods\",\"sonpath\":\"20261217\",\"newname\":\"p2\",\"timestamp\":\"1\"}");
        TestSupport.idle();
        chooseInDialog("从相册选择");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Closing the page before the upload answers is the case under test.
        c.pause().stop().destroy();
        // a callback that throws on the main looper reaches the thread's handler, as a crash would
        List<Throwable> crashes = new ArrayList<>();
        // Saves the thread's handler so it can be put back in the finally block; otherwise later
        // tests would silently swallow their errors.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Gives the upload time to finish and its callback time to run on the main looper
            // after the page is gone.
            TestSupport.settle(1500);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Printing the list as the message shows any exception that did reach the handler.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void aVideoThePagePicksGoesToTheUploadScreen() {
        MainActivity main = StartAndMainTest.main();
        click(main.findViewById(R.id.act_main_rb_all));
        // The bridge argument 2 is expected to come back as the type extra of the upload screen.
        app(StartAndMainTest.webOf(main, 2)).pickVideo(2);
        TestSupport.idle();
        chooseInDialog(main.getString(R.string.storage_video));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/v.mp4")));
        Intent upload = TestSupport.nextStarted(main);
        // Skips started intents that carry no explicit component, such as the picker's own intent,
        // until the explicit one; the loop ends with null if there is none.
        while (upload != null && upload.getComponent() == null) {
            upload = TestSupport.nextStarted(main);
        }
        // Comparing against null when nothing was found makes this assertion fail before the extra
        // lookup below could throw.
        assertEquals(VideoUploadActivity.class.getName(), upload == null ? null : upload.getComponent().getClassName());
        assertEquals(2, upload.getIntExtra("type", 0));
    }

    @Test
    public void locationIsHandedToThePage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://www.shop.example/wap/tmpl/near.html")).setup().get();
        // Set on the application instance before the bridge call, which reads it from there.
        MyApplication.getInstance().setLatLng(new LatLng(31.2, 121.5));
        app(web(page)).getLocation();
        TestSupport.idle();
        // The script passes latitude and longitude joined by a semicolon: 31.2 and 121.5 give
        // "31.2;121.5".
        assertEquals("javascript:setGpsLocation(\"31.2;121.5\")", shadowOf(web(page)).getLastLoadedUrl());
    }

    /** ThirdPartyPayUtil as the page's WebViewClient routes each link. */
    @Test
    public void payLinksAreRouted() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://www.shop.example/wap/tmpl/order/buy.html")).setup().get();
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        // Remembered so the next steps can show that a refused prepay loads nothing new.
        String start = shadow.getLastLoadedUrl();

        // WeChat app pay: the stand-in refuses the prepay, nothing is sent or paid
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shop.example/mobile/payment/epay_wechat_app"));
        // Waits for the prepay request to come back before checking that nothing changed.
        TestSupport.settle(1000);
        assertEquals(start, shadow.getLastLoadedUrl());
        assertNull(TestSupport.nextStarted(page));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        // An app-scheme link is handed out as an intent whose data is the link itself.
        assertEquals("weixin://wap/pay?prepayid=1", TestSupport.nextStarted(page).getDataString());

        String tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, tenpay));
        assertEquals(tenpay, shadow.getLastLoadedUrl());
        // The checkout page is loaded in place, with the shop's origin sent as the Referer header.
        assertEquals("http://www.shop.example", shadow.getLastAdditionalHttpHeaders().get("Referer"));

        // A tel: link is consumed: nothing is loaded and no activity is started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(tenpay, shadow.getLastLoadedUrl());
        assertNull(TestSupport.nextStarted(page));

        // Alipay declines (unpaid): the page loads the link itself
        String alipay = "https://mclient.alipay.com/cashier/mobilepay.htm?order=1";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, alipay));
        assertEquals(alipay, shadow.getLastLoadedUrl());
    }

    @Test
    public void landlordCentreRowsOpenTheirPages() {
        LandlordActivity landlord = Robolectric.buildActivity(LandlordActivity.class).setup().get();
        // The centre shows the login user name set up in setUp.
        assertEquals("13800000001", ((TextView) landlord.findViewById(R.id.name_tv)).getText().toString());
        click(landlord.findViewById(R.id.housing_ll));
        assertEquals("http://www.shop.example/wap/tmpl/yizu/my-house.html",
                follow(landlord, WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void bankCardLinksOpenTheirPages() {
        ProfitActivity profit = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        click(profit.findViewById(R.id.xy_bank));
        WebViewActivity page = follow(profit, WebViewActivity.class);
        // Checked as a prefix because the loaded URL may carry more query text than the intent
        // extra.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(page.getIntent().getStringExtra("url")));
        click(profit.findViewById(R.id.iv_left_back));
        // The back arrow closes the profit screen.
        assertTrue(profit.isFinishing());
    }
}
