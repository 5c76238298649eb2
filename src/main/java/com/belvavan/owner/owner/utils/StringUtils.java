package com.belvavan.owner.owner.utils;

/**
 * Text joining and number formatting for display.
 */
public class StringUtils {

    /**
     * The parts one after another; a null part counts as empty.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * text.substring(start, end), or "" when the text is too short for it.
     */
    public static String substring(String text, int start, int end) {
        if (text == null || start > end || end > text.length()) {
            return "";
        }
        return text.substring(start, end);
    }

    /**
     * An amount of money with two decimals, e.g. "12.5" as "12.50"; text that is no number as
     * given, null as "".
     */
    public static String formatMoney(String money) {
        if (money == null) {
            return "";
        }
        try {
            return new java.math.BigDecimal(money.trim()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * The address of a picture the server names by its path, e.g. "/img/1.jpg"; a full address as
     * given, null as "".
     */
    public static String getImageUrl(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return com.belvavan.owner.owner.constants.ApiConstants.BASE_URL + (path.startsWith("/") ? "" : "/") + path;
    }

    /**
     * A comma-separated list without empty items, e.g. ",img/1.jpg,,img/3.jpg" as
     * "img/1.jpg,img/3.jpg".
     */
    public static String trimDeleteUrls(String urls) {
        StringBuilder builder = new StringBuilder();
        if (urls != null) {
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(url.trim());
                }
            }
        }
        return builder.toString();
    }

    /**
     * A distance in kilometres with at most one decimal, e.g. "12.36" as "12.4" and "8.0" as "8";
     * text that is no number as given, null as "".
     */
    public static String formatDistance(String distance) {
        if (distance == null) {
            return "";
        }
        try {
            return new java.math.BigDecimal(distance.trim()).setScale(1, java.math.RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return distance;
        }
    }

    /**
     * The MD5 of the parts joined, in lowercase hex: the signature a pay order is sent with.
     */
    public static String sign(String[] parts) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(concat(parts).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
