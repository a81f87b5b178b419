/*
 * Logs at error level; a null message is logged as "null".
 */
package com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
