/*
 * Static helpers for the home screen pages. launchIntent turns the no-matching-activity failure
 * into the toast_no_app toast rather than a crash, and RemoveAdsListener is the contract the pages
 * and Main share for ad removal.
 */
package com.renvibex.android.fakeiphone.views.iospages.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.renvibex.android.fakeiphone.R;
import com.renvibex.utils.AndroidToast;

/**
 * Helpers shared by the home screen pages.
 */
public class AppUtils {

    /**
     * Told when the ads are removed. Main collects the pages that show ads and tells each of them.
     */
    public interface RemoveAdsListener {
        void removeAds();

        void addRemoveAdsListener(RemoveAdsListener listener);
    }

    /**
     * Start the intent. When no app can handle it, the user is told with a toast.
     *
     * @param context
     * @param intent
     */
    public static void launchIntent(Context context, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // reaches the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AndroidToast.toast(context, context.getString(R.string.toast_no_app));
        }
    }
}
