// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// The overlay BaiduMap.addOverlay returns for PolylineOptions.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
    Polyline() {
    }
}
