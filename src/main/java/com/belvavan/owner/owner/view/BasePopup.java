package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window over the screen, holding one inflated layout. Touching outside it closes it.
 */
public class BasePopup extends PopupWindow {
    private final View view;

    public BasePopup(Context context, int layoutRes, int width, int height) {
        super(LayoutInflater.from(context).inflate(layoutRes, null), width, height, true);
        view = getContentView();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    /**
     * The popup's inflated layout, to find its views in.
     */
    public View getView() {
        return view;
    }

    /**
     * Shows the popup in the anchor's window at the gravity, moved by x and y pixels.
     */
    public void showAt(View anchor, int gravity, int x, int y) {
        showAtLocation(anchor, gravity, x, y);
    }
}
