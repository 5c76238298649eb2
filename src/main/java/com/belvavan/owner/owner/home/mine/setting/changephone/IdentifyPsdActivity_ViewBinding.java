/*
 * Binds IdentifyPsdActivity's password field and routes clicks on the next button to its
 * no-argument onViewClicked. unbind clears the field and the listener, and it throws if the
 * bindings were already cleared.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class IdentifyPsdActivity_ViewBinding<T extends IdentifyPsdActivity> implements Unbinder {
    protected T target;
    private View identifyNextView;

    @UiThread
    public IdentifyPsdActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.edtIdentifyPwd = Utils.findRequiredViewAsType(source, R.id.edt_identify_pwd, "field 'edtIdentifyPwd'", EditText.class);
        View view;
        // The button has no field of its own, so only the view is kept, for removing its listener
        // in unbind.
        view = Utils.findRequiredView(source, R.id.btn_identify_next, "method 'onViewClicked'");
        identifyNextView = view;
        // Debounced so that a quick double tap does not send the password check twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtIdentifyPwd = null;

        identifyNextView.setOnClickListener(null);
        identifyNextView = null;
    }
}
