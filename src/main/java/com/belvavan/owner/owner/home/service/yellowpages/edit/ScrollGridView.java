/*
 * Measures a GridView against a very tall AT_MOST height, so it reports the full height of all its
 * rows and leaves scrolling to an enclosing scroll container.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridView  extends GridView{
    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 让 GridView 在 ScrollView 中展开全部内容
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside the 30 bits that MeasureSpec leaves below its two mode
        // bits; Integer.MAX_VALUE itself would spill into them.
        int expendSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expendSpec);
    }
}
