/*
 * Holds app-wide constants: integer request and type codes, string keys for extras, preferences
 * and chat message fields, and URL pieces built by joining literals onto BASE_URL. Most values are
 * compile-time constants, so other classes get them copied in at compile time and need rebuilding
 * when one changes.
 */
package com.elvotec.kris.easyrent.constant;

public class Constant {
    public static final int PERSONAL_VIDEO = 1;
    /**
     * Derived from PERSONAL_VIDEO, so it is 2 and moves with it if PERSONAL_VIDEO changes.
     */
    public static final int SHOPPING_VIDEO = PERSONAL_VIDEO + 1;

    public static final String BASE_URL = "http://www.app-host.example/";

    /**
     * Ends with a slash, so a relative file name can be appended directly.
     */
    public static final String IMAGE_URL = BASE_URL + "uploads/home/common/";
    public static final String BEAN = "bean";
    public static final String GC_ID = "gc_id";
    public static final String CODE = "code";
    public static final String KEYWORD = "keyword";
    public static final String ID = "id";
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    public static final String CHAR_COLON = ":";

    public static final String IS_SHOW_AD = "IS_SHOW_AD";
    public static final String FRIEND_INVITE = "FRIEND_INVITE";
    public static final String FRIEND = "FRIEND";

    public static final String INDEX = "index";

    public static final String REFERER = "Referer";
    /**
     * CHAR_QUESTION and CHAR_EQUAL are declared further down but are literal compile-time
     * constants, so this qualified forward reference still yields ? and = here; if they stopped
     * being constants, this string would pick up "null" at class initialization.
     */
    public static final String SOFT_GUIDE = BASE_URL + "wap/tmpl/yijia/guide-min.html" + Constant.CHAR_QUESTION + ID + Constant.CHAR_EQUAL + "135";//软件指南
    /**
     * Ends with goods_id=, so callers append only the id, e.g. 12 gives a query of goods_id=12.
     */
    public static final String GOODS_DETAIL_URL = BASE_URL + "wap/tmpl/product_detail.html" + Constant.CHAR_QUESTION + "goods_id" + Constant.CHAR_EQUAL;

    public static final String TestURL = "https://ws1.sinaimg.cn/large/0065oQSqly1fytdr77urlj30sg10najf.jpg";
    public static final String WEB_CALL_ANDROID_NAME = "App";
    public static final int PDD_PLAY_SNAKE = 10087;
    /*相机、相册权限*/
    public static final int REQUEST_PICK_IMAGE = 10086;

    public static final int REQUEST_CODE_PERSONAL_VIDEO = 787;
    public static final int REQUEST_CODE_SHOPPING_VIDEO = 789;

    /**
     * TYPE_APP_* and TYPE_TAB_* values are all distinct across both groups (1 to 9 except 7), so
     * they can share one switch without clashing.
     */
    public static final int TYPE_APP_EASY_LIFE = 2;//易线上
    public static final int TYPE_APP_EASY_BEAUTY = 4;//直播一地，足不出户想咋淘咋淘
    public static final int TYPE_APP_EASY_FORUM = 6;//社交，同行售卖商消现心声，车友会，职业群发布招聘信息
    public static final int TYPE_APP_COMPANY_SALE = 8;//日用百货，小型企业商行服务平台，入驻二手市

    public static final int TYPE_APP_NEIGHBOR_LIVE = 9;//邻居生活

    public static final int TYPE_TAB_EASY_HOME = 1;//悦悦首页通
    public static final int TYPE_TAB_EASY_CATE = 3;//全屋通、家居通、个体通
    public static final int TYPE_TAB_EASY_FARM = 5;//地通，棋牌通、地宝通、一元通、卡券通、二手
    public static final int VIDEO_LENGTH = 60;//视频最长1分钟
    public static final String CHAR_QUESTION = "?";
    public static final String CHAR_EQUAL = "=";
    public static final String CHAR_AND = "&";
    public final static String EPAY_WECHAT_APP = "epay_wechat_app";

    public final static String WEIXIN_REFERER = "http://www.app-host.example";
    public final static String WEIXIN_PRE_URL = "weixin://wap/pay?";
    public final static String WX_PAY_PRE_URL = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin";

    public final static String TYPE = "type";

    public static final String ACTIVITY = "ACTIVITY";
    public static final String VIDEO = "VIDEO";
    public static final String POSTINGS = "POSTINGS";

    //极光 消息推送
    public static final String JM_USER_ID = "jm_user_id";
    /**
     * Keys under which chat text messages carry both users' avatars and nicknames;
     * JMessageUtil.getUserInfoFromConversation reads them back.
     */
    public static final String JM_USER_AVATAR_SELF = "jm_user_avatar_self";
    public static final String JM_USER_AVATAR_OTHER = "jm_user_avatar_other";
    public static final String JM_USER_NICKNAME_SELF = "jm_user_nickname_self";
    public static final String JM_USER_NICKNAME_OTHER = "jm_user_nickname_other";

    /**
     * Includes the equals sign, so the inviter id is appended directly, e.g. 5 gives inviter_id=5.
     */
    public final static String INVITE_PARAMS = "inviter_id=";

    //支付相关
    public static final String PAY_TYPE_PREDEPOSIT = "PREDEPOSIT";//余额支付,正常模式
    public static final String PAY_TYPE_POINT = "POINT";//积分支付

    public static final String TOKEN = "token";
    public static final String MEMBER_ID = "member_id";
    public static final String TAG = "lsz";
    /*分页数量*/
    public static final int PAGESIZE = 10;
    public static final String EXTAR_VALUE = "extraValue";
    public static final String EXTAR_KEY = "extraKey";
    //图片
    public static final String JPEG = ".jpeg";
    public static final String JPG = ".jpg";
    //拍照
    public static final int REQUEST_TAKE_PHOTO = 10088;
    public static final int RESULT_TAKE_IMAGE1 = 1024;
    //极光IM
    public final static String JMESSAGE_ACCOUNT = "ATYOU_USER_";
    /**
     * Sent as the password by JMessageUtil.login for whatever account name it is given.
     */
    public final static String JMESSAGE_PASSWORD = "JMESSAGE_PASSWORD_PLACEHOLDER";
}
