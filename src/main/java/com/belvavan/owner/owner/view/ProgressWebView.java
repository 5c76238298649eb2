/*
 * Web view with a thin horizontal progress bar laid over its top edge. Each constructor calls
 * initView, which adds the bar as a child and installs a WebChromeClient that shows the bar while
 * a page loads and hides it at 100 percent. onScrollChanged moves the bar by the scroll offset, so
 * the bar stays at the visible top.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvavan.owner.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        initView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Called from every constructor. Calling it again would add a second bar and replace the
     * chrome client. The bar is 10 pixels tall, as wide as the view, and starts at x 0, y 0 in
     * absolute coordinates.
     */
    public void initView(Context context) {
        getSettings().setAppCacheEnabled(true);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.layer_list_progress);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        // Setting a different WebChromeClient later replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: reports of 30 then 70 show the bar at those values. A report of 100
                // resets it to 0 and hides it, so the next load starts from empty.
                if (newProgress == 100) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(GONE);
                } else {
                    if (progressBar.getVisibility() == GONE)
                        progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top while scrolling
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // WebView is an AbsoluteLayout, so these params hold absolute positions, and the scroll
        // offsets l and t become the bar's position in content coordinates.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
