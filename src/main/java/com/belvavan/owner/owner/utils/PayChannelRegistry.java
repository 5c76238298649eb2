package com.belvavan.owner.owner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay channel (the merchant account) the server takes an order's money on, by the cashier's
 * business type.
 */
public class PayChannelRegistry {
    private static final Map<String, String> CHANNELS = new HashMap<String, String>();

    static {
        CHANNELS.put("0", "deposit");   // 货源保证金
        CHANNELS.put("1", "insurance"); // 货运保险
        CHANNELS.put("3", "recharge");  // 钱包充值
        CHANNELS.put("4", "yellowtop"); // 精品专线置顶
    }

    public static Map<String, String> getChannelMap() {
        return CHANNELS;
    }
}
