/*
 * A centred, full-width notice that an order was placed, with its listener fixed at construction.
 * Its single button closes the dialog and then calls determine(); a back press or an outside tap
 * does not close it.
 */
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
 * 下单成功: the goods picked for a published truck became an order. The only button reports
 * determine() (the screen goes back to the main menu) and closes.
 */
public class MyOrderDetailEndDialog extends Dialog implements View.OnClickListener {
    private MyOrderDetailEndDialogListener myOrderDetailEndDialogListener;
    private TextView txt_ok_myorderdetailenddialog;

    public MyOrderDetailEndDialog(Context context, MyOrderDetailEndDialogListener myOrderDetailEndDialogListener) {
        super(context, R.style.CertificationDialog);
        this.myOrderDetailEndDialogListener = myOrderDetailEndDialogListener;
        // Only the button closes it, so the listener always runs.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myorderdetailend);
        txt_ok_myorderdetailenddialog = (TextView) findViewById(R.id.txt_ok_myorderdetailenddialog);
        txt_ok_myorderdetailenddialog.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // The window size is set on each show: centred, full width and content height, with the
        // decor padding removed so no inset is left at the sides.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only one view is registered, so the switch has a single case.
        switch (v.getId()) {
            case R.id.txt_ok_myorderdetailenddialog:
                // Dismiss comes first, so the dialog is already closing when determine() starts
                // whatever the screen does next, such as leaving it.
                dismiss();
                myOrderDetailEndDialogListener.determine();
                break;
        }
    }
}
