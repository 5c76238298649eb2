/*
 * Binds CarListActivity's four filter views and its list to the views found by id under a given
 * root, and clears those fields on unbind. The constructor must run before the activity touches
 * the fields, and unbind may be called only once.
 */
package com.belvavan.owner.owner.home.service.car.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.FilterView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.brandFV = Utils.findRequiredViewAsType(source, R.id.car_list_fv_brand, "field 'brandFV'", FilterView.class);
    target.priceFV = Utils.findRequiredViewAsType(source, R.id.car_list_fv_price, "field 'priceFV'", FilterView.class);
    target.useFV = Utils.findRequiredViewAsType(source, R.id.car_list_fv_use, "field 'useFV'", FilterView.class);
    target.driveFV = Utils.findRequiredViewAsType(source, R.id.car_list_fv_drive, "field 'driveFV'", FilterView.class);
    target.carlistXRV = Utils.findRequiredViewAsType(source, R.id.car_list_xrv, "field 'carlistXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandFV = null;
    target.priceFV = null;
    target.useFV = null;
    target.driveFV = null;
    target.carlistXRV = null;

    this.target = null;
  }
}
