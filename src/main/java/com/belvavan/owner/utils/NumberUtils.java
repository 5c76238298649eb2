package com.belvavan.owner.utils;

import android.text.TextUtils;

/**
 * 数字: reading numbers from server texts, and the mobile number check.
 */
public class NumberUtils {

    /**
     * The text as a double; 0 when it is empty or no number.
     */
    public static double stringToDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3, 4, 5, 7 or 8, then nine digits.
     */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("[1][34578]\\d{9}");
    }
}
