/*
 * Routes clicks on the remember and forget entries of ChangePsdActivity to its onViewClicked,
 * which picks the target screen by view id. No fields are bound, so the binding keeps only the two
 * views in order to detach their listeners when unbind runs. A second call to unbind throws.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ChangePsdActivity_ViewBinding<T extends ChangePsdActivity> implements Unbinder {
    protected T target;
    private View rememberPsdView;
    private View forgetPsdView;

    @UiThread
    public ChangePsdActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        // Required lookup: a layout without this id fails as soon as the binding is built.
        view = Utils.findRequiredView(source, R.id.remeber_psd, "method 'onViewClicked'");
        rememberPsdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_psd, "method 'onViewClicked'");
        forgetPsdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call hits the check above.
        this.target = null;


        rememberPsdView.setOnClickListener(null);
        rememberPsdView = null;
        forgetPsdView.setOnClickListener(null);
        forgetPsdView = null;
    }
}
