package com.belvavan.owner.owner.pay.launcher;

import android.app.Activity;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the pay SDK that an order's parameters name. UnionPay ("upacp") answers in the
 * activity's onActivityResult with "pay_result" success, fail or cancel.
 */
public class PayLauncher {

    public void launch(Activity activity, String payParamsJson) {
        try {
            JSONObject params = new JSONObject(payParamsJson);
            if ("upacp".equals(params.optString("channel"))) {
                UPPayAssistEx.startPay(activity, null, null, params.getString("tn"), params.optString("mode", "00"));
            } else {
                Toast.makeText(activity, "不支持的支付方式", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "支付参数错误", Toast.LENGTH_SHORT).show();
        }
    }
}
