package com.belvavan.owner.owner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.belvavan.owner.base.BaseApplication;

/**
 * What identifies this device and this build of the app to the server, and what the screens
 * need to know of the device.
 */
public class DeviceUtils {

    /**
     * The device's id for pay orders: Android's id for this app and user.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device id sent at login. Apps may no longer read the IMEI, so this is Android's id.
     */
    public static String getImei() {
        return getDeviceId(BaseApplication.getInstance());
    }

    /**
     * The Wi-Fi MAC address as the system reports it ("02:00:00:00:00:00" on newer systems), or ""
     * when there is no Wi-Fi.
     */
    @SuppressLint("HardwareIds")
    public static String getMac() {
        WifiManager wifi = (WifiManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * The app's version name, e.g. "1.0".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The brand the device reports, e.g. "OPPO", "HONOR".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
