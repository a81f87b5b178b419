// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): no cache, URLs pass unchanged.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignored here, as is maxCacheSize; the library caches into this directory up to that
         * size.
         */
        public Builder cacheDirectory(File dir) {
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
