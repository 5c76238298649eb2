package com.belvavan.owner.owner.pay.beauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.belvavan.owner.owner.entity.Beauty;

import java.util.Map;

/**
 * Pays an order with Alipay. Alipay works on its own thread; when it is done the paying screen is
 * brought back with its answer as "msg" (onNewIntent), and asks the server about the order.
 */
public class BeautyPayHandler {

    public void handle(final Activity activity, final Beauty.ResultBean order) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(order.getOrderInfo(), true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        String memo = result.get("memo");
                        Intent back = new Intent(activity, activity.getClass());
                        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        back.putExtra("msg", memo == null || memo.isEmpty() ? result.get("resultStatus") : memo);
                        activity.startActivity(back);
                    }
                });
            }
        }).start();
    }
}
