/*
 * Robolectric tests of the lock screen Lock_ and the wallpaper picker Wallpapers_. The first
 * follows the intent Main_ starts into Lock_, then through its ticking clock, the slide-to-unlock
 * gesture and teardown. The second opens the picker from the community page, swipes a page and
 * saves, then checks the system wallpaper, the stored id and the page chosen on reopening. The
 * clock and touches come from Screens.
 */
package com.renvibex.android.fakeiphone;

import static com.renvibex.android.fakeiphone.Screens.assertClockStopped;
import static com.renvibex.android.fakeiphone.Screens.idle;
import static com.renvibex.android.fakeiphone.Screens.nextStarted;
import static com.renvibex.android.fakeiphone.Screens.setClock;
import static com.renvibex.android.fakeiphone.Screens.startMain;
import static com.renvibex.android.fakeiphone.Screens.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.views.Main_;
import com.renvibex.android.fakeiphone.views.iospages.Lock_;
import com.renvibex.android.fakeiphone.views.iospages.Wallpapers_;
import com.renvibex.utils.AndroidPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class LockAndWallpapersTest {

    @Test
    public void appOpensOnTheLockScreenWhoseClockTicksAndWhichASlideUnlocks() throws Exception {
        Robolectric.buildActivity(Main_.class).setup();
        // Main_ starts the lock screen while it starts up, so that intent is the one recorded.
        Intent started = nextStarted();
        assertEquals(Lock_.class.getName(), started.getComponent().getClassName());

        // The clock is set before setup, so the first tick already shows 12:05.
        setClock(12, 5);
        ActivityController<Lock_> controller = Robolectric.buildActivity(Lock_.class, started).setup();
        Lock_ lock = controller.get();
        assertTrue(((AnimationDrawable) lock.findViewById(R.id.txtAnimation).getBackground()).isRunning());
        // The sleep is in real time, past one tick, and the idle then runs the update that tick
        // posted to the main thread.
        Thread.sleep(1200);
        idle();
        assertEquals("12:05", ((TextView) lock.findViewById(R.id.txtTime)).getText().toString());
        setClock(14, 5);
        lock.showTime();
        // 14:05 shows as 2:05: the lock clock is 12-hour with no AM/PM, while the status bar's
        // shows "12:05 PM".
        assertEquals("2:05", ((TextView) lock.findViewById(R.id.txtTime)).getText().toString());

        View slider = lock.findViewById(R.id.sldUnlocker);
        // A drag from x=5 to the slider's middle does not unlock; only one ending 5 pixels short
        // of its right end does. On a 300-pixel slider, 150 fails and 295 unlocks.
        swipe(slider, 5, slider.getWidth() / 2f);
        assertFalse(lock.isFinishing());
        swipe(slider, 5, slider.getWidth() - 5);
        assertTrue(lock.isFinishing());
        // Unlocking finishes with a fade: alpha-in as the enter animation and alpha-out as the
        // exit.
        assertEquals(R.anim.common_alpha_in, shadowOf(lock).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.common_alpha_out, shadowOf(lock).getPendingTransitionExitAnimationResourceId());
        controller.pause().stop().destroy();
        // After destroy the lock clock stops updating its text.
        assertClockStopped((TextView) lock.findViewById(R.id.txtTime));
    }

    @Test
    public void pickerOpensOnTheSavedWallpaperAndSaveSetsTheShownOne() {
        Main_ main = startMain();
        // The id is saved before the picker is opened, because the picker selects the saved page
        // when it is created (position 2 below).
        AndroidPreferences.editInt(main, "wallpaper_id", 2);
        ((ViewFlow) main.findViewById(R.id.viewFlow)).getChildAt(2).findViewById(R.id.showWallpapers).performClick();
        // The picker is started for a result, so its intent is queued on Main_'s
        // started-for-result list rather than the application's.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;

        Wallpapers_ picker = Robolectric.buildActivity(Wallpapers_.class, opened).setup().get();
        ViewFlow flow = (ViewFlow) picker.findViewById(R.id.vpgWallpapers);
        assertEquals(8, flow.getAdapter().getCount());
        assertEquals(2, flow.getSelectedItemPosition());
        // A right-to-left drag across 80% of the width moves one page forward, from 2 to 3.
        swipe(flow, flow.getWidth() * 0.9f, flow.getWidth() * 0.1f);
        picker.findViewById(R.id.btnSave).performClick();

        // Save sets the system wallpaper from page 3's drawable and stores 3 as the id.
        assertTrue(WallpaperManager.getInstance(picker).hasResourceWallpaper(R.drawable.wallpaper_3));
        assertEquals(3, AndroidPreferences.getInt(picker, "wallpaper_id"));
        assertTrue(picker.isFinishing());
        assertEquals(R.anim.common_alpha_in, shadowOf(picker).getPendingTransitionEnterAnimationResourceId());

        // Reopening the picker with the same intent starts on the newly saved page 3.
        picker = Robolectric.buildActivity(Wallpapers_.class, opened).setup().get();
        assertEquals(3, ((ViewFlow) picker.findViewById(R.id.vpgWallpapers)).getSelectedItemPosition());
    }
}
