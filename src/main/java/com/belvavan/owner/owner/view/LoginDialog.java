/*
 * Asks for a log-in in a platform AlertDialog with 取消 and 去登录. An AlertDialog closes itself on
 * either button. Only 去登录 reaches the callback, and only when one was given.
 */
package com.belvavan.owner.owner.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 登录提示: tells a guest that the page needs an account; its confirm button leads to logging in.
 */
public class LoginDialog {
    public interface LoginDialogCallback {
        void onConfirm();
    }

    private final Context context;
    /**
     * May be null; 去登录 then only closes the dialog.
     */
    private final LoginDialogCallback callback;

    public LoginDialog(Context context, LoginDialogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show() {
        // Each call builds and shows a new AlertDialog, so calling show() twice puts up two
        // dialogs.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .show();
    }
}
