/*
 * A bottom sheet with three repayment options and a cancel row. A tap on an option calls the
 * matching method of the listener set through setCreditCardDetailsDialog, and every row then
 * closes the sheet.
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
 * Bottom picker of the credit card repayment: the current bill, the accumulated amount or a
 * low-limit repayment, and a cancel row. Each choice reports through
 * CreditCardDetailsDialogListener and then dismisses.
 */
public class CreditCardDetailsDialog extends Dialog implements View.OnClickListener {
    private CreditCardDetailsDialogListener creditCardDetailsDialogListener;

    public CreditCardDetailsDialog(Context context) {
        super(context, R.style.PhotoDialog);
    }

    /**
     * Needs to be set before an option is tapped, since onClick calls it directly.
     */
    public void setCreditCardDetailsDialog(CreditCardDetailsDialogListener listener) {
        this.creditCardDetailsDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four rows are wired to this one onClick, which tells them apart by view id.
        setContentView(R.layout.dialog_credit_card_details);
        findViewById(R.id.tv_repayment).setOnClickListener(this);
        findViewById(R.id.tv_repaymentt).setOnClickListener(this);
        findViewById(R.id.tv_repaymenttt).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Each show re-applies the window layout: slide animation, pinned to the bottom, full
        // width and content height. The decor padding is cleared so the sheet reaches the screen
        // edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment://还本期账单
                creditCardDetailsDialogListener.tv_repayment();
                break;
            case R.id.tv_repaymentt://累计还款
                creditCardDetailsDialogListener.tv_repaymentt();
                break;
            case R.id.tv_repaymenttt://低额度还款
                creditCardDetailsDialogListener.tv_repaymenttt();
                break;
        }
        // The cancel row matches no case, so it only reaches this dismiss; the options dismiss
        // after their callback has run.
        dismiss();
    }
}
