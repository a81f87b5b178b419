package com.xw.ext.http.retrofit.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Request hook shared by every call; the requests already carry what the API needs, so it passes
 * them on unchanged.
 */
public class ApiRequestInterceptor implements Interceptor {
    private static final ApiRequestInterceptor INSTANCE = new ApiRequestInterceptor();

    public static Interceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
