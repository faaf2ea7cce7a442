/*
 * Stand-in for the maker's rating prompt, which can't be had: counts the launches and, from the
 * LAUNCHES_UNTIL_PROMPT-th on, asks once to rate the app on its store page.
 */
package com.renvibex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AndroidAppRate {

    public static final int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(final Context context, String appName, final String packageName, String versionName) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("asked", false)) {
            return;
        }
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).putBoolean("asked", launches >= LAUNCHES_UNTIL_PROMPT).commit();
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy " + appName + " " + versionName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                })
                .setNegativeButton("No, thanks", null)
                .show();
    }
}
