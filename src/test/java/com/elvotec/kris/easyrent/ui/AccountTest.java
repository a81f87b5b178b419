/*
 * Walks the account screens as a user would, each test starting from a MainActivity reached
 * through the splash with the guide marked seen. Helpers open the user tab, read the user page
 * fragment at pager position 3, type into fields and press login. code waits for the sent-code
 * toast, then reads the code ShopState kept. Each test checks what the screens show or start and
 * what changed in ShopState and the local prefs, so server and app must agree.
 */
package com.elvotec.kris.easyrent.ui;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static com.elvotec.kris.easyrent.TestSupport.follow;
import static com.elvotec.kris.easyrent.TestSupport.latestToast;
import static com.elvotec.kris.easyrent.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.main.MainUserFragment;
import com.google.gson.JsonObject;
import com.xw.common.prefs.LoginInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A4-A9: log in, register, reset the password, bind a phone, settings and log out, the user page. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    /**
     * Rebuilt in setUp for every test, after ShopState.reset.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
        main = StartAndMainTest.main();
    }

    /** The user tab; logged out it shows "点击登录" and opens the login screen. */
    private LoginActivity userTabToLogin() {
        // Logged out, the user tab starts LoginActivity; follow fails unless it did.
        click(main.findViewById(R.id.act_main_rb_capital));
        assertEquals("点击登录", userName());
        return follow(main, LoginActivity.class);
    }

    private View userPage() {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // instantiateItem hands back the fragment the adapter already holds for position 3, so the
        // view read is the one on screen.
        return ((MainUserFragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
    }

    private String userName() {
        return ((TextView) userPage().findViewById(R.id.user_name)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Unlike TestSupport.logIn this neither clears the token nor waits, so callers can check a
     * refusal right after the click.
     */
    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        click(login.findViewById(R.id.login_tv));
    }

    /**
     * The toast marks that the server answered the code request; reading smsCode before that could
     * find no code.
     */
    private static String code(String phone) {
        waitUntil(() -> "手机验证码已发送".equals(latestToast()));
        return ShopState.smsCode(phone);
    }

    @Test
    public void logInRefusesEmptyAndWrongThenSavesTheUserAndTheUserPageShowsTheFigures() {
        LoginActivity login = userTabToLogin();
        logIn(login, "13800000001", "");
        // An empty password is refused on the screen, so even after 300 ms the server has issued
        // no token.
        assertEquals("请输入密码", latestToast());
        TestSupport.settle(300);
        assertTrue(ShopState.tokens.isEmpty());
        // The WeChat button ends in the failure toast here.
        click(login.findViewById(R.id.iv_weixin_login));
        assertEquals("第三方登录失败", latestToast());
        logIn(login, "13800000001", "wrong");
        waitUntil(() -> "密码错误".equals(latestToast()));
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());

        // The page shows points in units of ten thousand: 120500 / 10000 gives "12.05万".
        ShopState.user("1").addProperty("member_integral", 120500.0);
        logIn(login, "13800000001", "123456");
        waitUntil(login::isFinishing);
        UserProfilePrefs prefs = UserProfilePrefs.getInstance();
        // The token saved on the device must be one the server issued for member 1.
        assertEquals(Integer.valueOf(1), ShopState.tokens.get(prefs.getUserToken()));
        assertEquals(1, prefs.getUserId());
        assertEquals(1, prefs.getStoreId());
        assertEquals("13800000001", LoginInfoPrefs.getInstance(main).getUserName());
        // The user page fills in after login, so the name is awaited before the figures are read.
        waitUntil(() -> "张三".equals(userName()));
        // The balances come from user 1's record in ShopState, shown with one decimal and 元.
        assertEquals("1000.0元", ((TextView) userPage().findViewById(R.id.user_money1)).getText().toString());
        assertEquals("500.0元", ((TextView) userPage().findViewById(R.id.user_money_am)).getText().toString());
        assertEquals("12.05万", ((TextView) userPage().findViewById(R.id.user_integral)).getText().toString());
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = userTabToLogin();
        click(login.findViewById(R.id.new_user_tv));
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String phone = "13900000011";
        type(reg, R.id.phone_et, phone);
        click(reg.findViewById(R.id.get_verification_code_tv));
        type(reg, R.id.code_et, code(phone));
        type(reg, R.id.password_et, "secret1");
        // The first press is refused until the agreement box is checked.
        click(reg.findViewById(R.id.next_tv));
        assertEquals("请先同意用户协议", latestToast());
        ((CheckBox) reg.findViewById(R.id.agreement_confer_cb)).setChecked(true);
        click(reg.findViewById(R.id.next_tv));
        waitUntil(reg::isFinishing);
        // the login screen under it closes too
        shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
        JsonObject user = ShopState.user(phone);
        assertNotNull(user);
        // The id of the new server record is the one saved in prefs, so the app is signed in as
        // the new user.
        assertEquals(user.get("member_id").getAsInt(), UserProfilePrefs.getInstance().getUserId());
        waitUntil(() -> user.get("user_name").getAsString().equals(userName()));
    }

    @Test
    public void resetThePasswordWithTheCodeFromForgotPassword() {
        LoginActivity login = userTabToLogin();
        click(login.findViewById(R.id.forget_password_tv));
        SetPasswordActivity reset = follow(login, SetPasswordActivity.class);
        click(reset.findViewById(R.id.tv_get_code));
        // Without a phone number no code is requested, only a toast.
        assertEquals("请先输入你的手机号码", latestToast());
        type(reset, R.id.et_set_phone_number, "13800000002");
        click(reset.findViewById(R.id.tv_get_code));
        type(reset, R.id.et_sms_code, code("13800000002"));
        type(reset, R.id.et_set_pwd, "newpass");
        click(reset.findViewById(R.id.next_tv));
        waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.reset_password_success), latestToast());
        // ShopState keeps the password in _password, so the reset is checked on the server side.
        assertEquals("newpass", ShopState.user("13800000002").get("_password").getAsString());
    }

    /** Logs in as the given user from the user tab and opens the settings row. */
    private SettingActivity settings(String phone, String password) {
        LoginActivity login = userTabToLogin();
        logIn(login, phone, password);
        waitUntil(login::isFinishing);
        // The settings row is on the user page, which userTabToLogin has already shown.
        click(userPage().findViewById(R.id.my_setting_layout));
        return follow(main, SettingActivity.class);
    }

    @Test
    public void bindAPhoneFromSettings() {
        SettingActivity settings = settings("13800000003", "abc123");
        click(settings.findViewById(R.id.change_bind_ll));
        PhoneBindingActivity bind = follow(settings, PhoneBindingActivity.class);
        String phone = "13900000033";
        type(bind, R.id.phone_et, phone);
        click(bind.findViewById(R.id.next_tv));
        // Next is refused without an SMS code.
        assertEquals("请先输入短信验证码", latestToast());
        click(bind.findViewById(R.id.get_verification_code_tv));
        type(bind, R.id.code_et, code(phone));
        click(bind.findViewById(R.id.next_tv));
        waitUntil(bind::isFinishing);
        // The new phone now finds member 3, so the binding moved that member to it.
        assertEquals("3", ShopState.user(phone).get("member_id").getAsString());
    }

    @Test
    public void settingsRowsAndLogOutClearTheUser() {
        SettingActivity settings = settings("13800000001", "123456");
        click(settings.findViewById(R.id.change_password_ll));
        follow(settings, SetPasswordActivity.class);
        click(settings.findViewById(R.id.instructions_ll));
        // Only the started Intent's title extra is checked; that page is never built.
        assertEquals("软件指南", TestSupport.nextStarted(settings).getStringExtra("title"));
        // Read before logging out, to check the server dropped this exact token.
        String token = UserProfilePrefs.getInstance().getUserToken();
        click(settings.findViewById(R.id.log_out_tv));
        waitUntil(settings::isFinishing);
        assertFalse(ShopState.tokens.containsKey(token));
        assertTrue(android.text.TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken()));
        assertEquals("", LoginInfoPrefs.getInstance(main).getUserName());
        waitUntil(() -> "点击登录".equals(userName()));
        // Logging out started LoginActivity from main; follow checks it and consumes it so the
        // next follow sees the settings screen.
        follow(main, LoginActivity.class);
        click(userPage().findViewById(R.id.my_setting_layout));
        // Logged out, the settings screen hides its log-out row.
        assertFalse(follow(main, SettingActivity.class).findViewById(R.id.log_out_tv).isShown());
    }

    @Test
    public void userPageListsRecommendedGoodsPageByPageAndRowsOpenTheirPages() {
        click(main.findViewById(R.id.act_main_rb_capital));
        RecyclerView list = userPage().findViewById(R.id.recyclerView);
        // Logged out, the user tab click started LoginActivity; it is consumed before the recharge
        // row's Intent is checked.
        follow(main, LoginActivity.class);
        click(userPage().findViewById(R.id.my_recharge_layout));
        WebViewActivity page = follow(main, WebViewActivity.class);
        assertEquals("https://www.shop.example/wap/tmpl/topuppage/index.html", page.getIntent().getStringExtra("url"));
        // total is compared with the adapter count below, once every page has loaded.
        int total = ShopState.list("goods").size();
        assertTrue(total > 10);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Scrolling to the last row each pass lets the next page load; the count ends at total + 1
        // because the adapter holds one row besides the goods, so goods row 0 is adapter position
        // 1.
        waitUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == total + 1;
        });
        // Position 1 has no view holder until it is scrolled into view and laid out.
        list.scrollToPosition(1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("http://www.shop.example/wap/tmpl/product_detail.html?goods_id=" + ShopState.list("goods").get(0).get("goods_id").getAsString(),
                follow(main, WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
