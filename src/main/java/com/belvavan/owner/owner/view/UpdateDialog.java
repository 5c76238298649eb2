package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 版本更新: the new version and what it changes, with 立即更新 and 以后再说. What either button
 * does is the caller's.
 */
public class UpdateDialog extends Dialog {
    private final TextView versionTV;
    private final TextView messageTV;

    public UpdateDialog(Context context) {
        super(context, R.style.CertificationDialog);
        setContentView(R.layout.dialog_update);
        versionTV = (TextView) findViewById(R.id.update_dialog_tv_version);
        messageTV = (TextView) findViewById(R.id.update_dialog_tv_message);
    }

    public UpdateDialog setVersion(String version) {
        versionTV.setText("发现新版本 " + version);
        return this;
    }

    public UpdateDialog setMessage(String message) {
        messageTV.setText(message);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        findViewById(R.id.update_dialog_btn_confirm).setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.update_dialog_btn_cancel).setOnClickListener(listener);
    }

    /**
     * Whether Back or a touch outside may close it; a forced update may not be put off.
     */
    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }
}
