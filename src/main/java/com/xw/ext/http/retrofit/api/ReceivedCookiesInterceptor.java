package com.xw.ext.http.retrofit.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps every Set-Cookie of a response for later requests to the same host.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (String setCookie : response.headers("Set-Cookie")) {
            AddCookiesInterceptor.store(chain.request().url().host(), setCookie);
        }
        return response;
    }
}
