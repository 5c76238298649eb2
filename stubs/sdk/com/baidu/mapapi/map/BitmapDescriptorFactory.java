// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// Makes BitmapDescriptors from drawable resources or views (nothing is decoded or drawn).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
