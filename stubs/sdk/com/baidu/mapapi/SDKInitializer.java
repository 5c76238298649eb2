// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the real SDK.
// Nothing to initialise: the stand-in map and search classes need no native engine or key.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
