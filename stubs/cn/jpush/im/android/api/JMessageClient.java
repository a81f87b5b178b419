// Stand-in for JMessage's JMessageClient (cn.jpush.im.android.api): an in-process IM with users, single conversations and text messages in memory.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static UserInfo me;

    /**
     * Has an empty body in this stub, while the SDK's init sets up its client; here every other
     * call works without it.
     */
    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setNotificationFlag(int flag) {
    }

    /**
     * Accounts live only in the static map of this process, so a name stays registered across
     * tests for as long as the JVM runs, unlike the SDK, whose accounts are kept on the server.
     */
    public static void register(String userName, String password, BasicCallback callback) {
        synchronized (PASSWORDS) {
            if (PASSWORDS.containsKey(userName)) {
                answer(callback, 898001, "user exist");
                return;
            }
            PASSWORDS.put(userName, password);
        }
        answer(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        String known;
        synchronized (PASSWORDS) {
            known = PASSWORDS.get(userName);
        }
        if (known == null) {
            answer(callback, 801003, "user not exist");
        } else if (!known.equals(password)) {
            answer(callback, 801004, "invalid password");
        } else {
            me = new UserInfo(userName);
            answer(callback, 0, "Success");
        }
    }

    public static void logout() {
        me = null;
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    public static void getUserInfo(final String userName, final GetUserInfoCallback callback) {
        final boolean known;
        synchronized (PASSWORDS) {
            known = PASSWORDS.containsKey(userName);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (known) {
                callback.gotResult(0, "Success", new UserInfo(userName));
            } else {
                callback.gotResult(898002, "user not exist", null);
            }
        });
    }

    /** No other live client shares this process, so no message events ever arrive. */
    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static Conversation getSingleConversation(String userName) {
        return me == null ? null : Conversation.find(me.getUserName(), userName, false);
    }

    /** Latest first; empty when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return Conversation.listOf(me == null ? "" : me.getUserName());
    }

    public static int getAllUnReadMsgCount() {
        int n = 0;
        for (Conversation c : getConversationList()) {
            n += c.getUnReadMsgCnt();
        }
        return n;
    }

    public static void sendMessage(Message message) {
        Conversation.deliver(message);
    }

    private static void answer(final BasicCallback callback, final int code, final String desc) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, desc));
        }
    }
}
