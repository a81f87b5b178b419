/*
 * Builds and sends the app's server requests through one shared instance that is created lazily.
 * Each public method packs its arguments into a form map, a multipart list or a full GET URL
 * through the private helpers. It then passes the Api observable to toSubscribe, with DATA as the
 * mapper for data calls and null for raw ones. The helpers body, objBody and url all take
 * alternating key and value arguments and drop unset values, so callers can pass optional fields
 * directly.
 */
package com.elvotec.kris.easyrent.api;

import android.text.TextUtils;

import com.elvotec.kris.easyrent.constant.Constant;
import com.elvotec.kris.easyrent.entity.ActivityBean;
import com.elvotec.kris.easyrent.entity.ActivityDetailBean;
import com.elvotec.kris.easyrent.entity.AppVersionBean;
import com.elvotec.kris.easyrent.entity.BannerBean;
import com.elvotec.kris.easyrent.entity.CategoryBean;
import com.elvotec.kris.easyrent.entity.ChildTabBean;
import com.elvotec.kris.easyrent.entity.CommonEntity;
import com.elvotec.kris.easyrent.entity.FeedbackBean;
import com.elvotec.kris.easyrent.entity.ForumHomeBean;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.entity.FriendBean;
import com.elvotec.kris.easyrent.entity.HighGoodsBean;
import com.elvotec.kris.easyrent.entity.HomeTabBean;
import com.elvotec.kris.easyrent.entity.HotGoodsBean;
import com.elvotec.kris.easyrent.entity.MemberBean;
import com.elvotec.kris.easyrent.entity.MessageBean;
import com.elvotec.kris.easyrent.entity.MyVideoCommentBean;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.entity.PaymentQrCodeBean;
import com.elvotec.kris.easyrent.entity.PersonBean;
import com.elvotec.kris.easyrent.entity.PostCommentBean;
import com.elvotec.kris.easyrent.entity.SearchResultBean;
import com.elvotec.kris.easyrent.entity.SelectStoreBean;
import com.elvotec.kris.easyrent.entity.TransferInfoBean;
import com.elvotec.kris.easyrent.entity.UploadResult;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.entity.VideoCommentBean;
import com.elvotec.kris.easyrent.entity.VipBean;
import com.elvotec.kris.easyrent.entity.WechatPayBean;
import com.elvotec.kris.easyrent.entity.XianShiListBean;
import com.elvotec.kris.easyrent.entity.factory.FactoryHomeBean;
import com.elvotec.kris.easyrent.entity.myshop.ModifyBean;
import com.elvotec.kris.easyrent.entity.myshop.OrderBean;
import com.elvotec.kris.easyrent.entity.myshop.ShopDetailBean;
import com.elvotec.kris.easyrent.entity.myshop.ShopGoodsBean;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.xw.ext.http.retrofit.api.ApiModel;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Every request the app sends. Mapped calls hand the subscriber the response's data (code 200 or
 * 0) or fail with a ServerResultError carrying the server's code and message; raw calls hand over
 * the whole response. Parameters that are null or -1 (unset) are left out; the signed-in user's
 * token goes as "key".
 */
public class AppModel extends ApiModel<Api> {

    /**
     * Prefix of every URL that url() builds; calls that send a map or take no arguments do not use
     * it.
     */
    private static final String HOST = "http://www.shop.example/mobile/";
    /**
     * Page size kept as a string; because it is a String, unset() never drops it.
     */
    private static final String PAGESIZE = String.valueOf(Constant.PAGESIZE);

    /**
     * A null envelope is reported with code -1, so the failure carries a code instead of a
     * NullPointerException.
     */
    private static final Func1<MyApiResponse<Object>, Object> DATA = new Func1<MyApiResponse<Object>, Object>() {
        @Override
        public Object call(MyApiResponse<Object> r) {
            if (r == null) {
                throw new ServerResultError(-1, "服务器无响应");
            }
            // Both 200 and 0 count as success; any other code, including a negative one, fails
            // with the server's message.
            if (r.code != 200 && r.code != 0) {
                throw new ServerResultError(r.code, r.message);
            }
            return r.data;
        }
    };

    private static AppModel instance;

    private AppModel() {
        super(false, Constant.BASE_URL, Api.class);
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized AppModel model() {
        if (instance == null) {
            instance = new AppModel();
        }
        return instance;
    }

    /**
     * DATA is written for MyApiResponse<Object> and returns the data field untouched, so the
     * subscriber receives it as T.
     */
    private <T> void data(Observable<MyApiResponse<T>> o, Subscriber<T> s) {
        toSubscribe(o, s, DATA);
    }

    /**
     * With no mapper, the subscriber's type must match what the Api method emits, such as
     * MyApiResponse<Object> or UploadResult.
     */
    private <T> void raw(Observable<T> o, Subscriber<T> s) {
        toSubscribe(o, s, null);
    }

    /**
     * An empty or missing token becomes null, which body and url then omit, so calls made while
     * signed out carry no key parameter.
     */
    private static String key() {
        String token = UserProfilePrefs.getInstance().getUserToken();
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * Only null or an Integer equal to -1 counts as unset. The String "-1" or a Long -1 is kept,
     * which is why getVipMoreGoods checks "-1" itself.
     */
    private static boolean unset(Object v) {
        return v == null || Integer.valueOf(-1).equals(v);
    }

    /**
     * Keys sit at even indexes and values at odd ones, so an odd argument count throws
     * ArrayIndexOutOfBoundsException. Kept values are turned into strings with String.valueOf and
     * stay in argument order, and a repeated key keeps the later value. Example: body("page", 1,
     * "pid", -1) gives {page=1}.
     */
    private static Map<String, String> body(Object... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (!unset(kv[i + 1])) {
                map.put((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return map;
    }

    /**
     * Pairs and skips values the same way as body, but each value keeps its own type, so a String
     * array of images or an int id reaches the Api call unconverted.
     */
    private static Map<String, Object> objBody(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            if (!unset(kv[i + 1])) {
                map.put((String) kv[i], kv[i + 1]);
            }
        }
        return map;
    }

    /** GET URL on the API host: path plus the encoded query pairs. */
    private static String url(String path, Object... kv) {
        StringBuilder sb = new StringBuilder(HOST).append(path);
        // When the path already carries a query, the first added pair is joined with & instead of
        // ?. Example: url("goods/goods_list.html?keyname=4", "page", 2, "pagesize", 10) appends
        // &page=2&pagesize=10.
        char sep = path.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : body(kv).entrySet()) {
            try {
                // Only values are URL-encoded and keys are appended as given; an ids value such as
                // 3,7 goes out as 3%2C7.
                sb.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(ex);
            }
            sep = '&';
        }
        return sb.toString();
    }

    // ---- account ----

    public void login(String username, String password, Subscriber<UserProfile> s) {
        // Sends no key, unlike wqwregister and logout below, which add the stored token.
        data(api().login(body("username", username, "password", password, "client", "android")), s);
    }

    public void register(String phone, String code, String password, Subscriber<UserProfile> s) {
        data(api().register(body("phone", phone, "code", code, "password", password, "client", "android")), s);
    }

    public void wqwregister(String phone, String code, Subscriber<UserProfile> s) {
        data(api().wqwregister(body("key", key(), "phone", phone, "code", code, "client", "android")), s);
    }

    public void logout(Subscriber<Object> s) {
        data(api().logout(body("key", key(), "client", "android")), s);
    }

    public void getCode(String phone, Subscriber<CommonEntity> s) {
        data(api().getCode(body("phone", phone)), s);
    }

    /**
     * Raw call: DATA is not applied, so the subscriber gets the whole envelope and must check its
     * code itself.
     */
    public void resetPassword(String phone, String code, String password, Subscriber<MyApiResponse<Object>> s) {
        raw(api().resetPassword(body("phone", phone, "code", code, "password", password)), s);
    }

    public void checkUpdate(Subscriber<AppVersionBean> s) {
        // Built as a GET URL on HOST with the query type=android.
        data(api().checkUpdate(url("index/version.html", "type", "android")), s);
    }

    public void getMemberBean(int memberId, Subscriber<MemberBean> s) {
        // A memberId of -1 is dropped from the query, which then carries only the key.
        data(api().getMemberBean(url("member/index.html", "member_id", memberId, "key", key())), s);
    }

    // ---- shop home and goods lists ----

    public void getBanner(String apId, Subscriber<List<BannerBean>> s) {
        // The map is empty; apId travels as its own argument to the Api method.
        data(api().getBanner(body(), apId), s);
    }

    public void getHomeTab(Subscriber<List<HomeTabBean>> s) {
        data(api().getHomeTab(body()), s);
    }

    public void getHotGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        // page and pageSize are ints, so -1 for either one leaves that field out.
        data(api().getHotGoods(body("page", page, "pagesize", pageSize)), s);
    }

    public void getDiscountData(int page, Subscriber<XianShiListBean> s) {
        // Sends the fixed PAGESIZE string, not a size chosen by the caller.
        data(api().getDiscountData(body("page", page, "pagesize", PAGESIZE)), s);
    }

    public void getEamilGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        data(api().getEamilGoods(body("page", page, "pagesize", pageSize)), s);
    }

    public void getBaoGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        data(api().getBaoGoods(body("page", page, "pagesize", pageSize)), s);
    }

    public void getMianFei(Subscriber<HotGoodsBean> s) {
        // No parameters are built here; the Api method is called with no arguments.
        data(api().getMianFei(), s);
    }

    public void getJiFen(Subscriber<HotGoodsBean> s) {
        data(api().getJiFen(), s);
    }

    public void getShangYou(Subscriber<HotGoodsBean> s) {
        data(api().getShangYou(), s);
    }

    public void getJingXuan(Subscriber<HotGoodsBean> s) {
        data(api().getJingXuan(), s);
    }

    public void getGongYe(Subscriber<HotGoodsBean> s) {
        data(api().getGongYe(), s);
    }

    public void getFactoryOneGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        data(api().getFactoryOneGoods(body("page", page, "pagesize", pageSize)), s);
    }

    /** Points-mall goods (if_ication 2). */
    public void getIntegralGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        data(api().getIntegralGoods(body("if_ication", 2, "page", page, "pagesize", pageSize)), s);
    }

    public void getVipGoods(int page, int pageSize, Subscriber<VipBean> s) {
        data(api().getVipGoods(body("page", page, "pagesize", pageSize)), s);
    }

    /** classifyId "-1" means every class; an empty search means no keyword. */
    public void getVipMoreGoods(int page, int pageSize, String vipId, String classifyId, String search,
                                Subscriber<HotGoodsBean> s) {
        // An empty vipId or search becomes null and is left out. gc_id is also left out for "-1",
        // which unset alone would keep because it is a String. search is passed beside the map,
        // not inside it.
        data(api().getVipMoreGoods(body("page", page, "pagesize", pageSize,
                "lv_gift", TextUtils.isEmpty(vipId) ? null : vipId,
                "gc_id", "-1".equals(classifyId) || TextUtils.isEmpty(classifyId) ? null : classifyId),
                TextUtils.isEmpty(search) ? null : search), s);
    }

    /** Best-selling points-mall goods. */
    public void getTodayHotGoods(int page, int pageSize, Subscriber<HotGoodsBean> s) {
        // The path already has a query, so url appends page and pagesize with &.
        data(api().getTodayHotGoods(url("goods/goods_list.html?if_ication=2&keyname=4", "page", page, "pagesize", pageSize)), s);
    }

    public void getKnowYourHeart(int page, int pageSize, Subscriber<MyApiResponse<HotGoodsBean>> s) {
        // Raw call on the same list endpoint without if_ication, so the caller sees the full
        // envelope.
        raw(api().getKnowYourHeart(url("goods/goods_list.html?keyname=4", "page", page, "pagesize", pageSize)), s);
    }

    public void getFactoryHomeData(String isHomePage, Subscriber<FactoryHomeBean> s) {
        // isHomePage goes straight to the Api method, without a map or a URL.
        data(api().getFactoryHomeData(isHomePage), s);
    }

    public void getHighRepetitionRate(int page, Subscriber<HighGoodsBean> s) {
        data(api().getHighRepetitionRate(body("page", page, "pagesize", PAGESIZE)), s);
    }

    public void getClassifyChild(String gcId, Subscriber<ChildTabBean> s) {
        data(api().getClassifyChild(url("goodsclass/index.html", "gc_id", gcId)), s);
    }

    /** Child classes of the industry mall's class; same endpoint as getClassifyChild. */
    public void getClassifyFactoryChild(String gcId, Subscriber<ChildTabBean> s) {
        // Delegates with the same gcId, so both methods hit goodsclass/index.html.
        getClassifyChild(gcId, s);
    }

    public void getClassifyGoodsList(int page, int pageSize, String gcId, Subscriber<HotGoodsBean> s) {
        data(api().getClassifyGoodsList(url("goods/goods_list.html", "gc_id", gcId, "page", page, "pagesize", pageSize)), s);
    }

    public void getSelectedShops(int page, Subscriber<SelectStoreBean> s) {
        data(api().getSelectedShops(body("page", page, "pagesize", PAGESIZE)), s);
    }

    // ---- my store ----

    public void getMyShopDetail(Subscriber<ShopDetailBean> s) {
        // This path has no .html suffix, unlike most URLs here. Only key is added, and it is
        // dropped when the user is signed out.
        data(api().getMyShopDetail(url("smallshop/index", "key", key())), s);
    }

    public void getModefyShop(String name, String desc, String avatarUrl, Subscriber<String> s) {
        // A null name, description or avatar is left out of the form, so only the fields given are
        // sent.
        data(api().getModefyShop(body("key", key(), "shop_name", name, "shop_description", desc, "shop_avatar", avatarUrl)), s);
    }

    /** state 1 on sale, 2 off sale. */
    public void getShopGoodList(int page, int state, Subscriber<List<ShopGoodsBean>> s) {
        // state is an int, so passing -1 omits the state filter entirely.
        data(api().getShopGoodList(url("smallgoods/index", "state", state, "page", page, "pagesize", PAGESIZE, "key", key())), s);
    }

    public void getShopGoodModifyBean(String smallgoodsId, Subscriber<ModifyBean> s) {
        data(api().getShopGoodModifyBean(url("smallgoods/info", "smallgoods_id", smallgoodsId, "key", key())), s);
    }

    /** Takes the goods off sale. */
    public void getOutGoods(String goodsCommonId, Subscriber<String> s) {
        data(api().getOutGoods(body("key", key(), "goods_commonid", goodsCommonId)), s);
    }

    /** spec: JSON array of [goods_id, selling price] pairs; saving puts the goods on sale. */
    public void getCommitGoods(String name, String recommoned, String spec, Subscriber<String> s) {
        // spec is sent as the caller's string; its JSON is not checked here.
        data(api().getCommitGoods(body("key", key(), "goods_name", name, "recommoned", recommoned, "spec", spec)), s);
    }

    public void getOrderList(int page, String state, Subscriber<OrderBean> s) {
        // state is a String here, so a null state is omitted but "-1" is sent as it is.
        data(api().getOrderList(body("key", key(), "state_type", state, "page", page, "pagesize", PAGESIZE)), s);
    }

    public void uploadPic(String token, String username, String path, String type, String sonpath, String newname,
                          String timestamp, Subscriber<UploadResult> s) {
        // Wraps the single path in a list so that both upload methods share uploadParts.
        List<String> paths = new ArrayList<>();
        paths.add(path);
        raw(api().myUpload(uploadParts(token, username, paths, type, sonpath, newname, timestamp)), s);
    }

    public void uploadPicS(String token, String username, List<String> paths, String type, String sonpath,
                           String newname, String timestamp, Subscriber<UploadResult> s) {
        raw(api().myUploadS(uploadParts(token, username, paths, type, sonpath, newname, timestamp)), s);
    }

    private static List<MultipartBody.Part> uploadParts(String token, String username, List<String> paths, String type,
                                                        String sonpath, String newname, String timestamp) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : body("key", token, "username", username, "type", type,
                "sonpath", sonpath, "newname", newname, "timestamp", timestamp).entrySet()) {
            parts.add(MultipartBody.Part.createFormData(e.getKey(), e.getValue()));
        }
        // An empty paths list yields a request with only the text fields.
        for (String path : paths) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        return parts;
    }

    // ---- pay ----

    public void getPaymentQrCode(Subscriber<PaymentQrCodeBean> s) {
        // GET with only the token, so a signed-out call's URL has no query.
        data(api().getPaymentQrCode(url("member_transfer/qrcode.html", "key", key())), s);
    }

    public void getTransferInfo(String code, Subscriber<TransferInfoBean> s) {
        data(api().getTransferInfo(body("key", key(), "code", code)), s);
    }

    /** type: Constant.PAY_TYPE_PREDEPOSIT or PAY_TYPE_POINT. */
    public void amountTransfer(String code, String extra, String amount, String type, String password,
                               Subscriber<MyApiResponse<Object>> s) {
        // Raw call: a code that is not a success arrives in the envelope instead of raising
        // ServerResultError.
        raw(api().amountTransfer2(body("key", key(), "code", code, "extra", extra, "amount", amount,
                "type", type, "password", password)), s);
    }

    public void epayWechatHttpGet(String url, Subscriber<WechatPayBean> s) {
        // The URL is used exactly as given: it is not built from HOST, not encoded and carries no
        // key.
        raw(api().epayWechatHttpGet(url), s);
    }

    // ---- videos ----

    /** type 1 personal, 2 shopping; lastId, memberId -1 when unset. */
    public void getVideoList(int type, int lastId, int memberId, int page, Subscriber<List<NeighborVideoBean>> s) {
        // A lastId or memberId of -1 is dropped, as is type or page if -1. Example:
        // getVideoList(1, -1, -1, 1, s) sends type, page, pagesize and, when signed in, key.
        data(api().getVideoList(url("member_video/index.html", "type", type, "last_id", lastId, "member_id", memberId,
                "page", page, "pagesize", PAGESIZE, "key", key())), s);
    }

    /** The signed-in user's own videos, every review status. */
    public void getMyVideoList(int type, int page, Subscriber<List<NeighborVideoBean>> s) {
        // Uses the same Api method as getVideoList, pointed at a different path through the URL.
        data(api().getVideoList(url("member_video/myVideo.html", "type", type, "page", page, "pagesize", PAGESIZE,
                "key", key())), s);
    }

    public void getSinlgeVideo(int id, Subscriber<NeighborVideoBean> s) {
        data(api().getSingleVideo(url("member_video/info.html", "id", id, "key", key())), s);
    }

    public void addVideo(String title, String coverUrl, String videoUrl, int type, int isBulletchat, String content,
                         Subscriber<String> s) {
        // isBulletchat is sent as a number; a null description or cover URL is left out.
        data(api().addVideo(body("key", key(), "name", title, "cover_url", coverUrl, "url", videoUrl, "type", type,
                "is_bulletchat", isBulletchat, "description", content)), s);
    }

    public void likeVideo(int videoId, Subscriber<String> s) {
        data(api().likeVideo(body("key", key(), "video_id", videoId)), s);
    }

    public void likeVideoComment(int commentId, Subscriber<String> s) {
        data(api().likeVideoComment(body("key", key(), "comment_id", commentId)), s);
    }

    /** pid -1 for a top-level comment. */
    public void addComment(int videoId, int pid, String content, Subscriber<String> s) {
        // Example: a pid of -1 is removed by unset, so a top-level comment carries only key,
        // video_id and content.
        data(api().addComment(body("key", key(), "video_id", videoId, "pid", pid, "content", content)), s);
    }

    public void getComment(int videoId, int page, Subscriber<VideoCommentBean> s) {
        data(api().getComment(url("member_video/commentList.html", "video_id", videoId, "page", page,
                "pagesize", PAGESIZE, "key", key())), s);
    }

    public void getMyLikeVideo(int page, Subscriber<List<NeighborVideoBean>> s) {
        data(api().getMyLikeVideo(url("member_video/myLike.html", "page", page, "pagesize", PAGESIZE, "key", key())), s);
    }

    public void getMyVideoComment(int page, Subscriber<List<MyVideoCommentBean>> s) {
        data(api().getMyVideoComment(url("member_video/myComment.html", "page", page, "pagesize", PAGESIZE,
                "key", key())), s);
    }

    /** ids: comma-separated video ids. */
    public void delVideo(String ids, Subscriber<String> s) {
        data(api().delVideo(url("member_video/delVideo.html", "ids", ids, "key", key())), s);
    }

    // ---- posts ----

    public void addPostings(String title, String content, int areaId, String[] images, Subscriber<String> s) {
        // objBody keeps images as a String array, and an areaId of -1 drops area_id.
        data(api().addPostings(objBody("key", key(), "title", title, "content", content, "area_id", areaId,
                "images", images)), s);
    }

    public void getPostingsList(int page, int memberId, int provinceId, int cityId, int areaId,
                                Subscriber<List<ForumItemBean>> s) {
        // Setting memberId, provinceId, cityId or areaId to -1 removes that filter, so passing all
        // four as -1 sends none of them.
        data(api().getPostingsList(url("member_community_postings/index.html", "page", page, "pagesize", PAGESIZE,
                "member_id", memberId, "province_id", provinceId, "city_id", cityId, "area_id", areaId, "key", key())), s);
    }

    public void getPostDetail(int id, Subscriber<ForumItemBean> s) {
        data(api().getPostDetail(url("member_community_postings/info.html", "id", id, "key", key())), s);
    }

    public void getPostComment(int postingsId, int page, Subscriber<PostCommentBean> s) {
        // No key is sent for post comments, unlike the post list and post detail calls.
        data(api().getPostComment(url("member_community_postings/commentList.html", "postings_id", postingsId,
                "page", page, "pagesize", PAGESIZE)), s);
    }

    /** parentId -1 for a top-level comment. */
    public void addPostComment(int postingsId, int parentId, String content, Subscriber<String> s) {
        // Uses objBody, so postings_id and parent_id stay Integer, and a parentId of -1 is
        // dropped.
        data(api().addPostComment(objBody("key", key(), "postings_id", postingsId, "parent_id", parentId,
                "content", content)), s);
    }

    public void getForumHome(Subscriber<ForumHomeBean> s) {
        data(api().getForumHome(url("member_community_postings/home.html", "key", key())), s);
    }

    /** The second argument is unused by every caller (-1). */
    public void getPersonInfo(int memberId, int unused, Subscriber<PersonBean> s) {
        data(api().getPersonalHome(url("member_community_friend/personal.html", "member_id", memberId, "key", key())), s);
    }

    // ---- notices and friends ----

    public void getNoticeList(int page, Subscriber<List<MessageBean>> s) {
        data(api().getNoticeList(url("member_community_notice/index.html", "page", page, "pagesize", PAGESIZE,
                "key", key())), s);
    }

    /** Answers a notice's schedule entry, e.g. "FRIEND_INVITE" accepts the friend request. */
    public void schedule(String scheduleType, int noticeId, Subscriber<String> s) {
        // noticeId stays an Integer in the map; schedule_type is sent as the caller's string.
        data(api().schedule(objBody("key", key(), "schedule_type", scheduleType, "notice_id", noticeId)), s);
    }

    public void delMessage(int noticeId, Subscriber<String> s) {
        data(api().delMessage(objBody("key", key(), "id", noticeId)), s);
    }

    /** eachFocus 1: mutual friends, 0: followers. */
    public void myFriendList(int page, int eachFocus, Subscriber<List<FriendBean>> s) {
        data(api().myFriend(url("member_community_friend/index.html", "page", page, "pagesize", PAGESIZE,
                "each_focus", eachFocus, "key", key())), s);
    }

    /** By member id, or (member id -1) by the phone number or id the user typed. */
    public void applyFriend(int memberId, String mobile, Subscriber<MyApiResponse<Object>> s) {
        // With memberId -1 only mobile identifies the target; a null mobile with a set memberId
        // leaves mobile out.
        raw(api().applyFriend(objBody("key", key(), "member_id", memberId, "mobile", mobile)), s);
    }

    public void cancelFriendship(int friendId, String mobile, Subscriber<String> s) {
        // Same shape as applyFriend but unwrapped by DATA, so a code that is not a success raises
        // ServerResultError.
        data(api().cancelFriendship(objBody("key", key(), "friend_id", friendId, "mobile", mobile)), s);
    }

    // ---- activities, search, report ----

    public void getActivityList(int memberId, int provinceId, int cityId, int areaId, int page,
                                Subscriber<List<ActivityBean>> s) {
        data(api().getActivityList(url("member_community_activity/index.html", "member_id", memberId,
                "province_id", provinceId, "city_id", cityId, "area_id", areaId, "page", page, "pagesize", PAGESIZE,
                "key", key())), s);
    }

    public void getActivityDetail(int id, Subscriber<ActivityDetailBean> s) {
        data(api().getActivityDetail(url("member_community_activity/info.html", "id", id, "key", key())), s);
    }

    public void applyActivity(int activityId, Subscriber<String> s) {
        // A plain form with key and activity_id; a signed-out call sends only activity_id.
        data(api().applyActivity(body("key", key(), "activity_id", activityId)), s);
    }

    /** Costs are -1 when left blank; times "yyyy-MM-dd HH:mm". */
    public void addActivity(String name, String image, int cateId, int areaId, String address, String contactName,
                            String contactMobile, String detail, String startTime, String endTime, int minCost,
                            int maxCost, String hotLine, Subscriber<String> s) {
        // A minCost or maxCost of -1 is dropped, so a blank cost range sends neither field; the
        // times go as the strings given.
        data(api().addActivity(body("key", key(), "name", name, "image", image, "cate_id", cateId, "area_id", areaId,
                "address", address, "contact_name", contactName, "contact_mobile", contactMobile, "detail", detail,
                "start_time", startTime, "end_time", endTime, "min_cost", minCost, "max_cost", maxCost,
                "hot_line", hotLine)), s);
    }

    public void getCategory(Subscriber<List<CategoryBean>> s) {
        // No arguments, so the URL is HOST plus the path with no query.
        data(api().getCategory(url("member_community_activity/category.html")), s);
    }

    public void search(String keyword, int page, Subscriber<List<SearchResultBean>> s) {
        // keyword is URL-encoded, and a null keyword is left out of the query.
        data(api().search(url("member_community_search/index.html", "keyword", keyword, "page", page,
                "pagesize", PAGESIZE)), s);
    }

    public void getFeedbackType(Subscriber<List<FeedbackBean>> s) {
        data(api().getFeedbackType(url("member_community_feedback/type.html")), s);
    }

    /** targetType: "VIDEO", "POSTINGS" or "ACTIVITY". */
    public void feedback(int targetId, String targetType, int typeId, String content, Subscriber<String> s) {
        // targetType is sent as given, and a typeId of -1 leaves type_id out.
        data(api().feedback(objBody("key", key(), "target_id", targetId, "target_type", targetType,
                "type_id", typeId, "content", content)), s);
    }
}
