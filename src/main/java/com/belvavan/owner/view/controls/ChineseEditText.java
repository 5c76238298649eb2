/*
 * An EditText that filters every insertion down to basic CJK ideographs (U+4E00 to U+9FA5) and the
 * middle dot; each constructor installs the same filter.
 */
package com.belvavan.owner.view.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 中文输入框: for a person's name; typed or pasted text keeps only Chinese characters and the
 * middle dot of minority names.
 */
public class ChineseEditText extends EditText {

    public ChineseEditText(Context context) {
        super(context);
        init();
    }

    public ChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChineseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setFilters replaces the field's whole filter array, so this is the only filter on it.
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if ((c >= '\u4e00' && c <= '\u9fa5') || c == '·') {
                        kept.append(c);
                    }
                }
                // Null keeps the insertion as typed; otherwise the kept characters replace it.
                // Pasting "张a三" inserts "张三", and a wholly Latin paste inserts nothing.
                return kept.length() == end - start ? null : kept.toString();
            }
        }});
    }
}
