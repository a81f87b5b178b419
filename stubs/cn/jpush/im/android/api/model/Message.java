// Stand-in for JMessage's Message (cn.jpush.im.android.api): a message of the in-process IM.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int nextId = 1;
    private final int id = nextId++;
    private final String from;
    private final String targetId;
    private final MessageContent content;
    private final long createTime = System.currentTimeMillis();
    BasicCallback callback;

    Message(String from, String targetId, MessageContent content) {
        this.from = from;
        this.targetId = targetId;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return new UserInfo(from);
    }

    public String getTargetID() {
        return targetId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** send when the logged-in user wrote it. */
    public MessageDirect getDirect() {
        // Worked out from whoever is logged in now, so the same message reads send for its author
        // and receive for anyone else, while the SDK's message keeps a fixed direction.
        UserInfo me = JMessageClient.getMyInfo();
        return me != null && from.equals(me.getUserName()) ? MessageDirect.send : MessageDirect.receive;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.callback = callback;
    }
}
