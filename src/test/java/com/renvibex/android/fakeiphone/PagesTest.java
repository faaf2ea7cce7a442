/*
 * Robolectric tests of the three home screen pages in the ViewFlow: page identity and swiping,
 * then what each row on the folder, IOSPageMDB and community pages opens. Each outcome is read
 * from the next started intent or the latest toast. checkActivities makes starts with no handler
 * throw, so fallbacks run. installActivity and installHandler then add only the handlers each case
 * needs.
 */
package com.renvibex.android.fakeiphone;

import static com.renvibex.android.fakeiphone.Screens.checkActivities;
import static com.renvibex.android.fakeiphone.Screens.installActivity;
import static com.renvibex.android.fakeiphone.Screens.installHandler;
import static com.renvibex.android.fakeiphone.Screens.nextStarted;
import static com.renvibex.android.fakeiphone.Screens.startMain;
import static com.renvibex.android.fakeiphone.Screens.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvibex.android.fakeiphone.preferences.Prefs;
import com.renvibex.android.fakeiphone.views.Main;
import com.renvibex.android.fakeiphone.views.Main_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageCommunity;
import com.renvibex.android.fakeiphone.views.iospages.Wallpapers_;
import com.renvibex.utils.AndroidPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pagesAreBuiltOnceAndSwipingMovesBetweenThem() {
        ViewFlow flow = (ViewFlow) startMain().findViewById(R.id.viewFlow);
        // Two getView calls for one position return the same object, because IOSPageAdapter builds
        // each page once.
        assertSame(flow.getAdapter().getView(1, null, flow), flow.getAdapter().getView(1, null, flow));
        int width = flow.getWidth();
        // Three forward swipes from page 0 stop at the last page, 2; a swipe past the end does not
        // move on.
        swipe(flow, width * 0.9f, width * 0.1f);
        swipe(flow, width * 0.9f, width * 0.1f);
        swipe(flow, width * 0.9f, width * 0.1f);
        assertEquals(2, flow.getSelectedItemPosition());
        // A left-to-right swipe goes back one page. Position 1 lies one width along, so scrollX
        // equals width.
        swipe(flow, width * 0.1f, width * 0.9f);
        assertEquals(1, flow.getSelectedItemPosition());
        assertEquals(width, flow.getScrollX());
    }

    @Test
    public void folderIconsOpenTheAppElseItsWebPageElseTellTheUser() {
        // From here on, a start that no installed activity handles throws
        // ActivityNotFoundException, so the fallbacks below are exercised.
        checkActivities();
        View folder = page(startMain(), 0);
        // With the target app's activity installed, the icon opens that activity directly.
        installActivity("com.twitter.android", "com.twitter.android.HomeTabActivity");
        folder.findViewById(R.id.showMessages).performClick();
        assertEquals("com.twitter.android.HomeTabActivity", nextStarted().getComponent().getClassName());

        // With only a handler for the web address, the icon falls back to opening the page.
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/")));
        folder.findViewById(R.id.showGooglePlus).performClick();
        assertEquals("https://plus.google.com/", nextStarted().getDataString());

        // With neither installed, launchIntent catches the failure and shows toast_no_app.
        folder.findViewById(R.id.showFacebook).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_no_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siblingAppsOpenTheAppElseItsStorePageAndTheLastRowReplacesRemovedAds() {
        checkActivities();
        // AndroidPreferences.ACTIVITY_NAME is set to Prefs' value before the flag is written and
        // before startMain builds the pages that read it.
        AndroidPreferences.ACTIVITY_NAME = Prefs.ACTIVITY_NAME;
        // The ad removal is recorded as already bought, so the page must start with no ads and
        // with tableRow4 shown.
        AndroidPreferences.editBoolean(RuntimeEnvironment.getApplication(), Prefs.BILLING_REMOVE_ADS_DONE, true);
        View apps = page(startMain(), 1);
        assertEquals(View.GONE, apps.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, apps.findViewById(R.id.tableRow4).getVisibility());

        // An installed sibling app opens directly.
        installActivity("com.renvibex.android.whip", "com.renvibex.android.whip.views.Main_");
        apps.findViewById(R.id.showTheWhip).performClick();
        assertEquals("com.renvibex.android.whip.views.Main_", nextStarted().getComponent().getClassName());

        // For a sibling app that is not installed, the row falls back to its store page, which
        // this handler answers.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renvibex.android.neuralizer"));
        installHandler(store);
        apps.findViewById(R.id.showNeuralizer).performClick();
        assertEquals(store.getData(), nextStarted().getData());
    }

    @Test
    public void communityRowsShareMailBrowseShowTheChangeLogRateAndOpenThePicker() {
        Main_ main = startMain();
        View community = page(main, 2);
        community.findViewById(R.id.showMessages).performClick();
        // Sharing goes through a chooser instead of one fixed app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        community.findViewById(R.id.showFeedback).performClick();
        // Feedback opens a mail intent whose first EXTRA_EMAIL entry is the feedback address.
        assertEquals("feedback@appmaker.example", nextStarted().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        community.findViewById(R.id.showWebsite).performClick();
        assertEquals("http://appmaker.example/", nextStarted().getDataString());
        community.findViewById(R.id.tbrRate).performClick();
        // Rate opens a store search for this app's package. Before checkActivities, every start is
        // recorded as a success.
        assertEquals("market://search?q=pname:com.renvibex.android.fakeiphone", nextStarted().getDataString());
        // Once starts are checked and no store is installed, the same row falls back to the toast.
        checkActivities();
        community.findViewById(R.id.tbrRate).performClick();
        assertEquals(main.getString(R.string.toast_no_app), ShadowToast.getTextOfLatestToast());
        community.findViewById(R.id.showChangelog).performClick();
        assertEquals(main.getString(R.string.change_log), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        community.findViewById(R.id.showWallpapers).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker is opened for a result under the INTENT_WALLPAPERS request code.
        assertEquals(Main.INTENT_WALLPAPERS, picker.requestCode);
        assertEquals(Wallpapers_.class.getName(), picker.intent.getComponent().getClassName());

        ((IOSPageCommunity) community).removeAllAds();
        assertEquals(View.INVISIBLE, community.findViewById(R.id.tbrAds).getVisibility());
        assertEquals(View.VISIBLE, page(main, 1).findViewById(R.id.tableRow4).getVisibility());
    }

    /**
     * Returns the ViewFlow child at the position, in adapter order.
     */
    private static View page(Main_ main, int position) {
        return ((ViewFlow) main.findViewById(R.id.viewFlow)).getChildAt(position);
    }
}
