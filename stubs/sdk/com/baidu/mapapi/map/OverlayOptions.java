// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// Describes an overlay; BaiduMap.addOverlay turns it into the matching Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
