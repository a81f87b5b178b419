/*
 * Static helpers around the JMessage IM client that map the app's users to chat accounts.
 * initJMessage prepares the client and the SharePreferenceManager store that logout later writes
 * to. login and autoLoginJMessage sign in as Constant.JMESSAGE_ACCOUNT plus the numeric user id,
 * and startSingleConversation builds the same kind of name for the peer, ensures a local
 * conversation exists and opens ChatActivity. getUserInfoFromConversation picks display data from
 * extras on the latest text message, and jmLogout caches the current user, logs out and clears
 * notifications.
 */
package com.elvotec.kris.easyrent.jmessage;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.jmessage.activity.ChatActivity;
import com.elvotec.kris.easyrent.jmessage.entity.Event;
import com.elvotec.kris.easyrent.jmessage.entity.EventType;
import com.elvotec.kris.easyrent.jmessage.entity.NotificationClickEventReceiver;
import com.elvotec.kris.easyrent.jmessage.pickerimage.utils.StorageUtil;
import com.elvotec.kris.easyrent.jmessage.utils.SharePreferenceManager;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;

import org.greenrobot.eventbus.EventBus;

public class JMessageUtil {

    public final static String KEY_JPUSH_APPKEY = "JPUSH_APPKEY";
    /**
     * Resolved when the class first loads, through MyApplication.getInstance(), so that instance
     * must exist by then; null when the manifest has no such meta-data.
     */
    public final static String JPUSH_APPKEY = getJpushKey(MyApplication.getInstance());


    /**
     * Sets up storage, the IM client with debug logging, the JChat_configs preference store and
     * the notification flag, then builds a NotificationClickEventReceiver on the application
     * context.
     */
    public static void initJMessage(Context mContext) {
        StorageUtil.init(mContext, null);
        JMessageClient.init(mContext, true);
        JMessageClient.setDebugMode(true);
        SharePreferenceManager.init(mContext, "JChat_configs");
        JMessageClient.setNotificationFlag(7);
        new NotificationClickEventReceiver(mContext.getApplicationContext());

    }

    /**
     * 登录
     *
     * @param userName
     * @param callback
     */
    public static void login(String userName, BasicCallback callback) {
        String password = Constant.JMESSAGE_PASSWORD;
        Log.e("lsz", "JMessageClient.login, account = " + userName);
        // The outcome reaches the caller only through callback.gotResult.
        JMessageClient.login(userName, password, callback);
    }

    /**
     * IM 自动登录
     */
    public static void autoLoginJMessage() {
        // A non-null getMyInfo means an IM session exists, so no second login is attempted.
        if (JMessageClient.getMyInfo() != null) {
            Log.e("lsz", "JMessageClient has login");
        } else {
            Log.e("lsz", "JMessageClient not Login");
            // With no app token (null or empty) there is no signed-in app user to map, so it
            // returns silently.
            if (TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())) {
                return;
            }
            // E.g. user id 42 gives the prefix followed by 42, the same name
            // startSingleConversation builds for that user as a peer.
            String userName = Constant.JMESSAGE_ACCOUNT + UserProfilePrefs.getInstance().getUserId();
            login(userName, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String LoginDesc) {
                    if (responseCode == 0) {
                        Log.e("lsz", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                    } else {
                        Log.e("lsz", "JMessageClient.login, responseCode = " + responseCode + " ; LoginDesc = " + LoginDesc);
                    }
                }
            });
        }
    }

    public final static void registerEventReceiver(Context mContext) {
        JMessageClient.registerEventReceiver(mContext);
    }

    public final static void unRegisterEventReceiver(Context mContext) {
        JMessageClient.unRegisterEventReceiver(mContext);
    }

    /**
     * 创建单人会话,并跳转至ChatActivity
     *
     * @param myContext
     * @param userId
     * @param conversationTitle
     */
    public final static void startSingleConversation(Context myContext, int userId, String conversationTitle, String avatar) {
        String userName = Constant.JMESSAGE_ACCOUNT + userId;
        Intent intent = new Intent();
        intent.setClass(myContext, ChatActivity.class);

        getJpushKey(myContext);
        // Uses the key cached at class load, which is null when the manifest lacks JPUSH_APPKEY.
        String targetAPPKey = JMessageUtil.JPUSH_APPKEY;
        intent.putExtra("targetId", userName);
        intent.putExtra("targetAppKey", targetAPPKey);
        intent.putExtra("conv_title", conversationTitle);
        intent.putExtra(Constant.JM_USER_AVATAR_OTHER, avatar);

        // 本地没有会话时创建单聊会话并通知列表
        Conversation conversation = JMessageClient.getSingleConversation(userName);
        // When no local conversation exists, one is created and a createConversation event is
        // posted on EventBus before ChatActivity starts; an existing conversation is reused with
        // no event.
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(userName);
            Event mEvent = new Event.Builder().
                    setType(EventType.createConversation).
                    setConversation(conversation).build();
            EventBus.getDefault().post(mEvent);
        }
        myContext.startActivity(intent);
    }

    /**
     * Reads JPUSH_APPKEY from the application's manifest meta-data; returns null if the package
     * lookup throws, the bundle is absent or the key is missing.
     */
    public static String getJpushKey(Context mContext) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            return appInfo.metaData.getString(KEY_JPUSH_APPKEY);
        } else {
            return null;
        }
    }

    /**
     * 根据会话获取用户信息
     *
     * @param conversation
     * @return
     */
    public static String[] getUserInfoFromConversation(Conversation conversation) {
        // The conversation title and a null avatar stay as defaults when the latest message is
        // missing, not text, or has null content; conversation itself must be non-null.
        String title = conversation.getTitle();
        String avatarPath = null;
        //从conversation中获取最后一条消息的内容(TextContent, VoiceContent...)
        Message msg = conversation.getLatestMessage();
        if (msg != null && msg.getContentType() == ContentType.text) {
            TextContent textContent = (TextContent) msg.getContent();
            if (textContent != null) {

                Log.e("test", "---myId:" + UserProfilePrefs.getInstance().getUserId());

                String id = textContent.getStringExtra(Constant.JM_USER_ID);
                Log.e("test", "---user_id:" + id);

                String jm_user_avatar_self = textContent.getStringExtra(Constant.JM_USER_AVATAR_SELF);
                Log.e("test", "---JM_USER_AVATAR_SELF:" + jm_user_avatar_self);

                String jm_user_nickname_other = textContent.getStringExtra(Constant.JM_USER_NICKNAME_OTHER);
                Log.e("test", "---JM_USER_NICKNAME_OTHER:" + jm_user_nickname_other);

                String jm_user_avatar_other = textContent.getStringExtra(Constant.JM_USER_AVATAR_OTHER);
                Log.e("test", "---JM_USER_AVATAR_OTHER:" + jm_user_avatar_other);

                String jm_user_nickname_self = textContent.getStringExtra(Constant.JM_USER_NICKNAME_SELF);
                Log.e("test", "---JM_USER_NICKNAME_SELF:" + jm_user_nickname_self);


                String user_id = textContent.getStringExtra(Constant.JM_USER_ID);
                // If JM_USER_ID equals the current user's id, the OTHER fields are shown,
                // otherwise the SELF fields. E.g. for current user 7, a message tagged "7" shows
                // the OTHER nickname and one tagged "9" the SELF nickname; the int is turned into
                // a decimal string, so 7 matches "7" but not "07".
                if (user_id != null && user_id.equals("" + UserProfilePrefs.getInstance().getUserId())) {
                    //自己是对方,对方为本人
                    title = textContent.getStringExtra(Constant.JM_USER_NICKNAME_OTHER);
                    avatarPath = textContent.getStringExtra(Constant.JM_USER_AVATAR_OTHER);
                } else {
                    //对方是自己，我是本人
                    title = textContent.getStringExtra(Constant.JM_USER_NICKNAME_SELF);
                    avatarPath = textContent.getStringExtra(Constant.JM_USER_AVATAR_SELF);
                }

            }
        }

        // Always two entries, title then avatar path.
        return new String[]{title, avatarPath};
    }


    /*
    退出 IM 登录并清空通知栏消息
*/
    public static void jmLogout(Activity activity) {
        // Notifications are cleared even when there was no IM session to end.
        JMessageUtil.logout(activity);
        cancelNotification(activity);
    }

    /*
    缓存用户名与头像路径后退出 IM 登录
*/
    private static void logout(Context context) {
        // The name and avatar are read while the session is still open so they can be cached; with
        // no current user nothing is cached and logout is not called.
        UserInfo info = JMessageClient.getMyInfo();
        if (info != null) {
            String userName = info.getUserName();
            SharePreferenceManager.setCachedUsername(userName);
            // Without an avatar file the previously cached path stays as it was.
            if (info.getAvatarFile() != null) {
                SharePreferenceManager.setCachedAvatarPath(info.getAvatarFile()
                        .getAbsolutePath());
            }
            JMessageClient.logout();
        } else {
            Log.e("lsz", "退出失败");
        }

    }

    /*
    清空所有通知栏消息
*/
    private static void cancelNotification(Activity activity) {
        // cancelAll removes every notification this app has posted, not only chat ones.
        NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

}
