/*
 * Butter Knife binding for SplashActivity: the constructor finds the share button in the source
 * view, stores it in the activity's field and sends debounced clicks to onViewClicked, while
 * unbind undoes both.
 */
package com.belvavan.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;
    private View viewSplashBtnFenxiang;

    /**
     * findRequiredView throws if the layout has no such button; the view is also kept here so that
     * unbind can drop its listener.
     */
    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.splashBtnFenxiang = Utils.castView(view = Utils.findRequiredView(source, R.id.splash_btn_fenxiang, "field 'splashBtnFenxiang' and method 'onViewClicked'"), R.id.splash_btn_fenxiang, "field 'splashBtnFenxiang'", Button.class);
        viewSplashBtnFenxiang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Can run only once: the first call nulls target, so a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.splashBtnFenxiang = null;

        viewSplashBtnFenxiang.setOnClickListener(null);
        viewSplashBtnFenxiang = null;

        this.target = null;
    }
}
