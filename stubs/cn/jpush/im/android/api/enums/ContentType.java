// Stand-in for JMessage's ContentType (cn.jpush.im.android.api): only text messages exist here.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text
}
