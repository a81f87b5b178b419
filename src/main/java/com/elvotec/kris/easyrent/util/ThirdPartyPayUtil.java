package com.elvotec.kris.easyrent.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ThirdPartyPayUtil {
    public static final String WECHAT_PAY_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Cached for the life of the process; whichever context reaches getIWXAPI first is the one it
     * is built with.
     */
    private static IWXAPI api;

    /**
     * Later calls ignore their context and return the instance created and registered on the first
     * call.
     */
    public static IWXAPI getIWXAPI(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(WECHAT_PAY_APPID);
        }
        return api;
    }

    /**
     * Returns true on every path, so the URL is never left for the WebView to load itself; any
     * loading happens here through view.loadUrl.
     */
    public static boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        // A null or empty URL is consumed and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.endsWith("epay_wechat_app")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL itself is requested, and the reply arrives as a WechatPayBean in
                    // onNext.
                    AppModel.model().epayWechatHttpGet(url, new Subscriber<WechatPayBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is only logged; no payment request is sent.
                            Log.e("PayUtil", "---or:" + e.getMessage());
                        }

                        @Override
                        public void onNext(WechatPayBean wechatPayBean) {
                            Log.e("PayUtil", "---onNext:" + wechatPayBean);
                            // Each prepay field of the bean is copied into the PayReq that WeChat
                            // receives.
                            PayReq req = new PayReq();
                            req.appId = wechatPayBean.getAppid();
                            req.partnerId = wechatPayBean.getPartnerid();
                            req.prepayId = wechatPayBean.getPrepayid();
                            req.packageValue = wechatPayBean.getPackageX();
                            req.nonceStr = wechatPayBean.getNoncestr();
                            req.timeStamp = wechatPayBean.getTimestamp();
                            req.sign = wechatPayBean.getSign();
                            getIWXAPI(activity).sendReq(req);
                        }
                    });
                }
            });
            return true;
        }
        // Any exception from the two branches below is swallowed, and the URL falls through to the
        // scheme check.
        try {
            if (url.startsWith("weixin://wap/pay?")) {
                // launch wechat app
                Utils.openSystemClient(activity, url);
                return true;
            } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin")) {
                // add refer header
                Log.d("PayUtil", "wx_url:" + url);
                Map<String, String> map = new HashMap<>();
                map.put("Referer", "http://www.shop.example");
                view.loadUrl(url, map);
                return true;
            }
        } catch (Exception ignored) {
        }
        // Any scheme not beginning with "http", such as "mailto:", is consumed without loading.
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return true;
        }
        // 支付宝支付
        final PayTask task = new PayTask(activity);
        // The boolean tells whether Alipay took over the URL; the callback later carries the
        // return URL to show.
        boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(final H5PayResultModel result) {
                // This shadows the outer url: the page loaded is Alipay's return URL, not the one
                // intercepted.
                final String url = result.getReturnUrl();
                // The pay callback may come off the UI thread, so loadUrl is posted back to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl(url);
                    }
                });
            }
        });

        /**
         * 判断是否成功拦截
         * 若成功拦截，则无需继续加载该URL；否则继续加载
         */
        if (!isIntercepted) {
            view.loadUrl(url);
        }
        return true;
    }
}
