/*
 * Plain stand-in for the ad service's interstitial: it shows nothing.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

    private static final AppBrain ADS = new AppBrain();

    public static AppBrain getAds() {
        return ADS;
    }

    /** Shows no interstitial and answers false. */
    public boolean maybeShowInterstitial(Context context) {
        return false;
    }
}
