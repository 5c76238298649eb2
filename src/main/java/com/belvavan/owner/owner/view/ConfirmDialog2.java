package com.belvavan.owner.owner.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * A yes-or-no question about a bank card, chosen by its kind: "bindbank" offers to bind a card
 * first, "unbindbank" asks before a card is unbound. Confirming closes it and calls the listener.
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    private final ConfirmDialogListener listener;

    public ConfirmDialog2(Context context, String kind, ConfirmDialogListener listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        setContentView(R.layout.confirm_dialog2);
        TextView message = (TextView) findViewById(R.id.confirm_dialog2_message);
        TextView confirm = (TextView) findViewById(R.id.confirm_dialog2_confirm);
        if ("unbindbank".equals(kind)) {
            message.setText("确定要解除绑定这张银行卡吗？");
            confirm.setText("解除绑定");
        } else {
            message.setText("您还没有绑定银行卡，请先绑定银行卡");
            confirm.setText("去绑定");
        }
        confirm.setOnClickListener(this);
        findViewById(R.id.confirm_dialog2_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.confirm_dialog2_confirm) {
            listener.onConfirm();
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
