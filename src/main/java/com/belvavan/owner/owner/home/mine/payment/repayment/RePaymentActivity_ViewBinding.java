/*
 * Wires RePaymentActivity's five view fields from a source view and routes taps on the repay
 * button to onViewClicked. The constructor looks up each id as a required view. unbind reverses
 * the wiring by nulling the fields and removing the click listener, so the activity holds no views
 * afterwards. unbind works once; a second call throws.
 */
package com.belvavan.owner.owner.home.mine.payment.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class RePaymentActivity_ViewBinding<T extends RePaymentActivity> implements Unbinder {
    protected T target;

    /**
     * The repay view is kept here so unbind can still detach its listener after target.btn_repay
     * has been nulled.
     */
    private View repayClickView;

    @UiThread
    public RePaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rePaymentRecycle= Utils.findRequiredViewAsType(source, R.id.payment_detail_recycle, "field 'rePaymentRecycle'", XRecyclerView.class);
        target.reWuxiaoxi= Utils.findRequiredViewAsType(source, R.id.re_wuxiaoxi, "field 'reWuxiaoxi'", RelativeLayout.class);
        target.tvNorepaymoney= Utils.findRequiredViewAsType(source, R.id.tv_norepaymoney, "field 'tvNorepaymoney'", TextView.class);
        target.tvFatefee= Utils.findRequiredViewAsType(source, R.id.tv_fatefee, "field 'tvFatefee'", TextView.class);
        // A single lookup serves both the field and the click handler, so the error text names
        // both if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btn_repay' and method 'onViewClicked'");
        target.btn_repay = Utils.castView(view, R.id.btn_repay, "field 'btn_repay'", Button.class);
        repayClickView = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before onViewClicked is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rePaymentRecycle=null;
        target.reWuxiaoxi=null;
        target.tvNorepaymoney=null;
        target.tvFatefee=null;
        target.btn_repay=null;
        // Removing the listener drops the anonymous class's reference to target.
        repayClickView.setOnClickListener(null);
        repayClickView = null;

        // Clearing target last is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
