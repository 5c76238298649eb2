/*
 * Fills the bill screen's list and empty-state fields from the layout; unbind clears both and the
 * target, so a second call throws.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {

    protected T target;

    @UiThread
    public PaymentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required and typed, so a missing id or a view of another class fails at
        // bind time rather than on first use.
        target.xrecycleviewPayment = Utils.findRequiredViewAsType(source, R.id.xrecycleview_payment, "field 'xrecycleviewPayment'", XRecyclerView.class);
        target.reWuxiaoxi = Utils.findRequiredViewAsType(source, R.id.re_wuxiaoxi, "field 'reWuxiaoxi'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.xrecycleviewPayment = null;
        target.reWuxiaoxi = null;

        this.target = null;
    }
}
