/*
 * Inflates the shared title-bar layout into this RelativeLayout, binds its child views through
 * ButterKnife, and then lets each screen turn on only the parts it needs. Most public setters make
 * one child visible and, in the same call, set its text, text color or click listener; a few
 * others change an image or background instead. The bound fields are filled in initView during
 * construction, so any setter can be called as soon as the constructor returns. Setters only write
 * to their own view, a later call replaces earlier text or a listener, and only setTxt_revocatio
 * hides anything.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;

public class ActionBar extends RelativeLayout {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.iv_dian)
    ImageView ivDian;

    @BindView(R.id.iv_sousuo)
    ImageView ivSousuo;

    @BindView(R.id.txt_dingwei)
    TextView txtDingwei;


    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.txt_cz)
    TextView txtCz;

    @BindView(R.id.ivr_add)
    ImageView ivrAdd;

    @BindView(R.id.ivr_cz)
    ImageView ivrCz;

    @BindView(R.id.ivr_ls)
    ImageView ivrLs;

    @BindView(R.id.txt_right_tv)
    TextView txtRightTv;

    @BindView(R.id.txt_back)
    TextView txtBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_revocation)
    TextView txtRevocation;

    @BindView(R.id.linear_bg)
    LinearLayout linearBg;

    @BindView(R.id.relative_back)
    RelativeLayout relativeBack;

    @BindView(R.id.ll_vertical)
    LinearLayout llVertical;

    @BindView(R.id.rel_bg)
    RelativeLayout relBg;




    public ActionBar(Context context) {
        super(context);

        initView();

    }


    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

    }



    /**
     * Every constructor inflates the bar once in initView, which binds the view fields that the
     * setters below depend on.
     */
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

    }

    /**
     * Inflating with this as root attaches the layout's views directly as children of the bar.
     * bind must come after it, because ButterKnife.bind(this) hands the bar to
     * ActionBar_ViewBinding as both target and search root, and any required id missing from
     * title_actionbar makes it throw. The returned Unbinder is not kept, so the fields stay set
     * for the bar's lifetime.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_actionbar, this);
        ButterKnife.bind(this);


    }

    /**
     * Only the vertical container's visibility changes; the int passed in is not read, so every
     * value has the same effect.
     */
    public void setLl_vertical(int v){
        llVertical.setVisibility(VISIBLE);
    }

    /**
     * The icon is shown and given its handler in one call, and setOnClickListener replaces any
     * listener set earlier. The other listener setters below follow this same pattern.
     */
    public void setImg_sousuo(OnClickListener onClickListener){
        ivSousuo.setVisibility(VISIBLE);
        ivSousuo.setOnClickListener(onClickListener);
    }

    public void setImg_dian(OnClickListener onClickListener){
        ivDian.setVisibility(VISIBLE);
        ivDian.setOnClickListener(onClickListener);
    }

    public void setTxt_dingwei(String str){
        txtDingwei.setVisibility(VISIBLE);
        txtDingwei.setText(str);
    }

    public void setIvR_add(OnClickListener onClickListener){
        ivrAdd.setVisibility(VISIBLE);
        ivrAdd.setOnClickListener(onClickListener);
    }

    public void setTxt_back(String s){
        txtBack.setVisibility(VISIBLE);
        txtBack.setText(s);
    }

    /**
     * Shows the revocation text without touching its listener; use setrevocation or the
     * two-argument overload to make it clickable.
     */
    public void setTxt_revocation(String s){
        txtRevocation.setVisibility(VISIBLE);
        txtRevocation.setText(s);
    }
    /**
     * GONE also gives up the text's space in the RelativeLayout. Its text and listener stay set
     * and return with the next show call.
     */
    public void setTxt_revocatio(){
        txtRevocation.setVisibility(GONE);
    }
    /**
     * Attaches the listener but leaves visibility unchanged, so a hidden revocation text stays
     * hidden and cannot be clicked.
     */
    public void setrevocation(OnClickListener onClickListener){
        txtRevocation.setOnClickListener(onClickListener);
    }

    public void setTxt_revocation(String s,OnClickListener onClickListener){
        txtRevocation.setVisibility(VISIBLE);
        txtRevocation.setText(s);
        txtRevocation.setOnClickListener(onClickListener);
    }


    public void setImg_revocation(OnClickListener onClickListener){
        ivrCz.setVisibility(VISIBLE);
        ivrCz.setOnClickListener(onClickListener);
    }

    public void setImg_history(OnClickListener onClickListener){
        ivrLs.setVisibility(VISIBLE);
        ivrLs.setOnClickListener(onClickListener);
    }


    /**
     * The order number is written into txtCz, which has no other setter.
     */
    public void setTxt_OrderNumber(String orderNumber){
        txtCz.setVisibility(VISIBLE);
        txtCz.setText(orderNumber);
    }

    /**
     * color must be a resolved ARGB value, as setTextColor(int) expects, for example from
     * getResources().getColor(id). An R.color id passed here is treated as a raw color.
     */
    public void setTxtColor_back(int color){
        txtBack.setVisibility(VISIBLE);
        txtBack.setTextColor(color);
    }

    public void setTxt_title(String txtTitlestr){
        txtTitle.setVisibility(VISIBLE);
        txtTitle.setText(txtTitlestr);
    }

    public void setIv_add(OnClickListener onClickListener){
        ivAdd.setVisibility(VISIBLE);
        ivAdd.setOnClickListener(onClickListener);
    }

    public void setTxtColor_title(int color){
        txtTitle.setVisibility(VISIBLE);
        txtTitle.setTextColor(color);
    }

    /**
     * The listener is set on the relativeBack container rather than on imgBack.
     */
    public void setImg_back(OnClickListener onClickListener){
        relativeBack.setVisibility(VISIBLE);
        relativeBack.setOnClickListener(onClickListener);
    }

    /**
     * Replaces linearBg's background with the gradient drawable; nothing in this class restores
     * the earlier background.
     */
    public void setBackGround(){
        linearBg.setBackgroundResource(R.drawable.shape_gradient_bg_title);
    }

    /**
     * Swaps only the back icon's image; visibility and click handling come from setImg_back.
     */
    public void setImgWhite_back(){
        imgBack.setImageResource(R.mipmap.nav_fanhui_white);
    }




}
