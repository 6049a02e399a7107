/*
 * The file-name overloads open the named file in private mode on MApplication's context and pass
 * it to the SharedPreferences overloads, which do the type dispatch. SPUtil calls those overloads
 * with its own file.
 */
package com.daltetix.uumall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in a named preferences file: the type comes from the value, or from the default
 * when reading.
 */
public class SharedPreferencesUtil {

    public static void put(String fileName, String key, Object value) {
        // MApplication.onCreate must have run first, or the context is null.
        put(MApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE), key, value);
    }

    public static Object get(String fileName, String key, Object defaultValue) {
        return get(MApplication.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE), key, defaultValue);
    }

    public static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double, are kept as their toString and read back only as a
            // String; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(SharedPreferences sp, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null or String default reads a String; a key stored as another type makes getString
        // throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
