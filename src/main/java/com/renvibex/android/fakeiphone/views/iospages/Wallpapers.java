/*
 * A wallpaper picker activity. It pages through WallpaperCollection entries in a ViewFlow with a
 * circle indicator, starting at the index stored under Prefs.WALLPAPER_ID. Saving sets the system
 * wallpaper from the selected entry's resource, stores that index for the next visit, and closes
 * with a fade.
 */
package com.renvibex.android.fakeiphone.views.iospages;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.PixelFormat;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.models.WallpaperCollection;
import com.renvibex.android.fakeiphone.preferences.Prefs;
import com.renvibex.android.fakeiphone.views.adapter.WallpaperPageAdapter;
import com.renvibex.utils.AndroidPreferences;

import java.io.IOException;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

@EActivity(R.layout.wallpapers)
public class Wallpapers extends Activity {

	private Activity context;

	private WallpaperCollection wallpapers;

	private WallpaperPageAdapter pageAdapter;

	@ViewById
	protected ViewFlow vpgWallpapers;

	@ViewById
	protected CircleFlowIndicator vpgScreensIndicator;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@AfterViews
	public void initActivity() {
		context = this;
		wallpapers = new WallpaperCollection(context);
		pageAdapter = new WallpaperPageAdapter(context, wallpapers.getWallpapers());
		vpgWallpapers.setAdapter(pageAdapter);
		vpgWallpapers.setFlowIndicator(vpgScreensIndicator);
		// The saved index is read back as a position in the same collection order the adapter was
		// built from.
		vpgWallpapers.setSelection(AndroidPreferences.getInt(context, Prefs.WALLPAPER_ID));
	}

	@Click
	public void btnSaveClicked() {
		// The position indexes a freshly built WallpaperCollection, so both collections must list
		// wallpapers in the same order.
		int selected = vpgWallpapers.getSelectedItemPosition();
		try {
			WallpaperCollection wallpapers = new WallpaperCollection(context);
			WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
			// setResource can throw IOException. That is only printed, and the index is still
			// saved and the activity still finishes.
			myWallpaperManager.setResource(wallpapers.get(selected).getResource());
		} catch (IOException e) {

			e.printStackTrace();
		}
		// This index is what initActivity restores as the starting page next time.
		AndroidPreferences.editInt(context, Prefs.WALLPAPER_ID, selected);
		context.finish();
		overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
	}

}
