/*
 * A dialog whose content is built in code: a vertical, centred layout holding a progress spinner
 * above a fixed loading text. showError closes it first and then shows the message as a short
 * toast.
 */
package com.belvavan.owner.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A small modal spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageText;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so its size varies with screen density.
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setText("加载中...");
        layout.addView(messageText);
        setContentView(layout);
        // Back presses cannot close it, so the caller must end it with dismiss or showError.
        setCancelable(false);
    }

    /**
     * Closes the spinner and tells the user what went wrong.
     */
    public void showError(String message) {
        dismiss();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
