/*
 * Holds the ids, page paths and keys used to open the mini program and to set up Umeng, WeChat, QQ
 * and Sina Weibo sharing.
 */
package com.elvotec.kris.easyrent.util;

public class StaticString {


    public static final String MINI_APPS_ID = "YOUR_MINI_APPS_ID";
    /**
     * Page paths inside the mini program for the store page and the detail page.
     */
    public static final String MINI_APPS_PATH_store = "pages/index/index";
    public static final String MINI_APPS_PATH_detail = "pages/details/index";
    public static final String UMENG_SDK = "YOUR_UMENG_APP_KEY";//在这里替换成您申请的友盟key

    //--------------------------------调用分享等方法所需key-------------------------------//
    public static final String WX_KEY_share = "YOUR_WX_APP_ID";
    public static final String WX_KEY_secret = "YOUR_WX_APP_SECRET";
    /**
     * Holds the same value as WX_KEY_share.
     */
    public static final String WX_KEY = "YOUR_WX_APP_ID";

    public static final String QQ_KEY_share = "YOUR_QQ_APP_ID";
    public static final String QQ_KEY_secret = "YOUR_QQ_APP_KEY";

    public static final String SINA_KEY_share = "YOUR_SINA_APP_KEY";
    public static final String SINA_KEY_secret = "YOUR_SINA_APP_SECRET";


}
