/*
 * Asks the user to confirm a withdrawal. The constructor shows the fee and total as given, for
 * example rate "2.00" becomes "手续费：2.00元". Both buttons close the dialog, and only the confirm
 * button then calls the listener.
 */
package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * Shows a withdrawal's fee and the total taken from the balance before it goes ahead. An empty
 * title keeps "提现确认".
 */
public class WithdrawConfirmDialog extends Dialog implements View.OnClickListener {
    private final OnConfirmListener listener;

    public WithdrawConfirmDialog(Context context, String title, String rate, String total, OnConfirmListener listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        setContentView(R.layout.withdraw_confirm_dialog);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.withdraw_confirm_title)).setText(title);
        }
        ((TextView) findViewById(R.id.withdraw_confirm_rate)).setText("手续费：" + rate + "元");
        ((TextView) findViewById(R.id.withdraw_confirm_total)).setText("合计扣除：" + total + "元");
        // Both buttons share this class's onClick, which tells them apart by view id.
        findViewById(R.id.withdraw_confirm_sure).setOnClickListener(this);
        findViewById(R.id.withdraw_confirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the id check means cancel closes the dialog without telling the
        // listener.
        dismiss();
        if (v.getId() == R.id.withdraw_confirm_sure) {
            listener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
