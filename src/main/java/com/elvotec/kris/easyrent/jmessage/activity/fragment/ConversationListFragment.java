/*
 * Lists the signed-in user's IM conversations with each one's title, latest text and unread count,
 * and opens the chat on a tap. refresh reloads the whole list from
 * JMessageClient.getConversationList; it runs in onResume and on every Event posted to EventBus.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, so it outlives
 * its view; adapter is null between onDestroyView and the next onCreateView, and refresh does
 * nothing then. Titles and avatars come from JMessageUtil.getUserInfoFromConversation, with the
 * conversation's own title as fallback.
 */
package com.elvotec.kris.easyrent.jmessage.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.jmessage.entity.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * 对话: the signed-in user's IM conversations, latest first; a tap opens the chat.
 */
public class ConversationListFragment extends Fragment {

    /**
     * Shared by refresh and the adapter; emptied and refilled on each refresh.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private TextView tvEmpty;
    private ConversationAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events may arrive while no view exists;
        // refresh's null check covers that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        tvEmpty = view.findViewById(R.id.tv_conversation_empty);
        RecyclerView recycler = view.findViewById(R.id.rv_conversation);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        recycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat: new messages and cleared unread counts show.
        refresh();
    }

    /**
     * Delivered on the main thread, so it may touch the adapter and views; any Event reloads the
     * full list, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        refresh();
    }

    private void refresh() {
        // No view yet, or already destroyed: nothing to update.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        conversations.addAll(JMessageClient.getConversationList());
        adapter.notifyDataSetChanged();
        // The empty hint shows only when the reload found no conversations.
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone so a later event or resume does not touch the destroyed views.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works only for targets made of Constant.JMESSAGE_ACCOUNT followed by a decimal user id, e.g.
     * the prefix followed by 42 opens the chat with user 42.
     */
    private void openChat(Conversation conversation, String title, String avatar) {
        String target = conversation.getTargetId();
        // Null or foreign target ids make the tap do nothing.
        if (target == null || !target.startsWith(Constant.JMESSAGE_ACCOUNT)) {
            return;
        }
        try {
            // parseInt throws for an empty, non-numeric or out-of-int-range suffix; the catch
            // turns that into a tap that does nothing.
            int userId = Integer.parseInt(target.substring(Constant.JMESSAGE_ACCOUNT.length()));
            JMessageUtil.startSingleConversation(getActivity(), userId, title, avatar);
        } catch (NumberFormatException ignored) {
            // Not one of this app's IM accounts.
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Conversation conversation = conversations.get(position);
            // Index 0 is used as the display name and index 1 as the avatar.
            String[] info = JMessageUtil.getUserInfoFromConversation(conversation);
            // Falls back to the conversation's own title when the extras give no name.
            final String title = TextUtils.isEmpty(info[0]) ? conversation.getTitle() : info[0];
            final String avatar = info[1];
            Message latest = conversation.getLatestMessage();
            // Only a text latest message is shown; no message or another content type gives an
            // empty line.
            String text = latest != null && latest.getContentType() == ContentType.text
                    ? ((TextContent) latest.getContent()).getText() : "";
            int unread = conversation.getUnReadMsgCnt();
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_conv_title)).setText(title);
            ((TextView) item.findViewById(R.id.tv_conv_content)).setText(text);
            TextView tvUnread = item.findViewById(R.id.tv_conv_unread);
            // Counts above 99 show as "99+", e.g. 150 shows "99+" and 7 shows "7"; zero hides the
            // badge.
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Set on every bind so a recycled row opens the chat of the conversation it now shows.
            item.setOnClickListener(v -> openChat(conversation, title, avatar));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
