// Stand-in for SimpleRatingBar (com.willy.ratingbar), not the real library.
// Draws numStars stars from the empty/filled drawables (the filled one clipped to the rating).
// When touchable, tapping or dragging sets the rating, rounded up to the step size; tapping the
// current rating again clears it when clear-rating is enabled.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub draws every star on one plain View, unlike SimpleRatingBar, whose BaseRatingBar is a
 * LinearLayout holding one child view per star.
 */
public class BaseRatingBar extends View {

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private int starPadding;
    private boolean touchable = true;
    private boolean clearRatingEnabled = true;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private float ratingAtDown;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are not read from attrs in this stub, unlike SimpleRatingBar, which takes the
     * star count, rating, step size and drawables from its srb_ attributes. Until the setters run,
     * this bar shows five grey dots with an amber fill.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyDrawable = dot(Color.LTGRAY);
        filledDrawable = dot(0xFFFFC107);
    }

    private Drawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        d.setSize(size, size);
        return d;
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(1, numStars);
        setRating(rating);
        requestLayout();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(numStars, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize > 0 ? stepSize : 1f;
    }

    public void setStarPadding(int starPadding) {
        this.starPadding = Math.max(0, starPadding);
        requestLayout();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setClearRatingEnabled(boolean clearRatingEnabled) {
        this.clearRatingEnabled = clearRatingEnabled;
    }

    public void setEmptyDrawableRes(int resId) {
        emptyDrawable = getResources().getDrawable(resId, getContext().getTheme());
        requestLayout();
        invalidate();
    }

    public void setFilledDrawableRes(int resId) {
        filledDrawable = getResources().getDrawable(resId, getContext().getTheme());
        requestLayout();
        invalidate();
    }

    private int starSize() {
        int size = Math.max(emptyDrawable.getIntrinsicWidth(), filledDrawable.getIntrinsicWidth());
        return size > 0 ? size : (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = starSize();
        int width = numStars * (star + 2 * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = star + 2 * starPadding + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int star = starSize();
        int cell = star + 2 * starPadding;
        int top = getPaddingTop() + starPadding;
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * cell + starPadding;
            emptyDrawable.setBounds(left, top, left + star, top + star);
            emptyDrawable.draw(canvas);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + star * fill, top + star);
                filledDrawable.setBounds(left, top, left + star, top + star);
                filledDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ratingAtDown = rating;
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                float picked = ratingAt(event.getX());
                setRating(clearRatingEnabled && picked == ratingAtDown ? 0f : picked);
                performClick();
                return true;
            default:
                return true;
        }
    }

    private float ratingAt(float x) {
        int cell = starSize() + 2 * starPadding;
        float raw = (x - getPaddingLeft()) / cell;
        float stepped = (float) Math.ceil(raw / stepSize) * stepSize;
        return Math.max(0f, Math.min(numStars, stepped));
    }
}
