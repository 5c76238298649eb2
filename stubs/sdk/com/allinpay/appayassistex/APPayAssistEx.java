// Stand-in for the Allinpay (通联) payment assistant (com.allinpay.appayassistex), not the real SDK.
// No payment can happen here: startPay reports back to the activity's onActivityResult, on the
// main thread, with request code 1356 and a "result" JSON whose allinpay_pay_res is a cancel.
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class APPayAssistEx {

    private static final int REQUEST_CODE = 1356;

    private APPayAssistEx() {
    }

    public static void startPay(final Activity activity, String payData, String serverMode, String merchantId) {
        final Intent data = new Intent().putExtra("result",
                "{\"allinpay_pay_res\":\"allinpay_pay_cancel\",\"payAmount\":\"\",\"payTime\":\"\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
