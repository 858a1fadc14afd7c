/*
 * Wraps one private SharedPreferences file, named at construction, with typed getters and setters
 * for strings and booleans. All writes go through a single editor kept for the object's lifetime.
 */
package com.fenvoza.ychat.base.util.properties;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.fenvoza.ychat.app.BaseApplication;

public final class SharedPrefsHelper {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPrefsHelper(String sharedPrefsName) {
        preferences = BaseApplication.getInstance().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public void putString(String key, @Nullable String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value,
        // but the disk write happens asynchronously.
        editor.putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

}
