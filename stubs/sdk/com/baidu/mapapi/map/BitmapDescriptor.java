// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// An icon for the map, by drawable resource id or made from a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId) {
        this(resourceId, null);
    }

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
