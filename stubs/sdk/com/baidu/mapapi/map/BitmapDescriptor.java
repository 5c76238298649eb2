// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// An icon for the map, by drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
