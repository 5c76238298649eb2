package com.belvavan.owner.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘: hides the keyboard when the user touches outside the input field that has focus.
 */
public class SoftInputUtils {

    /**
     * True (and the keyboard hidden) when the focused view is an input field and the touch is
     * outside it; false otherwise, also for no focused view.
     */
    public static boolean isHideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            boolean inside = x > location[0] && x < location[0] + view.getWidth()
                    && y > location[1] && y < location[1] + view.getHeight();
            if (!inside) {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
            }
        }
        return false;
    }
}
