/*
 * Checks the community notices list against the stub server. The first test goes from the video
 * hub to the notices page and acts on each of the three seeded notices. The second test seeds more
 * notices to check that a failed load-more is asked for again. Each test resets ShopState first,
 * reads rows through VideoSteps and checks effects on the server through ShopState's tables.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.classify.VideoMainActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** D8: the notices list: its three kinds, accepting a friend, opening a notice, deleting one. */
@RunWith(AppTestRunner.class)
public class MessageNotificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    @Test
    public void noticesAcceptAFriendOpenTheVideoAndLongPressOnlyDeletes() {
        TestSupport.signIn("13800000001", "123456");
        VideoMainActivity hub = Robolectric.buildActivity(VideoMainActivity.class).setup().get();
        TestSupport.click(hub.findViewById(R.id.tv_video_message));
        MessageNotificationActivity messages = TestSupport.follow(hub, MessageNotificationActivity.class);
        RecyclerView list = VideoSteps.page(messages, MessageListFragment.class).findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Newest first: a friend request, a comment by a user, a system notice.
        assertEquals("[王五请求添加您为好友, 添加]", TestSupport.texts(VideoSteps.row(list, 0)).toString());
        assertTrue(TestSupport.texts(VideoSteps.row(list, 1)).containsAll(java.util.Arrays.asList("李四", "李四评论了你的视频", "好可爱")));
        assertEquals("[欢迎加入邻里社区, 2024-05-01 08:00, 快来发布你的第一条动态吧]", TestSupport.texts(VideoSteps.row(list, 2)).toString());

        // Accepting the request removes the add button from the row, toasts success and records a
        // follow pair of members 1 and 3 on the server.
        TestSupport.click(VideoSteps.row(list, 0).findViewById(R.id.tv_add));
        TestSupport.waitUntil(() -> VideoSteps.row(list, 0).findViewById(R.id.tv_add) == null);
        assertEquals("操作成功", TestSupport.latestToast());
        assertTrue(ShopState.db.getAsJsonArray("follows").toString().contains("[1,3]"));
        assertTrue(TestSupport.texts(VideoSteps.row(list, 0)).contains("王五"));

        // Tapping the comment notice opens the video it refers to, id 2.
        TestSupport.click(VideoSteps.row(list, 1));
        Intent open = TestSupport.nextStarted(messages);
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("id", -1));

        // A long press on the same row must open nothing and show a confirm dialog instead. Its
        // positive button deletes notice 2 on the server and drops the row.
        View comment = VideoSteps.row(list, 1);
        VideoSteps.longPress(comment);
        assertNull(TestSupport.nextStarted(messages));
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(ShopState.list("notices").stream().noneMatch(n -> n.get("id").getAsInt() == 2));
    }

    @Test
    public void aFailedLoadMoreIsAskedAgain() {
        // Ten copies with ids 100 to 109 make thirteen notices, so the first page shows ten and
        // three remain.
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject n = ShopState.list("notices").get(0).deepCopy();
            n.addProperty("id", 100 + i);
            ShopState.db.getAsJsonArray("notices").add(n);
        }
        TestSupport.signIn("13800000001", "123456");
        MessageNotificationActivity messages = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        View page = VideoSteps.page(messages, MessageListFragment.class);
        RecyclerView list = page.findViewById(R.id.recycler);
        View refresh = page.findViewById(R.id.refresh_layout);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        ShopState.failNext("/mobile/member_community_notice/index");
        VideoSteps.loadMore(refresh, list);
        // Takes the refresh layout's last child as the load-more footer. Once it hides, the failed
        // request is over, and the list must still hold ten rows.
        View footer = ((android.view.ViewGroup) refresh).getChildAt(((android.view.ViewGroup) refresh).getChildCount() - 1);
        TestSupport.waitUntil(() -> footer.getVisibility() != View.VISIBLE);
        assertEquals(10, list.getAdapter().getItemCount());
        // The second load-more asks for the same page again and brings the remaining three
        // notices.
        VideoSteps.loadMore(refresh, list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
    }
}
