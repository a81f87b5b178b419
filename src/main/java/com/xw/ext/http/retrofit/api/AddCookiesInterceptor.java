/*
 * Cookie store shared between this interceptor and ReceivedCookiesInterceptor, which fills it from
 * responses. Entries are keyed by host and then by cookie name, so a later cookie with the same
 * name replaces the earlier value but keeps its position. Attributes such as Path or Expires are
 * dropped.
 */
package com.xw.ext.http.retrofit.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies received from a host back to that host. The store lives in memory for the
 * process.
 */
public class AddCookiesInterceptor implements Interceptor {
    /** host -> (cookie name -> "name=value") */
    static final Map<String, Map<String, String>> COOKIES = new HashMap<>();

    static synchronized void store(String host, String setCookie) {
        // For "sid=abc; Path=/" the pair is "sid=abc" with the name "sid"; a pair with no name
        // before '=' is ignored.
        String pair = setCookie.split(";", 2)[0].trim();
        int eq = pair.indexOf('=');
        if (eq <= 0) {
            return;
        }
        Map<String, String> m = COOKIES.get(host);
        if (m == null) {
            COOKIES.put(host, m = new LinkedHashMap<>());
        }
        m.put(pair.substring(0, eq), pair);
    }

    static synchronized String header(String host) {
        Map<String, String> m = COOKIES.get(host);
        if (m == null || m.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : m.values()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(pair);
        }
        return sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cookie = header(request.url().host());
        // A Cookie header already on the request is kept unchanged.
        if (cookie != null && request.header("Cookie") == null) {
            request = request.newBuilder().header("Cookie", cookie).build();
        }
        return chain.proceed(request);
    }
}
