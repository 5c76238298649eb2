/*
 * Butter Knife binding for WelcomeActivity: it fills the four view fields from the source view.
 * Clicks on the register button and the two rows all go to the single onViewClicked(View), which
 * tells them apart by id. unbind clears the fields and listeners and can run only once.
 */
package com.belvavan.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.owner.view.CarouselView;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;
    private View viewWelcomeBtnRegister;
    private View viewWelcomeLlLook;
    private View viewWelcomeLlLogin;

    /**
     * Each click target is kept in its own private field so that unbind can remove exactly the
     * listeners set here; each debouncing listener passes the clicked view to onViewClicked.
     */
    @UiThread
    public WelcomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // view is reused for each lookup, so it must be saved into its field before the next
        // assignment overwrites it.
        target.registerBTN = Utils.castView(view = Utils.findRequiredView(source, R.id.welcome_btn_register, "field 'registerBTN' and method 'onViewClicked'"), R.id.welcome_btn_register, "field 'registerBTN'", Button.class);
        viewWelcomeBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.lookLL = Utils.castView(view = Utils.findRequiredView(source, R.id.welcome_ll_look, "field 'lookLL' and method 'onViewClicked'"), R.id.welcome_ll_look, "field 'lookLL'", LinearLayout.class);
        viewWelcomeLlLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.loginLL = Utils.castView(view = Utils.findRequiredView(source, R.id.welcome_ll_login, "field 'loginLL' and method 'onViewClicked'"), R.id.welcome_ll_login, "field 'loginLL'", LinearLayout.class);
        viewWelcomeLlLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The carousel gets no listener, so it is bound with findRequiredViewAsType and has no
        // private copy.
        target.welcomeCvImg = Utils.findRequiredViewAsType(source, R.id.welcome_cv_img, "field 'welcomeCvImg'", CarouselView.class);
    }

    /**
     * The first call nulls target, so a second call throws IllegalStateException. Fields are
     * cleared first, then listeners, and target last.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.registerBTN = null;
        target.lookLL = null;
        target.loginLL = null;
        target.welcomeCvImg = null;

        viewWelcomeBtnRegister.setOnClickListener(null);
        viewWelcomeBtnRegister = null;
        viewWelcomeLlLook.setOnClickListener(null);
        viewWelcomeLlLook = null;
        viewWelcomeLlLogin.setOnClickListener(null);
        viewWelcomeLlLogin = null;

        this.target = null;
    }
}
