/*
 * Covers the splash, the first-run guide and MainActivity's tabs, ad strip, update prompt and
 * back-key rule. splash builds StartActivity and runs the looper clock one second until it
 * finishes. main marks launchKey so the splash opens MainActivity, and AccountTest reuses it.
 * Started screens are read through follow and nextStarted, ViewPager pages through
 * instantiateItem, WebView loads and history through Robolectric's shadows. ShopState is reset
 * before each test, so a changed version record does not carry over.
 */
package com.elvotec.kris.easyrent.ui;

import static com.elvotec.kris.easyrent.TestSupport.click;
import static com.elvotec.kris.easyrent.TestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.main.LaunchFragment;
import com.elvotec.kris.easyrent.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A1-A3: splash, first-run guide, the main shell. */
@RunWith(AppTestRunner.class)
public class StartAndMainTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    /** Starts the app as the launcher does and lets the splash's second pass. */
    static StartActivity splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // idleFor advances the looper's clock, not the wall clock, so the splash delay passes at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash finishes itself once it has started the next screen.
        assertTrue(start.isFinishing());
        return start;
    }

    static MainActivity main() {
        // Without this mark the splash opens the guide, LaunchActivity.
        com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils.SPUtils.put(TestSupport.app(), "launchKey", "1");
        return follow(splash(), MainActivity.class);
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageEntersAndLaterRunsGoStraightToMain() {
        // After the reset launchKey isn't set, so the first start shows the guide.
        LaunchActivity guide = follow(splash(), LaunchActivity.class);
        ViewPager pager = guide.findViewById(R.id.launch_viewpager);
        // Four guide pages, each with its indicator dot.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((android.view.ViewGroup) guide.findViewById(R.id.launch_indicator)).getChildCount());
        // The enter button is on the last page; idle lets the page change run before it is looked
        // for.
        pager.setCurrentItem(3);
        TestSupport.idle();
        View jump = ((LaunchFragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.launch_jump);
        assertTrue(jump.isShown());
        click(jump);
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        // A second start goes straight to MainActivity, as entering from the guide recorded the
        // first run.
        follow(splash(), MainActivity.class);
    }

    @Test
    public void skipOnTheGuideOpensMain() {
        LaunchActivity guide = follow(splash(), LaunchActivity.class);
        // The countdown view works as a skip button and opens MainActivity.
        click(guide.findViewById(R.id.start_countdownProgressView));
        follow(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsAdStripAndUpdatePrompt() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The buttons map to pager pages: transation 1, all 2, capital 3, homepage 0; startsWith
        // leaves room for parameters after each page's URL.
        click(main.findViewById(R.id.act_main_transation));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shadowOf(webOf(main, 1)).getLastLoadedUrl().startsWith("http://www.shop.example//wap/tmpl/member/my_vip.html"));
        click(main.findViewById(R.id.act_main_rb_all));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shadowOf(webOf(main, 2)).getLastLoadedUrl().startsWith("http://www.shop.example//wap/tmpl/shopping.html"));
        // the account tab opens the video hub and keeps the cart tab
        click(main.findViewById(R.id.act_main_rb_account));
        // The account button only starts VideoMainActivity; the checked button and the page stay
        // on the cart tab.
        assertEquals(VideoMainActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_rb_all)).isChecked());
        assertEquals(2, pager.getCurrentItem());
        click(main.findViewById(R.id.act_main_rb_capital));
        assertEquals(3, pager.getCurrentItem());
        // Logged out, the capital tab also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.act_main_rb_homepage));
        assertEquals(0, pager.getCurrentItem());

        View ad = main.findViewById(R.id.ad_ll);
        assertTrue(ad.isShown());
        click(ad);
        // Clicking the ad strip hides it.
        assertFalse(ad.isShown());

        // the stand-in reports the app's own version 1.0: no prompt
        TestSupport.settle(1000);
        // Server and app both report 1.0, which is not newer, so after a second no AlertDialog is
        // the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // a newer version is offered at the next start
        ShopState.db.getAsJsonObject("version").addProperty("version", "1.0.1");
        // A fresh start reads the changed record; 1.0.1 is newer than 1.0, so the prompt appears
        // once the answer arrives.
        MainActivity again = main();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens the download link through an ACTION_VIEW Intent.
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = TestSupport.nextStarted(again);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.shop.example/download/app.apk", download.getDataString());
        assertFalse(again.findViewById(R.id.ad_ll).isShown());
    }

    /**
     * instantiateItem returns the page's existing BaseWebViewFragment, whose mWebView field is
     * read directly.
     */
    static WebView webOf(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        return ((com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment) pager.getAdapter().instantiateItem(pager, page)).mWebView;
    }

    @Test
    public void backStepsThroughThePageThenAsksOnceThenExitsWithinTwoSeconds() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.act_main_rb_all));
        WebView web = webOf(main, 2);
        // Two history entries make canGoBack true, so the first back press goes back in the page
        // instead of reaching the exit rule.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://www.shop.example/wap/tmpl/order.html");
        back(main);
        // One goBack, and with the history used up the next press reaches the exit rule.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(web.canGoBack());
        // Clearing the toast record ensures the check sees a toast from this press.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", TestSupport.latestToast());
        // the rule runs on the wall clock: a second press later than 2 s asks again
        Thread.sleep(2100);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", TestSupport.latestToast());
        // The earlier press was 2.1 s ago, so this one counts as a first press again and the
        // Activity stays.
        assertFalse(main.isFinishing());
        // a press within 2 s exits: System.exit is trapped where the JVM allows it
        SecurityManager before = System.getSecurityManager();
        try {
            // checkExit throws, so System.exit(0) comes back as an exception carrying the status;
            // checkPermission is empty so every other check passes.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(java.security.Permission perm) {
                }
            });
        } catch (UnsupportedOperationException e) {
            // A JVM that refuses to install a SecurityManager skips the test instead of failing
            // it.
            org.junit.Assume.assumeNoException(e);
        }
        try {
            // This press is within 2 s of the last one, so the app calls System.exit with status
            // 0.
            back(main);
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager whether or not the press exited.
            System.setSecurityManager(before);
        }
        // Besides exiting, the Activity is finishing.
        assertTrue(main.isFinishing());
    }

    static void back(MainActivity main) {
        // Both DOWN and UP are sent, as a real key press delivers them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** As MainActivity.checkUpdate asks: is the server's version newer than the installed one. */
    @Test
    public void versionComparisonIsNumericPerPart() {
        // Parts compare as numbers, so 10 is newer than 9 where a text comparison would say the
        // opposite.
        assertTrue(Utils.compareVersions("1.0.10", "1.0.9"));
        assertTrue(Utils.compareVersions("2.0", "1.9.9"));
        // An extra part counts only when it is above zero: 1.0.1 is newer than 1.0, but 1.0.0 is
        // not.
        assertTrue(Utils.compareVersions("1.0.1", "1.0"));
        assertFalse(Utils.compareVersions("1.0.9", "1.0.10"));
        assertFalse(Utils.compareVersions("1.0.0", "1.0"));
        // Equal versions and a null server version both give false.
        assertFalse(Utils.compareVersions("1.2", "1.2"));
        assertFalse(Utils.compareVersions(null, "1.0"));
    }
}
