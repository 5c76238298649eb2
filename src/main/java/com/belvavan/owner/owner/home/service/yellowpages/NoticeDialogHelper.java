/*
 * Wraps a centred Dialog built from dialog_yellow that has four tappable rows, all handled by this
 * one click listener. Each tap first closes the dialog and then, if a callback is set, calls the
 * matching YellowPagesDetailView method. show can be called again after a tap because the same
 * dialog is reused.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belvavan.owner.R;

/**
 * The menu of the list's title bar: 发布信息, 置顶, 刷新, 客服热线. A choice closes it and goes to the
 * callback.
 */
public class NoticeDialogHelper implements View.OnClickListener {
    private final Dialog dialog;
    /**
     * The dialog still closes on a tap while this is null, but the choice is dropped.
     */
    private YellowPagesDetailView callback;

    public NoticeDialogHelper(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_yellow);
        dialog.findViewById(R.id.ll_publish).setOnClickListener(this);
        dialog.findViewById(R.id.ll_stick).setOnClickListener(this);
        dialog.findViewById(R.id.ll_refresh).setOnClickListener(this);
        dialog.findViewById(R.id.ll_service).setOnClickListener(this);
        // The dialog's window has to exist before its attributes can be read; setContentView comes
        // first in this constructor.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public void setCallback(YellowPagesDetailView callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the null check, so every tap closes it, even when no
        // callback is set.
        dialog.dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.ll_publish) {
            callback.onPublishClick();
        } else if (v.getId() == R.id.ll_stick) {
            callback.onTopClick();
        } else if (v.getId() == R.id.ll_refresh) {
            // The refresh row calls loadFeaturedList.
            callback.loadFeaturedList();
        } else if (v.getId() == R.id.ll_service) {
            callback.callHotline();
        }
    }
}
