/*
 * Stores and reads values in one private SharedPreferences file of the application. The typed
 * accessor is chosen from the runtime type of the value or the default. Anything that is not a
 * Boolean, Integer, Long or Float is kept as its toString: 1.5 as a Double is saved as "1.5" and
 * must be read back with a String default.
 */
package com.briretra.baseproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briretra.baseproject.base.app.BaseApp;

/**
 * The app's SharedPreferences. get() reads a value of the same type as its default.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return BaseApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Putting a null string removes the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A key stored as a different type than the default makes SharedPreferences throw
        // ClassCastException.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
