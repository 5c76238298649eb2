/*
 * Sends a wallet payment request. It puts personnelId, amount, operationType and paymentType into
 * a map and sends them in a PUT to the message payment endpoint under ApiUrl.BASE_API_URL. The
 * caller's callback receives the reply.
 */
package com.belvavan.owner.view.controls.walletpay;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class WalletPayModel implements WalletPayModelAble {

    @Override
    public void payment(Context context, String personnelId, String amount, String operationType, String paymentType, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_URL +"belvavan_app/rest/message/v1/messages/payment";
        Map<String, String> map = new HashMap<>();
        map.put("personnelId", personnelId);
        map.put("amount",amount);
        map.put("operationType",operationType);
        map.put("paymentType",paymentType);
        HttpUtils.sendPut(url, map, callback);
    }
}
