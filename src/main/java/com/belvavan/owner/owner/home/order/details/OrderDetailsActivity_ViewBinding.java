/*
 * Connects OrderDetailsActivity's view fields and its onViewClicked handler to the views under a
 * given root view. The constructor looks up each id, fails if a required view is missing or has
 * the wrong type, and assigns the result to the target's field. For the six clickable views, it
 * also installs a listener that forwards to onViewClicked and keeps a reference to the view.
 * unbind reverses this: it clears every field, detaches the listeners and drops the target. A
 * second unbind call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.order.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollListView;
import com.belvavan.owner.owner.view.StartEndView;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener after the target's field
     * has been cleared.
     */
    private View serviceView;

    private View callCarView;

    private View loadView;

    private View locationView;

    private View payView;

    private View reportView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.order_details_ll_service, "field 'serviceLL' and method 'onViewClicked'");
        target.serviceLL = Utils.castView(view, R.id.order_details_ll_service, "field 'serviceLL'", LinearLayout.class);
        serviceView = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_ll_call_car, "field 'callCarLL' and method 'onViewClicked'");
        target.callCarLL = Utils.castView(view, R.id.order_details_ll_call_car, "field 'callCarLL'", LinearLayout.class);
        callCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_details_ll_load, "field 'loadLL' and method 'onViewClicked'");
        target.loadLL = Utils.castView(view, R.id.order_details_ll_load, "field 'loadLL'", LinearLayout.class);
        loadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one call, so no extra reference
        // is kept for them.
        target.loadTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_load, "field 'loadTV'", TextView.class);
        target.btnsLL = Utils.findRequiredViewAsType(source, R.id.order_details_ll_btn, "field 'btnsLL'", LinearLayout.class);
        target.addressSEV = Utils.findRequiredViewAsType(source, R.id.order_details_sev_address, "field 'addressSEV'", StartEndView.class);
        target.stateTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_state, "field 'stateTV'", TextView.class);
        target.numTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_num, "field 'numTV'", TextView.class);
        target.locationTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_location, "field 'locationTV'", TextView.class);
        // The location view gets a listener, but onViewClicked has no branch for this id, so taps
        // forward and then do nothing.
        view = Utils.findRequiredView(source, R.id.order_details_ll_location, "field 'locationLL' and method 'onViewClicked'");
        target.locationLL = Utils.castView(view, R.id.order_details_ll_location, "field 'locationLL'", LinearLayout.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadtimeTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_loadtime, "field 'loadtimeTV'", TextView.class);
        target.goodsInfoTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_goods_info, "field 'goodsInfoTV'", TextView.class);
        target.carInfoTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_car_info, "field 'carInfoTV'", TextView.class);
        target.addressSLV = Utils.findRequiredViewAsType(source, R.id.order_details_slv_address, "field 'addressSLV'", ScrollListView.class);
        target.remarkTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_remark, "field 'remarkTV'", TextView.class);
        target.freightTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_freight, "field 'freightTV'", TextView.class);
        target.ortherTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_orther, "field 'ortherTV'", TextView.class);
        // Same as location: the pay view forwards taps to onViewClicked, where its id matches no
        // case.
        view = Utils.findRequiredView(source, R.id.order_details_tv_pay, "field 'payTV' and method 'onViewClicked'");
        target.payTV = Utils.castView(view, R.id.order_details_tv_pay, "field 'payTV'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.remarkLL = Utils.findRequiredViewAsType(source, R.id.order_details_ll_remark, "field 'remarkLL'", LinearLayout.class);
        target.reportTV = Utils.findRequiredViewAsType(source, R.id.order_details_tv_report, "field 'reportTV'", TextView.class);
        // The receipt row forwards to onViewClicked, which chooses between editing and viewing by
        // order state.
        view = Utils.findRequiredView(source, R.id.order_details_rl_report, "field 'reportRL' and method 'onViewClicked'");
        target.reportRL = Utils.castView(view, R.id.order_details_rl_report, "field 'reportRL'", RelativeLayout.class);
        reportView = view;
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
        // Calling unbind twice fails here rather than touching views that have already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing every field stops the activity from holding views after unbinding; any later
        // access to these fields would see null.
        target.serviceLL = null;
        target.callCarLL = null;
        target.loadLL = null;
        target.loadTV = null;
        target.btnsLL = null;
        target.addressSEV = null;
        target.stateTV = null;
        target.numTV = null;
        target.locationTV = null;
        target.locationLL = null;
        target.loadtimeTV = null;
        target.goodsInfoTV = null;
        target.carInfoTV = null;
        target.addressSLV = null;
        target.remarkTV = null;
        target.freightTV = null;
        target.ortherTV = null;
        target.payTV = null;
        target.remarkLL = null;
        target.reportTV = null;
        target.reportRL = null;

        // Each listener captures the target, so it is removed from its view before the reference
        // is dropped.
        serviceView.setOnClickListener(null);
        serviceView = null;
        callCarView.setOnClickListener(null);
        callCarView = null;
        loadView.setOnClickListener(null);
        loadView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        payView.setOnClickListener(null);
        payView = null;
        reportView.setOnClickListener(null);
        reportView = null;

        // Cleared last, so the guard above fires on any later unbind call.
        this.target = null;
    }
}
