/*
 * Copies twelve fields of the order the server built into a JSON object under the same keys.
 * Nothing is computed or signed here, so each value goes over exactly as the server sent it.
 */
package com.belvavan.owner.owner.pay.allinpay;

import com.belvavan.owner.owner.entity.AllinpayEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request the Allinpay assistant is started with, from the order the server built and signed.
 */
public class AllinpayParamsFactory {

    public static JSONObject build(AllinpayEntity entity) {
        AllinpayEntity.ResultBean order = entity.getResult();
        JSONObject body = new JSONObject();
        try {
            body.put("inputCharset", order.getInputCharset());
            body.put("receiveUrl", order.getReceiveUrl());
            body.put("version", order.getVersion());
            body.put("signType", order.getSignType());
            body.put("merchantId", order.getMerchantId());
            body.put("orderNo", order.getOrderNo());
            body.put("orderAmount", order.getOrderAmount());
            body.put("orderCurrency", order.getOrderCurrency());
            body.put("orderDatetime", order.getOrderDatetime());
            body.put("productName", order.getProductName());
            body.put("payType", order.getPayType());
            body.put("signMsg", order.getSignMsg());
        } catch (JSONException e) {
            // The checked exception becomes an unchecked one, so callers need no catch and a
            // failed put ends the build.
            throw new IllegalStateException(e);
        }
        return body;
    }
}
