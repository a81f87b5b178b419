// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), billing: intercepts no URL and pays nothing.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** No Alipay here: false for every URL, so the WebView loads it itself; never calls back. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
