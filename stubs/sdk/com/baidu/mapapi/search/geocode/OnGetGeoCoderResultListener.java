// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// Receives GeoCoder results on the main thread.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
