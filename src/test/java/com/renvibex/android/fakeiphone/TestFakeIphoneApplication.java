/*
 * Sets ACRA's static mApplication field to null by reflection, and only then runs the normal
 * startup, so ACRA holds no application left over from an earlier test.
 */
package com.renvibex.android.fakeiphone;

import java.lang.reflect.Field;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * The application Robolectric starts for each test in place of FakeIphoneApplication. A test is a
 * fresh start of the app, as a new process would be, so ACRA first forgets the test before.
 */
@ReportsCrashes(formKey = "")
public class TestFakeIphoneApplication extends FakeIphoneApplication {

    @Override
    public void onCreate() {
        try {
            Field application = ACRA.class.getDeclaredField("mApplication");
            application.setAccessible(true);
            application.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is gone or can't be opened, startup fails at once.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
