/*
 * Static helpers that let the tests act as a user on Robolectric: start Main_, run the main
 * looper, send touch sequences, move the clock, and fake installed activities. setClock and
 * checkActivities change process-wide state, the default TimeZone and the application's start
 * checking, so tests call them before the step they affect.
 */
package com.renvibex.android.fakeiphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.views.Main_;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do as a user: start the app, swipe, set the clock, and read what was started.
 */
public class Screens {

    /** Starts the launcher activity, as the user does, and leaves its lock screen aside. */
    public static Main_ startMain() {
        Main_ main = Robolectric.buildActivity(Main_.class).setup().get();
        // Runs the work posted during startup before the recorded lock screen start is taken.
        idle();
        nextStarted(); // the lock screen, which LockAndWallpapersTest opens
        return main;
    }

    public static void idle() {
        // Runs every task due on the main looper; text and icons that are posted appear only after
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger across the view, from fromX to toX, halfway down. */
    public static void swipe(View view, float fromX, float toX) {
        // All four events share one down time: down at +0, a move to the midpoint at +50, a move
        // to toX at +100 and up at +150 ms.
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // The middle move passes through the midpoint first, so the view sees movement before the
        // end point. A drag from 432 to 48 goes through 240.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** Moves the local time to hour:minute:00 now, through the default time zone. */
    public static void setClock(int hour, int minute) {
        // Milliseconds since UTC midnight. Epoch time counts whole 86,400,000 ms days, so the
        // remainder is the UTC time of day.
        long utcOfDay = System.currentTimeMillis() % (24 * 3600 * 1000);
        // The offset is the wanted local time of day minus the UTC time of day, so UTC now plus
        // the offset reads hour:minute:00. At 10:00:30 UTC (36,030,000) asking 12:05 (43,500,000)
        // gives +7,470,000 ms. Earlier targets give negative offsets, and the magnitude stays
        // under a day, so it fits the int.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 60 + minute) * 60000 - utcOfDay), "test"));
    }

    /** Moves the clock to 3:07 and waits past a tick: a stopped clock still shows what it showed. */
    public static void assertClockStopped(TextView time) throws InterruptedException {
        // Idle first, so any pending update lands before the shown text is recorded.
        idle();
        String shown = time.getText().toString();
        // 3:07 differs from the 12:05 and 2:05 the tests set, so a clock still running would
        // change the text.
        setClock(3, 7);
        Thread.sleep(1200);
        idle();
        assertEquals(shown, time.getText().toString());
    }

    public static Intent nextStarted() {
        // Removes one recorded activity start and returns it, or null when none is left. Each
        // start is therefore read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** From now on, a start that no installed app handles throws, as on a phone. */
    public static void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Installs an app that handles the intent. */
    public static void installHandler(Intent intent) {
        // A resolve entry under a made-up package and class, so resolving this intent finds an
        // activity and a checked start succeeds.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "com.example.handler.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /** Installs an app with that activity. */
    public static void installActivity(String packageName, String className) {
        // Adds the component to the shadow package manager unless it is present, so a repeated
        // call adds it once and a checked start naming it resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(packageName, className));
    }
}
