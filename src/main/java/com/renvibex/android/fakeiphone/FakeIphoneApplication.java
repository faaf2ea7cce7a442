/*
 * Starts ACRA in the application's onCreate, which Android runs before any activity, so exceptions
 * from the first screen onward can be handed to it.
 */
package com.renvibex.android.fakeiphone;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Starts ACRA, which Main.showError hands its exceptions to. No sender is set, so no report leaves
 * the device.
 */
@ReportsCrashes(formKey = "")
public class FakeIphoneApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ACRA.init reads its settings from the @ReportsCrashes annotation on this class, and it
        // needs the application already set up by super.onCreate.
        ACRA.init(this);
    }
}
