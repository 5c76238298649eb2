/*
 * Connects MyChargeActivity's chargeTitle field to the R.id.charge_title view found under a given
 * root view. The constructor does the binding, and unbind undoes it and can succeed only once.
 */
package com.belvavan.owner.owner.home.mine.wallet.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class MyChargeActivity_ViewBinding<T extends MyChargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a TitleView, naming the quoted
    // field in the message.
    target.chargeTitle = Utils.findRequiredViewAsType(source, R.id.charge_title, "field 'chargeTitle'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chargeTitle = null;

    // Clearing target makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
