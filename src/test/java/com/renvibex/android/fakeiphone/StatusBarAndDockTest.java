/*
 * Robolectric tests of the status bar (TopBar) and the dock on Main_: clock format and thread,
 * battery and signal icons, the carrier name, the network indicator, and the apps the dock opens.
 * System input is faked through Robolectric: battery broadcasts, a TelephonyManager signal
 * strength, ConnectivityManager network info, and PreferredApn as the telephony content provider.
 * PhoneInformations keeps the battery state in static setters, and the tests check its
 * level-to-icon thresholds directly.
 */
package com.renvibex.android.fakeiphone;

import static com.renvibex.android.fakeiphone.Screens.assertClockStopped;
import static com.renvibex.android.fakeiphone.Screens.checkActivities;
import static com.renvibex.android.fakeiphone.Screens.idle;
import static com.renvibex.android.fakeiphone.Screens.installActivity;
import static com.renvibex.android.fakeiphone.Screens.nextStarted;
import static com.renvibex.android.fakeiphone.Screens.setClock;
import static com.renvibex.android.fakeiphone.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvibex.android.fakeiphone.utils.PhoneInformations;
import com.renvibex.android.fakeiphone.views.Main_;
import com.renvibex.android.fakeiphone.views.TopBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

@RunWith(RobolectricTestRunner.class)
public class StatusBarAndDockTest {

    @Test
    public void clockShowsTwelveHourTimeSetOnTheUiThread() {
        Main_ main = startMain();
        TextView time = (TextView) main.findViewById(R.id.txtTime);
        // The clock is set after startMain, so the new time can appear only through the explicit
        // showTime call.
        setClock(12, 5);
        ((TopBar) main.findViewById(R.id.topBar)).showTime();
        // showTime posts its text to the UI thread, so right after the call the old text is still
        // shown.
        assertNotEquals("12:05 PM", time.getText().toString());
        idle();
        assertEquals("12:05 PM", time.getText().toString());
    }

    @Test
    public void batteryIconAndClockFollowUntilDestroy() throws InterruptedException {
        // The clock is set before setup, so the clock starts on a known time.
        setClock(12, 5);
        ActivityController<Main_> controller = Robolectric.buildActivity(Main_.class).setup();
        ImageView battery = (ImageView) controller.get().findViewById(R.id.imgBattery);
        // Level 60, unplugged, lies between the 50 and 70 samples checked below and maps to
        // battery_middle.
        sendBattery(60, 0);
        assertEquals(R.drawable.battery_middle, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // Plugged value 1 shows the charging icon whatever the level.
        sendBattery(60, 1);
        assertEquals(R.drawable.battery_charging, shadowOf(battery.getDrawable()).getCreatedFromResId());
        controller.pause().stop().destroy();
        // After destroy the broadcast no longer changes the icon: level 10 unplugged would pick
        // another one, but it stays battery_charging.
        sendBattery(10, 0);
        assertEquals(R.drawable.battery_charging, shadowOf(battery.getDrawable()).getCreatedFromResId());
        assertClockStopped((TextView) controller.get().findViewById(R.id.txtTime));
    }

    @Test
    public void batteryAndSignalLevelsMapToTheirIcons() {
        // Each level is paired with its icon in order. Only 25 and 24 sit next to each other, so
        // only the boundary between battery_middle_empty and battery_empty is pinned exactly.
        int[] levels = { 90, 70, 50, 25, 24 };
        int[] batteries = { R.drawable.battery_full, R.drawable.battery_middle_full, R.drawable.battery_middle,
                R.drawable.battery_middle_empty, R.drawable.battery_empty };
        // Unplugged first, so the level alone picks the icon.
        PhoneInformations.setBatteryPlugged(0);
        for (int i = 0; i < levels.length; i++) {
            PhoneInformations.setBatteryLevel(levels[i]);
            assertEquals(batteries[i], PhoneInformations.getBatteryImage());
        }
        // Values from 90 down to 10 each take a bar count; 9, just under the 10 sample, shows no
        // bars.
        int[] signals = { 90, 70, 50, 30, 10, 9 };
        int[] bars = { R.drawable.network_5, R.drawable.network_4, R.drawable.network_3, R.drawable.network_2,
                R.drawable.network_1, R.drawable.network_0 };
        for (int i = 0; i < signals.length; i++) {
            assertEquals(bars[i], PhoneInformations.getPhoneNetworkImage(signals[i]));
        }
    }

    @Test
    public void carrierAndSignalBarsComeFromTheApnAndTheSignalStrengths() {
        // PreferredApn is registered under the telephony authority before startMain, so the status
        // bar reads Carrier from it.
        Robolectric.buildContentProvider(PreferredApn.class).create("telephony");
        Main_ main = startMain();
        assertEquals("Carrier", ((TextView) main.findViewById(R.id.txtApn)).getText().toString());

        CellSignalStrength gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-89).build(); // 12 of 31
        // Robolectric's TelephonyManager shadow passes the new strength to registered listeners.
        // After idle, the bars show network_2 for the value noted above.
        shadowOf(main.getSystemService(TelephonyManager.class))
                .setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Arrays.asList(gsm)).build());
        idle();
        ImageView bars = (ImageView) main.findViewById(R.id.imgPhoneNetwork);
        assertEquals(R.drawable.network_2, shadowOf(bars.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void networkShowsWifiIconElseThreeGElseNothing() {
        Main_ main = startMain();
        // With Robolectric's default networks, the wifi icon shows and the txtNetwork label is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgNetwork).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txtNetwork).getVisibility());

        // With wifi reported unavailable, the icon hides and the txtNetwork label shows.
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        // A new Main_ is started each time, and each one reads the network state it is built with.
        main = startMain();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imgNetwork).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNetwork).getVisibility());

        // With mobile unavailable too, neither indicator shows.
        setNetwork(ConnectivityManager.TYPE_MOBILE, false);
        main = startMain();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imgNetwork).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txtNetwork).getVisibility());

        // Even with no mobile entry at all, getNetworkStatus returns NONE.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(PhoneInformations.NetworkStatus.NONE, PhoneInformations.getNetworkStatus(main));
    }

    @Test
    public void dockOpensDialerMailBrowserAndTheFirstMusicAppInOrder() {
        Main_ main = startMain();
        main.findViewById(R.id.showPhone).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        main.findViewById(R.id.showEmail).performClick();
        // Mail opens a compose intent whose subject is the app's name.
        assertEquals("Fake iPhone", nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        main.findViewById(R.id.showSafari).performClick();
        assertEquals("http://www.google.com/", nextStarted().getDataString());

        // From here starts must resolve, so the music button has to find an installed player.
        checkActivities();
        // Both players are installed, and the button opens com.android.music's activity. Its
        // candidates are therefore tried in a fixed order, with that one ahead of the other.
        installActivity("com.google.android.music", "com.google.android.music.activitymanagement.TopLevelActivity");
        installActivity("com.android.music", "com.android.music.MusicBrowserActivity");
        main.findViewById(R.id.showIpod).performClick();
        assertEquals("com.android.music.MusicBrowserActivity", nextStarted().getComponent().getClassName());
    }

    /**
     * Sends only the level and plugged extras, then idles so the registered receivers run before
     * the icon is read.
     */
    private static void sendBattery(int level, int plugged) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", plugged));
        idle();
    }

    /**
     * Replaces the info for that network type with a DISCONNECTED entry; available false marks it
     * as unusable.
     */
    private static void setNetwork(int type, boolean available) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, available, NetworkInfo.State.DISCONNECTED));
    }

    /** The phone's preferred APN, named "Carrier". */
    public static class PreferredApn extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection or selection, gets the same single row,
            // with Carrier in the name column.
            MatrixCursor cursor = new MatrixCursor(new String[] { "name" });
            cursor.addRow(new Object[] { "Carrier" });
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
