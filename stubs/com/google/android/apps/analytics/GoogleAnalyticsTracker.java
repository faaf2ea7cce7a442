/*
 * Plain stand-in for the analytics tracker: it sends nothing, and only logs what it is asked.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void start(String accountId, int dispatchPeriod, Context context) {
        Log.i(TAG, "start " + accountId);
    }

    public void trackPageView(String page) {
        Log.i(TAG, "trackPageView " + page);
    }

    public boolean dispatch() {
        Log.i(TAG, "dispatch");
        return false;
    }

    public void stop() {
        Log.i(TAG, "stop");
    }
}
