/*
 * Base RxJava subscriber for calls made through Api. onStart warns when no network is seen. onNext
 * hands a MyApiResponse whose code is 200 or 0 to onSuccess, and turns every other value into an
 * exception passed to onError. onError shows a toast chosen by the exception's type. Subclasses
 * override onSuccess to use the data.
 */
package com.elvotec.kris.easyrent.api;

import android.content.Context;
import android.widget.Toast;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.util.NetWorkUtil;
import com.xw.common.AppToast;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class MySubscriber<T> extends Subscriber<T> {


    private Context mContext;

    public MySubscriber() {
        mContext = MyApplication.getInstance();
    }




    @Override
    public void onNext(T t) {
        if (t instanceof MyApiResponse) {
            MyApiResponse response = (MyApiResponse) t;
            // Codes 200 and 0 both count as success, and 100 surfaces the server's message. Any
            // other code, for example 401, becomes an ApiException carrying that code.
            if (response.code == 200||response.code==0) {
                onSuccess(t);
            } else if (response.code == 100) {
                onError(new Exception("" + response.message));
            } else {
                onError(new ApiException(new Exception("t  instanceof MyApiResponse  is null "), response.code));
            }
        } else {
            onError(new Exception(" t  instanceof MyApiResponse  is null  "));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only warns; the request still goes ahead without a network.
        if (!NetWorkUtil.IsNetWorkEnable(mContext)) {
            AppToast.makeText(mContext, "暂无网络链接");
        }
    }

    @Override
    public void onCompleted() {
    }


    public void onSuccess(T t) {

    }

    @Override
    public void onError(Throwable e) {
        // Type checks run in order, SocketTimeoutException first. Anything matching none of the
        // listed types falls through to a generic toast showing its message.
        if (null == e) {
            Toast.makeText(mContext, "网络错误，请检查网络连接,error message :null", Toast.LENGTH_SHORT).show();
        } else {
            e.printStackTrace();
            if (e instanceof SocketTimeoutException) {
                Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
            } else if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                Toast.makeText(mContext, "接口报错"+exception.code(), Toast.LENGTH_SHORT).show();
            } else if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;
                    Toast.makeText(mContext, "请求出错 "+exception.message, Toast.LENGTH_SHORT).show();

            }else if (e instanceof ServerResultError){
                ServerResultError error = (ServerResultError) e;
                Toast.makeText(mContext, error.message, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext, "网络错误，请检查网络连接,error message:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
