/*
 * Reads the app's version name through the application singleton, so callers need no Context; a
 * missing package or a null name both give "".
 */
package com.elvotec.kris.easyrent.util;

import android.content.pm.PackageManager;

import com.elvotec.kris.easyrent.MyApplication;

public class AppInfoUtil {

    /**
     * The installed version name, or "" if the package manager cannot tell.
     */
    public static String getVersionName() {
        MyApplication app = MyApplication.getInstance();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
