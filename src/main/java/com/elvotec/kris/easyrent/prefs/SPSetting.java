/*
 * Reads and writes boolean app settings in the "sp_setting" preferences file through one shared
 * instance, looked up from the application on each call.
 */
package com.elvotec.kris.easyrent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvotec.kris.easyrent.MyApplication;

/**
 * App settings kept across runs (e.g. "IS_SHOW_AD").
 */
public class SPSetting {
    private static final String NAME = "sp_setting";
    private static final SPSetting INSTANCE = new SPSetting();

    public static SPSetting getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key was never set.
        return sp().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply saves in the background; a read right after in this process already sees the new
        // value.
        sp().edit().putBoolean(key, value).apply();
    }
}
