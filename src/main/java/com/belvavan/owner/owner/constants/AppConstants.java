package com.belvavan.owner.owner.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared by the screens while the app runs.
 */
public class AppConstants {
    /**
     * "1" while someone is logged in (MineNavigator.init sets it).
     */
    public static String loginState = "0";

    /**
     * The owner's certification: 0 未认证, 1 已认证, 2 审核中, 3 审核未通过.
     */
    public static String authStatus = "0";

    /**
     * The owner's head photo address, once loaded.
     */
    public static String headPhotoUrl = "";

    /**
     * Whether someone is logged in, as Home last found it.
     */
    public static boolean isLogin = false;

    /**
     * The page the app shares (its address came with the splash screen's share data).
     */
    public static String shareUrl = "";

    /**
     * The report that truck positions are uploaded under; "" for none.
     */
    public static String reportId = "";

    /**
     * Pushes received since the app was last in front; the launcher badge shows it.
     */
    public static int badgeCount = 0;

    /**
     * 配车要求 by its code.
     */
    public static final Map<String, String> demandNames = new HashMap<String, String>() {
        {
            put("0", "整车");
            put("1", "零担");
        }
    };

    /**
     * 运费支付方式 by its code.
     */
    public static final Map<String, String> payTypeNames = new HashMap<String, String>() {
        {
            put("0", "垫付运费");
            put("1", "线上支付");
            put("2", "线下支付");
        }
    };

    /**
     * 订单状态 by its code (OrderDetailsEntity names the codes).
     */
    public static final Map<String, String> stateNames = new HashMap<String, String>() {
        {
            put("1", "订单已录入");
            put("2", "撤单中");
            put("3", "撤单中");
            put("4", "已撤单");
            put("5", "等待装货");
            put("6", "等待装车");
            put("7", "运输中");
            put("9", "等待支付");
            put("10", "等待评价");
            put("11", "已评价");
            put("12", "等待评价");
            put("13", "订单完成");
            put("14", "异常订单");
        }
    };

    /**
     * 进驻情况: "1" while the owner is settled with a fleet, which takes the goods for him.
     */
    public static String settledStatus = "0";

    /**
     * The id of the owner's wallet, once the wallet was loaded.
     */
    public static String walletId = "";

    /**
     * Whether the owner has set a pay password (the advance-freight wallet reports it).
     */
    public static boolean hasPayPassword = false;

    /**
     * The owner's name, as the mine page shows it.
     */
    public static String userName = "";

    /**
     * The owner's real name, the holder of the wallet and its bank cards.
     */
    public static String realName = "";

    /**
     * The name the wallet's account is held in.
     */
    public static String accountName = "";
}
