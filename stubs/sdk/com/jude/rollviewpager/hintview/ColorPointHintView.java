// Stand-in for RollViewPager (com.jude.rollviewpager), not the real library.
// A row of dots, one per page; the current page's dot uses the focus colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends View implements HintView {

    private final int focusColor;
    private final int normalColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private int length;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.dot = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        this.current = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (length * dot * 2);
        int height = (int) (dot * 3);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startX = (getWidth() - length * dot * 2) / 2f + dot;
        float cy = getHeight() / 2f;
        for (int i = 0; i < length; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(startX + i * dot * 2, cy, dot / 2, paint);
        }
    }
}
