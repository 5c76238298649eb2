/*
 * Connects AddBankSencendActivity's phone and code fields, the code button, the Next button and
 * the agreement text to views under source. A required lookup throws if its id is absent, and
 * castView throws if the view is not of the expected class. All three clickable views use a
 * debouncing listener that sends each click to the single onViewClicked(View), which switches on
 * the view id. unbind nulls the five target fields, removes the three listeners and then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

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
import com.belvavan.owner.owner.view.TimeCountTextView;

public class AddBankSencendActivity_ViewBinding<T extends AddBankSencendActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the click sources so unbind can detach their listeners after the
   * target's own fields are cleared.
   */
  private View viewGetPhonecode;

  private View viewSencendNext;

  private View viewXieyi;

  @UiThread
  public AddBankSencendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAddBankSencendPhone = Utils.findRequiredViewAsType(source, R.id.et_add_bank_sencend_phone, "field 'etAddBankSencendPhone'", EditText.class);
    // One lookup serves both the field and the click binding for the code button, and the
    // description names both uses so an error message reports each of them.
    view = Utils.findRequiredView(source, R.id.get_add_bank_sencend_phonecode, "field 'getAddBankSencendPhonecode' and method 'onViewClicked'");
    target.getAddBankSencendPhonecode = Utils.castView(view, R.id.get_add_bank_sencend_phonecode, "field 'getAddBankSencendPhonecode'", TimeCountTextView.class);
    viewGetPhonecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddBankSencendPhonecode = Utils.findRequiredViewAsType(source, R.id.et_add_bank_sencend_phonecode, "field 'etAddBankSencendPhonecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_sencend_next, "field 'addBankSencendNext' and method 'onViewClicked'");
    target.addBankSencendNext = Utils.castView(view, R.id.add_bank_sencend_next, "field 'addBankSencendNext'", Button.class);
    viewSencendNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onViewClicked'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    viewXieyi = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAddBankSencendPhone = null;
    target.getAddBankSencendPhonecode = null;
    target.etAddBankSencendPhonecode = null;
    target.addBankSencendNext = null;
    target.tv_xieyi = null;

    viewGetPhonecode.setOnClickListener(null);
    viewGetPhonecode = null;
    viewSencendNext.setOnClickListener(null);
    viewSencendNext = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;

    this.target = null;
  }
}
