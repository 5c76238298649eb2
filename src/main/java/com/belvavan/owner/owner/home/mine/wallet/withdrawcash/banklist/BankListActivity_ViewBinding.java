/*
 * Links BankListActivity's banklist field to the view with id bank_list at construction, and
 * clears it in unbind. findRequiredViewAsType throws if that view is missing or of another type.
 * Because unbind nulls the target, a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.banklist = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'banklist'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banklist = null;

    this.target = null;
  }
}
