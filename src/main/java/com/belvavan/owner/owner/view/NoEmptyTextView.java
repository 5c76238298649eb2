/*
 * A TextView whose final setText(String) overload hides the view for null or empty text and shows
 * it otherwise.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class NoEmptyTextView extends AppCompatTextView {
    public NoEmptyTextView(Context context) {
        super(context);
    }

    public NoEmptyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEmptyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * On empty input the old text stays set but hidden. An argument typed as CharSequence selects
     * the inherited overload and skips this check.
     */
    public final void setText(String text) {
        if (TextUtils.isEmpty(text)){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            super.setText(text);
        }
    }
}
