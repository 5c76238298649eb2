package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Test side of the UnionPay stand-in: plays the plugin's payment screen returning a result
 * ("success", "fail" or "cancel") to the activity that started the payment. The stand-in itself
 * only ever answers "cancel".
 */
public final class UnionPayPlugin {
    public static void answer(Activity activity, String payResult) {
        UPPayAssistEx.deliverResult(activity, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", payResult));
    }
}
