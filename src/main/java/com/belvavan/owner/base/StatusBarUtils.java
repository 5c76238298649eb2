package com.belvavan.owner.base;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the window draws under a transparent status bar and a view of the status
 * bar's height, coloured by a drawable or a colour, stands in its place at the top.
 */
public class StatusBarUtils {

    /**
     * Adds the status bar view to the window's decor. resId names its background (0 for none,
     * then textcolor is taken as its colour); colorDark asks for dark status bar icons.
     */
    public static View createStatusBarView(BaseAppCompatActivity activity, int resId, boolean colorDark, String textcolor) {
        setStatusBar(activity, colorDark, textcolor);
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
        if (resId != 0) {
            view.setBackgroundResource(resId);
        } else if (!TextUtils.isEmpty(textcolor)) {
            view.setBackgroundColor(Color.parseColor(textcolor));
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        return view;
    }

    /**
     * Makes the status bar transparent, with dark icons when colorDark is set.
     */
    public static void setStatusBar(BaseAppCompatActivity activity, boolean colorDark, String textcolor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (colorDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Moves the status bar view back on top of the decor's children and returns it.
     */
    public static View refresh(BaseAppCompatActivity activity, View statusBarView) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(statusBarView);
        decor.addView(statusBarView);
        return statusBarView;
    }

    private static int statusBarHeight(BaseAppCompatActivity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
