/*
 * Application object that keeps a static reference to itself, records the screen size at start-up
 * and calls JMessageUtil.initJMessage. It also holds app-wide state: the latest location fix and a
 * video caching proxy built on first use. Other code reaches it through getInstance or, for the
 * proxy, through any Context.
 */
package com.elvotec.kris.easyrent;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.LatLng;
import com.danikula.videocache.HttpProxyCacheServer;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.util.FileUtils;

public class MyApplication extends Application {

    /**
     * Null before onCreate runs, so getInstance returns null if it is called earlier.
     */
    private static MyApplication instance;
    /**
     * Screen width and height in pixels, read once in onCreate from the display metrics at that
     * moment.
     */
    public static int sWidthPix;
    public static int sHeightPix;

    /** Last location fix; null until the first one. */
    private LatLng latLng;
    private HttpProxyCacheServer proxy;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: JMessageUtil's static initialiser reads it.
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        sWidthPix = dm.widthPixels;
        sHeightPix = dm.heightPixels;
        JMessageUtil.initJMessage(this);
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * One video proxy for the app, made on first use, caching under the video-cache directory.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // Requires this class to be the app's Application; otherwise the cast throws
        // ClassCastException.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer.Builder(app)
                    .cacheDirectory(FileUtils.getVideoCacheDir(app))
                    .build();
        }
        return app.proxy;
    }
}
