/*
 * Shows the text messages of a one-to-one IM conversation and sends new text ones. onCreate reads
 * the other side's id, title and avatar from the intent, opens or creates the conversation, and
 * copies its text messages into the messages list that MsgAdapter renders. send appends each new
 * message to the same list right after JMessageClient.sendMessage, without waiting for the
 * send-complete callback. If no conversation can be had, onCreate finishes the activity, so send
 * never runs without one.
 */
package com.elvotec.kris.easyrent.jmessage.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * 单聊: the text messages with one user, started by JMessageUtil.startSingleConversation.
 */
public class ChatActivity extends BaseActivity {

    /**
     * IM user name of the other side, also used as the screen title when no title was passed.
     */
    private String targetId;
    private String title;
    /**
     * Not shown on screen; copied into the extras of every sent message with the title.
     */
    private String avatar;
    private Conversation conversation;
    /**
     * Only text messages, in conversation order; onCreate and send append to it and the adapter
     * indexes into it by position.
     */
    private final List<Message> messages = new ArrayList<>();
    private RecyclerView rvMsg;
    private EditText etInput;
    private MsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("conv_title");
        avatar = getIntent().getStringExtra(Constant.JM_USER_AVATAR_OTHER);

        TextView tvTitle = findViewById(R.id.tv_chat_title);
        // Falls back to the target id when the intent carried no title.
        tvTitle.setText(TextUtils.isEmpty(title) ? targetId : title);
        findViewById(R.id.tv_chat_back).setOnClickListener(v -> finish());
        etInput = findViewById(R.id.et_chat_input);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> send());
        rvMsg = findViewById(R.id.rv_chat_msg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        rvMsg.setAdapter(adapter);

        if (!TextUtils.isEmpty(targetId)) {
            // The existing local conversation is looked up first so its history is shown; one is
            // created only when none exists.
            conversation = JMessageClient.getSingleConversation(targetId);
            if (conversation == null) {
                conversation = Conversation.createSingleConversation(targetId);
            }
        }
        // No IM session (not signed in to the IM), so there is nothing to show or send.
        if (conversation == null) {
            showToast("聊天账号未登录");
            finish();
            return;
        }
        // Clears the unread count, so the conversation list shows no badge for it on return.
        conversation.resetUnreadCount();
        for (Message m : conversation.getAllMessage()) {
            // Only text messages are kept because onBindViewHolder casts every message's content
            // to TextContent.
            if (m.getContentType() == ContentType.text) {
                messages.add(m);
            }
        }
        adapter.notifyDataSetChanged();
        scrollToEnd();
    }

    private void send() {
        // Trimmed, so input of only spaces sends nothing.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextContent content = new TextContent(text);
        // Both sides' names travel with the message, read back by JMessageUtil.getUserInfoFromConversation.
        UserProfile profile = UserProfilePrefs.getInstance().getUserProfile();
        // The id goes as a string; with no stored user id it is "-1", the UserProfilePrefs
        // default.
        content.setStringExtra(Constant.JM_USER_ID, "" + UserProfilePrefs.getInstance().getUserId());
        // A missing profile leaves the self nickname extra null.
        content.setStringExtra(Constant.JM_USER_NICKNAME_SELF, profile == null ? null : profile.getUsername());
        content.setStringExtra(Constant.JM_USER_NICKNAME_OTHER, title);
        content.setStringExtra(Constant.JM_USER_AVATAR_OTHER, avatar);
        Message message = conversation.createSendMessage(content);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Any nonzero response code counts as a failure; the message stays in the list
                // either way.
                if (responseCode != 0) {
                    showToast("发送失败");
                }
            }
        });
        JMessageClient.sendMessage(message);
        // Added before the send result is known, so the bubble shows at once.
        messages.add(message);
        // After the add the new message is the last index, e.g. with three messages before it,
        // index 3.
        adapter.notifyItemInserted(messages.size() - 1);
        scrollToEnd();
        etInput.setText("");
    }

    private void scrollToEnd() {
        // Guards against scrolling to position -1 when there are no messages.
        if (!messages.isEmpty()) {
            rvMsg.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Each row holds a left and a right TextView: sent messages fill the right one, received the
     * left, and the other is hidden.
     */
    private class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg, parent, false);
            // A bare ViewHolder is enough because the views are looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Message m = messages.get(position);
            boolean mine = m.getDirect() == MessageDirect.send;
            TextView left = holder.itemView.findViewById(R.id.tv_msg_left);
            TextView right = holder.itemView.findViewById(R.id.tv_msg_right);
            TextView shown = mine ? right : left;
            shown.setText(((TextContent) m.getContent()).getText());
            // Both visibilities are set on every bind because a recycled row may last have shown a
            // message from the other side.
            shown.setVisibility(View.VISIBLE);
            (mine ? left : right).setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
