/*
 * An edit text that keeps the emoji blocking and empty-text toast of NotEmptyEditText and, in
 * every constructor, replaces its input filters with the shared array from InputFilterUtils.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvavan.owner.owner.utils.InputFilterUtils;

public class LimitEditText extends NotEmptyEditText {
    public LimitEditText(Context context) {
        super(context);
        applyFilters();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFilters();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFilters();
    }

    private void applyFilters(){
        setFilters(InputFilterUtils.getInputFilters());
    }
}
