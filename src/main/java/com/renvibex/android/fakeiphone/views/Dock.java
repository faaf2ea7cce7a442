package com.renvibex.android.fakeiphone.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.renvibex.android.fakeiphone.R;

/**
 * View that display bottom bar.
 * 
 */
@EViewGroup(R.layout.dock)
public class Dock extends RelativeLayout {

	public Dock(Context context, AttributeSet attrs) {
		super(context, attrs);	
	}

	/**
	 * Start DIAL action on phone.
	 */
	@Click
	public void showPhone() {
		// An empty tel: URI opens the dialer with no number filled in.
		Uri phoneUri = Uri.parse("tel:");
		Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
		getContext().startActivity(intent);
	}

	/**
	 * Open the e-mail activity
	 */
	@Click
	public void showEmail() {
		// Subject and body of the share message sent through ACTION_SEND.
		String subject="Fake iPhone";
        String message="I'm using the best iPhone fake on Android ! Download it from the market and enjoy ;)";
        //Create the intent.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT,subject).putExtra(Intent.EXTRA_TEXT,message);
        //Here is the line of code to load send email options screen.
		getContext().startActivity(intent);
	}

	/**
	 * Show main Google page
	 */
	@Click
	public void showSafari() {
		// Opens the page with whatever app handles ACTION_VIEW for http.
		Uri browserUri = Uri.parse("http://www.google.com/");
		Intent intent = new Intent(Intent.ACTION_VIEW, browserUri);
		getContext().startActivity(intent);
	}

    /**
     * Start a music app, trying in order:
     *
     *  - MOTO Dashboard
     *  - Android stock music (playback, then browser)
     *  - Google Play Music
     *
     * If none of these apps is available, we open the Deezer web page in the browser.
     */
	@Click
	public void showIpod() {
        // Each explicit component is tried in order. startActivity throws when the component does
        // not exist, and that moves control to the next candidate. Keep the order in step with the
        // list above.
        try {
            Intent intent = new Intent().setClassName(
                    "com.motorola.blur.music",
                    "com.motorola.blur.music.DashboardActivity");
            getContext().startActivity(intent);
        } catch(Exception e) {
            try {
                Intent intent = new Intent().setClassName(
                        "com.android.music",
                        "com.android.music.MediaPlaybackActivityStarter");
                getContext().startActivity(intent);
            } catch(Exception e1) {
                try {
                    Intent intent = new Intent().setClassName(
                            "com.android.music",
                            "com.android.music.MusicBrowserActivity");
                    getContext().startActivity(intent);
                } catch(Exception e2) {
                    try {
                        Intent intent = new Intent().setClassName(
                                "com.google.android.music",
                                "com.google.android.music.activitymanagement.TopLevelActivity");
                        getContext().startActivity(intent);
                    } catch(Exception e3) {
                        // This last fallback has no catch, so if no app handles the URL the
                        // exception reaches the caller.
                        Uri browserUri = Uri.parse("http://www.deezer.com/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, browserUri);
                        getContext().startActivity(intent);
                    }
                }
            }
        }
	}
}
