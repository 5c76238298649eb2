package com.belvavan.owner.owner.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filters shared by the text fields: each drops the typed characters it does not allow.
 */
public class InputFilterUtils {
    private static final Pattern EMOJI = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    /**
     * No emoji and no line breaks.
     */
    public static InputFilter[] getInputFilters() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String typed = source.subSequence(start, end).toString();
                String kept = EMOJI.matcher(typed).replaceAll("").replace("\n", "");
                return kept.equals(typed) ? null : kept;
            }
        }};
    }

    /**
     * Letters and digits only.
     */
    public static InputFilter[] getPasswordFilters() {
        return new InputFilter[]{only("[^A-Za-z0-9]")};
    }

    /**
     * Chinese characters and the middle dot of minority names only.
     */
    public static InputFilter nameFilter() {
        return only("[^\\u4e00-\\u9fa5·]");
    }

    private static InputFilter only(final String notAllowed) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String typed = source.subSequence(start, end).toString();
                String kept = typed.replaceAll(notAllowed, "");
                return kept.equals(typed) ? null : kept;
            }
        };
    }
}
