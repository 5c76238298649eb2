/*
 * Binds orderListXRV to the view with id order_list_xrv and nulls it in unbind. The callbacks in
 * loadOrders check for that null to skip UI work once the view is gone. A second unbind throws
 * IllegalStateException.
 */
package com.belvavan.owner.owner.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BaseOrderFragment_ViewBinding<T extends BaseOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderListXRV = Utils.findRequiredViewAsType(source, R.id.order_list_xrv, "field 'orderListXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListXRV = null;

    this.target = null;
  }
}
