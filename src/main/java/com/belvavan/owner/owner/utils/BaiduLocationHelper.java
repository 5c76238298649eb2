package com.belvavan.owner.owner.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Asks the Baidu location client for the device's position and tells the callback where it is.
 */
public class BaiduLocationHelper {
    private final LocationClient client;
    private LocationCallback callback;
    private int scanSpan;

    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A single request (scan span 0) ends with its first answer.
            if (scanSpan <= 0) {
                stopLocation();
            }
            if (callback == null) {
                return;
            }
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                callback.onLocationSuccess(location, location.getAddrStr());
            } else {
                callback.onLocationFailed("定位失败");
            }
        }
    };

    public BaiduLocationHelper(Context context) {
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(listener);
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts locating: 0 asks once, a larger value asks again every that many milliseconds.
     */
    public void startLocation(int scanSpan) {
        this.scanSpan = scanSpan;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stopLocation() {
        client.stop();
    }

    public interface LocationCallback {
        /**
         * The position, and its address in words.
         */
        void onLocationSuccess(BDLocation location, String address);

        void onLocationFailed(String message);
    }
}
