/*
 * A CardView whose children can carry AutoLayout attributes. Layout params inflated from XML are
 * created as AutoFrameLayout.LayoutParams, which read that information, and before each measure
 * pass the helper resizes the children from it.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoCardView extends CardView
{
    private final AutoLayoutHelper autoLayoutHelper =new AutoLayoutHelper(this);
    public AutoCardView(Context context)
    {
        super(context);
    }

    public AutoCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutoCardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Children are adjusted before super.onMeasure so the measure pass sees the changed params;
     * the step is skipped in the layout editor's edit mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
