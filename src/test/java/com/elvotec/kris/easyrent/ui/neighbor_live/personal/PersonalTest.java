/*
 * Checks a member's personal home, following, the friends list and adding a friend against the
 * stub server, plus two loading cases. Tests either sign in and reach the home through the video
 * hub with ownHome, or build PersonalHomeActivity with index and member_id extras. They read
 * screen texts with shows and server follow pairs with follows. loadMoreFailsOnce, with its
 * helpers pullUp, toEnd and spinning, checks a failed load-more the same way on three home tabs
 * and on the fans list. The last test holds the ShopState class lock while the home is created and
 * destroyed, which the note in loadMoreFailsOnce says holds back the server's answers.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import static com.elvotec.kris.easyrent.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.jmessage.activity.ChatActivity;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

/** Personal home, following, friends and adding a friend. */
@RunWith(AppTestRunner.class)
public class PersonalTest {

    @Before
    public void setUp() {
        startServer();
        ShopState.reset();
    }

    // E9: one's own home
    @Test
    public void ownHomeShowsProfileAndTabsAndRefusesToFollowOneself() {
        PersonalHomeActivity home = ownHome();
        waitUntil(() -> shows(home, "苹果开箱") && shows(home, "求推荐修电脑的师傅") && shows(home, "楼下的猫"));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("喜欢逛街的邻居", "2粉丝")));
        // Following oneself is refused with a toast.
        click(home.findViewById(R.id.tv_follow));
        assertEquals("不可以关注自己", latestToast());
    }

    // E9: another member's home, follow and unfollow
    @Test
    public void followAndUnfollowAnotherMember() {
        // No one is signed in here, so the first follow tap leads to the login screen, where the
        // test logs in as the second member.
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class,
                new Intent(app(), PersonalHomeActivity.class).putExtra("index", 0).putExtra("member_id", 3)).setup().get();
        waitUntil(() -> shows(home, "王五") && shows(home, "西湖夜跑") && shows(home, "五金店新到一批工具") && shows(home, "电钻怎么选"));
        click(home.findViewById(R.id.tv_follow));
        logIn(follow(home, LoginActivity.class), "13800000002", "123456");

        TextView follow = home.findViewById(R.id.tv_follow);
        // Following changes the button text, adds the pair [2,3] and one fan; unfollowing needs
        // the dialog's confirm and then removes the pair.
        click(follow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(follows(2, 3));
        assertTrue(shows(home, "1粉丝"));
        click(follow);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertFalse(follows(2, 3));
    }

    // E10, and a long press removes without opening the chat
    @Test
    public void fansCountOpensFriendsWhoChatAndALongPressRemoves() {
        PersonalHomeActivity home = ownHome();
        click(home.findViewById(R.id.tv_fans_num));
        FriendListActivity friends = follow(home, FriendListActivity.class);
        waitUntil(() -> shows(friends, "李四"));
        View row = ((RecyclerView) friends.findViewById(R.id.recycler)).getChildAt(0);
        click(row);
        // The chat target is the account prefix from Constant with member 2's id appended by
        // string concatenation.
        assertEquals(Constant.JMESSAGE_ACCOUNT + 2, follow(friends, ChatActivity.class).getIntent().getStringExtra("targetId"));

        // Builds a long press by hand: a down event, a one-second idle of the main looper (longer
        // than the platform's long-press timeout), then an up event with the same down time.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The long press must not start the chat; it shows a confirm dialog instead, and
        // confirming removes the friendship in both directions.
        assertNull(nextStarted(friends));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(friends, "暂无好友~"));
        assertFalse(follows(1, 2) || follows(2, 1));
    }

    // E11
    @Test
    public void addAFriendBySearchingTheirPhone() {
        // The contacts permission is granted on the application's shadow before the add-friend
        // screen opens.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PersonalHomeActivity home = ownHome();
        click(home.findViewById(R.id.tv_fans_num));
        FriendListActivity friends = follow(home, FriendListActivity.class);
        click(friends.findViewById(R.id.ll_right));
        AddFriendActivity add = follow(friends, AddFriendActivity.class);
        // An empty search is refused with a toast. Searching the number then records the pair
        // [1,3], and repeating the search is refused as already sent.
        click(add.findViewById(R.id.tv_search));
        assertEquals(add.getString(R.string.input_search_content), latestToast());
        ((EditText) add.findViewById(R.id.edit_search)).setText("13800000003");
        click(add.findViewById(R.id.tv_search));
        waitUntil(() -> add.getString(R.string.request_add_friends_success).equals(latestToast()));
        assertTrue(follows(1, 3));
        click(add.findViewById(R.id.tv_search));
        waitUntil(() -> "已经发送过好友申请".equals(latestToast()));
    }

    // E9, E10: a failed load-more keeps the rows shown and the next one asks for that page again
    @Test
    public void aFailedLoadMoreKeepsTheRowsAndIsAskedAgain() {
        // Eleven copies of each content kind, with ids 100 to 110, belong to member 3. Eleven
        // copied users with member_id 20 to 30 each follow member 1 as [20+i,1]. Every list
        // therefore runs past one page of ten.
        for (int i = 0; i < 11; i++) {
            copy("videos", 0, 3, i);
            copy("posts", 2, 3, i);
            copy("activities", 1, 3, i);
            copy("users", 1, 20 + i, i).addProperty("phone", "1390000000" + i);
            ShopState.db.getAsJsonArray("follows").add(new JsonParser().parse("[" + (20 + i) + ",1]"));
        }
        // Each entry holds the home tab index passed as the index extra, the fragment class of
        // that tab, and the request path whose next answer fails.
        Object[][] tabs = {{0, PersonalVideoListFragment.class, "/mobile/member_video/index"},
                {2, PersonalActivityListFragment.class, "/mobile/member_community_activity/index"},
                {3, PersonalPostListFragment.class, "/mobile/member_community_postings/index"}};
        for (Object[] tab : tabs) {
            PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class,
                    new Intent(app(), PersonalHomeActivity.class).putExtra("index", (int) tab[0]).putExtra("member_id", 3)).setup().get();
            // The cast is unchecked, and the test waits for the tab's page to exist before running
            // the load-more check on it.
            waitUntil(() -> VideoSteps.page(home, (Class<? extends Fragment>) tab[1]) != null);
            loadMoreFailsOnce(VideoSteps.page(home, (Class<? extends Fragment>) tab[1]), (String) tab[2]);
        }
        signIn("13800000001", "123456");
        // The friends list with type 0 is checked the same way after signing in as member 1.
        FriendListActivity fans = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(app(), FriendListActivity.class).putExtra("type", 0)).setup().get();
        loadMoreFailsOnce(fans.getWindow().getDecorView(), "/mobile/member_community_friend/index");
    }

    // E9: leaving the home while its lists load
    @Test
    public void leavingTheHomeWhileItsListsLoadIsSafe() {
        // Catches any exception that reaches the test thread's uncaught handler, so a crash from a
        // late answer after destroy fails the assertion below.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // Holds the ShopState class lock across create and destroy; per the note in
            // loadMoreFailsOnce the server's answers wait for this lock, so they can only arrive
            // after the home is gone.
            synchronized (ShopState.class) {
                ActivityController<PersonalHomeActivity> home = Robolectric.buildActivity(PersonalHomeActivity.class,
                        new Intent(app(), PersonalHomeActivity.class).putExtra("index", 3).putExtra("member_id", 3)).setup();
                assertNotNull(VideoSteps.page(home.get(), PersonalPostListFragment.class));
                assertNotNull(VideoSteps.page(home.get(), PersonalActivityListFragment.class));
                home.pause().stop().destroy();
            }
            // settle lets the held answers come in and be handled, and none of them may throw.
            settle(1500);
            assertNull(crash[0]);
        } finally {
            // Clears the handler so it does not outlive this test.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    /**
     * Copies row from of a table as a new row with id 100+i owned by member, and returns the copy
     * so callers can set more fields.
     */
    private static JsonObject copy(String table, int from, int member, int i) {
        JsonObject c = ShopState.list(table).get(from).deepCopy();
        c.addProperty("id", 100 + i);
        c.addProperty("member_id", member);
        ShopState.db.getAsJsonArray(table).add(c);
        return c;
    }

    /** Ten rows shown; a failed load-more keeps them; the next load-more brings the rest. */
    private static void loadMoreFailsOnce(View root, String key) {
        RecyclerView list = root.findViewById(R.id.recycler);
        View refresh = root.findViewById(R.id.refresh_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        synchronized (ShopState.class) { // the answer waits until the pull is seen to start
            ShopState.failNext(key);
            // Inside the lock, the spinner is checked to be showing before any answer can end the
            // load.
            pullUp(refresh);
            assertTrue(key, spinning(refresh));
        }
        // Once the failed answer arrives the spinner hides, and the ten rows and the list itself
        // must stay.
        waitUntil(() -> !spinning(refresh));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // A second pull asks for the page again, and the list grows past ten.
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
    }

    /** Drags the list (and what scrolls in it) to its end, then pulls up far enough for a short page. */
    private static void pullUp(View refresh) {
        toEnd(refresh);
        VideoSteps.pull(refresh, -300);
    }

    /**
     * Scrolls the view down in 5000-pixel steps, at most 50 of them, then does the same for every
     * descendant, so nested scrolling views also reach their end.
     */
    private static void toEnd(View v) {
        for (int i = 0; i < 50 && v.canScrollVertically(1); i++) {
            v.scrollBy(0, 5000);
            idle();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            toEnd(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Whether the refresh header or the load-more footer still shows. */
    private static boolean spinning(View refresh) {
        // Only the refresh layout's direct children are checked.
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) {
            View v = ((ViewGroup) refresh).getChildAt(i);
            if ((v instanceof SinaRefreshView || v instanceof LoadingView) && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static PersonalHomeActivity ownHome() {
        signIn("13800000001", "123456");
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        click(hub.findViewById(R.id.tv_video_mine));
        PersonalHomeActivity home = follow(hub, PersonalHomeActivity.class);
        waitUntil(() -> shows(home, "张三"));
        return home;
    }


    /**
     * Matches the pair text inside the follows table's JSON; the brackets anchor both ends, so
     * [1,3] does not match [11,3] or [1,30].
     */
    private static boolean follows(int a, int b) {
        return ShopState.db.getAsJsonArray("follows").toString().contains("[" + a + "," + b + "]");
    }

    /**
     * An exact match against any text in the activity's window, so a text that only contains the
     * wanted one does not count.
     */
    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }
}
