/*
 * Binds LoginActivity's two input views and its login button to the inflated layout. Clicks from
 * the login button and from the forgot-password text both go to the single onViewClicked handler.
 * Each listener is debounced and passes the clicked view on, so the handler can switch on its id.
 * unbind nulls the three fields, detaches both listeners, and throws if called a second time.
 */
package com.belvavan.owner.owner.home.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.PasswordEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View loginButtonView;
    /**
     * The forgot-password view has no field on the activity, so this reference is the only way
     * unbind can reach it.
     */
    private View forgetView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.nameCRT = Utils.findRequiredViewAsType(source, R.id.login_cet_name, "field 'nameCRT'", ClearEditText.class);
        target.passwordPET = Utils.findRequiredViewAsType(source, R.id.login_cet_password, "field 'passwordPET'", PasswordEditText.class);

        View loginButtonClick = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBTN' and method 'onViewClicked'");
        target.loginBTN = Utils.castView(loginButtonClick, R.id.login_btn_login, "field 'loginBTN'", Button.class);
        this.loginButtonView = loginButtonClick;
        loginButtonClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // This view is required, so binding fails on a layout that lacks login_tv_forget.
        View forgetClick = Utils.findRequiredView(source, R.id.login_tv_forget, "method 'onViewClicked'");
        this.forgetView = forgetClick;
        forgetClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameCRT = null;
        target.passwordPET = null;
        target.loginBTN = null;

        // Listeners are removed through the kept view references, because loginBTN on the target
        // is already null at this point.
        this.loginButtonView.setOnClickListener(null);
        this.loginButtonView = null;
        this.forgetView.setOnClickListener(null);
        this.forgetView = null;
        this.target = null;
    }
}
