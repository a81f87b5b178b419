package com.elvotec.kris.easyrent.jmessage.pickerimage.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Makes the IM's storage root: the given directory, or the app's external files directory (internal
 * files directory when there is no external storage).
 */
public class StorageUtil {
    public static void init(Context context, String rootPath) {
        File dir;
        if (!TextUtils.isEmpty(rootPath)) {
            dir = new File(rootPath);
        } else {
            dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        dir.mkdirs();
    }
}
