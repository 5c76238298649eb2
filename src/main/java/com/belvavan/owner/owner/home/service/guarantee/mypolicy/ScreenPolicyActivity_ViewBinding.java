/*
 * Binds ScreenPolicyActivity's two date labels, keyword field and button into its fields, and
 * sends a click on any of the four to its onViewClicked. A reference to each clicked view is kept
 * here, because unbind nulls the activity's fields before it detaches the listeners. unbind is
 * meant to run once: it clears the fields, removes all four listeners and sets target to null, so
 * a repeated call throws.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ScreenPolicyActivity_ViewBinding<T extends ScreenPolicyActivity> implements Unbinder {
    protected T target;
    /**
     * These four references let unbind reach the views after it has nulled the activity's fields.
     */
    private View viewTvPolicyStop;
    private View viewEtPolicyInfo;
    private View viewBtnPolicy;
    private View viewTvPolicyStarttime;

    @UiThread
    public ScreenPolicyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with a message naming both the field and the method, when the
        // id is absent from source. A missing view therefore fails at bind time rather than at the
        // first click.
        view = Utils.findRequiredView(source, R.id.tv_policy_stop, "field 'tvPolicyStop' and method 'onViewClicked'");
        target.tvPolicyStop = Utils.castView(view, R.id.tv_policy_stop, "field 'tvPolicyStop'", TextView.class);
        viewTvPolicyStop = view;
        // The keyword field gets a listener too, so a tap on it reaches onViewClicked. That method
        // takes no action for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_policy_info, "field 'etPolicyInfo' and method 'onViewClicked'");
        target.etPolicyInfo = Utils.castView(view, R.id.et_policy_info, "field 'etPolicyInfo'", EditText.class);
        viewEtPolicyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_policy, "field 'btnPolicy' and method 'onViewClicked'");
        target.btnPolicy = Utils.castView(view, R.id.btn_policy, "field 'btnPolicy'", Button.class);
        viewBtnPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_policy_starttime, "field 'tvPolicyStarttime' and method 'onViewClicked'");
        target.tvPolicyStarttime = Utils.castView(view, R.id.tv_policy_starttime, "field 'tvPolicyStarttime'", TextView.class);
        viewTvPolicyStarttime = view;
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
        // The guard rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvPolicyStop = null;
        target.etPolicyInfo = null;
        target.btnPolicy = null;
        target.tvPolicyStarttime = null;

        // The listeners capture target, so each one is detached before its view reference is
        // dropped.
        viewTvPolicyStop.setOnClickListener(null);
        viewTvPolicyStop = null;
        viewEtPolicyInfo.setOnClickListener(null);
        viewEtPolicyInfo = null;
        viewBtnPolicy.setOnClickListener(null);
        viewBtnPolicy = null;
        viewTvPolicyStarttime.setOnClickListener(null);
        viewTvPolicyStarttime = null;

        this.target = null;
    }
}
