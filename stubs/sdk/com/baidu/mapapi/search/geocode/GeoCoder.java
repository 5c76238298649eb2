// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// No address database: a reverse geocode answers (on the main thread) with the given point and the
// configured address (system properties belvavan.location.*, see LocalLocationConfig); without a
// point it finds nothing (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocalLocationConfig;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null) {
            return false;
        }
        final ReverseGeoCodeResult result;
        if (option.location == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = LocalLocationConfig.province();
            detail.city = LocalLocationConfig.city();
            detail.district = LocalLocationConfig.district();
            detail.street = LocalLocationConfig.street();
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, option.location,
                    LocalLocationConfig.address(), detail);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
