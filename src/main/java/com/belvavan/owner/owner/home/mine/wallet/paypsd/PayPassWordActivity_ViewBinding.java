/*
 * Wires PayPassWordActivity's two password rows to its onViewClicked method and removes that
 * wiring on unbind. Each row view is kept in its own field only so unbind can detach its listener
 * afterwards.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class PayPassWordActivity_ViewBinding<T extends PayPassWordActivity> implements Unbinder {
  protected T target;

  private View view2131755438;

  private View view2131755439;

  @UiThread
  public PayPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_rember_psd, "method 'onViewClicked'");
    view2131755438 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so one tap opens one
    // screen. The clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_forget_psd, "method 'onViewClicked'");
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755438.setOnClickListener(null);
    view2131755438 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;

    this.target = null;
  }
}
