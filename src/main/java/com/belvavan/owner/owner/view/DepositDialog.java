package com.belvavan.owner.owner.view;

import android.app.AlertDialog;
import android.content.Context;

import java.math.BigDecimal;

/**
 * 保证金说明: what a goods entry's deposit is and how much it is. The deposit is given in fen.
 */
public class DepositDialog {
    private final Context context;
    private final String deposit;

    public DepositDialog(Context context, String deposit) {
        this.context = context;
        this.deposit = deposit;
    }

    public void show() {
        String yuan;
        try {
            yuan = new BigDecimal(deposit).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            yuan = "0.00";
        }
        new AlertDialog.Builder(context)
                .setTitle("保证金")
                .setMessage("承运本货源需交纳保证金" + yuan + "元，交纳后方可抢单。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
