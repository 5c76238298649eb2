/*
 * Connects ChangePhoneActivity's annotated fields to the views in its layout. It routes clicks on
 * both the code button and the submit button to onViewClicked, which tells them apart by view id.
 * Each lookup is a required one, so a layout missing one of the ids fails at bind time rather than
 * later with a null field. unbind reverses this work: it drops the activity reference, nulls the
 * fields and removes both listeners, and it may run only once.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
    /**
     * Null after unbind; the null check there is what rejects a second call.
     */
    protected T target;
    /**
     * Kept so that unbind can detach the listener from the same view it was set on.
     */
    private View getPhoneCodeView;
    private View changePhoneView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
        // One lookup serves both the field and the click listener, so the id only needs to exist
        // once in the layout.
        View view = Utils.findRequiredView(source, R.id.get_phone_code, "field 'get_phone_code' and method 'onViewClicked'");
        target.get_phone_code = Utils.castView(view, R.id.get_phone_code, "field 'get_phone_code'", TimeCountTextView.class);
        getPhoneCodeView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap does not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_changephone, "field 'btn_changephone' and method 'onViewClicked'");
        target.btn_changephone = Utils.castView(view, R.id.btn_changephone, "field 'btn_changephone'", Button.class);
        changePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound last; this view has no click handler, so only the field is set.
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etPhoneCode = null;
        target.get_phone_code = null;
        target.btn_changephone = null;
        target.re = null;

        getPhoneCodeView.setOnClickListener(null);
        getPhoneCodeView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
    }
}
