/*
 * Draws a camera overlay: a half-transparent black shade outside a centred frame, a red outline
 * around the frame, and a white hint line. The frame is set either in pixels through setFrameSize
 * or setFrameWidthRatio, or as a fraction of the view width plus a height ratio through setScales
 * or configure. onDraw turns whichever was set last into pixels, along with the fractions that
 * getScales reports. orientation decides whether the hint sits flat above the frame or runs
 * rotated beside it.
 */
package com.belvavan.owner.owner.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;
    /**
     * Frame height divided by frame width, so a 600 by 400 frame gives about 0.667.
     */
    float ratio;
    int frameHeight;
    int frameWidth;
    int frameTop;
    int frameLeft;
    /**
     * Frame size as a fraction of the view's width and height. A scaleX of 0 means the frame was
     * given in pixels and the fractions still need computing.
     */
    private float scaleX;
    private float scaleY;
    private int viewWidth;
    private int viewHeight;

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint paint = new Paint();
    String hintText = "请将证件置于下面的矩形框内进行拍照";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        // In pixel mode, a 600 by 400 frame in a 1000 by 800 view gives scaleX 0.6, scaleY 0.5 and
        // ratio about 0.667. Later draws then take the else branch.
        if (this.scaleX == 0) {
            this.scaleX = Float.valueOf(frameWidth) / Float.valueOf(viewWidth);
            this.scaleY = Float.valueOf(frameHeight) / Float.valueOf(viewHeight);
            this.ratio = Float.valueOf(frameHeight) / Float.valueOf(frameWidth);
        } else {
            // In fraction mode the frame follows the view size: scaleX 0.6 on a view 1000 wide
            // gives width 600, and ratio 0.667 gives height 400 after truncation.
            frameWidth = (int) (viewWidth * scaleX);
            frameHeight = (int) (frameWidth * ratio);
            this.scaleY = Float.valueOf(frameHeight) / Float.valueOf(viewHeight);
        }
        // Centres the frame, so the example above gives left 200 and top 200.
        frameLeft = (viewWidth - frameWidth) / 2;
        frameTop = (viewHeight - frameHeight) / 2;

        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // Alpha is set after setColor because setColor replaces the alpha with the colour's own.
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.clipRect(0, 0, viewWidth, viewHeight);
        // Clipping out the frame makes the following fill shade only the area around it and leaves
        // the frame clear.
        canvas.clipRect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight, Region.Op.DIFFERENCE);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        canvas.drawRect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        int x, y;
        if (orientation == ORIENTATION_LANDSCAPE) {
            // The division is done on ints, so 700 divided by the default 17-character hint gives
            // 41 before the float cast. The size is then capped at 50.
            float size = (100 + frameWidth) / hintText.length();
            size = 50 < size ? 50 : size;
            paint.setTextSize(size);
            // Centres the text by treating each character as one text-size wide, which gives (1000
            // - 697) / 2 = 151 at size 41. y sits halfway up the shaded band above the frame.
            x = (int) ((viewWidth - hintText.length() * paint.getTextSize()) / 2);
            y = (viewHeight - frameHeight) / 4;
        } else {
            float size = (100 + frameHeight) / hintText.length();
            size = 50 < size ? 50 : size;
            paint.setTextSize(size);
            // Places the rotated text midway between the frame's right edge and the view's right
            // edge, which is 500 + 300 + 100 = 900 in the example.
            x = viewWidth / 2 + frameWidth / 2 + (viewWidth - frameWidth) / 4;
            y = (int) ((viewHeight - hintText.length() * paint.getTextSize()) / 2);
        }
        canvas.save();
        if (orientation == ORIENTATION_LANDSCAPE)
            canvas.rotate(0, x, y);
        else
            canvas.rotate(90, x, y);
        canvas.drawText(hintText, x, y, paint);
        canvas.restore();
    }

    public void setFrameSize(int width, int height) {
        this.frameHeight = height;
        this.frameWidth = width;
        // Zeroing scaleX makes the next onDraw derive the fractions from these pixels.
        this.scaleX = 0;
        invalidate();
    }

    public void setFrameWidthRatio(int width, float ratio) {
        this.frameWidth = width;
        this.frameHeight = (int) (width * ratio);
        this.scaleX = 0;
        invalidate();
    }

    public void setScales(float xScale, float ratio) {
        this.scaleX = xScale;
        this.ratio = ratio;
        invalidate();
    }

    public void configure(float xScale, float ratio, String text, int orientation) {
        this.scaleX = xScale;
        this.ratio = ratio;
        // A null text keeps the current hint.
        if (text != null) {
            hintText = text;
        }
        this.orientation = orientation;
        invalidate();
    }

    public float[] getScales() {
        return new float[]{scaleX, scaleY};
    }

    private int orientation = 0;

    public int getOrientation() {
        return orientation;
    }
}
