// Stand-in for the AutoLayout library (com.zhy:autolayout), not the real SDK.
// No design-size scaling: a view passed here keeps the sizes it already has.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }

    public static void auto(View view) {
    }
}
