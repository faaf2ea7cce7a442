/*
 * Stand-in for the maker's dialog helper, which can't be had: shows a message with an OK button.
 */
package com.renvibex.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AndroidDialog {

    public static AlertDialog create(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
