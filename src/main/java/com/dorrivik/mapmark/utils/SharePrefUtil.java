/*
 * Reads and writes strings in one private preferences file, "mapmark". Saves use apply(), so they
 * update memory at once and reach disk asynchronously.
 */
package com.dorrivik.mapmark.utils;

import android.content.Context;

public class SharePrefUtil {

    private static final String NAME = "mapmark";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
