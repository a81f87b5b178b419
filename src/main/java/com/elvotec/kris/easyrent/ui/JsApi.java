/*
 * Native methods a web page calls through a JavaScript bridge; each acts on the fragment and
 * activity given to the constructor. Bridge methods run off the main thread, so uploads, video
 * picking and goBack post their work with runOnUiThread, while getLocation and login call straight
 * through on the bridge thread. Upload arguments arrive as a JSON string parsed with Gson into
 * UploadInfo.
 */
package com.elvotec.kris.easyrent.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.elvotec.kris.easyrent.entity.UploadInfo;
import com.elvotec.kris.easyrent.ui.base.BaseWebViewFragment;
import com.elvotec.kris.easyrent.util.DialogUtils;
import com.google.gson.Gson;

/**
 * 网页通过 "App" 调用的本地方法，均作用于创建它的那个网页
 */
public class JsApi {
    private final WebView webView;
    private final Context context;
    private final Activity activity;
    private final BaseWebViewFragment fragment;

    public JsApi(WebView webView, Context context, Activity activity, BaseWebViewFragment fragment) {
        this.webView = webView;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    /** 上传单张图片：json 为 {type, sonpath, newname, timestamp} */
    @JavascriptInterface
    public void uploadImage(String json) {
        // Parsed on the bridge thread before posting, so the Runnable only reads the finished info
        // fields.
        final UploadInfo info = new Gson().fromJson(json, UploadInfo.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because the fragment's upload flow runs there.
                fragment.uploadImage(info.type, info.sonpath, info.newname, info.timestamp);
            }
        });
    }

    /** 上传多张图片 */
    @JavascriptInterface
    public void uploadImages(String json) {
        final UploadInfo info = new Gson().fromJson(json, UploadInfo.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same argument set as the single upload; only the fragment method differs.
                fragment.uploadImages(info.type, info.sonpath, info.newname, info.timestamp);
            }
        });
    }

    /** 选择视频：1 邻里视频，2 购物视频 */
    @JavascriptInterface
    public void pickVideo(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 2 picks the shopping request code; 1 and any other value pick the personal
                // one.
                DialogUtils.showVideoSelectDialog((FragmentActivity) activity, type == 2
                        ? BaseWebViewFragment.REQUEST_CODE_SHOPPING_VIDEO : BaseWebViewFragment.REQUEST_CODE_PERSONAL_VIDEO);
            }
        });
    }

    /** 定位，结果经 setGpsLocation 回传给网页 */
    @JavascriptInterface
    public void getLocation() {
        // Not posted: onGpsNotify runs on the bridge thread.
        fragment.onGpsNotify();
    }

    /** 返回上一页，没有上一页时关闭 */
    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment's goBack reports whether the page could step back.
                if (!fragment.goBack()) {
                    activity.finish();
                }
            }
        });
    }

    /** 登录 */
    @JavascriptInterface
    public void login() {
        // Uses the context given to the constructor and is called directly on the bridge thread.
        LoginActivity.intentTo(context);
    }
}
