/*
 * A page of three social shortcuts. Each one first tries to open the native app, and if
 * startActivity throws it opens the matching website instead, through AppUtils.launchIntent. The
 * after-views hook does nothing here.
 */
package com.renvibex.android.fakeiphone.views.iospages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;

@EViewGroup(R.layout.ios_page_folder)
public class IOSPageFolder extends RelativeLayout {

	public IOSPageFolder(Context context) {
		super(context);
	}

	public IOSPageFolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IOSPageFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@AfterViews
	public void initViews() {
	}

	@Click
	public void showFacebook() {
		try 
		{
			Uri url = Uri.parse("facebook://newsfeed");
			Intent launchFb = new Intent(Intent.ACTION_VIEW, url);
			// startActivity is called directly so that a missing handler throws an exception and
			// reaches the web fallback below.
			getContext().startActivity(launchFb);
		} 
		catch (Exception e) 
		{
			Uri url = Uri.parse("http://www.facebook.com/");
			Intent launchWebPage = new Intent(Intent.ACTION_VIEW, url);
			AppUtils.launchIntent(getContext(), launchWebPage);
		}
	}

	@Click
	public void showMessages() {
		try 
		{
			Intent intent = new Intent();
			// An explicit component is named here. If that package or activity is not installed,
			// startActivity throws ActivityNotFoundException and the browser path below takes
			// over.
			intent.setClassName("com.twitter.android", "com.twitter.android.HomeTabActivity");
			getContext().startActivity(intent);
		} 
		catch (Exception e) 
		{
			Uri url = Uri.parse("https://twitter.com/");
			Intent launchWebPage = new Intent(Intent.ACTION_VIEW, url);
			AppUtils.launchIntent(getContext(), launchWebPage);
		}
	}

	@Click
	public void showGooglePlus() {
		try 
		{
			Intent intent = new Intent();
			// This follows the same explicit-component pattern as showMessages, so an absent app
			// falls through to the web page.
			intent.setClassName("com.google.android.apps.plus", "com.google.android.apps.plus.phone.HomeActivity");
			getContext().startActivity(intent);
		} 
		catch (Exception e) 
		{
			Uri url = Uri.parse("https://plus.google.com/");
			Intent launchWebPage = new Intent(Intent.ACTION_VIEW, url);
			AppUtils.launchIntent(getContext(), launchWebPage);
		}
	}

}
