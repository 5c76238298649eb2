package com.belvavan.owner.utils;

import android.text.TextUtils;

/**
 * 数字和号码的转换与校验
 */
public class NumberUtils {

    /**
     * Page numbers and sizes go to the server as text, e.g. 1 becomes "1".
     */
    public static String intToString(int number) {
        return String.valueOf(number);
    }

    /**
     * 手机号: 11 digits, "1" then one of 3, 4, 5, 7, 8, as the login and register screens check.
     * Null or empty is false.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
