package com.belvavan.owner.owner.home.mine.wallet.transfer.transferphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

/**
 * Binds etPhone and routes clicks on both views to onViewClicked, which tells them apart by view
 * id.
 */
public class TransferPhoneActivity_ViewBinding<T extends TransferPhoneActivity> implements Unbinder {
    protected T target;

    private View getPhoneView;

    private View nextView;

    @UiThread
    public TransferPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.re_getphone, "method 'onViewClicked'");
        getPhoneView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a double tap does not start two contact picks or checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_teansferphone_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPhone = null;

        // Clearing the listeners stops the views from keeping the activity reachable after unbind.
        getPhoneView.setOnClickListener(null);
        getPhoneView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
