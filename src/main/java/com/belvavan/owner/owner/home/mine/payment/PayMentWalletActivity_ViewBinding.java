/*
 * Connects a PayMentWalletActivity to its layout. It looks up the balance text view and the three
 * clickable rows, and sends every click to the activity's onViewClicked, which switches on the
 * view id. unbind undoes all of this and can run only once per binding.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class PayMentWalletActivity_ViewBinding<T extends PayMentWalletActivity> implements Unbinder {

    protected T target;

    /**
     * These are kept so unbind can detach each listener; the activity itself holds no field for
     * them.
     */
    private View reBillsView;
    private View repaymentView;
    private View prodectView;


    @UiThread
    public PayMentWalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is absent from the layout, so all four
        // ids must be present.
        target.tvPayfreightbalance = Utils.findRequiredViewAsType(source, R.id.tv_payfreightbalance, "field 'tvPayfreightbalance'", TextView.class);
        reBillsView = Utils.findRequiredView(source, R.id.re_bills, "method 'onViewClicked'");
        // The debouncing listener drops further taps until it re-arms on the next main-thread
        // pass, so a fast double tap starts one screen.
        reBillsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        repaymentView = Utils.findRequiredView(source, R.id.re_repayment, "method 'onViewClicked'");
        repaymentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        prodectView = Utils.findRequiredView(source, R.id.tv_wallet_prodect, "method 'onViewClicked'");
        prodectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPayfreightbalance = null;

        reBillsView.setOnClickListener(null);
        reBillsView = null;
        repaymentView.setOnClickListener(null);
        repaymentView = null;
        prodectView.setOnClickListener(null);
        prodectView = null;

        this.target = null;
    }
}
