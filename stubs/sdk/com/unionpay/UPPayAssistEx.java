// Stand-in for the UnionPay payment plugin (com.unionpay), not the real SDK.
// No payment can happen here: startPay reports back to the calling activity's onActivityResult,
// on the main thread, with pay_result = "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /** Always 0 (plugin present); the outcome arrives as a cancelled result. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final Intent data = new Intent().putExtra("pay_result", "cancel");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                }
            });
        }
        return 0;
    }

    /** Hands the result to the activity as if the payment screen had returned it. */
    static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
