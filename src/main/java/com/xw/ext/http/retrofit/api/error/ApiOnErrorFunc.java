/*
 * Maps any failure from a request chain to an ApiException that carries a code and a display text;
 * it can serve as an Rx error-resume function and is also called directly by ErrorSubscriber.
 * Server failures keep the server's code and HTTP failures keep the status code. Other failures
 * get one of the codes from 1000 up.
 */
package com.xw.ext.http.retrofit.api.error;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turns any failure into an ApiException whose cause is the original failure.
 */
public class ApiOnErrorFunc<T> implements Func1<Throwable, Observable<T>> {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;

    @Override
    public Observable<T> call(Throwable t) {
        return Observable.error(toApiException(t));
    }

    public static ApiException toApiException(Throwable t) {
        // An existing ApiException passes through unchanged, so converting twice keeps its code.
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        ApiException e;
        if (t instanceof ServerResultError) {
            ServerResultError s = (ServerResultError) t;
            e = new ApiException(t, s.code);
            e.message = s.message;
        } else if (t instanceof HttpException) {
            // E.g. a 404 reply gives code 404, with the status in the message.
            int code = ((HttpException) t).code();
            e = new ApiException(t, code);
            e.message = "服务器错误(" + code + ")";
        } else if (t instanceof JsonParseException || t instanceof MalformedJsonException
                || t instanceof JSONException || t instanceof ParseException) {
            e = new ApiException(t, PARSE_ERROR);
            e.message = "数据解析错误";
        } else if (t instanceof SocketTimeoutException) {
            e = new ApiException(t, TIMEOUT);
            e.message = "网络连接超时";
        } else if (t instanceof IOException) {
            e = new ApiException(t, NETWORK_ERROR);
            e.message = "网络连接失败";
        } else {
            e = new ApiException(t, UNKNOWN);
            e.message = "未知错误";
        }
        return e;
    }
}
