/*
 * A RadioGroup with AutoLayout support. Its nested LayoutParams reads AutoLayout info from XML
 * attributes, and onMeasure has the helper adjust the children before RadioGroup measures them.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoRadioGroup extends RadioGroup
{

    private AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutoRadioGroup(Context context)
    {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Adjusting first means RadioGroup measures with the updated params; edit mode skips the
        // helper.
        if (!isInEditMode())
        {
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only delegates, adding nothing to RadioGroup's layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Inside this class LayoutParams resolves to the nested type below, so children inflated from
     * XML get params that carry AutoLayout info.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Only the XML constructor fills autoLayoutInfo. Params built from sizes or copied from other
     * params keep it null, and getAutoLayoutInfo then returns null.
     */
    public static class LayoutParams extends RadioGroup.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams
    {

        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            autoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo()
        {
            return autoLayoutInfo;
        }

        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams p)
        {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source)
        {
            super(source);
        }
    }
}
