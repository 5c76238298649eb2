/*
 * A centred dialog that reads a freight amount, limits it to two decimals while typing, and hands
 * the trimmed text to an optional listener on 确定. The views are bound in onCreate, so the listener
 * may be set before or after show(). 取消 and a valid 确定 both close it, while an empty amount keeps
 * it open with a toast.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.R;

/**
 * 运费报价: asks the truck owner for a freight quote when a goods listing is 车主竞价. 确定 with
 * an amount closes the dialog and reports it through confirmClick; 取消 only closes it.
 */
public class OfferMoneyDialog extends Dialog implements View.OnClickListener {
    /**
     * Held for the toast shown when 确定 is tapped with no amount.
     */
    private Context context;
    private OfferMoneyDialogListener offerMoneyDialogListener;
    private EditText edt_money_offermoneydialog;
    private TextView txt_cancel_offermoneydialog;
    private TextView txt_ok_offermoneydialog;

    public OfferMoneyDialog(Context context) {
        super(context, R.style.CertificationDialog);
        this.context = context;
    }

    public void setOfferMoneyDialogListener(OfferMoneyDialogListener offerMoneyDialogListener) {
        this.offerMoneyDialogListener = offerMoneyDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offermoney);
        edt_money_offermoneydialog = (EditText) findViewById(R.id.edt_money_offermoneydialog);
        txt_cancel_offermoneydialog = (TextView) findViewById(R.id.txt_cancel_offermoneydialog);
        txt_ok_offermoneydialog = (TextView) findViewById(R.id.txt_ok_offermoneydialog);
        txt_cancel_offermoneydialog.setOnClickListener(this);
        txt_ok_offermoneydialog.setOnClickListener(this);
        // At most two decimals, as the quote field of the publish screen.
        edt_money_offermoneydialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // Trims the third decimal: for "12.345" the dot is at 2 and three digits follow,
                // so delete(5, 6) leaves "12.34". The deletion fires this watcher again, so a
                // pasted "12.3456" loses one digit per pass until two remain. A dot at index 0 is
                // not checked.
                int posDot = temp.indexOf(".");
                if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Centred, full width and content height, with the decor padding cleared; applied at each
        // show.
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
            case R.id.txt_cancel_offermoneydialog:
                dismiss();
                break;
            case R.id.txt_ok_offermoneydialog:
                // The amount goes out as trimmed text, not a number, e.g. "12.5". Only blank input
                // is refused, and its break keeps the dialog open.
                String money = edt_money_offermoneydialog.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    Toast.makeText(context, "请填写运费报价", Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                // The listener is optional; without one, 确定 just closes the dialog.
                if (offerMoneyDialogListener != null) {
                    offerMoneyDialogListener.confirmClick(money);
                }
                break;
        }
    }
}
