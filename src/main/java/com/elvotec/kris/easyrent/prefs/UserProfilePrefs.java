/*
 * Keeps the signed-in session in the "user_profile" preferences file behind one shared instance: a
 * token, user id, store id and the profile stored as Gson JSON. Getters return defaults when
 * nothing is stored, an empty token, -1 for ids and a null profile, and clear brings every getter
 * back to those defaults. ChatActivity reads the user id and profile into the extras of each
 * message it sends.
 */
package com.elvotec.kris.easyrent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.google.gson.Gson;

/**
 * The signed-in session: token, user id, store id and the profile login returned. An empty token
 * means signed out; ids are -1 when unknown.
 */
public class UserProfilePrefs {
    private static final String NAME = "user_profile";
    private static final String KEY_TOKEN = "token";
    /**
     * Stored under "member_id"; getUserId and setUserId both use it.
     */
    private static final String KEY_USER_ID = "member_id";
    private static final String KEY_STORE_ID = "store_id";
    private static final String KEY_PROFILE = "profile";
    private static final UserProfilePrefs INSTANCE = new UserProfilePrefs();

    public static UserProfilePrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getUserToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public void setUserToken(String token) {
        sp().edit().putString(KEY_TOKEN, token).apply();
    }

    public int getUserId() {
        // -1 when unset; ChatActivity then sends it as the string "-1".
        return sp().getInt(KEY_USER_ID, -1);
    }

    public void setUserId(int userId) {
        sp().edit().putInt(KEY_USER_ID, userId).apply();
    }

    public int getStoreId() {
        return sp().getInt(KEY_STORE_ID, -1);
    }

    public void setStoreId(int storeId) {
        sp().edit().putInt(KEY_STORE_ID, storeId).apply();
    }

    public UserProfile getUserProfile() {
        String json = sp().getString(KEY_PROFILE, null);
        // Null when no profile was saved or after clear; Gson fills UserProfile fields by JSON
        // name.
        return json == null ? null : new Gson().fromJson(json, UserProfile.class);
    }

    public void setUserProfile(UserProfile profile) {
        // A null profile writes null, which removes the key, so getUserProfile returns null
        // afterwards.
        sp().edit().putString(KEY_PROFILE, profile == null ? null : new Gson().toJson(profile)).apply();
    }

    public void clear() {
        // Removes every key in this file, including any written by other code.
        sp().edit().clear().apply();
    }
}
