/*
 * Draws a vertical index strip of 27 labels, A to Z then "#", each in an equal slice of the
 * height. A touch's y position is mapped to a label index. When the index changes, the strip
 * highlights that label, tells the listener and shows the label in the optional hint view. Release
 * or cancel clears the highlight and hides the hint. selectedIndex is the only state shared
 * between drawing and touch handling.
 */
package com.belvavan.owner.owner.view.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;

public class SideBar extends View {

    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z","#"};
    /**
     * Raw pixels, because Paint.setTextSize is not scaled for screen density.
     */
    private final int textSize = 24;
    /**
     * -1 means no label is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view gives 20 px per label, and any remainder is left blank
        // at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is reset after each label, so every style is set again on each pass.
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of each slot: label 0 at y 20 and label 26 at y 540
            // in the 540 px example.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener onTouchingLetterChangedListener = listener;
        // For y = 105 in a 540 px view, 105/540*27 = 5.25 truncates to 5, which is "F". A y just
        // above the top, such as -10, gives -0.5, which truncates toward zero to 0, so it still
        // selects "A".
        final int newSelected = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            // Release or cancel clears the selection and hides the hint. Every other action is
            // handled as a selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(R.mipmap.ic_launcher);
                // A move within the same slot changes nothing, so the listener gets one call per
                // new letter.
                if (oldSelected != newSelected) {
                    // Indices outside the strip, from touches below the bottom or well above the
                    // top, are ignored and the old selection stays.
                    if (newSelected >= 0 && newSelected < LETTERS.length) {
                        if (onTouchingLetterChangedListener != null) {
                            onTouchingLetterChangedListener.onTouchingLetterChanged(
                                    LETTERS[newSelected]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[newSelected]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = newSelected;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this view after the initial
        // down.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
