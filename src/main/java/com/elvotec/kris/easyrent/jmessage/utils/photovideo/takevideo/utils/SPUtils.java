/*
 * Stores and reads settings in the "share_data" preferences file, picking the typed setter or
 * getter from the runtime class of the value or the default. A key must be read with a default of
 * the same type it was stored with, since SharedPreferences throws ClassCastException when a key
 * is read as another type.
 */
package com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings; the stored type follows the value (String, Integer, Boolean, Float, Long).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Every other type is stored through String.valueOf, so null becomes the string "null"
            // and a Double 2.5 becomes "2.5", readable back only as a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; reads in this process see the value at once.
        editor.apply();
    }

    /**
     * The stored value read as the default's type; the default if the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A String or null default reads a string; with a null default a missing key returns null.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    private static SharedPreferences prefs(Context context) {
        // Looked up on each call by file name.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
