/*
 * Shows a string as a short toast in the given context; the class keeps no state.
 */
package com.belvavan.owner.utils.function;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示: a short toast.
 */
public class ControlsToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
