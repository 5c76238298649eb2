package com.belvavan.owner.owner.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an amount field to an amount of money: two decimals at most, "0" before a leading point,
 * no leading zeros, and no more than the given maximum (a digit that would pass it is dropped).
 */
public class MoneyTextWatcher implements TextWatcher {
    private final double max;

    public MoneyTextWatcher(double max) {
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit here calls this watcher again, so one fix per pass is enough.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
        } else if (dot > 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        } else if (!text.isEmpty() && dot != text.length() - 1 && Double.parseDouble(text) > max) {
            s.delete(text.length() - 1, text.length());
        }
    }
}
