/*
 * Stand-in for the maker's share helper, which can't be had: shares a text that points to the
 * app's store page, through the system chooser.
 */
package com.renvibex.utils;

import android.content.Context;
import android.content.Intent;

public class AndroidShare {

    public static void shareApplication(Context context, String appName, String packageName, String body, String intentTitle) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, appName)
                .putExtra(Intent.EXTRA_TEXT, body + " market://details?id=" + packageName);
        context.startActivity(Intent.createChooser(share, intentTitle));
    }
}
