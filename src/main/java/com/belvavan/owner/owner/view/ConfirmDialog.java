/*
 * Collects a confirm dialog's settings in fields, each setter returning this so calls can be
 * chained. show then builds a new Dialog from the current values; calling it twice shows two
 * dialogs. Defaults are an empty title and message, 确定 and 取消 as button texts, a cancelable dialog
 * and a visible cancel button. Both listeners are optional.
 */
package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 确认对话框: a title, a message, a cancel and a confirm button. It is set up in a chain and shown
 * last; either button closes it after telling its listener.
 */
public class ConfirmDialog {
    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    private final Context context;
    private String title = "";
    private String message = "";
    /**
     * Button texts used unless confirmText or cancelText replaces them.
     */
    private String confirmText = "确定";
    private String cancelText = "取消";
    private boolean cancelable = true;
    private boolean showCancel = true;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog confirmText(String text) {
        this.confirmText = text;
        return this;
    }

    public ConfirmDialog cancelText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * false: only a button closes it, not the back key or a tap outside.
     */
    public ConfirmDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * false: the confirm button alone.
     */
    public ConfirmDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ConfirmDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void show() {
        // A new Dialog each call, so title, texts and flags changed after show do not reach a
        // dialog already showing.
        final Dialog dialog = new Dialog(context, R.style.CertificationDialog);
        dialog.setContentView(R.layout.dialog_confirm);
        // With false the back key and a tap outside do nothing. With true they close the dialog,
        // and neither listener hears of it, because only the button clicks call them.
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_tv_message)).setText(message);
        Button cancel = (Button) dialog.findViewById(R.id.confirm_dialog_btn_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.confirm_dialog_btn_confirm);
        cancel.setText(cancelText);
        // GONE takes the button out of the layout, where INVISIBLE would leave its space empty.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener field is read at click time, not at show. A listener set after show
                // still fires, and a null one is skipped.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so a listener that opens another
                // dialog or screen does not sit under this one.
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        dialog.show();
    }
}
