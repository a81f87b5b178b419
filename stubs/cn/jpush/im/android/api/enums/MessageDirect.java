// Stand-in for JMessage's MessageDirect (cn.jpush.im.android.api).
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
