/*
 * Binds RemberPayPwdActivity's three password fields to their views under a given root and routes
 * clicks on the commit button to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.PayPwdEditText;

public class RemberPayPwdActivity_ViewBinding<T extends RemberPayPwdActivity> implements Unbinder {
  protected T target;

  private View view2131755456;

  @UiThread
  public RemberPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source or the view is not a PayPwdEditText, so
    // the layout must contain all three.
    target.etPaypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'etPaypwd'", PayPwdEditText.class);
    target.et_new_paypwd = Utils.findRequiredViewAsType(source, R.id.et_new_paypwd, "field 'et_new_paypwd'", PayPwdEditText.class);
    target.et_re_new_paypwd = Utils.findRequiredViewAsType(source, R.id.et_re_new_paypwd, "field 'et_re_new_paypwd'", PayPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_setpay_pwd_commit, "method 'onViewClicked'");
    view2131755456 = view;
    // The clicked view is not forwarded because onViewClicked takes no argument; debouncing keeps
    // a fast double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPaypwd = null;
    target.et_new_paypwd = null;
    target.et_re_new_paypwd = null;

    view2131755456.setOnClickListener(null);
    view2131755456 = null;

    this.target = null;
  }
}
