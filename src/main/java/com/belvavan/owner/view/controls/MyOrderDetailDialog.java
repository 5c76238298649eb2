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
 * 发送确认订单请求: tells the owner that the truck was offered and the shipper has to confirm.
 * The only button reports determine() (the screens go back to the main menu) and closes.
 */
public class MyOrderDetailDialog extends Dialog implements View.OnClickListener {
    private MyOrderDetailDialogListener myOrderDetailDialogListener;
    private TextView txt_ok_myorderdetaildialog;

    public MyOrderDetailDialog(Context context, MyOrderDetailDialogListener myOrderDetailDialogListener) {
        super(context, R.style.CertificationDialog);
        this.myOrderDetailDialogListener = myOrderDetailDialogListener;
        // Only the button closes it, so the listener always runs.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myorderdetail);
        txt_ok_myorderdetaildialog = (TextView) findViewById(R.id.txt_ok_myorderdetaildialog);
        txt_ok_myorderdetaildialog.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ok_myorderdetaildialog:
                dismiss();
                myOrderDetailDialogListener.determine();
                break;
        }
    }
}
