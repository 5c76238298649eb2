/*
 * A footer that inflates its layout into itself and slides vertically over 100 ms. show makes it
 * visible as the slide to its resting position starts, so it is seen moving in. hide slides it
 * down by its own height and sets it GONE only once that slide ends, so it stays visible while
 * moving out. Each call replaces the animator's listener.
 */
package com.belvavan.owner.owner.view.refreshloadview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvavan.owner.R;

public class FootView extends FrameLayout {
    private final int defaultHeight = 100;

    public FootView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FootView(@NonNull Context context, @Nullable AttributeSet attrs,
                    @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_load_foot_view, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void show() {
        animate()
                .translationY(0)
                .setDuration(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Visibility is set at animation start, not before start(), so a footer
                        // that was GONE appears together with the slide.
                        setVisibility(VISIBLE);
                    }
                })
                .start();
    }

    public void hide() {
        animate()
                .translationY(getHeight())
                .setDuration(100)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }
                })
                .start();
    }
}
