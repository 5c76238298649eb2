/*
 * A centred, full-width explanation dialog whose content comes from its layout; it keeps no state
 * and closes on its one button.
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
 * 垫付运费说明: what advance freight means for a goods listing (the text is in the layout, from the
 * freight advance agreement). "知道了" closes it.
 */
public class DianFuDialog extends Dialog implements View.OnClickListener {

    public DianFuDialog(Context context) {
        super(context, R.style.CertificationDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dianfu);
        findViewById(R.id.txt_ok_dianfudialog).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): centred, screen-wide and as tall as the content. The decor
        // padding is removed so the width really spans the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only the 知道了 view is registered, so any click here comes from that button.
        dismiss();
    }
}
