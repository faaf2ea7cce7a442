/*
 * A page of community actions for the fake phone UI: sharing the app, a feedback email, the
 * website, a changelog dialog, the store listing and a wallpaper picker. Each tap handler builds
 * an Intent or dialog from string resources and hands it off, mostly through
 * AppUtils.launchIntent. After its views are bound, the page loads a banner ad about half the time
 * unless the "billing_ads_removed" preference is set. removeAllAds forwards to whatever listener
 * setAdsListener stored, so that call has to come first.
 */
package com.renvibex.android.fakeiphone.views.iospages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.views.Main;
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;
import com.renvibex.utils.AndroidDialog;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidShare;

@EViewGroup(R.layout.ios_page_community)
public class IOSPageCommunity extends RelativeLayout implements AppUtils.RemoveAdsListener {

	/**
	 * Target of removeAllAds; it is null until setAdsListener assigns it.
	 */
	private AppUtils.RemoveAdsListener adsListener;

	@ViewById
	protected TableRow tbrRate;

	@ViewById
	protected AdView adView;

	@ViewById
	protected TableRow tbrAds;

	public IOSPageCommunity(Context context) {
		super(context);
	}

	public IOSPageCommunity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IOSPageCommunity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@AfterViews
	public void initViews() {
		// Ads are only loaded half of the time, and never once they were removed
		if (!AndroidPreferences.getBoolean(getContext(), "billing_ads_removed"))
			if (Math.random() > .5)
				adView.loadAd(new AdRequest());
	}

	@Click
	public void showMessages() {
		// Share text comes from the app name, package name, body and chooser-title resources, in
		// that order.
		AndroidShare.shareApplication(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.package_name),
		    getResources().getString(R.string.share_body), getResources().getString(R.string.share_intent_title));
	}

	@Click
	public void showFeedback() {
		// ACTION_SEND with a preset subject and recipient array. The body is left empty for the
		// user to fill in.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("plain/text");
		i.putExtra(Intent.EXTRA_SUBJECT, "[APPMAKER - SUGGESTION] - com.renvibex.android.fakeiphone");
		i.putExtra(Intent.EXTRA_TEXT, "");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@appmaker.example" });
		AppUtils.launchIntent(getContext(), i);
	}

	@Click
	public void showWebsite() {
		Uri url = Uri.parse("http://appmaker.example/");
		Intent launchWebPage = new Intent(Intent.ACTION_VIEW, url);
		AppUtils.launchIntent(getContext(), launchWebPage);
	}

	@Click
	public void showChangelog() {
		AndroidDialog.create(getContext(), getContext().getString(R.string.settings_community_change_log), getContext().getString(R.string.change_log));
	}

	/**
	 * The view id is given explicitly because the method name does not map to the row's id.
	 */
	@Click(R.id.tbrRate)
	public void showRate() {
		// The "pname:" search restricts store results to this package name.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + getResources().getString(R.string.package_name)));
		AppUtils.launchIntent(getContext(), intent);
	}

	@Click
	public void showWallpapers() {
		((Activity) getContext()).startActivityForResult(new Intent(getContext(), Wallpapers_.class), Main.INTENT_WALLPAPERS);
	}

	public void removeAllAds()
	{
		adsListener.removeAds();
	}

	public void setAdsListener(AppUtils.RemoveAdsListener adsListener) {
		this.adsListener = adsListener;
	}

	@Override
	public void addRemoveAdsListener(AppUtils.RemoveAdsListener listener) {
		
	}

	@Override
	public void removeAds() {
		
		// GONE also releases the ad's layout space. The two rows below use INVISIBLE, which hides
		// them but keeps their space.
		adView.stopLoading();
		adView.setVisibility(View.GONE); 
		
		tbrRate.setVisibility(View.INVISIBLE);
		tbrAds.setVisibility(View.INVISIBLE);
		
	}

}
