// Stand-in for the Baidu location SDK (com.baidu.location), not the real SDK.
// Receives fixes from LocationClient, on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
