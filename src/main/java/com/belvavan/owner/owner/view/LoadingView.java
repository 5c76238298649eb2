package com.belvavan.owner.owner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.utils.MoneyTextWatcher;

/**
 * 报价输入框: a popup at the bottom of the screen to type an amount of money into (at most
 * 100000, two decimals). Its confirm button closes it and hands the amount to the listener; an
 * empty amount is refused with a hint.
 */
public class LoadingView extends BasePopup {
    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String value);
    }

    public LoadingView(final Context context, final OnPasswordEnteredListener listener) {
        super(context, R.layout.amount_input_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText amountET = (EditText) getView().findViewById(R.id.amount_input_et_amount);
        amountET.addTextChangedListener(new MoneyTextWatcher(100000.0));
        getView().findViewById(R.id.amount_input_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountET.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                amountET.setText("");
                listener.onPasswordEntered(amount);
            }
        });
    }
}
