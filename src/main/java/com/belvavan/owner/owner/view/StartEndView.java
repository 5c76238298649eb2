/*
 * Route display with a start point, a first end point and an optional second end point, each with
 * a text, an icon and connecting LineView segments. Callers fill the texts with setStart, setEnd1
 * and setEnd2, and setEnd2 also shows or hides the second end's block together with line3.
 * setWhiteSttle switches every text, line and icon to a white look.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

public class StartEndView extends LinearLayout {
    TextView startText;
    TextView endText1;
    TextView endText2;
    LineView line1;
    LineView line2;
    LineView line3;
    LineView line4;
    LinearLayout endLayout;
    ImageView startIcon;
    ImageView endIcon1;
    ImageView endIcon2;

    public StartEndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StartEndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StartEndView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates into this layout, so every id below must exist in start_end_view; otherwise the
     * field stays null and later calls fail.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.start_end_view, this);
        //start
        startText = (TextView) findViewById(R.id.start_end_tv_start1);
        endText1 = (TextView) findViewById(R.id.start_end_tv_end1);
        endText2 = (TextView) findViewById(R.id.start_end_tv_end2);

        line1 = (LineView) findViewById(R.id.start_end_iv_line1);
        line2 = (LineView) findViewById(R.id.start_end_iv_line2);
        line3 = (LineView) findViewById(R.id.start_end_iv_line3);
        line4 = (LineView) findViewById(R.id.start_end_iv_line4);

        startIcon = (ImageView) findViewById(R.id.start_end_iv_start1);
        endIcon1 = (ImageView) findViewById(R.id.start_end_iv_end1);
        endIcon2 = (ImageView) findViewById(R.id.start_end_iv_end2);

        // Each LineView gets a pair of colours through setColor. This is the default look, which
        // setWhiteSttle overwrites.
        line1.setColor(Color.parseColor("#53dfa4"), Color.parseColor("#44cadb"));
        line2.setColor(Color.parseColor("#40c4e9"), Color.parseColor("#42c6e5"));
        line3.setColor(Color.parseColor("#42c6e5"), Color.parseColor("#42c6e5"));
        line4.setColor(Color.parseColor("#42c6e5"), Color.parseColor("#42c6e5"));

        endLayout = (LinearLayout) findViewById(R.id.start_end_ll_end2);
    }

    public void setStart(String start) {
        startText.setText(start);
    }

    public void setEnd1(String end1) {
        endText1.setText(end1);
    }

    /**
     * Null or empty input hides line3 and the second end block; any other text shows both. Hiding
     * leaves endText2's old text in place, so setEnd2("") after setEnd2("B") hides "B" without
     * clearing it.
     */
    public void setEnd2(String end2) {
        if (!TextUtils.isEmpty(end2)) {
            line3.setVisibility(VISIBLE);
            endLayout.setVisibility(VISIBLE);
            endText2.setText(end2);
        } else {
            line3.setVisibility(GONE);
            endLayout.setVisibility(GONE);
        }
    }

    /**
     * Nothing in this class restores the default colours or icons, so the view stays white after
     * this call. All three icons get the same drawable.
     */
    public void setWhiteSttle() {
        startText.setTextColor(getResources().getColor(R.color.white));
        endText1.setTextColor(getResources().getColor(R.color.white));
        endText2.setTextColor(getResources().getColor(R.color.white));

        line1.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        line2.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        line3.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        line4.setColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white));

        startIcon.setBackgroundResource(R.mipmap.dingdanxiangqing_qixiedi_yuan);
        endIcon1.setBackgroundResource(R.mipmap.dingdanxiangqing_qixiedi_yuan);
        endIcon2.setBackgroundResource(R.mipmap.dingdanxiangqing_qixiedi_yuan);
    }

}
