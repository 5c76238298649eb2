// Stand-in for the AutoLayout library (com.zhy:autolayout), not the real SDK.
// No design-size scaling: adjustChildren leaves every child's size as declared in the layout.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;

public class AutoLayoutHelper {

    /** Implemented by LayoutParams that carry auto-layout information. */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    public AutoLayoutHelper(ViewGroup host) {
    }

    /** Sizes are kept as they are, so there is nothing to adjust. */
    public void adjustChildren() {
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        return new AutoLayoutInfo();
    }
}
