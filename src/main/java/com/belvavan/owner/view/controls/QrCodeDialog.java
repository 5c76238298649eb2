/*
 * A centred dialog showing the QR code from its layout, sized to its content and closed by a tap
 * on the code's area or outside it.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belvavan.owner.R;

/**
 * 公众号二维码: the QR code of the company's public account; a tap anywhere on it closes it.
 */
public class QrCodeDialog extends Dialog {

    public QrCodeDialog(Context context) {
        super(context, R.style.CertificationDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        // Touches outside close it as well, besides the click on the container below.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.linear_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Wrap content both ways keeps the dialog the size of its content; the decor padding is
        // not cleared here.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
