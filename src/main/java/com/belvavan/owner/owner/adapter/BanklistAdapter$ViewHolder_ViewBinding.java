/*
 * Binds the four views of a bank-list row to its ViewHolder fields by id in the constructor and
 * clears them in unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type, naming the field in its message. unbind works once: it nulls target, so a second
 * call throws IllegalStateException.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class BanklistAdapter$ViewHolder_ViewBinding<T extends BanklistAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BanklistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_bank_icon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'iv_bank_icon'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_num = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tv_bank_num'", TextView.class);
    target.re_bank = Utils.findRequiredViewAsType(source, R.id.re_bank, "field 're_bank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so it is read into a local and checked before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bank_icon = null;
    target.tv_bank_name = null;
    target.tv_bank_num = null;
    target.re_bank = null;

    // Dropping the reference releases the holder and marks these bindings as cleared for any later
    // unbind call.
    this.target = null;
  }
}
