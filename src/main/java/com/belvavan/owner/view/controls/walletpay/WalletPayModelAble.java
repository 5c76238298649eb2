/*
 * Contract for starting a wallet payment request, with results delivered through the given xUtils
 * callback.
 */
package com.belvavan.owner.view.controls.walletpay;

import android.content.Context;

import org.xutils.common.Callback;

public interface WalletPayModelAble {

    void payment(Context context, String personnelId, String amount, String operationType, String paymentType, Callback.CommonCallback callback);
}
