/*
 * Binds CarOrderActivity's five views by id and routes clicks on the time field and the submit
 * button to onViewClicked. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind then clears the activity's view fields and the target, so calling it twice
 * throws.
 */
package com.belvavan.owner.owner.home.service.car.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.LimitEditText;

public class CarOrderActivity_ViewBinding<T extends CarOrderActivity> implements Unbinder {
  protected T target;

  private View timeClickView;
  private View subClickView;

  @UiThread
  public CarOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.car_order_tv_money, "field 'moneyTV'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.car_order_et_name, "field 'nameET'", LimitEditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.car_order_et_phone, "field 'phoneET'", EditText.class);
    // findRequiredView keeps the plain View so its listener can be set after the cast to TextView.
    // The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.car_order_tv_time, "field 'timeTV' and method 'onViewClicked'");
    target.timeTV = Utils.castView(view, R.id.car_order_tv_time, "field 'timeTV'", TextView.class);
    timeClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which keeps a
    // quick double tap from opening the picker or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_order_btn_sub, "field 'subBTN' and method 'onViewClicked'");
    target.subBTN = Utils.castView(view, R.id.car_order_btn_sub, "field 'subBTN'", Button.class);
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyTV = null;
    target.nameET = null;
    target.phoneET = null;
    target.timeTV = null;
    target.subBTN = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    subClickView.setOnClickListener(null);
    subClickView = null;

    this.target = null;
  }
}
