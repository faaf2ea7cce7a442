/*
 * Stand-in for the maker's update notice, which can't be had: shows the change log once for each
 * new version name.
 */
package com.renvibex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public class AndroidVersionUpdate {

    public static void showVersionUpdate(Context context, String versionName, String changeLog) {
        SharedPreferences prefs = context.getSharedPreferences("version_update", Context.MODE_PRIVATE);
        if (versionName.equals(prefs.getString("version_shown", null))) {
            return;
        }
        prefs.edit().putString("version_shown", versionName).commit();
        new AlertDialog.Builder(context).setTitle(versionName).setMessage(changeLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
