/*
 * Wraps an Activity to write first-run settings into AndroidPreferences and to read the chosen
 * wallpaper back. setPreferences keeps a flag under the current version-name string. When that
 * flag is missing, it clears 'preferences_created', so the default wallpaper index and dialog flag
 * are written again once per new version string. getCurrentWallpaper reads the stored index and
 * uses it on a freshly built WallpaperCollection.
 */
package com.renvibex.android.fakeiphone.preferences;

import android.app.Activity;

import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.models.Wallpaper;
import com.renvibex.android.fakeiphone.models.WallpaperCollection;
import com.renvibex.utils.AndroidPreferences;

public class Prefs {

    private Activity activity;

    public static final String ACTIVITY_NAME = "FakeIphone";
    public static final String WALLPAPER_ID = "wallpaper_id";
    public static final String SHOW_IPHONE5 = "sow_iphone5";

    public static final String BILLING_REMOVE_ADS_ITEM = "com.renvibex.android.crackscreen.remove_ads";
    public static final String BILLING_TEST_PURCHARSED = "android.test.purchased";
    public static final String BILLING_TEST_CANCELED = "android.test.canceled";
    public static final String BILLING_TEST_REFUNDED = "android.test.refunded";
    public static final String BILLING_TEST_ITEM_UNAVAILABLE = "android.test.item_unavailable";
    public static final String BILLING_REQUESTS_RESTORED = "billing_requests_restored";
    public static final String BILLING_REQUEST_RESTORE = "RESTORE_TRANSACTIONS";
    public static final String BILLING_REMOVE_ADS_DONE = "billing_ads_removed";

    public Prefs(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set the app preferences. Set if not set.
     */
    public void setPreferences() {
        // IMPORTANT : set preferences
        if (!AndroidPreferences.getBoolean(activity, activity.getResources().getString(R.string.version_name))) {
            // Clearing this flag forces the defaults block below to run again in this same call.
            AndroidPreferences.editBoolean(activity, "preferences_created", false);
            // Save current version
            AndroidPreferences.editBoolean(activity, activity.getResources().getString(R.string.version_name), true);
        }

        AndroidPreferences.ACTIVITY_NAME = Prefs.ACTIVITY_NAME;

        // Create settings
        if (!AndroidPreferences.getBoolean(activity, "preferences_created")) {
            AndroidPreferences.editBoolean(activity, "preferences_created", true);

            // Index 0 is the first wallpaper that WallpaperCollection adds, the standard one.
            AndroidPreferences.editInt(activity, WALLPAPER_ID, 0);
            // Writing false lets Main.showFakeIphone5 show its dialog once more after the defaults
            // are rewritten.
            AndroidPreferences.editBoolean(activity, SHOW_IPHONE5, false);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fetch the current wallpaper from preferences.
     *
     * @return Wallpaper the current wallpaper
     */
    public Wallpaper getCurrentWallpaper() {
        // The stored index goes straight into a list lookup. With the eight wallpapers the
        // collection adds, only 0 to 7 are valid, and any other value throws
        // IndexOutOfBoundsException.
        int numWallpaper = AndroidPreferences.getInt(activity, WALLPAPER_ID);

        // A new collection is built on every call, so nothing is cached between calls.
        WallpaperCollection wallpapers = new WallpaperCollection(activity);
        return wallpapers.get(numWallpaper);
    }
}
