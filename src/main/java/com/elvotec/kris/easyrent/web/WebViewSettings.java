package com.elvotec.kris.easyrent.web;

import android.webkit.WebSettings;

/**
 * The page layout settings of the app's WebViews: pages fit the screen width, UTF-8 text, no zoom.
 * Scripts, storage, cache and location are set by the WebView's owner.
 */
public class WebViewSettings {

    public static void config(WebSettings settings) {
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
