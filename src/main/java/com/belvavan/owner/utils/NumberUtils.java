package com.belvavan.owner.utils;

import java.security.SecureRandom;

/**
 * Number and order-number helpers of the older version.
 */
public class NumberUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The amount a text holds, such as "350.50"; 0 for a missing or unreadable text, so callers
     * can test "> 0" before paying.
     */
    public static double stringToDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A random string of letters and digits of the given length (order numbers).
     */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
