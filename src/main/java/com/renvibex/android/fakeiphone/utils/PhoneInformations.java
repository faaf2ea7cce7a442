package com.renvibex.android.fakeiphone.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renvibex.android.fakeiphone.R;

/**
 * Static helpers that map phone state to status-bar drawables.
 */
public class PhoneInformations {

    /**
     * Cached battery state, fed by TopBar's battery receiver. Until the first broadcast the
     * defaults give a full, unplugged battery.
     */
    private static int batteryLevel = 100;
    private static int batteryPlugged = 0;

    /**
     * Set battery level.
     *
     * @param newBatteryLevel
     */
    public static void setBatteryLevel(int newBatteryLevel) {
        batteryLevel = newBatteryLevel;
    }

    /**
     * Set the phone plugged state.
     *
     * @param newBatteryPlugged
     */
    public static void setBatteryPlugged(int newBatteryPlugged) {
        batteryPlugged = newBatteryPlugged;
    }

    /**
     * Get the current battery level.
     *
     * @return int Battery level
     */
    private static int getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Get the battery image to show.
     *
     * @return int image id
     */
    public static int getBatteryImage() {
        int batteryImg;
        int level = getBatteryLevel();

        // Any non-zero plugged value shows the charging icon, whatever the level.
        if (batteryPlugged != 0) {
            batteryImg = R.drawable.battery_charging;
        } else {
            // Level is treated as a percentage. 90 and up is full, 70-89 middle full, 50-69
            // middle, 25-49 middle empty, below 25 empty. For example, 75 gives
            // battery_middle_full.
            if (level >= 90) {
                batteryImg = R.drawable.battery_full;
            } else if (level >= 70) {
                batteryImg = R.drawable.battery_middle_full;
            } else if (level >= 50) {
                batteryImg = R.drawable.battery_middle;
            } else if (level >= 25) {
                batteryImg = R.drawable.battery_middle_empty;
            } else {
                batteryImg = R.drawable.battery_empty;
            }
        }

        return batteryImg;
    }

    /**
     * Enumeration that define network status
     */
    public enum NetworkStatus {
        WIFI, THREEG, NONE
    }

    /**
     * Get the current network status (3G, Wifi or none)
     *
     * @param context
     * @return NetworkStatus network status, NONE if nothing
     */
    public static NetworkStatus getNetworkStatus(Activity context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is checked first, so when both are available the result is WIFI.
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifi.isAvailable()) {
            return NetworkStatus.WIFI;
        } else if (mobile != null && mobile.isAvailable()) {
            return NetworkStatus.THREEG;
        } else {
            return NetworkStatus.NONE;
        }
    }

    /**
     * Get the name of the APN (network).
     *
     * @param context Activity context
     * @return String APN name
     */
    public static String getAPNName(Activity context) {
        // Reads the "name" column of the first row of the preferred APN. Callers catch any
        // exception raised here.
        Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

        // Contains connection name
        Cursor c = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
        c.moveToFirst();

        // Get the ID of the 'name' column
        int index = c.getColumnIndex("name");

        // And return the value
        String name = c.getString(index);
        c.close();
        return name;
    }

    /**
     * Get the wifi image to use, depending on signal strengh.
     *
     * @param context Activity context
     * @return int image id of wifi image
     */
    public static int getWifiLevelImage(Activity context) {
        int wifiImage = R.drawable.network_wifi_full;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Maps the RSSI onto 4 levels, 0 to 3.
        int wifiSignalStrength = WifiManager.calculateSignalLevel(info.getRssi(), 4);

        if(wifiSignalStrength == 3) {
            wifiImage = R.drawable.network_wifi_full;
        } else if(wifiSignalStrength == 2) {
            wifiImage = R.drawable.network_wifi_medium_full;
        } else if(wifiSignalStrength <= 1) {
            wifiImage = R.drawable.network_wifi_medium_low;
        }

        return wifiImage;
    }

    /**
     * Get image id to display for network status of phone.
     *
     * @param signal Signal strength in percent
     * @return int image id
     */
    public static int getPhoneNetworkImage(int signal) {
        // Percent buckets: 90+ five bars, 70+ four, 50+ three, 30+ two, 10+ one, otherwise none.
        // For example, 45 gives network_2.
        int networkImage;
        if(signal >= 90) {
            networkImage = R.drawable.network_5;
        } else if(signal >= 70) {
            networkImage = R.drawable.network_4;
        } else if(signal >= 50) {
            networkImage = R.drawable.network_3;
        } else if(signal >= 30) {
            networkImage = R.drawable.network_2;
        } else if(signal >= 10) {
            networkImage = R.drawable.network_1;
        } else {
            networkImage = R.drawable.network_0;
        }
        return networkImage;
    }
}
