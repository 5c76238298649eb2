package com.belvavan.owner.owner.utils;

import android.app.Activity;

import com.belvavan.owner.base.view.LoadingDialog;

/**
 * One loading spinner for screens that don't keep their own: shown over an activity and hidden
 * again by it.
 */
public class LoadingUtils {
    private static LoadingDialog dialog;
    private static Activity owner;

    public static void showLoading(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null || owner != activity) {
            hide(owner);
            dialog = new LoadingDialog(activity);
            owner = activity;
        }
        dialog.show();
    }

    /**
     * Hides the spinner that this activity showed; one shown by another activity stays.
     */
    public static void hide(Activity activity) {
        if (dialog != null && owner == activity) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            owner = null;
        }
    }
}
