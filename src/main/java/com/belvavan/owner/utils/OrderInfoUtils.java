package com.belvavan.owner.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝订单: builds and signs (RSA2) the order string that PayTask.payV2 takes, as
 * "key=value&...&sign=...".
 */
public class OrderInfoUtils {
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final String RSA2_PRIVATE = "YOUR_ALIPAY_RSA2_PRIVATE_KEY";

    /**
     * The parameters of an app payment of total_amount yuan for the pay hub, made at time
     * ("yyyy-MM-dd HH:mm:ss").
     */
    public static Map<String, String> buildOrderParamMyOrderPayMap(String time, String total_amount) {
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("app_id", APP_ID);
        keyValues.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + total_amount + "\",\"subject\":\"示例货运-支付\",\"body\":\"示例货运-支付\",\"out_trade_no\":\""
                + NumberUtils.getOutTradeNo() + "\"}");
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", "RSA2");
        keyValues.put("timestamp", time);
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * The parameters in key order, each value URL-encoded: "app_id=...&biz_content=...".
     */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(keys.get(i)).append("=").append(encode(map.get(keys.get(i))));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the URL-encoded RSA2 signature of the parameters in key order (values not
     * encoded); the signature is empty when the private key cannot be read.
     */
    public static String getSign(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                content.append("&");
            }
            content.append(keys.get(i)).append("=").append(map.get(keys.get(i)));
        }
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(RSA2_PRIVATE, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
