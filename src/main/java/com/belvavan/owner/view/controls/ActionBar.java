/*
 * Hosts a reusable title bar: the constructor inflates the title_actionbar layout into this
 * RelativeLayout and lets xUtils bind the child views to the annotated fields. Callers then call
 * the setters to turn on only the parts a screen needs. Most setters make a child VISIBLE and set
 * its text, color or click listener, and a few set a child to GONE. Nothing is reset between
 * calls, so whatever an earlier call set stays in place until another setter changes it.
 */
package com.belvavan.owner.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Action Bar
 */
public class ActionBar extends RelativeLayout {
    /**
     * Each annotated field stays null until init has run x.view().inject(this), so no setter may
     * be called from code that runs before a constructor finishes; img_back, txt_back and
     * txt_title are public so callers can change those children directly.
     */
    @ViewInject(R.id.relative_back)
    private RelativeLayout relative_back;
    @ViewInject(R.id.img_back)
    public ImageView img_back;

    @ViewInject(R.id.linear_hide)
    private LinearLayout linear_hide;

    @ViewInject(R.id.txt_back)
    public TextView txt_back;

    @ViewInject(R.id.txt_cc)
    private TextView txt_cc;

    @ViewInject(R.id.txt_title)
    public TextView txt_title;

    @ViewInject(R.id.iv_add)
    private ImageView iv_add;

    @ViewInject(R.id.iv_ls)
    private ImageView iv_ls;

    @ViewInject(R.id.iv_dian)
    private ImageView iv_dian;

    @ViewInject(R.id.txt_cz)
    private TextView txt_cz;

    @ViewInject(R.id.txt_dingwei)
    private TextView txt_dingwei;

    @ViewInject(R.id.linear_bg)
    private LinearLayout linear_bg;

    @ViewInject(R.id.iv_cz)
    private ImageView iv_cz;

    @ViewInject(R.id.txt_revocation)
    private TextView txt_revocation;

    @ViewInject(R.id.ll_vertical)
    private LinearLayout ll_vertical;

    @ViewInject(R.id.rel_bg)
    private RelativeLayout rel_bg;


    public ActionBar( Context context) {
        super(context);
        init();
    }

    public ActionBar( Context context,  AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ActionBar( Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflates title_actionbar with this view as its root, so its children become descendants of
     * the bar, and then has xUtils fill the annotated fields by id; injection has to come after
     * inflation because the ids are looked up among the inflated children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_actionbar, this);
        x.view().inject(this);
    }

    public void setLl_vertical(int i) {
        ll_vertical.setVisibility(View.VISIBLE);
    }

    public void setTxt_back(String back) {
        txt_back.setVisibility(View.VISIBLE);
        txt_back.setText(back);
    }

    public void setTxt_dingwei(String back) {
        txt_dingwei.setVisibility(View.VISIBLE);
        txt_dingwei.setText(back);
    }

    /**
     * Shows the text action and replaces any earlier click listener; setTxt_revocationtext below
     * changes only the text and keeps whatever listener was set before.
     */
    public void setTxt_revocation(String name,  View.OnClickListener onClickListener) {
        txt_revocation.setVisibility(View.VISIBLE);
        txt_revocation.setText(name);
        txt_revocation.setOnClickListener(onClickListener);
    }

    public void setTxt_revocationtext(String name) {
        txt_revocation.setVisibility(View.VISIBLE);
        txt_revocation.setText(name);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the text action gives up its space in the bar.
     */
    public void setTxt_revocation_gone() {
        txt_revocation.setVisibility(View.GONE);
    }

    /**
     * Same as setTxt_revocation, but also sets a color int, which is applied before the text.
     */
    public void setTxt_revocation_color(String name, int color, View.OnClickListener onClickListener) {
        txt_revocation.setVisibility(View.VISIBLE);
        txt_revocation.setTextColor(color);
        txt_revocation.setText(name);
        txt_revocation.setOnClickListener(onClickListener);

    }


    /**
     * Takes a resolved color int, as setTextColor expects, not a color resource id; it also makes
     * the back text visible even if no text was set.
     */
    public void setTxtColor_back(int color) {
        txt_back.setVisibility(View.VISIBLE);
        txt_back.setTextColor(color);
    }

    public void setTxt_title(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
    }

    public void setIv_add( OnClickListener onClickListener) {
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setOnClickListener(onClickListener);
    }

    public void setIv_ad(int i) {
        iv_add.setVisibility(View.VISIBLE);
    }

    public void setTxtColor_title(int color) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setTextColor(color);
    }

    /**
     * The listener goes on the relative_back container, not on img_back, so the whole back area
     * responds to taps.
     */
    public void setImg_back(OnClickListener onClickListener) {
        relative_back.setVisibility(View.VISIBLE);
        relative_back.setOnClickListener(onClickListener);
    }

    public void setLinear_xian() {
        linear_hide.setVisibility(View.GONE);
    }


    public void setImg_revocation(OnClickListener onClickListener) {
        iv_cz.setVisibility(View.VISIBLE);
        iv_cz.setOnClickListener(onClickListener);
    }


    /**
     * Attaches the listener only; the view's visibility is not changed here, so it is
     * setImg_kefu(String) that shows the view.
     */
    public void setImg_kefu(OnClickListener onClickListener) {

        txt_cc.setOnClickListener(onClickListener);
    }

    public void setImg_kefu(String text) {
        txt_cc.setText(text);
        txt_cc.setVisibility(View.VISIBLE);
    }

    public void setImg_history(OnClickListener onClickListener) {
        iv_ls.setVisibility(View.VISIBLE);
        iv_ls.setOnClickListener(onClickListener);

    }


    public void setImg_dian(OnClickListener onClickListener) {
        iv_dian.setVisibility(View.VISIBLE);
        iv_dian.setOnClickListener(onClickListener);

    }

    public void setTxt_OrderNumber(String OrderNumber) {
        txt_cz.setVisibility(View.VISIBLE);
        txt_cz.setText(OrderNumber);

    }

    public void setTxt_OrderNumberHide() {
        txt_cz.setVisibility(View.GONE);
    }


    /**
     * The value goes to setBackgroundResource on both containers, so it must be a drawable or
     * color resource id, not a color int.
     */
    public void setBackGround(int color) {
        linear_bg.setBackgroundResource(color);
        rel_bg.setBackgroundResource(color);
    }

    /**
     * Only swaps the back icon's image; it does not make relative_back visible, which setImg_back
     * does.
     */
    public void setImgWhite_back() {
        img_back.setImageResource(R.mipmap.icon_fanhui_white);
    }
}
