package com.xw.ext.http.retrofit.api;

import com.xw.ext.http.retrofit.api.data.ApiResponse;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import rx.functions.Func1;

/**
 * Unwraps data on success; any other code fails with the server's code and message.
 */
public class ApiResponseFunc<T> implements Func1<ApiResponse<T>, T> {
    @Override
    public T call(ApiResponse<T> response) {
        if (response == null) {
            throw new ServerResultError(-1, "服务器无响应");
        }
        if (!response.isSuccess()) {
            throw new ServerResultError(response.code, response.message);
        }
        return response.data;
    }
}
