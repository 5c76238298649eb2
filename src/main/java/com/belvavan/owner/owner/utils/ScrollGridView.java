/*
 * A GridView that measures the full height of all its rows instead of the height its parent
 * offers.
 */
package com.belvavan.owner.owner.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/*************************************************************************
 * <p>
 * PURPOSE:自定义ScrollGridView。
 * 解决Scrollview中嵌套Gridview只能显示第一行数据的问题。
 * <p>
 * 重写Gridview的onMeasure()方法，让GridView按全部内容计算高度。
 * <p>
 *
 *********************************************************************************/

public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the other 30
        // bits, and MAX_VALUE >> 2 is the largest value that fits. With AT_MOST the GridView adds
        // up all its rows and reports that total as its height.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        View.MeasureSpec.AT_MOST));
    }
}
