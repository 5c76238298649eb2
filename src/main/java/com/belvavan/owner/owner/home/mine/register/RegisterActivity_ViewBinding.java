/*
 * Wires RegisterActivity's five view fields from a source view and sends taps on both the send
 * control and the next button to the same onViewClicked, which branches on the view id. The
 * constructor looks up each id as a required view, so a missing id fails at bind time. unbind
 * nulls the fields and detaches both listeners, and it may run only once.
 */
package com.belvavan.owner.owner.home.mine.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are held here so unbind can remove their listeners after the target
     * fields are nulled.
     */
    private View sendClickView;
    private View nextClickView;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.phoneCET = Utils.findRequiredViewAsType(source, R.id.register_cet_phone, "field 'phoneCET'", ClearEditText.class);
        // This lookup serves both the sendTCTV field and the click handler, so the error text
        // names both.
        View view = Utils.findRequiredView(source, R.id.register_tctv_send, "field 'sendTCTV' and method 'onViewClicked'");
        target.sendTCTV = Utils.castView(view, R.id.register_tctv_send, "field 'sendTCTV'", TimeCountTextView.class);
        sendClickView = view;
        // Both listeners pass the clicked view itself, which is what lets onViewClicked's switch
        // tell the two sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.codeET = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'codeET'", EditText.class);
        target.recommendCET = Utils.findRequiredViewAsType(source, R.id.register_cet_recommend, "field 'recommendCET'", ClearEditText.class);
        // The local view variable is reused for the next button, and the send view is still
        // reachable through sendClickView.
        view = Utils.findRequiredView(source, R.id.register_btn_next, "field 'nextBTN' and method 'onViewClicked'");
        target.nextBTN = Utils.castView(view, R.id.register_btn_next, "field 'nextBTN'", Button.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.phoneCET = null;
        target.sendTCTV = null;
        target.codeET = null;
        target.recommendCET = null;
        target.nextBTN = null;

        // Detaching the listeners drops the anonymous classes' references to target.
        sendClickView.setOnClickListener(null);
        sendClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;

        // Cleared last so that a second unbind call fails the null check.
        this.target = null;
    }
}
