/*
 * Keeps one shared instance over a private preference file that stores the signed-in account name;
 * every read and write reopens the file through the stored context.
 */
package com.xw.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account name the user signed in with.
 */
public class LoginInfoPrefs {
    private static final String NAME = "login_info";
    private static final String KEY_USER_NAME = "user_name";
    private static LoginInfoPrefs instance;
    private Context context;

    private LoginInfoPrefs(Context context) {
        this.context = context;
    }

    public static synchronized LoginInfoPrefs getInstance(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // Activity; each call replaces the stored context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new LoginInfoPrefs(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return sp().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        sp().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void clear() {
        // Wipes every key in the file, not just the user name; apply writes asynchronously.
        sp().edit().clear().apply();
    }
}
