/*
 * Binds SingleSuccessActivity's two text fields and its look button for ButterKnife, and routes
 * clicks on the button to onViewClicked. The button view is also kept in a field of its own, so
 * unbind can remove the click listener as well as clear the target's fields.
 */
package com.belvavan.owner.owner.home.goods.matching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class SingleSuccessActivity_ViewBinding<T extends SingleSuccessActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.lookBTN so unbind can still reach the view after the target is
     * released.
     */
    private View lookView;

    @UiThread
    public SingleSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.orderNumTV = Utils.findRequiredViewAsType(source, R.id.single_success_tv_order_num, "field 'orderNumTV'", TextView.class);
        target.infoTV = Utils.findRequiredViewAsType(source, R.id.single_success_tv_info, "field 'infoTV'", TextView.class);
        // One lookup serves both the lookBTN field and the click method, so the same view is cast
        // to Button and also gets the listener.
        lookView = Utils.findRequiredView(source, R.id.single_success_btn_look, "field 'lookBTN' and method 'onViewClicked'");
        target.lookBTN = Utils.castView(lookView, R.id.single_success_btn_look, "field 'lookBTN'", Button.class);
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // onViewClicked does not run twice for one double tap.
        lookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the target was already set to null.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNumTV = null;
        target.infoTV = null;
        target.lookBTN = null;
        // Removing the listener drops the anonymous class that holds the target, so the view no
        // longer refers to the activity.
        lookView.setOnClickListener(null);
        lookView = null;
    }
}
