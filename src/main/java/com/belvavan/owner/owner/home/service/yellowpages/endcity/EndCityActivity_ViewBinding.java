/*
 * Binds EndCityActivity's fields to views in the given layout and sends taps on the submit button
 * to onViewClicked; unbind clears the fields and the listener again.
 */
package com.belvavan.owner.owner.home.service.yellowpages.endcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.owner.view.FilterAddressView;

/**
 * Only the submit button gets a listener, so it is the only view kept in submitView for unbind.
 */
public class EndCityActivity_ViewBinding<T extends EndCityActivity> implements Unbinder {
    protected T target;
    private View submitView;

    /**
     * Throws IllegalStateException if any of the seven ids is missing or has another type. The
     * button's debouncing listener ignores repeat taps until the main thread re-enables clicks
     * after the first.
     */
    @UiThread
    public EndCityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.yellowEndGvMain = Utils.findRequiredViewAsType(source, R.id.yellow_end_gv_main, "field 'yellowEndGvMain'", ScrollGridView.class);
        target.yellowEndGvOther = Utils.findRequiredViewAsType(source, R.id.yellow_end_gv_other, "field 'yellowEndGvOther'", ScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.yellow_end_btn_submit, "field 'yellowEndBtnSubmit' and method 'onViewClicked'");
        target.yellowEndBtnSubmit = Utils.castView(view, R.id.yellow_end_btn_submit, "field 'yellowEndBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.endcitySv = Utils.findRequiredViewAsType(source, R.id.endcity_sv, "field 'endcitySv'", ScrollView.class);
        target.endcityStart = Utils.findRequiredViewAsType(source, R.id.endcity_start, "field 'endcityStart'", FilterAddressView.class);
        target.endcityEnd = Utils.findRequiredViewAsType(source, R.id.endcity_end, "field 'endcityEnd'", FilterAddressView.class);
        target.endcityFb = Utils.findRequiredViewAsType(source, R.id.endcity_fb, "field 'endcityFb'", FrameLayout.class);
    }

    /**
     * A second call throws because target is already null. Afterwards every bound activity field
     * is null, and the button no longer holds the listener that captured the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yellowEndGvMain = null;
        target.yellowEndGvOther = null;
        target.yellowEndBtnSubmit = null;
        target.endcitySv = null;
        target.endcityStart = null;
        target.endcityEnd = null;
        target.endcityFb = null;

        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
