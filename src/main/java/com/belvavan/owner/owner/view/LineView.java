/*
 * Draws a row or column of gradient-filled circles along the view's longer side, with a diameter
 * equal to the shorter side. Circles sit one diameter apart and the group is centred on the longer
 * side; setColor changes the two gradient ends and redraws.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {
    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int startColor=Color.BLUE;
    private int endColor=Color.GREEN;


    /**
     * One Paint is reused across draws; its shader is replaced on every onDraw so a size or colour
     * change takes effect.
     */
    private Paint paint = new Paint();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int r = 0;
        int count = 0;
        if (width<height){
            r = width/2;
        }else {
            r = height/2;
        }

        if (width<height){
            // count is half the whole number of diameters that fit, rounded down twice, e.g. width
            // 100 and height 20 give r 10, 100/20 = 5 and count 2.
            count = (height/width)/2;
        }else {
            count = (width/height)/2;
        }
        if (width<height){
            int totalLength = (count * 2 - 1) * 2 * r;
            int i = (height - totalLength) / 2;
            // The gradient spans the full height, so it runs once top to bottom across all
            // circles.
            LinearGradient mRadialGradient = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.MIRROR);
            paint.setShader(mRadialGradient);
            paint.setAntiAlias(true);
            int centerx = r+(width-r*2)/2;
            int centery = i+r;
            for(int s = 0; s < count; s++){
                canvas.drawCircle(centerx, centery, r, paint);
                centery+=r*4; //y坐标每次前进半径的4倍。
            }
        }else {
            // Span from the first circle's left edge to the last one's right edge: count circles
            // plus count-1 gaps, each one diameter. With width 100 and height 20 this is 60, so
            // the first circle starts at 20 and centres fall at 30 and 70.
            int totalLength = (count * 2 - 1) * 2 * r;
            int i = (width - totalLength) / 2;
            LinearGradient mRadialGradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.MIRROR);

            paint.setShader(mRadialGradient);
            paint.setAntiAlias(true);
            int centerx = i+r;
            int centery = r;
            for(int s = 0; s < count; s++){
                canvas.drawCircle(centerx, centery, r, paint);
                centerx+=r*4; //x坐标每次前进半径的4倍。
            }
        }

    }

    public void setColor(int start,int end){
        this.startColor = start;
        this.endColor = end;
        invalidate();
    }
}
