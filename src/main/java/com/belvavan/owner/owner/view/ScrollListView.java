/*
 * List view whose onMeasure replaces the height spec with a nearly unbounded one and passes the
 * width spec through unchanged.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 测量时展开全部内容高度
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) { 
        super(context); 
    }  
  
    public ScrollListView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    }  
  
    public ScrollListView(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
    }  
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // 2147483647 >> 2 gives 536870911, small enough for the size bits of a MeasureSpec. Under
        // AT_MOST the list measures every row and reports their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }  
}
