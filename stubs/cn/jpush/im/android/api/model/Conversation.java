// Stand-in for JMessage's Conversation (cn.jpush.im.android.api): single conversations kept in memory, messages shared per user pair.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

public class Conversation {
    private static final Map<String, Map<String, Conversation>> BY_OWNER = new HashMap<>();
    private static final Map<String, List<Message>> BY_PAIR = new HashMap<>();

    private final String owner;
    private final String targetId;
    private int unread;

    private Conversation(String owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    /** Needs a logged-in user, as the SDK does; returns the existing one if any. */
    public static Conversation createSingleConversation(String userName) {
        UserInfo me = JMessageClient.getMyInfo();
        return me == null ? null : find(me.getUserName(), userName, true);
    }

    /** Stand-in store: the owner's conversation with target, or null unless create. */
    public static synchronized Conversation find(String owner, String target, boolean create) {
        Map<String, Conversation> map = BY_OWNER.get(owner);
        if (map == null) {
            if (!create) {
                return null;
            }
            BY_OWNER.put(owner, map = new LinkedHashMap<>());
        }
        Conversation c = map.get(target);
        if (c == null && create) {
            map.put(target, c = new Conversation(owner, target));
        }
        return c;
    }

    /** Stand-in store: the owner's conversations, latest message first. */
    public static synchronized List<Conversation> listOf(String owner) {
        List<Conversation> list = new ArrayList<>();
        if (BY_OWNER.containsKey(owner)) {
            list.addAll(BY_OWNER.get(owner).values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    /** Stand-in store: keeps the message, counts it unread for the receiver, reports success on the main thread. */
    public static void deliver(final Message message) {
        synchronized (Conversation.class) {
            messages(message.getFromUser().getUserName(), message.getTargetID()).add(message);
            find(message.getTargetID(), message.getFromUser().getUserName(), true).unread++;
        }
        final BasicCallback cb = message.callback;
        if (cb != null) {
            // Reports 0 and Success once the message is stored, whereas the SDK's send callback
            // can also report an error code.
            new Handler(Looper.getMainLooper()).post(() -> cb.gotResult(0, "Success"));
        }
    }

    private static List<Message> messages(String a, String b) {
        String key = a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
        List<Message> list = BY_PAIR.get(key);
        if (list == null) {
            BY_PAIR.put(key, list = new ArrayList<>());
        }
        return list;
    }

    public String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return new UserInfo(targetId);
    }

    public String getTitle() {
        // Always the target's user name here, while the SDK uses a note name or nickname when one
        // is set.
        return targetId;
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(owner, targetId, content);
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    /** Oldest first. */
    public List<Message> getAllMessage() {
        synchronized (Conversation.class) {
            return new ArrayList<>(messages(owner, targetId));
        }
    }

    public Message getLatestMessage() {
        List<Message> all = getAllMessage();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public long getLastMsgDate() {
        Message m = getLatestMessage();
        return m == null ? 0 : m.getCreateTime();
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }
}
