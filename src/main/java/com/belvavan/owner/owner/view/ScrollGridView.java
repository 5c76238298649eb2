/*
 * Grid view whose onMeasure swaps in a nearly unbounded height spec and passes the width spec
 * through unchanged.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 测量时展开全部内容高度
 */

public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits in the 30 size bits of a MeasureSpec.
        // With AT_MOST the grid takes the height of all its rows instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
