/*
 * Fills the check mark, bank icon, bank name, card tail and row container of a
 * WithdrawBanklistAdapter.ViewHolder from a row view, and clears all five in unbind. Each lookup
 * throws, naming the field, when the id is missing or the view has another type. unbind nulls
 * target last, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class WithdrawBanklistAdapter$ViewHolder_ViewBinding<T extends WithdrawBanklistAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind.
   */
  protected T target;

  @UiThread
  public WithdrawBanklistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.bank_pic = Utils.findRequiredViewAsType(source, R.id.bank_pic, "field 'bank_pic'", ImageView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.bank_num = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bank_num'", TextView.class);
    // The row container is a RelativeLayout, and the adapter puts its click listener on it.
    target.re_with_draw_bank_list = Utils.findRequiredViewAsType(source, R.id.re_with_draw_bank_list, "field 're_with_draw_bank_list'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_check = null;
    target.bank_pic = null;
    target.bank_name = null;
    target.bank_num = null;
    target.re_with_draw_bank_list = null;

    this.target = null;
  }
}
