/*
 * Connects AddBankActivity's three EditText fields and its Next button to views found under the
 * given source view, throwing at construction if a required id is missing or has the wrong type.
 * Next clicks reach onViewClicked through a debouncing listener, so rapid repeated taps do not
 * each fire it. unbind clears the fields and the listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the Next button.
   */
  private View viewAddBankNext;

  @UiThread
  public AddBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAddbankPersionName = Utils.findRequiredViewAsType(source, R.id.tv_addbank_persion_name, "field 'tvAddbankPersionName'", EditText.class);
    target.etAddbankPersionid = Utils.findRequiredViewAsType(source, R.id.et_addbank_persionid, "field 'etAddbankPersionid'", EditText.class);
    target.etAddbankNum = Utils.findRequiredViewAsType(source, R.id.et_addbank_num, "field 'etAddbankNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_next, "method 'onViewClicked'");
    viewAddBankNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddbankPersionName = null;
    target.etAddbankPersionid = null;
    target.etAddbankNum = null;

    viewAddBankNext.setOnClickListener(null);
    viewAddBankNext = null;

    this.target = null;
  }
}
