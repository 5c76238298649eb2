/*
 * Binds OpenBankListActivity's RecyclerView field and wires the Next button to its no-argument
 * onViewClicked. unbind() clears the field and the listener, and it throws if called twice.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.openbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class OpenBankListActivity_ViewBinding<T extends OpenBankListActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the listener.
     */
    private View nextView;

    @UiThread
    public OpenBankListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.openbanklistRecycle = Utils.findRequiredViewAsType(source, R.id.openbanklist_recycle, "field 'openbanklistRecycle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.openbanklistnext, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since the target handler takes no arguments.
                target.onViewClicked();
            }
        });
        }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.openbanklistRecycle = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
