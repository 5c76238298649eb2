/*
 * Binds UnbindBankActivity's five views by id and wires the unbind view's click to onViewClicked.
 * The click goes through a debouncing listener, which ignores repeat taps arriving before the
 * first tap has been handled. The clicked view is kept in unbindView so that unbind can remove its
 * listener as well as clearing the fields.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class UnbindBankActivity_ViewBinding<T extends UnbindBankActivity> implements Unbinder {
  protected T target;

  private View unbindView;

  @UiThread
  public UnbindBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.re_bank = Utils.findRequiredViewAsType(source, R.id.re_bank, "field 're_bank'", LinearLayout.class);
    // view_color is declared as a plain View, so only its presence is checked, not its type.
    target.view_color = Utils.findRequiredView(source, R.id.view_color, "field 'view_color'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvBankNum = null;
    target.re_bank = null;
    target.view_color = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // captured target. A second unbind call throws, because target is already null.
    unbindView.setOnClickListener(null);
    unbindView = null;

    this.target = null;
  }
}
