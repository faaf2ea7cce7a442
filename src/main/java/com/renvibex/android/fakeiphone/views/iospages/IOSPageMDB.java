/*
 * A page promoting sibling apps. Each click handler appends a short name to PACKAGE_PREFIX and
 * passes the full package id to showApp, which launches the app directly or falls back to its
 * store page. After the views are bound, the page either loads a banner ad (about half the time,
 * and only while ads are not removed) or calls removeAds. removeAds hides the ad and reveals
 * tableRow4, so the page shows either the ad or that row.
 */
package com.renvibex.android.fakeiphone.views.iospages;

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
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;
import com.renvibex.utils.AndroidPreferences;

@EViewGroup(R.layout.ios_page_mdb)
public class IOSPageMDB extends RelativeLayout implements AppUtils.RemoveAdsListener {

	/**
	 * Joined with a short name to form a package id, e.g. "com.renvibex.android." + "airhorn" gives
	 * "com.renvibex.android.airhorn".
	 */
	public static final String PACKAGE_PREFIX = "com.renvibex.android.";

	@ViewById
	protected AdView adView;
	
	@ViewById
	protected TableRow tableRow4;

	public IOSPageMDB(Context context) {
		super(context);
	}

	public IOSPageMDB(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IOSPageMDB(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@AfterViews
	public void initViews() {
		// When ads are removed, and also when the random draw skips the ad, removeAds runs.
		// tableRow4 is then shown instead of an empty ad slot.
		if (!AndroidPreferences.getBoolean(getContext(), "billing_ads_removed"))
		{
				if (Math.random() > 0.5)
					adView.loadAd(new AdRequest());
				else
					removeAds();
		}
		else
			removeAds();
	}

	@Click
	public void showLightsaber() {
		showApp(PACKAGE_PREFIX + "lightsaber");
	}

	@Click
	public void showMagicBall() {
		showApp(PACKAGE_PREFIX + "magicball");
	}

	@Click
	public void showCrackScreen() {
		showApp(PACKAGE_PREFIX + "crackscreen");
	}

	@Click
	public void showAirHorn() {
		showApp(PACKAGE_PREFIX + "airhorn");
	}

	@Click
	public void showCoinToss() {
		showApp(PACKAGE_PREFIX + "cointoss");
	}

	@Click
	public void showElectricShaver() {
		showApp(PACKAGE_PREFIX + "electricshaver");
	}

	@Click
	public void showFartingMachine() {
		showApp(PACKAGE_PREFIX + "fartingmachine");
	}
	
	@Click
	public void showRussianRoulette() {
		showApp(PACKAGE_PREFIX + "russianroulette");
	}
	
	@Click
	public void showMagicLoveBall() {
		showApp(PACKAGE_PREFIX + "magicloveball");
	}

	@Click
	public void showFakeiPhone5() {
		showApp(PACKAGE_PREFIX + "fakeiphone5");
	}
	
	@Click
	public void showServiceBell() {
		showApp(PACKAGE_PREFIX + "servicebell");
	}

	@Click
	public void showTheWhip() {
		// The suffix here is "whip", not the method's wording, giving com.renvibex.android.whip.
		showApp(PACKAGE_PREFIX + "whip");
	}

	@Click
	public void showFakeCall() {
		showApp(PACKAGE_PREFIX + "fakecall");
	}

	@Click
	public void showXiangqi() {
		showApp(PACKAGE_PREFIX + "xiangqi");
	}

	@Click
	public void showToiletPaper() {
		showApp(PACKAGE_PREFIX + "toiletpaper");
	}

	@Click
	public void showNeuralizer() {
		showApp(PACKAGE_PREFIX + "neuralizer");
	}

	// Starts the app if installed, otherwise opens its market page
	public void showApp(String packageName) {
		try 
		{
			Intent intent = new Intent();
			// Assumes each sibling app's entry activity is packageName + ".views.Main_", e.g.
			// com.renvibex.android.whip.views.Main_. Any exception, such as not installed or a
			// different class name, opens the store page instead.
			intent.setClassName(packageName, packageName +".views.Main_");
			getContext().startActivity(intent);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			AppUtils.launchIntent(getContext(), intent);
		}
	}

	@Override
	public void addRemoveAdsListener(AppUtils.RemoveAdsListener listener) {
		
	}

	@Override
	public void removeAds() {

		adView.stopLoading();
		adView.setVisibility(View.GONE);
		
		// This row becomes visible only on the path where no ad is shown.
		tableRow4.setVisibility(View.VISIBLE);
	}
	
}
