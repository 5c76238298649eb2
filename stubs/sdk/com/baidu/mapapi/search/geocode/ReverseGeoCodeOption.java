// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// The point to look up an address for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
