package com.belvavan.owner.owner.utils;

/**
 * Phone numbers: checking, showing and calling them.
 */
public class PhoneUtils {

    /**
     * An 11-digit mobile number as "138 0013 8000"; anything else as given.
     */
    public static String formatPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
