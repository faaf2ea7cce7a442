/*
 * A lock-screen activity. It shows a live 12-hour clock, a looping background animation, and a
 * slide switch that closes it with a fade. initActivity starts a background thread running
 * ClockRunner, which posts showTime to the UI thread once a second. onDestroy interrupts that
 * thread to stop the loop.
 */
package com.renvibex.android.fakeiphone.views.iospages;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.android.fakeiphone.R;

import java.util.Date;

import org.rabisoft.android.widget.SlideSwitch;

@EActivity(R.layout.lock)
public class Lock extends Activity implements SlideSwitch.OnCheckedChangeListener {

	private Activity context;

	private Thread myThread = null;

	private Runnable runnable = null;

	@ViewById
	protected TextView txtTime;

	@ViewById
	protected SlideSwitch sldUnlocker;

	@ViewById
	protected TextView txtAnimation;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sets a 32-bit RGBA pixel format for the window once it is attached.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@AfterViews
	public void initActivity()
	{
		context = this;
		sldUnlocker.setOnCheckedChangeListener(this);
		runnable = new ClockRunner();
		myThread = new Thread(runnable);
		myThread.start();
		// The cast only succeeds if txtAnimation's background in the layout is an
		// AnimationDrawable.
		AnimationDrawable anim = (AnimationDrawable) txtAnimation.getBackground();
	    anim.start();
	}

	public void showTime()
	{
		try 
		{
			final Date dt = new Date();
			final int hours = dt.getHours();
			final int minutes = dt.getMinutes();
			// 12-hour clock: noon and midnight show 12, and minutes are zero-padded: 14:05 shows "2:05".
			final String curTime = String.valueOf(hours % 12 == 0 ? 12 : hours % 12) + ":" + String.format("%02d", minutes);
			txtTime.setText(curTime);
		}
		catch (Exception e)
		{
		}
	}

	// Refreshes the clock once a second until the thread is interrupted
	class ClockRunner implements Runnable 
	{
		public void run() 
		{
			while (!Thread.currentThread().isInterrupted())
			{
				try 
				{
					// The TextView may only be changed on the UI thread, so the worker thread just
					// posts the update.
					runOnUiThread(new Runnable() {
						public void run() {
							showTime();
						}
					});
					// Sleep throws InterruptedException and clears the interrupt flag when
					// onDestroy interrupts the thread.
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) 
				{
					// Restoring the flag lets the while condition see the interrupt and end the
					// loop.
					Thread.currentThread().interrupt();
				} 
				catch (Exception e) 
				{
				}
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Without this interrupt, the clock thread would keep posting updates after the activity
		// is gone.
		myThread.interrupt();
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(SlideSwitch view, boolean checked)
	{
		if (checked)
		{
			context.finish();
			// Called right after finish, so the fade animations replace the default exit
			// transition.
			overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
		}
	}

}
