/*
 * Stand-in for the maker's toast helper, which can't be had: shows a short toast.
 */
package com.renvibex.utils;

import android.content.Context;
import android.widget.Toast;

public class AndroidToast {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
