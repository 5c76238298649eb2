/*
 * A title bar that runs the base TitleView setup and then restyles it for light screens: a white
 * background with a white ripple, a back icon on the left and gray title text.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

/**
 * 白色标题栏
 */
public class WhiteTitleView extends TitleView {
    public WhiteTitleView(Context context) {
        super(context);
    }

    public WhiteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        // The base setup runs first so that the styling below overrides its defaults.
        super.initViews(context);
        setBackground_Color(R.color.bg_white,R.drawable.ripple_selector_white);
        setLeftImage(R.mipmap.nav_fanhui);
        getTitleTV().setTextColor(getResources().getColor(R.color.text_gray_1));
        setFitsSystemWindows(true);
    }
}
