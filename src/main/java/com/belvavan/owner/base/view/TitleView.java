/*
 * Top bar view that inflates its own layout and offers setters for a title, left and right text or
 * images, visibility, colors and background alpha. The left and right containers are the click
 * targets: onClick routes them to listeners set from outside, and a left click with no listener
 * finishes the host activity. Through AutoLayoutHelper it also rescales children declared in XML,
 * by generating its own LayoutParams that carry auto-layout info and adjusting children before
 * each measure.
 */
package com.belvavan.owner.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * app 顶栏标题
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {
    private TextView titleText, leftText, rightText;
    private ImageView leftImage, rightImage,rightIconImage,rightIconImage2;
    private CircleImageView leftAvatar;

    RelativeLayout titleBackground;//背景

    private RelativeLayout rightContainer, leftContainer;

    /**
     * Both listeners start null; with no left listener a left click falls back to finishing the
     * activity, and with no right listener a right click does nothing.
     */
    OnLeftClickListener leftClickListener;
    OnRightClickListener rightClickListener;

    /**
     * Reads each child's AutoLayoutInfo from its LayoutParams when onMeasure asks it to adjust the
     * children.
     */
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    /**
     * 静态布局文件LayoutParams  支持布局标签内自动修改控件宽度或高度
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        /**
         * Filled only by the XML-attribute constructor; the width/height and copy constructors
         * leave it null.
         */
        private AutoLayoutInfo autoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            // Parses the auto-layout attributes on the child's XML tag so adjustChildren can
            // rescale that child later.
            autoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }


        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return autoLayoutInfo;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }

    public TitleView(Context context) {
        super(context);
        initViews(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * 静态布局文件测量子控件之前，进行宽和高的自适应
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // isInEditMode is true in the layout editor preview, where adjustment is skipped;
        // otherwise children are rescaled before super.onMeasure so RelativeLayout measures them
        // at the adjusted sizes.
        if (!isInEditMode()) {
            autoLayoutHelper.adjustChildren();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {

        // Returning this subclass is what gives every XML-declared child an AutoLayoutInfo for the
        // helper to use.
        return new TitleView.LayoutParams(getContext(), attrs);
    }

    protected void initViews(Context context) {
        // Inflating with this view as root adds the layout's views as children, so the lookups
        // below find them; each id must exist in title_view, since the listeners and setters use
        // the results without null checks.
        LayoutInflater.from(context).inflate(R.layout.title_view, this);
        titleText = (TextView) findViewById(R.id.title_view_tv_title);
        leftText = (TextView) findViewById(R.id.title_view_tv_left);
        rightText = (TextView) findViewById(R.id.title_view_tv_right);
        leftImage = (ImageView) findViewById(R.id.title_view_iv_left);
        rightImage = (ImageView) findViewById(R.id.title_view_iv_right);
        rightIconImage = (ImageView) findViewById(R.id.title_view_iv_right_ic);
        rightIconImage2 = (ImageView) findViewById(R.id.title_view_iv_right_ic_1);
        leftAvatar = (CircleImageView) findViewById(R.id.title_view_civ_left);
        titleBackground = (RelativeLayout) findViewById(R.id.title_view_bg);
        rightContainer = (RelativeLayout) findViewById(R.id.title_view_rl_right);
        leftContainer = (RelativeLayout) findViewById(R.id.title_view_rl_left);

        // Listening on the containers makes each whole side one click target, told apart by id in
        // onClick.
        rightContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);

    }

    public void setTitle(String title) {

        titleText.setText(title);
    }

    public String getTitle(){
        return titleText.getText().toString();
    }

    /**
     * 设置顶栏左内容
     */
    public void setLeftText(String leftStr) {
        // Setting text also shows the left container, in case it was hidden before.
        leftContainer.setVisibility(View.VISIBLE);
        leftText.setText(leftStr);
    }

    /**
     * 设置顶栏右内容
     */
    public void setRightText(String rightStr) {
        rightContainer.setVisibility(View.VISIBLE);
        rightText.setText(rightStr);
    }


    /**
     * 设置左图片
     */
    public void setLeftImage(int leftRes) {
        leftContainer.setVisibility(View.VISIBLE);
        // getDrawable accepts any drawable resource, including XML drawables.
        Drawable drawable = getResources().getDrawable(leftRes);
        leftImage.setImageDrawable(drawable);
    }

    /**
     * 设置右图片
     */
    public void setRightImage(int rightRes) {
        rightContainer.setVisibility(View.VISIBLE);
        // decodeResource returns null for resources that are not bitmaps, such as XML drawables,
        // which would leave the right image empty; setLeftImage loads a Drawable instead.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), rightRes);
        rightImage.setImageBitmap(bitmap);
    }

    /**
     * 是否显示右试图
     */
    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    /**
     * 是否显示左试图
     */
    public void setLeftVisibility(int visibility) {
        leftContainer.setVisibility(visibility);
    }

    /**
     * 设置背景不透明度
     */
    public void setBackgroundAlpha(int alpha) {
        // Clamps to the 0 to 255 range that Drawable.setAlpha takes, e.g. 300 becomes 255 and -20
        // becomes 0.
        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha < 0 ? 0 : alpha;
        // Only the background drawable's alpha changes, so the title text and icons stay opaque;
        // the background view must have a background set, or getBackground returns null.
        titleBackground.getBackground().setAlpha(alpha);
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns its size in pixels;
     * getIdentifier returns 0 when the name is not found, and then the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the two container ids are handled; clicks from any other view match no case and
            // do nothing.
            case R.id.title_view_rl_left:
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick(v);
                } else {//默认行为：返回
                    // Only an Activity context can be finished; when the view was inflated with
                    // some other context, a left click with no listener does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
                break;
            case R.id.title_view_rl_right:
                if (rightClickListener != null) {
                    rightClickListener.onRightClick(v);
                }
                break;

        }
    }

    /**
     * 外部设置左边点击事件
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    /**
     * 外部设置右边点击事件
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }

    /**
     * 设置背景颜色
     */

    public void setBackground_Color(int color1, int color2) {
        // color1 is resolved as a color resource for the title background, while color2 goes
        // straight to setBackgroundResource, so it is used as any background resource id.
        titleBackground.setBackgroundColor(getResources().getColor(color1));
        leftContainer.setBackgroundResource(color2);
    }
    /**
     * 获取控件
     */

    public TextView getTitleTV() {
        return titleText;
    }
    public CircleImageView getLeftCIV() {
        return leftAvatar;
    }
    public ImageView getLeftIV() {
        return leftImage;
    }
    /**
     * Only the first right icon gets a visibility setter; the second is reached through
     * getRightIV_IC_1.
     */
    public void setRightIV_IC_Visibility(int visibility) {
         rightIconImage.setVisibility(visibility);
    }
    public TextView getRightTV() {
        return rightText;
    }
    public ImageView getRightIV_IC_1() {
        return rightIconImage2;
    }
    public ImageView getRightIV() {
        return rightImage;
    }
}
