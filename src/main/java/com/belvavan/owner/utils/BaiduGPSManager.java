package com.belvavan.owner.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: starts the Baidu location client and reports each fix with the name of its city (as
 * the area list names it, e.g. "北京市"), or a failure when the fix has no city.
 */
public class BaiduGPSManager {
    private final LocationClient locationClient;
    private OnLocateListener onLocateListener;

    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (onLocateListener == null) {
                return;
            }
            if (bdLocation == null || bdLocation.getCity() == null || bdLocation.getCity().length() == 0) {
                onLocateListener.onFailed("定位失败");
            } else {
                onLocateListener.onSucceed(bdLocation, bdLocation.getCity());
            }
        }
    };

    public BaiduGPSManager(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(listener);
    }

    /**
     * Starts locating; scanSpan is the interval between fixes in ms (0: one fix).
     */
    public void startBaiduGPS(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public void stopBaiduGPS() {
        locationClient.stop();
    }

    public void setOnLocateListener(OnLocateListener onLocateListener) {
        this.onLocateListener = onLocateListener;
    }

    public interface OnLocateListener {
        void onSucceed(BDLocation bdLocation, String address);

        void onFailed(String message);
    }
}
