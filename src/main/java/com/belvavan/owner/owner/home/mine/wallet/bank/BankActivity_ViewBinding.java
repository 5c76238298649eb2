/*
 * Binds BankActivity's two annotated views by id in its constructor, failing with the quoted field
 * name if either view is missing or has the wrong type. unbind clears both fields again.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rel_bank_wuka = Utils.findRequiredViewAsType(source, R.id.rel_bank_wuka, "field 'rel_bank_wuka'", RelativeLayout.class);
    target.bank_list = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bank_list'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rel_bank_wuka = null;
    target.bank_list = null;

    this.target = null;
  }
}
