/*
 * Connects CarResourceDetailsActivity's ten view fields to views found under the source view.
 * Clicks on both the phone text and the order button go to the single onViewClicked(View), which
 * tells them apart by id. unbind nulls every field, removes both click listeners and may run only
 * once.
 */
package com.belvavan.owner.owner.home.car.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarResourceDetailsActivity_ViewBinding<T extends CarResourceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held together with orderView so unbind can detach both listeners after the activity's fields
   * are cleared.
   */
  private View phoneView;

  private View orderView;

  @UiThread
  public CarResourceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain all ten ids.
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_type, "field 'typeTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_num, "field 'numTV'", TextView.class);
    target.transportTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_tansport, "field 'transportTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_name, "field 'nameTV'", TextView.class);
    // The phone text is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.car_resource_details_tv_phone, "field 'phoneTV' and method 'onViewClicked'");
    target.phoneTV = Utils.castView(view, R.id.car_resource_details_tv_phone, "field 'phoneTV'", TextView.class);
    phoneView = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not start two dial actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because the activity switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.startTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_start, "field 'startTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_end, "field 'endTV'", TextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_tv_remark, "field 'remarkTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_resource_details_btn_order, "field 'orderBTN' and method 'onViewClicked'");
    target.orderBTN = Utils.castView(view, R.id.car_resource_details_btn_order, "field 'orderBTN'", Button.class);
    orderView = view;
    // The order button shares onViewClicked with the phone text, and debouncing keeps a double tap
    // from opening two goods-choice screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carIV = Utils.findRequiredViewAsType(source, R.id.car_resource_details_iv_car, "field 'carIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeTV = null;
    target.numTV = null;
    target.transportTV = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.startTV = null;
    target.endTV = null;
    target.remarkTV = null;
    target.orderBTN = null;
    target.carIV = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into a released activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    orderView.setOnClickListener(null);
    orderView = null;

    this.target = null;
  }
}
