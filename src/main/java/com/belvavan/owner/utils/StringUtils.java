package com.belvavan.owner.utils;

import android.text.TextUtils;

/**
 * 字符串工具 of the older version: lists of paths and urls kept as comma-separated text.
 */
public class StringUtils {

    /**
     * The current time in milliseconds as text; added to an image url so no cached copy is used.
     */
    public static String getTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Drops the comma a list built as ",a,b" starts with: ",a,b" gives "a,b".
     */
    public static String formatStr(String str) {
        if (str != null && str.startsWith(",")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * Joins the non-empty entries with commas: {"a", null, "c"} gives "a,c", no entry gives "".
     */
    public static String array2Str(String[] array) {
        StringBuilder result = new StringBuilder();
        if (array != null) {
            for (String item : array) {
                if (!TextUtils.isEmpty(item)) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(item);
                }
            }
        }
        return result.toString();
    }
}
