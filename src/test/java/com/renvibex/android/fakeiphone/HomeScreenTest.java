/*
 * Robolectric tests of the launcher activity Main_: its layout, the preferences it writes, the
 * one-time offer, change log and rating dialogs, ad removal, error reporting and lifecycle. Most
 * tests start it through Screens.startMain, which idles the main looper and takes the lock screen
 * start out of the queue. They then read state through shadows: shown dialogs, toasts, log lines
 * and started intents. Each Robolectric test runs on a fresh application with empty preferences,
 * so launch counts inside a test begin at a first run.
 */
package com.renvibex.android.fakeiphone;

import static com.renvibex.android.fakeiphone.Screens.idle;
import static com.renvibex.android.fakeiphone.Screens.nextStarted;
import static com.renvibex.android.fakeiphone.Screens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.renvibex.android.fakeiphone.preferences.Prefs;
import com.renvibex.android.fakeiphone.views.Dock_;
import com.renvibex.android.fakeiphone.views.Main_;
import com.renvibex.android.fakeiphone.views.TopBar_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageCommunity_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageFolder_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageMDB_;
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;
import com.renvibex.utils.AndroidPreferences;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherOpensHomeScreenOverTheWallpaper() {
        // startMain has already idled the main looper, so the views below are laid out and any
        // posted startup work has run.
        Main_ main = startMain();
        assertTrue(main.findViewById(R.id.topBar) instanceof TopBar_);
        assertTrue(main.findViewById(R.id.dock) instanceof Dock_);
        assertNotNull(main.findViewById(R.id.viewflowindic));
        ViewFlow flow = (ViewFlow) main.findViewById(R.id.viewFlow);
        // The ViewFlow holds one child per adapter page, in IOSPageAdapter's order.
        assertTrue(flow.getChildAt(0) instanceof IOSPageFolder_);
        assertTrue(flow.getChildAt(1) instanceof IOSPageMDB_);
        assertTrue(flow.getChildAt(2) instanceof IOSPageCommunity_);
        // FLAG_SHOW_WALLPAPER makes the window draw over the system wallpaper, which is why the
        // picker sets that wallpaper.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
    }

    @Test
    public void preferencesAreWrittenOnFirstRunAndAgainAfterAnUpgrade() {
        Main_ main = startMain();
        Prefs prefs = new Prefs(main);
        // The id is stored before setPreferences runs. Since the version flag was already written
        // at launch, this run keeps the stored id, so 5 gives wallpaper_5.
        AndroidPreferences.editInt(main, Prefs.WALLPAPER_ID, 5);
        prefs.setPreferences();
        assertEquals(R.drawable.wallpaper_5, prefs.getCurrentWallpaper().getResource());

        // Setting the boolean keyed by the version_name string to false makes the next
        // setPreferences act as after an upgrade. It writes the defaults again, so the wallpaper
        // goes back to standard and SHOW_IPHONE5 becomes false.
        AndroidPreferences.editBoolean(main, main.getString(R.string.version_name), false);
        prefs.setPreferences();
        assertEquals(R.drawable.wallpaper_standard, prefs.getCurrentWallpaper().getResource());
        assertFalse(AndroidPreferences.getBoolean(main, Prefs.SHOW_IPHONE5));
    }

    @Test
    public void offerShowsOnceAndDownloadOpensTheStore() {
        startMain();
        // After startup the latest dialog is the offer. Its download button both closes it and
        // opens a store page.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnDownload).performClick();
        assertFalse(offer.isShowing());
        assertEquals("market://details?id=com.renvibex.android.fakeiphone5", nextStarted().getDataString());

        // A second launch shows no new dialog, so the latest one is still the same offer object.
        startMain();
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void changeLogShowsOnceAndRatingIsAskedOnceFromTheThirdLaunch() {
        Main_ main = startMain();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(main.getString(R.string.change_log), shadowOf((AlertDialog) shown.get(0)).getMessage());
        // The first launch shows two dialogs: the change log first, then the offer.
        assertEquals(2, shown.size());
        startMain();
        // The second launch adds none: the change log and offer appear once only, and rating waits
        // for the third launch.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        startMain();
        // The third launch adds the rating dialog.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks to their listeners through a handler message, so the
        // looper is idled before the started intent is read.
        idle();
        assertEquals("market://details?id=com.renvibex.android.fakeiphone", nextStarted().getDataString());
        startMain();
        // A fourth launch shows nothing new: rating is asked only once.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void removingAdsTellsEveryPageAndALaterOneAtOnce() {
        Main_ main = startMain();
        ViewFlow flow = (ViewFlow) main.findViewById(R.id.viewFlow);
        main.removeAds();
        // On the IOSPageMDB page, removal hides the ad view with GONE and shows tableRow4 in its
        // place.
        assertEquals(View.GONE, flow.getChildAt(1).findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, flow.getChildAt(1).findViewById(R.id.tableRow4).getVisibility());
        // On the community page the tbrRate row goes INVISIBLE, which keeps its space, unlike the
        // GONE ad view.
        assertEquals(View.INVISIBLE, flow.getChildAt(2).findViewById(R.id.tbrRate).getVisibility());

        final List<String> told = new ArrayList<String>();
        // A listener registered after removal is told at once, so a page added late still loses
        // its ads.
        main.addRemoveAdsListener(new AppUtils.RemoveAdsListener() {
            public void removeAds() {
                told.add("removeAds");
            }

            public void addRemoveAdsListener(AppUtils.RemoveAdsListener listener) {
            }
        });
        // Exactly one call: registration tells the listener once, and nothing calls it again.
        assertEquals(1, told.size());
    }

    @Test
    public void errorsShowAToastAndAreWrittenByAcra() {
        Main_ main = startMain();
        // showError both shows a toast and reports. The report is checked only through ACRA's log
        // lines, since no sender exists.
        main.showError(new IllegalStateException("test"));
        assertEquals(main.getString(R.string.toast_error_unexpected), ShadowToast.getTextOfLatestToast());
        // ACRA writes the report before its send worker, which has no sender, deletes the file.
        String acra = logged(ACRA.LOG_TAG).toString();
        // matches needs the whole string, so the leading and trailing .* let the message sit
        // anywhere in the list's toString, among the other log entries.
        assertTrue(acra, acra.matches(".*Writing crash report file \\S*\\.stacktrace.*"));
    }

    @Test
    public void backFinishesRotationKeepsThePageAndDestroyStopsTheTracker() {
        ActivityController<Main_> controller = Robolectric.buildActivity(Main_.class).setup();
        Main_ main = controller.get();
        ViewFlow flow = (ViewFlow) main.findViewById(R.id.viewFlow);
        // The third page is selected before rotating, to check that the selection survives.
        flow.setSelection(2);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric's configurationChange keeps the activity when it handles the change itself
        // and recreates it otherwise. The assertSame below proves Main_ was kept.
        controller.configurationChange(landscape);
        idle();
        assertSame(main, controller.get());
        // Page 2 is shown when the flow is scrolled by two page widths: a 480-pixel-wide flow sits
        // at scrollX 960.
        assertEquals(2 * flow.getWidth(), flow.getScrollX());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The tracker's stop appears only after destroy. The whole log must read start, one page
        // view, dispatch and stop, in that order and nothing more.
        controller.pause().stop().destroy();
        assertEquals("[start " + main.getString(R.string.app_analytics) + ", trackPageView /Main, dispatch, stop]",
                logged("GoogleAnalyticsTracker").toString());
    }

    /**
     * Collects the messages logged under the tag, in order, so a test can compare the whole
     * sequence as one string.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
