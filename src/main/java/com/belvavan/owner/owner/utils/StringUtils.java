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
}
