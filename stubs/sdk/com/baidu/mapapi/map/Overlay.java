// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// An overlay added to a BaiduMap (recorded, not drawn).
package com.baidu.mapapi.map;

public class Overlay {
    Overlay() {
    }
}
