/*
 * Puts one AddressPicker, built in the constructor, into a dialog. The window is set to full
 * screen width and half the screen height, at the bottom. Every setter forwards to that picker.
 * The picker's close button only calls the close listener, so that listener has to dismiss this
 * dialog.
 */
package com.belvavan.owner.owner.view.addresspicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * An AddressPicker in a dialog at the bottom of the screen. It keeps its picks while hidden.
 */
public class AddressPickerDialog extends Dialog {
    private final AddressPicker picker;

    public AddressPickerDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        picker = new AddressPicker(context);
        setContentView(picker.getView());
        Window window = getWindow();
        // getWindow() is checked for null before the size and gravity are set.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the screen height in pixels, for example 960 on a 1920-pixel-tall screen.
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The listener runs whenever a pick is complete, and the dialog stays open until the caller
     * dismisses it.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        picker.setOnAddressSelectedListener(listener);
    }

    public void setOnDialogCloseListener(AddressPicker.OnDialogCloseListener listener) {
        picker.setOnDialogCloseListener(listener);
    }

    public void setOnSelectorAreaPositionListener(AddressPicker.OnSelectorAreaPositionListener listener) {
        picker.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float size) {
        picker.setTextSize(size);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        picker.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        picker.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        picker.setTextUnSelectedColor(colorRes);
    }
}
