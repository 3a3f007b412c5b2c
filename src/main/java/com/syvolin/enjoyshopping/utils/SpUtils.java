/*
 * Reads and writes one private preferences file, choosing the typed getter or setter from the
 * runtime type of the value. Floats, doubles and other objects are stored as their toString text,
 * so put(key, 1.5f) stores "1.5" and must be read back with a String default. Reading a key with a
 * default of a different type than the stored value throws ClassCastException inside
 * SharedPreferences.
 */
package com.syvolin.enjoyshopping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：值的类型跟着传入的值或默认值走
 */
public class SpUtils {
    private static final String FILE_NAME = "enjoy_welfare";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object writes a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default works and yields null for a missing key; a default of any other
        // non-String type fails this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
