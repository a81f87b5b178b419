/*
 * Keeps the IM's SharedPreferences in a static field set by init and stores the cached user name
 * and avatar path in it.
 */
package com.elvotec.kris.easyrent.jmessage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM settings file, opened once by init.
 */
public class SharePreferenceManager {
    private static final String KEY_CACHED_USERNAME = "jchat_cached_username";
    private static final String KEY_CACHED_AVATAR_PATH = "jchat_cached_avatar_path";
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        // The application context is used, so the static field holds no activity.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedUsername(String username) {
        // Before init has run, sp is null and both setters silently drop the value.
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_USERNAME, username).apply();
        }
    }

    public static void setCachedAvatarPath(String path) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_AVATAR_PATH, path).apply();
        }
    }
}
