// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// A change of map status, applied by BaiduMap.setMapStatus/animateMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
