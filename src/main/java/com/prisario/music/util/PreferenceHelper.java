package com.prisario.music.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisario.music.activity.base.MyApplication;

/**
 * The app's settings: guides already shown, the library tab, the chosen sort orders and the
 * lyrics files linked to songs.
 */
public final class PreferenceHelper {

    private static PreferenceHelper instance;

    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("music_preference", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null || instance.context != MyApplication.instance) {
            instance = new PreferenceHelper(MyApplication.instance);
        }
        return instance;
    }

    /**
     * True until clearFirstShow is called for the same guide.
     */
    public boolean isFirstShow(int guide) {
        return preferences.getBoolean("first_show_" + guide, true);
    }

    public void clearFirstShow(int guide) {
        preferences.edit().putBoolean("first_show_" + guide, false).apply();
    }

    public int getLocalPagerIndex() {
        return preferences.getInt("local_pager_index", 0);
    }

    public void setLocalPagerIndex(int index) {
        preferences.edit().putInt("local_pager_index", index).apply();
    }

    /**
     * The order chosen in a sort dialog; kind is "music", "album" or "artist".
     */
    public int getSort(String kind) {
        return preferences.getInt("sort_" + kind, 0);
    }

    public void setSort(String kind, int sort) {
        preferences.edit().putInt("sort_" + kind, sort).apply();
    }

    /**
     * The lyrics file linked to a song, or null.
     */
    public String getLrcPath(int musicId) {
        return preferences.getString("lrc_" + musicId, null);
    }

    public void setLrcPath(int musicId, String path) {
        preferences.edit().putString("lrc_" + musicId, path).apply();
    }
}
