/*
 * Static phone helpers for opening the dialer with a number and for checking whether a string
 * looks like a mobile or landline number.
 */
package com.belvavan.owner.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * Opens the dialer with the number filled in rather than placing the call.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
     */
    public static void getPhonePost(Context context, String phone){
        Intent intent = new Intent("android.intent.action.DIAL",Uri.parse("tel:"+
                phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Accepts exactly 11 digits that start with 1 and whose second digit is 3, 4, 5, 7 or 8. Null
     * or empty input returns false.
     */
    public static boolean isMobleNo(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    public static boolean isTelNo(String tel) {
        Pattern p = Pattern.compile("^(400|800)([0-9\\\\-]{7,10})|(0?[0-9]{3}(-| )?)?([0-9]{7,8})$");
        Matcher m = p.matcher(tel);
        return m.matches();
    }

    public static boolean isPhoneNumber(String phoneNumber){
        return isMobleNo(phoneNumber) || isTelNo(phoneNumber);
    }
}
