/*
 * Binds AddressSelector's three picker fields to their views by id and routes clicks on the cancel
 * and OK views to onViewClicked. The constructor sets the fields and listeners, and unbind clears
 * both and can run only once.
 */
package com.belvavan.owner.owner.view.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.MyNumberPicker;

public class AddressSelector_ViewBinding<T extends AddressSelector> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View viewCancel;
    private View viewOk;

    @UiThread
    public AddressSelector_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field or method name in its message if the view is
        // missing or of the wrong type.
        target.provinceVP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_province, "field 'provinceVP'", MyNumberPicker.class);
        target.cityNP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_city, "field 'cityNP'", MyNumberPicker.class);
        target.countyNP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_county, "field 'countyNP'", MyNumberPicker.class);
        view = Utils.findRequiredView(source, R.id.address_selector_tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // DebouncingOnClickListener ignores clicks in quick succession, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_selector_tv_ok, "method 'onViewClicked'");
        viewOk = view;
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
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.provinceVP = null;
        target.cityNP = null;
        target.countyNP = null;

        // Detaching the listeners drops their references to the activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;

        this.target = null;
    }
}
