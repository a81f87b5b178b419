/*
 * Subscriber without a loading dialog that treats any ApiException as completion by calling
 * onCompleted.
 */
package com.xw.ext.http.retrofit.api;

import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

/**
 * 对请求结果进行预处理 无加载提示对话框
 */
public abstract class NoneProgressSubscriber<T> extends ErrorSubscriber<T> {

    @Override
    protected void onError(ApiException ex) {
        onCompleted();
    }

}
