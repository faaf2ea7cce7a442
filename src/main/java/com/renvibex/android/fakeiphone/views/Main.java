/*
 * Home-screen activity. onCreate starts analytics. Once the layout's views are bound, initViews
 * fills the swipeable page flow, writes default preferences, hands the activity to the top bar,
 * runs the rating and version prompts, may show a one-time dialog, and then opens the lock screen
 * on top. It also relays the remove-ads event: listeners register through addRemoveAdsListener,
 * and removeAds calls each of them. On back it may show an interstitial and finishes. On destroy
 * it stops the top bar and the tracker.
 */
package com.renvibex.android.fakeiphone.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.preferences.Prefs;
import com.renvibex.android.fakeiphone.views.adapter.IOSPageAdapter;
import com.renvibex.android.fakeiphone.views.iospages.Lock_;
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;
import com.renvibex.utils.AndroidAppRate;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.AndroidVersionUpdate;

import java.util.ArrayList;
import java.util.List;

import org.acra.ErrorReporter;
import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

@EActivity(R.layout.main)
public class Main extends Activity implements AppUtils.RemoveAdsListener {

    public final static int INTENT_SETTINGS = 0;
    public final static int INTENT_WALLPAPERS = 2;

    // GUI
    @ViewById
    protected RelativeLayout layGlobal;
    @ViewById
    protected TopBar topBar;
    @ViewById
    protected ViewFlow viewFlow;

    // Others
    private Activity context;
    private GoogleAnalyticsTracker tracker;

    // Pages
    private IOSPageAdapter pageAdapter;

    /**
     * Listener for 'remove ads' purchase
     */
    List<AppUtils.RemoveAdsListener> listeners = new ArrayList<AppUtils.RemoveAdsListener>();
    /**
     * Nothing here sets this back to false, so once removeAds runs it stays true for the
     * activity's life.
     */
    protected boolean adsAreRemoved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Set here, before initViews runs setPreferences, because that method's first preference
        // reads happen before its own assignment of the same value.
        AndroidPreferences.ACTIVITY_NAME = Prefs.ACTIVITY_NAME;

        // A tracker failure only shows an error toast and sends a report; the activity keeps
        // starting.
        try {
            initGATracker();
        } catch (Exception e) {
            showError(e);
        }
    }

    @AfterViews
    public void initViews() {
        initIOSPages();

        // Set preferences
        Prefs prefs = new Prefs(context);
        prefs.setPreferences();

        // Passing the activity makes TopBar register its battery receiver and signal listener and
        // read the APN and network status right away.
        topBar.setActivity(context);

        // App rate
        AndroidAppRate.app_launched(context, getString(R.string.app_name), getString(R.string.package_name), getString(R.string.version_name));
        AndroidVersionUpdate.showVersionUpdate(context, getString(R.string.version_name), getString(R.string.change_log));

        // Try to show fake iphone 5
        showFakeIphone5();

        // The app opens on the lock screen
        startActivity(new Intent(context, Lock_.class));
    }

    /**
     * Init Google Analytics config.
     */
    public void initGATracker() {
        tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start(getResources().getString(R.string.app_analytics), 10, this);
        tracker.trackPageView("/Main");
    }

    public void initIOSPages() {
        // Set adapter
        pageAdapter = new IOSPageAdapter(this, this);
        viewFlow.setAdapter(pageAdapter);

        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
    }

    /**
     * Try to display a dialog that say to download 'fakeiphone5'.
     * The setting is then set so the dialog is shown only one time.
     */
    public void showFakeIphone5() {
        // try to show messages
        if (!AndroidPreferences.getBoolean(context, Prefs.SHOW_IPHONE5)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_iphone5);

            Button download = (Button) dialog.findViewById(R.id.btnDownload);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.renvibex.android.fakeiphone5"));
                    AppUtils.launchIntent(context, intent);
                }
            });

            // The flag below is written right after show, whether or not the user taps download.
            // The dialog then stays hidden until setPreferences resets the flag on a new version.
            dialog.show();

            // Hide dialog
            AndroidPreferences.editBoolean(context, Prefs.SHOW_IPHONE5, true);
        }
    }

    /**
     * Detect orientation change and resize pages if needed
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        viewFlow.onConfigurationChanged(newConfig);
    }

    @Override
    public void removeAds() {
        // Recording the state lets addRemoveAdsListener call removeAds at once on any listener
        // that registers after this point. Listeners already in the list are called here.
        adsAreRemoved = true;
        if(listeners != null) {
            for(AppUtils.RemoveAdsListener listener: listeners) {
                listener.removeAds();
            }
        }
    }

    @Override
    public void addRemoveAdsListener(AppUtils.RemoveAdsListener listener) {
        listeners.add(listener);
        if(adsAreRemoved) {
            listener.removeAds();
        }
    }

    /*
     * Show an error when an application error or exception occured.
     */
    public void showError(Exception e) {
        try {
            AndroidToast.toast(context, getResources().getString(R.string.toast_error_unexpected));

            // The exception goes to ACRA's error reporter. If the toast or the report itself
            // fails, that failure is only printed.
            ErrorReporter.getInstance().handleException(e);
        } catch (Exception newE) {
            newE.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        AppBrain.getAds().maybeShowInterstitial(this);
        finish();
    }

    @Override
    public void onDestroy() {
        try {
            // topBar.onDestroy stops the clock thread and unregisters TopBar's receiver and phone
            // listener. All three calls share one try, so if topBar throws, the tracker is neither
            // dispatched nor stopped.
            topBar.onDestroy();
            // dispatch sends queued hits before stop shuts the tracker down.
            tracker.dispatch();
            tracker.stop();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
