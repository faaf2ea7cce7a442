/*
 * Status bar view that shows the time, battery, carrier signal, APN name and Wi-Fi or mobile
 * state. After its views are bound, a background thread refreshes the time once a second. The
 * phone readings start only when setActivity is called: it stores the activity and registers a
 * battery receiver and a signal-strength listener on it. Battery data passes through
 * PhoneInformations' static fields before the icon is chosen. onDestroy needs the same activity
 * still set so it can stop the thread and unregister both listeners.
 */
package com.renvibex.android.fakeiphone.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.renvibex.android.fakeiphone.R;
import com.renvibex.android.fakeiphone.utils.PhoneInformations;

import java.util.Date;

@EViewGroup(R.layout.top_bar)
public class TopBar extends RelativeLayout {

	// GUI
	@ViewById
	protected TextView txtTime;
	@ViewById
	protected TextView txtNetwork;
	@ViewById
	protected ImageView imgNetwork;
	@ViewById
	protected ImageView imgPhoneNetwork;
	@ViewById
	protected ImageView imgBattery;
	@ViewById
	protected TextView txtApn;
	
	// Others
	private Thread myThread = null;
	private Runnable runnable = null;
    /**
     * Null until setActivity; getPhoneInformations and onDestroy use it for every system service
     * and receiver.
     */
    private Activity context = null;

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@AfterViews
	public void initViews() {
        // The clock starts as soon as the views are bound, whether or not setActivity has been
        // called.
        runnable = new ClockRunner();
        myThread = new Thread(runnable);
        myThread.start();
	}

	/**
	 * Refresh current time
	 */
	@UiThread
	public void showTime() {
        // @UiThread makes the clock thread's calls run on the UI thread, which is why setText is
        // allowed here.
        try {
            Date dt = new Date();
            // Date.getHours and getMinutes use the default time zone. For example, 13:05 shows as
            // 1:05 PM and 0:07 shows as 12:07 AM.
            int hours = dt.getHours();
            int minutes = dt.getMinutes();
            String curTime = "";
            String am_pm = (hours >= 12) ? "PM" : "AM";
            // 12-hour clock shows 12 instead of 0
            int displayHours = (hours % 12 == 0) ? 12 : hours % 12;
            curTime = displayHours + ":" + String.format("%02d", minutes) + " " + am_pm;
            txtTime.setText(curTime);
        } catch(Exception e) {
        }
	}
	
	/**
	 * Get battery level.
     * Put listener to detect new battery level.
	 */
	private BroadcastReceiver batteryLevelListener = new BroadcastReceiver() {
	      @Override
	      public void onReceive(Context appContext, Intent intent) {
              // When the extra is missing, the default 0 falls below 25 and, if not plugged,
              // selects battery_empty.
              int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
              // Any nonzero plugged value, whatever the power source, selects the charging icon
              // regardless of level.
              int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
              // The values are stored in PhoneInformations first because getBatteryImage reads
              // those static fields and takes no arguments.
              PhoneInformations.setBatteryLevel(level);
              PhoneInformations.setBatteryPlugged(plugged);
	          imgBattery.setImageResource(PhoneInformations.getBatteryImage());
	      }
	};
	
	/**
	 * Get informations
	 */
	public void getPhoneInformations() {
		/*
		 * Get battery informations
		 */
		try {
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the
			// current level at once.
			context.registerReceiver(this.batteryLevelListener, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		} catch (Exception e) {
			e.printStackTrace();
		}

		/*
		 * Set APN information
		 */
		try {
			// Read only once. If the query fails, the error is printed and txtApn keeps its
			// previous text.
			String apnName = PhoneInformations.getAPNName(context);
			txtApn.setText(apnName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/*
		 * Get PHONE status
		 */
		try {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		} catch (Exception e) {
			e.printStackTrace();
		}

        /*
		 * Get WIFI or 3G connection
		 */
		try {
			// Status is read once here, so txtNetwork and imgNetwork do not follow later
			// connection changes.
			PhoneInformations.NetworkStatus network = PhoneInformations.getNetworkStatus(context);
			if(network == PhoneInformations.NetworkStatus.WIFI) {
                txtNetwork.setVisibility(INVISIBLE);
                imgNetwork.setVisibility(VISIBLE);
                imgNetwork.setImageResource(PhoneInformations.getWifiLevelImage(context));
            } else if(network == PhoneInformations.NetworkStatus.THREEG) {
                txtNetwork.setVisibility(VISIBLE);
                imgNetwork.setVisibility(INVISIBLE);
            } else {
                txtNetwork.setVisibility(INVISIBLE);
                imgNetwork.setVisibility(INVISIBLE);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the time every second.
	 *
	 */
	class ClockRunner implements Runnable{
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				// Exceptions other than an interrupt are swallowed, so the clock keeps ticking.
				try {
					showTime();
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// sleep clears the interrupt flag when it throws, so setting it again is what
					// lets the while check end the loop.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Set the activity and load phone informations
	 * 
	 * @param context
	 */
	public void setActivity(Activity context) {
		// This must be assigned before getPhoneInformations runs, since every lookup there goes
		// through it.
		this.context = context;
		
		// Get informations
		getPhoneInformations();
	}

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Get phone signal strength in percent
            int signal = (int)((signalStrength.getGsmSignalStrength()/31.0)*100);
            // getGsmSignalStrength runs from 0 to 31 and is scaled to a percent. For example, 31
            // gives 100 and network_5, and 15 gives 48 and network_2.
            imgPhoneNetwork.setImageResource(PhoneInformations.getPhoneNetworkImage(signal));
            super.onSignalStrengthsChanged(signalStrength);
        }
    };

    public void onDestroy() {
        // Interrupting ends ClockRunner's loop. This call sits outside the try, so it must succeed
        // for the unregistering below to run.
        myThread.interrupt();
        try {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which the catch only prints.
            context.unregisterReceiver(this.batteryLevelListener);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
