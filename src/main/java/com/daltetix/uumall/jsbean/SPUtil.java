/*
 * Opens the js_storage file on the given context at each call and hands put and get to
 * SharedPreferencesUtil. remove drops one key and clear empties the file, both saved with apply.
 */
package com.daltetix.uumall.jsbean;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltetix.uumall.SharedPreferencesUtil;

/**
 * The page's own storage, in its own preferences file, with SharedPreferencesUtil's typed values.
 */
public class SPUtil {

    /**
     * A file apart from IM_LOGIN_FILE, so clearing it keeps the saved home page.
     */
    private static final String FILE_NAME = "js_storage";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferencesUtil.put(sp(context), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SharedPreferencesUtil.get(sp(context), key, defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
