// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// Makes BitmapDescriptors from drawable resources (nothing is decoded).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
