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
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;
import com.renvibex.utils.AndroidPreferences;

/**
 * Page listing sibling apps. It implements RemoveAdsListener to swap its ad for tableRow4.
 */
public class IOSPageMDB extends RelativeLayout implements AppUtils.RemoveAdsListener {

	/**
	 * Joined with a short name to form a package id, e.g. "com.renvibex.android." + "airhorn" gives
	 * "com.renvibex.android.airhorn".
	 */
	public static final String PACKAGE_PREFIX = "com.renvibex.android.";

	protected AdView adView;
	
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

	/**
	 * Unlike the community page, removeAds also runs whenever no ad is loaded, whether ads were
	 * removed or the coin flip lost. Either way tableRow4 takes the ad's place.
	 */
	public void initViews() {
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

	public void showLightsaber() {
		showApp(PACKAGE_PREFIX + "lightsaber");
	}

	public void showMagicBall() {
		showApp(PACKAGE_PREFIX + "magicball");
	}

	public void showCrackScreen() {
		showApp(PACKAGE_PREFIX + "crackscreen");
	}

	public void showAirHorn() {
		showApp(PACKAGE_PREFIX + "airhorn");
	}

	public void showCoinToss() {
		showApp(PACKAGE_PREFIX + "cointoss");
	}

	public void showElectricShaver() {
		showApp(PACKAGE_PREFIX + "electricshaver");
	}

	public void showFartingMachine() {
		showApp(PACKAGE_PREFIX + "fartingmachine");
	}
	
	public void showRussianRoulette() {
		showApp(PACKAGE_PREFIX + "russianroulette");
	}
	
	public void showMagicLoveBall() {
		showApp(PACKAGE_PREFIX + "magicloveball");
	}

	public void showFakeiPhone5() {
		showApp(PACKAGE_PREFIX + "fakeiphone5");
	}
	
	public void showServiceBell() {
		showApp(PACKAGE_PREFIX + "servicebell");
	}

	public void showTheWhip() {
		showApp(PACKAGE_PREFIX + "whip");
	}

	public void showFakeCall() {
		showApp(PACKAGE_PREFIX + "fakecall");
	}

	public void showXiangqi() {
		showApp(PACKAGE_PREFIX + "xiangqi");
	}

	public void showToiletPaper() {
		showApp(PACKAGE_PREFIX + "toiletpaper");
	}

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
		
		// tableRow4 only becomes visible here, once the ad is gone.
		tableRow4.setVisibility(View.VISIBLE);
	}
	
}
