/*
 * Connects the two radio buttons of a CarNeedAdapter row to its holder. Both are looked up by id
 * in the constructor and set back to null in unbind, which throws if called again after the target
 * is cleared.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarNeedAdapter$ViewHolder_ViewBinding<T extends CarNeedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarNeedAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RadioButton.
    target.cb = Utils.findRequiredViewAsType(source, R.id.car_need_item_cb, "field 'cb'", RadioButton.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.car_need_item_cb1, "field 'cb1'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb = null;
    target.cb1 = null;

    this.target = null;
  }
}
