package com.elvotec.kris.easyrent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvotec.kris.easyrent.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Community search history, oldest first, one entry per search.
 */
public class AppPrefs {
    private static final String NAME = "app_prefs";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Never null. */
    public List<String> getSearchHistory() {
        List<String> list = new Gson().fromJson(sp().getString(KEY_SEARCH_HISTORY, "[]"),
                new TypeToken<List<String>>() {}.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Appends keyword to the caller's history list (so list indexes keep matching the shown tags)
     * and saves the list.
     */
    public void setSaveSearchKeywords(String keyword, List<String> history) {
        if (history == null) {
            history = getSearchHistory();
        }
        history.add(keyword);
        sp().edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public void clearSearchHistory() {
        sp().edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
