package com.renvibex.android.fakeiphone.models;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Singleton that holds the list of available apps on device.
 *
 */
public class AvailableAppCollection extends ArrayList<AvailableApp> {
    private static AvailableAppCollection instance = null;

    /**
     * The list is built once. Later calls ignore the context and return the same list. The null
     * check and assignment are not synchronized.
     */
    public static AvailableAppCollection getInstance(Context context) {
        if(instance == null) {
            instance = new AvailableAppCollection();
            instance.feedApps(context);
        }
        return instance;
    }

    private AvailableAppCollection() {
        super();
    }

    private void feedApps(Context context) {
    }

    /**
     * Add an app to the list if it is available on device
     *
     * @param app
     * @param context Application context
     */
    public void addApp(AvailableApp app, Context context) {
        // Apps whose package is not found are dropped without notice, so the list holds only
        // installed packages.
        if(isInstalled(context, app.getPackageName())) {
            this.add(app);
        }
    }

    /**
     * Check if the given package is installed or not
     *
     * @param context Application context
     * @param packageName
     * @return true if installed, false otherwise
     */
    private boolean isInstalled(Context context, String packageName) {
        boolean installed = true;
        try {
            // Only whether this throws matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (final PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
