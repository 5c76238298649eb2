package com.belvavan.owner.utils.xmlsax;

import com.belvavan.owner.utils.EncryptionUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付参数: the unified-order request (XML) and the app pay request, each signed as WeChat
 * Pay signs: the parameters in key order as "k=v&...", then "&key=" and the API key, MD5 in
 * upper case.
 */
public class XmlJoinString {
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    /**
     * The XML body of a unified order (统一下单) of total_fee fen, signed with key.
     */
    public static String xmlToString(String appid, String mch_id, String nonce_str, String key, String body,
                                     String out_trade_no, int total_fee, String spbill_create_ip,
                                     String notify_url, String trade_type) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", appid);
        params.put("mch_id", mch_id);
        params.put("nonce_str", nonce_str);
        params.put("body", body);
        params.put("out_trade_no", out_trade_no);
        params.put("total_fee", String.valueOf(total_fee));
        params.put("spbill_create_ip", spbill_create_ip);
        params.put("notify_url", notify_url);
        params.put("trade_type", trade_type);
        params.put("sign", sign(params, key));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            xml.append("<").append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append(">");
        }
        return xml.append("</xml>").toString();
    }

    /**
     * The sign of an app pay request (调起支付) for a prepay order.
     */
    public static String appPayParameter(String appid, String partnerid, String prepayid, String noncestr, String timestamp) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", appid);
        params.put("partnerid", partnerid);
        params.put("prepayid", prepayid);
        params.put("noncestr", noncestr);
        params.put("timestamp", timestamp);
        params.put("package", "Sign=WXPay");
        return sign(params, API_KEY);
    }

    private static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        sb.append("key=").append(key);
        return EncryptionUtils.MD5(sb.toString()).toUpperCase();
    }
}
