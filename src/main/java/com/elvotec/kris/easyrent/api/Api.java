/*
 * Declares the Retrofit service for the shop backend: each method maps to one HTTP call and
 * returns an RxJava 1 Observable that emits the parsed reply. Most replies are read into
 * MyApiResponse with a typed result, which MySubscriber checks by code before calling onSuccess.
 * Most POST calls send a Map as the request body for the configured converter to serialise, while
 * most GET calls take the whole address through @Url, so the caller builds the path and query
 * string. The goods-list calls differ mainly in the query flags fixed in their addresses and in
 * whether they take a body map. A few calls return the raw Response, UploadResult or WechatPayBean
 * instead of the envelope.
 */
package com.elvotec.kris.easyrent.api;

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
import com.elvotec.kris.easyrent.entity.UnReadNumBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface Api {
    //用户登陆
    @POST("https://www.shop.example/mobile/Login/index.html")
    Observable<MyApiResponse<UserProfile>> login(@Body Map<String,String> map);
    //用户退出
    @POST("https://www.shop.example/mobile/Logout/index.html")
    Observable<MyApiResponse<Object>> logout(@Body Map<String,String> map);
    /**
     * Sends the registration fields in the body map and reads the result as a UserProfile, the
     * same type login returns, so the reply to a sign-up can be handled like a login reply.
     */
    @POST("https://www.shop.example/mobile/Connect/sms_register.html")
    Observable<MyApiResponse<UserProfile>> register(@Body Map<String,String> map);
    /**
     * Takes the same body shape and result type as register but posts to a different path, so the
     * two differ only in which server action runs.
     */
    @POST("https://www.shop.example/mobile/Connect/wqwregister")
    Observable<MyApiResponse<UserProfile>> wqwregister(@Body Map<String,String> map);
    /**
     * The result is typed Object, so Gson reads whatever the result key holds into plain maps,
     * lists, strings or numbers. Callers can rely only on code and message here.
     */
    @POST("https://www.shop.example/mobile/Connect/find_password.html")
    Observable<MyApiResponse<Object>> resetPassword(@Body Map<String,String> map);
    /**
     * The reply's result is read into CommonEntity rather than a user profile, and its code
     * decides in MySubscriber whether onSuccess runs.
     */
    @POST("http://www.shop.example/mobile/Connect/smsfs.html")
    Observable<MyApiResponse<CommonEntity>> getCode(@Body Map<String,String> map);
    @Streaming
    @GET
    Observable<MyApiResponse<List<FeedbackBean>>> getFeedbackType(@Url String url);
    /**
     * The body map takes Object values, so entries such as numbers or lists are serialised as
     * their own types instead of being forced to strings. The result is read as a String.
     */
    @POST("http://www.shop.example/mobile/member_community_feedback/index.html")
    Observable<MyApiResponse<String>> feedback(@Body Map<String,Object> map);

    //banner
    @POST("http://www.shop.example/mobile/index/adv")
    Observable<MyApiResponse<List<BannerBean>>> getBanner(@Body Map<String,String> map, @Query("ap_id")String id);
    //首页分类列表
    @POST("http://www.shop.example/mobile/goodsclass/classtu")
    Observable<MyApiResponse<List<HomeTabBean>>> getHomeTab(@Body Map<String,String> map);

    //热门活动
    @POST("http://www.shop.example/mobile/goods/goods_list.html?if_ication=0&keyname=4")
    Observable<MyApiResponse<HotGoodsBean>> getHotGoods(@Body Map<String,String> map);
    //新品调价获取秒杀列表
    @POST("http://www.shop.example//mobile/Goods/pXianShiList?state=1")
    Observable<MyApiResponse<XianShiListBean>> getDiscountData(@Body Map<String,String> map);

    //产业互联(电商城)
    @POST("http://www.shop.example/mobile/goods/goods_list.html?goods_freight=1&keyname=4")
    Observable<MyApiResponse<HotGoodsBean>> getEamilGoods(@Body Map<String,String> map);
    //买一件送一件
    @POST("http://www.shop.example//mobile/goods/goods_list.html?page=1&pagesize=10")
    Observable<MyApiResponse<HotGoodsBean>> getMianFei();
    //包邮许愿池
    @POST("http://www.shop.example/mobile/goods/goods_list.html?if_ication=1&keyname=4")
    Observable<MyApiResponse<HotGoodsBean>> getBaoGoods(@Body Map<String,String> map);
    //积分兑换
    @POST("http://www.shop.example/mobile/goods/goods_list?if_ication=2")
    Observable<MyApiResponse<HotGoodsBean>> getJiFen();
    //赏柚(无)
    @POST("http://www.shop.example/mobile/goods/goods_list?if_ication=4")
    Observable<MyApiResponse<HotGoodsBean>> getShangYou();
      //VIP点货
    @POST("http://www.shop.example/mobile/goods/goods_list?if_ication=7")
    Observable<MyApiResponse<HotGoodsBean>> getJingXuan();
    //    #工业内容
    @POST("http://www.shop.example/mobile/goods/goods_list?if_ication=6")
    Observable<MyApiResponse<HotGoodsBean>> getGongYe();
    //    #一级推荐
    @POST("http://www.shop.example/mobile/goods/goods_list.html?if_ication=7&keyname=1")
    Observable<MyApiResponse<HotGoodsBean>> getFactoryOneGoods(@Body Map<String,String> map);

    //积分商城和积分页面
    @POST("http://www.shop.example/mobile/goods/goods_list.html")
    Observable<MyApiResponse<HotGoodsBean>> getIntegralGoods(@Body Map<String,String> map);

    /**
     * Returns a VipBean, a different shape from the HotGoodsBean returned by the goods_list calls
     * around it, so its data must be read through that type.
     */
    @POST("http://www.shop.example/mobile/goods/vip_goods_list")
    Observable<MyApiResponse<VipBean>> getVipGoods(@Body Map<String,String> map);
    @POST("http://www.shop.example/mobile/goods/goods_list")
    Observable<MyApiResponse<HotGoodsBean>> getVipMoreGoods(@Body Map<String,String> map,@Query("keyword")String name);
    // 热门好货
    @GET
    @Streaming
    Observable<MyApiResponse<HotGoodsBean>> getTodayHotGoods(@Url String url);
    // 我要爆 周边优质好货 你我Ta
    @GET
    @Streaming
    Observable<MyApiResponse<HotGoodsBean>> getKnowYourHeart(@Url String url);
    // 商品分类
    @GET
    @Streaming
    Observable<MyApiResponse<List<CategoryBean>>> getCategory(@Url String url);
    // 搜索
    @GET
    @Streaming
    Observable<MyApiResponse<List<SearchResultBean>>> search(@Url String url);
    // 行业商城
    @POST("http://www.shop.example//mobile/goods/industrialMall")
    Observable<MyApiResponse<FactoryHomeBean>> getFactoryHomeData(@Query("isHomePage") String str);
    //高复购、小程序、高减免 接口
    @POST("http://www.shop.example/mobile/goods/highRepetitionRate")
    Observable<MyApiResponse<HighGoodsBean>> getHighRepetitionRate(@Body Map<String,String> map);
    // 经营分类页面
    @GET
    @Streaming
    Observable<MyApiResponse<ChildTabBean>> getClassifyChild(@Url String url);
    // 按照经营分类页面的数据列表
    @GET
    @Streaming
    Observable<MyApiResponse<HotGoodsBean>> getClassifyGoodsList(@Url String url);

    // 选择店铺
    @POST("http://www.shop.example/mobile/Store/selectedShops")
    Observable<MyApiResponse<SelectStoreBean>> getSelectedShops(@Body Map<String, String> map);
    //【我的店铺】
    @GET
    @Streaming
    Observable<MyApiResponse<ShopDetailBean>> getMyShopDetail(@Url String url);
    // 【我的店铺】-【编辑】
    @POST("http://www.shop.example/mobile/smallshop/edit")
    Observable<MyApiResponse<String>> getModefyShop(@Body Map<String, String> map);
    // 【我的店铺】-【商品列表】
    @GET
    @Streaming
    Observable<MyApiResponse<List<ShopGoodsBean>>> getShopGoodList(@Url String url);
    //我的店铺-【商品列表】修改
    @GET
    @Streaming
    Observable<MyApiResponse<ModifyBean>> getShopGoodModifyBean(@Url String url);

    // 【我的店铺】-【商品列表】下架请求
    @POST("http://www.shop.example/mobile/smallgoods/modifyState")
    Observable<MyApiResponse<String>> getOutGoods(@Body Map<String, String> map);
    // 【我的店铺】-【商品列表】编辑
    @POST("http://www.shop.example/mobile/smallgoods/editSmallGoods")
    Observable<MyApiResponse<String>> getCommitGoods(@Body Map<String, String> map);

    // 视频专栏 视频列表
    @GET
    @Streaming
    Observable<MyApiResponse<List<NeighborVideoBean>>> getVideoList(@Url String url);
    // 视频专栏 视频详细
    @GET
    @Streaming
    Observable<MyApiResponse<NeighborVideoBean>> getSingleVideo(@Url String url);
    // 【视频专栏】-【上传视频】添加视频
    @POST("http://www.shop.example/mobile/member_video/addVideo.html")
    Observable<MyApiResponse<String>> addVideo(@Body Map<String, String> map);
    // 视频专栏 用户点赞及取消点赞
    @POST("http://www.shop.example/mobile/member_video/likeVideo.html")
    Observable<MyApiResponse<String>> likeVideo(@Body Map<String, String> map);
    // 视频专栏 视频 用户点赞及取消点赞
    @POST("http://www.shop.example/mobile/member_video/likeVideoComment.html")
    Observable<MyApiResponse<String>> likeVideoComment(@Body Map<String, String> map);
    // 视频专栏 视频 评论及回复
    @POST("http://www.shop.example/mobile/member_video/addComment.html")
    Observable<MyApiResponse<String>> addComment(@Body Map<String, String> map);
    // 【视频专栏】-【发布评论列表】
    @GET
    @Streaming
    Observable<MyApiResponse<VideoCommentBean>> getComment(@Url String url);
    // 【视频专栏】-【我的点赞】
    @GET
    @Streaming
    Observable<MyApiResponse<List<NeighborVideoBean>>> getMyLikeVideo(@Url String url);
    // 【我的视频】
    @GET
    @Streaming
    Observable<MyApiResponse<List<MyVideoCommentBean>>> getMyVideoComment(@Url String url);
    // 【我的视频】 - 【删除】
    @GET
    @Streaming
    Observable<MyApiResponse<String>> delVideo(@Url String url);
    // 【视频专栏】- 【添加动态】
    @POST("http://www.shop.example/mobile/member_community_postings/addPostings.html")
    Observable<MyApiResponse<String>> addPostings(@Body Map<String,Object> map);
    //【下拉刷新】动态列表信息接口
    @GET
    @Streaming
    Observable<MyApiResponse<List<ForumItemBean>>> getPostingsList(@Url String url);
    // 【动态】-【评论列表】
    @GET
    @Streaming
    Observable<MyApiResponse<PostCommentBean>> getPostComment(@Url String url);
    //【添加评论】回复接口
    @POST("http://www.shop.example/mobile/member_community_postings/addComment.html")
    Observable<MyApiResponse<String>> addPostComment(@Body Map<String,Object> map);
    // 【发布】页面数据请求
    @GET
    @Streaming
    Observable<MyApiResponse<ForumHomeBean>> getForumHome(@Url String url);
    // 【个人首页】
    @GET
    @Streaming
    Observable<MyApiResponse<PersonBean>> getPersonalHome(@Url String url);

    // 动态详情
    @GET
    @Streaming
    Observable<MyApiResponse<ForumItemBean>> getPostDetail(@Url String url);

    // 下载附件
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

    // 验证检查更新版本
    @GET
    @Streaming
    Observable<MyApiResponse<AppVersionBean>> checkUpdate(@Url String url);

    // 【个人中心】-【我的消息】
    @GET
    @Streaming
    Observable<MyApiResponse<UnReadNumBean>> getNewNoticeCount(@Url String url);

    // 【日程】-【日程提醒】一次性提醒
    @POST("http://www.shop.example/mobile/member_community_notice/schedule.html")
    Observable<MyApiResponse<String>> schedule(@Body Map<String,Object> map);
    // 【个人中心】-【我的消息】
    @GET
    @Streaming
    Observable<MyApiResponse<List<MessageBean>>> getNoticeList(@Url String url);
    // 【个人中心】-【我的消息】 删除
    @POST("http://www.shop.example/mobile/member_community_notice/del.html")
    Observable<MyApiResponse<String>> delMessage(@Body Map<String, Object> map);
    // 【好友】-【我的好友】
    @GET
    @Streaming
    Observable<MyApiResponse<List<FriendBean>>> myFriend(@Url String url);

    // 【个人中心】【支付页面】
    @GET
    @Streaming
    Observable<MyApiResponse<PaymentQrCodeBean>> getPaymentQrCode(@Url String url);



    // 申请活动
    @POST("http://www.shop.example/mobile/member_community_activity/apply.html")
    Observable<MyApiResponse<String>> applyActivity(@Body Map<String, String> map);
    // 【活动专栏】-【活动列表】
    @GET
    @Streaming
    Observable<MyApiResponse<List<ActivityBean>>> getActivityList(@Url String url);
    // 活动 详细
    @GET
    @Streaming
    Observable<MyApiResponse<ActivityDetailBean>> getActivityDetail(@Url String url);
    //【我要爆】-【活动】-【添加】
    @POST("http://www.shop.example/mobile/member_community_activity/addActivity.html")
    Observable<MyApiResponse<String>> addActivity(@Body Map<String,String> map);


    // 申请好友
    @POST("http://www.shop.example/mobile/member_community_friend/applyFriend.html")
    Observable<MyApiResponse<Object>> applyFriend(@Body Map<String, Object> map);

    // 【转账】
    @POST("https://www.shop.example/mobile/member_transfer/getTransferInfo.html")
    Observable<MyApiResponse<TransferInfoBean>> getTransferInfo(@Body Map<String, String> map);
    // 【转账】 确认转账汇款操作
    @POST("https://www.shop.example/mobile/member_transfer/transfer.html")
    Observable<MyApiResponse<Object>> amountTransfer2(@Body Map<String, String> map);
    /**
     * Posts to the same transfer address as amountTransfer2. The two differ only in reading result
     * as a String here and as Object there, so pick the one whose type fits what the caller reads
     * from the reply.
     */
    @POST("https://www.shop.example/mobile/member_transfer/transfer.html")
    Observable<MyApiResponse<String>> amountTransfer(@Body Map<String, String> map);
    //我的订单
    @POST("http://www.shop.example/mobile/memberorder/order_list")
    Observable<MyApiResponse<OrderBean>> getOrderList(@Body Map<String, String> map);
    // 【我的店铺】-【会员】
    @GET
    @Streaming
    Observable<MyApiResponse<MemberBean>> getMemberBean(@Url String url);

    // 【好友】-【解除好友关系】
    @POST("http://www.shop.example/mobile/member_community_friend/cancelFriendship.html")
    Observable<MyApiResponse<String>> cancelFriendship(@Body Map<String, Object> map);

    //上传
    @Multipart
    @POST("http://www.shop.example/mobile/Yijia/uploadWeixiu")
    Observable<UploadResult> myUploadS(@Part List<MultipartBody.Part>  ails);
    /**
     * Each MultipartBody.Part in the list becomes one part of a multipart request, so the caller
     * builds the file parts with their names and media types. The reply is parsed directly into
     * UploadResult with no MyApiResponse envelope, and myUploadS above does the same for another
     * upload path.
     */
    @Multipart
    @POST("http://www.shop.example/mobile/Yijia/uploadFapiao")
    Observable<UploadResult> myUpload(@Part List<MultipartBody.Part>  ails);

    // 支付
    @Streaming
    @GET
    Observable<WechatPayBean> epayWechatHttpGet(@Url String url);

}
