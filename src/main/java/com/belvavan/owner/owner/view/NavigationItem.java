/*
 * A navigation tab of an image and a text whose image and text colour switch between a normal and
 * a checked state. setImage and setTextColor, or setStyle which calls both, store the two resource
 * ids of each pair and show the normal ones. setChecked and setUnChecked then apply the stored
 * ids, and checked only mirrors the last of those two calls.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.utils.DensityUtils;

public class NavigationItem extends RelativeLayout {

    ImageView imageView;
    TextView textView;
    private int normalImage;
    private int checkedImage;
    private int normalTextColorId;
    private int checkedTextColorId;
    private final  float textSize = 19;
    private final int normalColor = R.color.cardview_shadow_start_color;
    private final int checkedColor = R.color.text_gray_2;
    private boolean checked = false;

    public NavigationItem(Context context) {
        super(context);
        initView(context);
    }

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.navigationbar_item,this);
        imageView = (ImageView) findViewById(R.id.navigation_item_iv);
        textView = (TextView) findViewById(R.id.navigation_item_tv);
        // The cast needs the image's parent in navigationbar_item to be a LinearLayout; the
        // default size is 25 by 20 dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), 25);
        layoutParams.height = DensityUtils.dp2px(getContext(), 20);
        imageView.setLayoutParams(layoutParams);
    }
    /**
     * Argument order is checked first, normal second; only the normal image is shown now, the
     * checked one waits for setChecked.
     */
    public void setImage(int checkedImage ,int normalImage){
        this.checkedImage = checkedImage;
        this.normalImage = normalImage;
        imageView.setBackgroundResource(normalImage);
    }

    /**
     * Takes colour resource ids, not colour values, because they are resolved through
     * getResources().getColor; same checked-then-normal order as setImage.
     */
    public void setTextColor(int checkedColor ,int normalColor){
        this.checkedTextColorId = checkedColor;
        this.normalTextColorId = normalColor;
        textView.setTextColor(getResources().getColor(normalColor));
    }

    public void setText(String text){
        textView.setText(text);
    }

    /**
     * image is the checked image; the arguments pass through in the checked-then-normal order of
     * setImage and setTextColor.
     */
    public void setStyle(int image,int normalImage,String text,int checkedColor ,int normalColor){
        setImage(image,normalImage);
        setText(text);
        setTextColor(checkedColor,normalColor);
    }

    /**
     * Needs setImage and setTextColor, or setStyle, to have run first, since it shows the ids they
     * store; setChecked below has the same need.
     */
    public void setUnChecked(){
        imageView.setBackgroundResource(normalImage);
        textView.setTextColor(getResources().getColor(normalTextColorId));
        checked = false;
    }

    public void setChecked(){
        imageView.setBackgroundResource(checkedImage);
        textView.setTextColor(getResources().getColor(checkedTextColorId));
        checked = true;
    }

    /**
     * Width and height are in dp and are converted to pixels, replacing the 25 by 20 dp default
     * from initView.
     */
    public void setImageSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), width);
        layoutParams.height = DensityUtils.dp2px(getContext(), height);
        imageView.setLayoutParams(layoutParams);
    }

    public boolean isChecked(){
        return checked;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
