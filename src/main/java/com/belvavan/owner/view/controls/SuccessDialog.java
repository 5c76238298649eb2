package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 绑定成功: tells that the bank card is bound; its button closes it and tells the listener, which
 * goes on (back to the card screen). It cannot be cancelled otherwise.
 */
public class SuccessDialog extends Dialog implements View.OnClickListener {
    private SuccessDialogListener successDialogListener;

    public SuccessDialog(Context context, SuccessDialogListener successDialogListener) {
        super(context, R.style.CertificationDialog);
        this.successDialogListener = successDialogListener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        TextView txt_success_ok = (TextView) findViewById(R.id.txt_success_ok);
        txt_success_ok.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        successDialogListener.success();
    }
}
