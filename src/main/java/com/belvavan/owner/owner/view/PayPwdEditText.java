package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A pay password field: a row of boxes, one per digit, with a dot in each box typed so far. The
 * digits themselves are never drawn.
 */
public class PayPwdEditText extends AppCompatEditText {
    private int pwdLength = 6;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius = 10;

    public PayPwdEditText(Context context) {
        super(context);
        init();
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.DKGRAY);
    }

    /**
     * The box background, how many digits, the width and colour of the lines between boxes, and the
     * colour and size (in pixels) of the dots.
     */
    public void setStyle(int bgRes, int pwdLength, float splitLineWidth, int splitLineColorRes, int dotColorRes, int dotSize) {
        this.pwdLength = pwdLength;
        setBackgroundResource(bgRes);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        linePaint.setStrokeWidth(splitLineWidth);
        linePaint.setColor(ContextCompat.getColor(getContext(), splitLineColorRes));
        dotPaint.setColor(ContextCompat.getColor(getContext(), dotColorRes));
        dotRadius = dotSize / 2f;
        invalidate();
    }

    /**
     * The digits typed.
     */
    public String getPwdText() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = getWidth() / (float) pwdLength;
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(box * i, 0, box * i, getHeight(), linePaint);
        }
        int typed = getPwdText().length();
        for (int i = 0; i < typed; i++) {
            canvas.drawCircle(box * i + box / 2, getHeight() / 2f, dotRadius, dotPaint);
        }
    }
}
