package com.belvavan.owner.owner.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;

/**
 * Amounts of money and bank card numbers, as the wallet and the cashier show and send them.
 */
public class MoneyUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * An amount in yuan with two decimals and no grouping, e.g. 1000 as "1000.00".
     */
    public static String formatMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The amount typed or shown, e.g. "35.5" as 35.5; 0 for text that is no number.
     */
    public static double parseAmount(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A random string of letters and digits of the given length, e.g. for a request's nonce.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }

    /**
     * A card number in groups of four, e.g. "6222021234567890" as "6222 0212 3456 7890".
     */
    public static String formatCardNumber(String cardNumber) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i += 4) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(cardNumber, i, Math.min(i + 4, cardNumber.length()));
        }
        return builder.toString();
    }

    /**
     * A card number with only its last four digits shown, e.g. "**** **** **** 7890".
     */
    public static String maskCardNumber(String cardNumber) {
        return "**** **** **** " + cardNumber.substring(Math.max(0, cardNumber.length() - 4));
    }
}
