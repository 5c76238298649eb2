/*
 * Binds CarTypeActivity's two grids and routes a click on the OK view to the no-argument
 * onViewClicked. unbind clears both grid fields and the listener, and may run only once.
 */
package com.belvavan.owner.owner.home.mine.auth.car.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollGridView;

public class CarTypeActivity_ViewBinding<T extends CarTypeActivity> implements Unbinder {
  protected T target;

  /**
   * The OK view has no field on the activity, so it is kept here only to remove its listener in
   * unbind.
   */
  private View okView;

  @UiThread
  public CarTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.typeSGV = Utils.findRequiredViewAsType(source, R.id.car_need_sgv_car_type, "field 'typeSGV'", ScrollGridView.class);
    target.lengthSGV = Utils.findRequiredViewAsType(source, R.id.car_need_sgv_car_length, "field 'lengthSGV'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.car_need_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeSGV = null;
    target.lengthSGV = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
