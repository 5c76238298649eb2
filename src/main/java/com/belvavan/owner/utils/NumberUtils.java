package com.belvavan.owner.utils;

import android.content.Context;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * 数字和号码的转换与校验
 */
public class NumberUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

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

    /**
     * The amount a text holds, such as "350.50"; 0 for a missing or unreadable text, so callers
     * can test "> 0" before paying.
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The amount a text holds, such as "350.50"; 0 for a missing or unreadable text.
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
     * The whole number a text holds, such as "30"; 0 for a missing or unreadable text.
     */
    public static int stringToInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A random string of letters and digits of the given length (nonces, order numbers).
     */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * 商户订单号: the time to the second and six random digits, e.g. "20240105093000123456".
     */
    public static String getOutTradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", RANDOM.nextInt(1000000));
    }

    /**
     * The device's own IPv4 address on its network (the payer's address a pay order names);
     * 127.0.0.1 when it has none.
     */
    public static String getIpMassage(Context context) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * A number as text, e.g. seconds since 1970 for a pay request's time stamp.
     */
    public static String longToString(long number) {
        return String.valueOf(number);
    }

    /**
     * The time as "yyyy-MM-dd HH:mm:ss" (an Alipay order's timestamp).
     */
    public static String getStrTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * A bank card number as the screens show it: the first and last four digits, the middle
     * masked, e.g. "6222 **** **** 1234". A number of eight digits or fewer is shown whole.
     */
    public static String encryptionBank(String cardNum) {
        if (cardNum == null || cardNum.length() <= 8) {
            return cardNum;
        }
        return cardNum.substring(0, 4) + " **** **** " + cardNum.substring(cardNum.length() - 4);
    }

    /**
     * An amount of money with two decimals, e.g. 350.5 gives "350.50".
     */
    public static String getMoneyTypeCasts(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
