/*
 * Checks a chat between two seeded users through the messages screen and ChatActivity. User 1
 * signs in, sees an empty conversation list, opens user 2 from the friend list and sends a
 * message, which then shows as a read conversation. User 2 then signs in on the same
 * JMessageClient, sees one unread conversation, opens it, and the unread mark clears. The halves
 * run in order on one ShopState, so the second depends on what the first sent.
 */
package com.elvotec.kris.easyrent.jmessage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.AppTestRunner;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.jmessage.activity.ChatActivity;
import com.elvotec.kris.easyrent.jmessage.activity.fragment.ConversationListFragment;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.neighbor_live.message.MessageNotificationActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.personal.FriendListActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.im.android.api.JMessageClient;

/** D9: the 对话 tab of the messages screen and a single chat with a friend, through the IM stand-in. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        ShopState.reset();
    }

    /** The messages screen on its 对话 tab: the conversation list. */
    private static ActivityController<MessageNotificationActivity> talks() {
        // setup() creates, starts and resumes the screen before its tab is switched.
        ActivityController<MessageNotificationActivity> c = Robolectric.buildActivity(MessageNotificationActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tay_home_tab_view)).getTabAt(1).select();
        // Selecting tab 1 queues work on the main looper; idle runs it so the conversation page
        // exists before it is read.
        TestSupport.idle();
        return c;
    }

    /**
     * Reads the text of the TextView with that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsChatShowsOnBothSidesAndInTheirConversationLists() {
        // getMyInfo is null until the IM login ends, so the wait checks for null before comparing
        // user 1's IM name.
        TestSupport.signIn("13800000001", "123456");
        TestSupport.waitUntil(() -> JMessageClient.getMyInfo() != null && "ATYOU_USER_1".equals(JMessageClient.getMyInfo().getUserName()));
        ActivityController<MessageNotificationActivity> mine = talks();
        View list = VideoSteps.page(mine.get(), ConversationListFragment.class);
        // After the reset there are no messages, so the empty-list label is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_conversation_empty).getVisibility());

        // 张三 opens 李四 from the friend list and says hello.
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(TestSupport.app(), FriendListActivity.class).putExtra("type", 1)).setup().get();
        // Friend rows come from the server, so the test waits until exactly one is listed.
        RecyclerView friendRows = friends.findViewById(R.id.recycler);
        TestSupport.waitUntil(() -> friendRows.getAdapter().getItemCount() == 1);
        TestSupport.click(VideoSteps.row(friendRows, 0));
        // follow fails unless the row click started ChatActivity, then builds it from that Intent.
        ChatActivity chat = TestSupport.follow(friends, ChatActivity.class);
        assertEquals("李四", text(chat.getWindow().getDecorView(), R.id.tv_chat_title));
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("你好");
        TestSupport.click(chat.findViewById(R.id.btn_chat_send));
        // The sent message appears at once as row 0, on the right, with the left text hidden.
        View sent = VideoSteps.row(chat.findViewById(R.id.rv_chat_msg), 0);
        assertEquals("你好", text(sent, R.id.tv_msg_right));
        assertEquals(View.GONE, sent.findViewById(R.id.tv_msg_left).getVisibility());

        // Pause and resume make the list show the new conversation: title, last text, and no
        // unread count, since its own user wrote it.
        mine.pause().resume();
        View row = VideoSteps.row(list.findViewById(R.id.rv_conversation), 0);
        assertEquals("李四", text(row, R.id.tv_conv_title));
        assertEquals("你好", text(row, R.id.tv_conv_content));
        assertEquals(View.GONE, row.findViewById(R.id.tv_conv_unread).getVisibility());

        // 李四 sees it unread, then reads it in the chat.
        TestSupport.signIn("13800000002", "123456");
        // No null check is needed here, since getMyInfo already holds user 1 until the switch.
        TestSupport.waitUntil(() -> "ATYOU_USER_2".equals(JMessageClient.getMyInfo().getUserName()));
        ActivityController<MessageNotificationActivity> his = talks();
        RecyclerView hisList = VideoSteps.page(his.get(), ConversationListFragment.class).findViewById(R.id.rv_conversation);
        View hisRow = VideoSteps.row(hisList, 0);
        assertEquals("张三", text(hisRow, R.id.tv_conv_title));
        // One unread message shows as the count "1".
        assertEquals("1", text(hisRow, R.id.tv_conv_unread));
        TestSupport.click(hisRow);
        // The row click starts the chat from the messages screen, so that is the Activity
        // followed.
        ChatActivity reply = TestSupport.follow(his.get(), ChatActivity.class);
        assertEquals("你好", text(VideoSteps.row(reply.findViewById(R.id.rv_chat_msg), 0), R.id.tv_msg_left));
        // Once the chat was opened the message is read, so on resume the unread count is hidden.
        his.pause().resume();
        assertEquals(View.GONE, VideoSteps.row(hisList, 0).findViewById(R.id.tv_conv_unread).getVisibility());
    }
}
