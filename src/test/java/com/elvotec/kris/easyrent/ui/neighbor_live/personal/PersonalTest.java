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
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.jmessage.activity.ChatActivity;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        click(home.findViewById(R.id.tv_follow));
        assertEquals("不可以关注自己", latestToast());
    }

    // E9: another member's home, follow and unfollow
    @Test
    public void followAndUnfollowAnotherMember() {
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class,
                new Intent(app(), PersonalHomeActivity.class).putExtra("index", 0).putExtra("member_id", 3)).setup().get();
        waitUntil(() -> shows(home, "王五") && shows(home, "西湖夜跑") && shows(home, "五金店新到一批工具") && shows(home, "电钻怎么选"));
        click(home.findViewById(R.id.tv_follow));
        logIn(follow(home, LoginActivity.class), "13800000002", "123456");

        TextView follow = home.findViewById(R.id.tv_follow);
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
        assertEquals(Constant.JMESSAGE_ACCOUNT + 2, follow(friends, ChatActivity.class).getIntent().getStringExtra("targetId"));

        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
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
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PersonalHomeActivity home = ownHome();
        click(home.findViewById(R.id.tv_fans_num));
        FriendListActivity friends = follow(home, FriendListActivity.class);
        click(friends.findViewById(R.id.ll_right));
        AddFriendActivity add = follow(friends, AddFriendActivity.class);
        click(add.findViewById(R.id.tv_search));
        assertEquals(add.getString(R.string.input_search_content), latestToast());
        ((EditText) add.findViewById(R.id.edit_search)).setText("13800000003");
        click(add.findViewById(R.id.tv_search));
        waitUntil(() -> add.getString(R.string.request_add_friends_success).equals(latestToast()));
        assertTrue(follows(1, 3));
        click(add.findViewById(R.id.tv_search));
        waitUntil(() -> "已经发送过好友申请".equals(latestToast()));
    }

    private static PersonalHomeActivity ownHome() {
        signIn("13800000001", "123456");
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        click(hub.findViewById(R.id.tv_video_mine));
        PersonalHomeActivity home = follow(hub, PersonalHomeActivity.class);
        waitUntil(() -> shows(home, "张三"));
        return home;
    }


    private static boolean follows(int a, int b) {
        return ShopState.db.getAsJsonArray("follows").toString().contains("[" + a + "," + b + "]");
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }
}
