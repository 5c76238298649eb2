/*
 * Shows a row of boxes for a fixed-length PIN and keeps the typed characters in one string.
 * Callers feed keys one at a time through input and backSpace. Each call appends or drops one
 * character in password, writes or blanks the matching box, and moves index. setBoxesStyle then
 * repaints the backgrounds so only the box at index is highlighted. While every key is one
 * character, index equals password.length().
 */
package com.belvavan.owner.view.controls.walletpay;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.utils.DensityUtil;

public class InputBoxView extends LinearLayout {

    Context context;
    TextView[] boxes;
    /**
     * lenght holds the number of boxes built by the last setBoxes call; input stops accepting keys
     * once index reaches it.
     */
    int lenght = 0;                                     //密码框个数默认为6
    /**
     * Position of the next box to fill, from 0 up to lenght; at lenght every box is full and none
     * is highlighted.
     */
    int index = 0;
    String password = "";

    public InputBoxView(Context context) {
        super(context);
        initView(context);
    }

    public InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InputBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBoxes(6, 0, 15, getResources().getColor(R.color.TabTextnor), 20f);
    }

    /**
     * Rebuilds every box from scratch, with margin and padding in pixels and the 45 square size
     * passed through DensityUtil.dip2px. Typed text and index are not reset, so the highlight
     * lands on the box at the current index.
     */
    public void setBoxes(int count, int padding, int margin, int textColor, float textSize) {             //动态创建文本框，并设置样式
        this.lenght = count;
        removeAllViews();
        boxes = new TextView[count];
        LayoutParams params = new LayoutParams(DensityUtil.dip2px(context, 45), DensityUtil.dip2px(context, 45));
        params.setMargins(margin, margin, margin, margin);
        for (int i = 0; i < count; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setPadding(padding, padding, padding, padding);
            boxes[i].setTextColor(textColor);
            boxes[i].setTextSize(textSize);
            boxes[i].setLayoutParams(params);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundResource(R.drawable.shape_gray_white_corner);
            // The password variation makes each box mask its character instead of showing it.
            boxes[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            addView(boxes[i]);
        }
        boxes[index].setBackgroundResource(R.drawable.shape_orange_white_corner);
    }

    /**
     * Example: after keys "1" and "2", password is "12", index is 2 and the third box is
     * highlighted; keys arriving after the last box is filled are ignored.
     */
    public void input(String key) {
        if (index < lenght) {
            password = password + key;
            boxes[index].setText(key);
            index++;
            setBoxesStyle();
        }
    }

    public void clear() {
        password = "";
        // Only boxes below index hold text, so the loop walks from index - 1 down to 0.
        for (int i = index - 1; i > -1; i--) {
            boxes[i].setText("");
        }
        index = 0;
        setBoxesStyle();
    }

    public String getPassword() {
        return password;
    }

    public void backSpace() {
        if (index > 0) {
            index--;
            boxes[index].setText("");
            // Drops the last character to match the box just blanked, e.g. "123" becomes "12".
            password = password.substring(0, password.length() - 1);
            setBoxesStyle();
        }
    }

    /**
     * Greys every box first, then highlights the one at index only while it is still a valid box
     * position.
     */
    private void setBoxesStyle() {
        for (int i = 0; i < lenght; i++) {
            boxes[i].setBackgroundResource(R.drawable.shape_gray_white_corner);
        }
        if(index < lenght && index >=0){
            boxes[index].setBackgroundResource(R.drawable.shape_orange_white_corner);
        }
    }

    public int getIndex() {
        return index;
    }
}
