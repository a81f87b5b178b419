// Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize), share and sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
