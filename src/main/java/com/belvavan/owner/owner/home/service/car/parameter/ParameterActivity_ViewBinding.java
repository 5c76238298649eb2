/*
 * Binds ParameterActivity's list view by id and clears it on unbind; a second unbind throws
 * because the target is already null.
 */
package com.belvavan.owner.owner.home.service.car.parameter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class ParameterActivity_ViewBinding<T extends ParameterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParameterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if car_param_xrv is missing or is not an XRecyclerView.
    target.paramXRV = Utils.findRequiredViewAsType(source, R.id.car_param_xrv, "field 'paramXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paramXRV = null;

    this.target = null;
  }
}
