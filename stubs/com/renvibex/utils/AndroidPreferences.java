/*
 * Stand-in for the maker's preference helper, which can't be had: a small working replacement
 * with the members the app calls, over the SharedPreferences file named ACTIVITY_NAME.
 */
package com.renvibex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AndroidPreferences {

    /** Name of the preferences file; the app sets it before any access. */
    public static String ACTIVITY_NAME;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(ACTIVITY_NAME, Context.MODE_PRIVATE);
    }

    /** An unset key reads false. */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void editBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).commit();
    }

    /** An unset key reads 0. */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void editInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).commit();
    }
}
