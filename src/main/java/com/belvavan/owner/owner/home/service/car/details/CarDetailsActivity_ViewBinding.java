/*
 * Connects CarDetailsActivity's annotated fields to the views of its layout. Each widget is looked
 * up by id in source, cast to its field's type and stored on the target. Three views, the
 * parameter row and the service and order buttons, also get click listeners that forward to
 * onViewClicked. unbind undoes all of this: it clears every field and those three listeners, then
 * drops the target, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.service.car.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.NoEmptyTextView;

public class CarDetailsActivity_ViewBinding<T extends CarDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View paramView;

  private View serviceView;

  private View orderView;

  @UiThread
  public CarDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // the view is of another type.
    target.imgCV = Utils.findRequiredViewAsType(source, R.id.car_details_cv_img, "field 'imgCV'", CarouselView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_name, "field 'nameTV'", TextView.class);
    target.oilTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_oil, "field 'oilTV'", NoEmptyTextView.class);
    target.outTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_out, "field 'outTV'", NoEmptyTextView.class);
    target.driveTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_drive, "field 'driveTV'", NoEmptyTextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_price, "field 'priceTV'", TextView.class);
    target.marketTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_market, "field 'marketTV'", TextView.class);
    // Looked up and cast in two steps because the raw view is needed both for the field and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.car_details_rl_param, "field 'carDetailsRlParam' and method 'onViewClicked'");
    target.carDetailsRlParam = Utils.castView(view, R.id.car_details_rl_param, "field 'carDetailsRlParam'", RelativeLayout.class);
    paramView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the three views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_details_btn_service, "field 'carDetailsBtnService' and method 'onViewClicked'");
    target.carDetailsBtnService = Utils.castView(view, R.id.car_details_btn_service, "field 'carDetailsBtnService'", Button.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_details_btn_ordcr, "field 'orderBTN' and method 'onViewClicked'");
    target.orderBTN = Utils.castView(view, R.id.car_details_btn_ordcr, "field 'orderBTN'", Button.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downTV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_down, "field 'downTV'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.car_details_iv_2, "field 'iv'", ImageView.class);
    target.tag1TV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_tag1, "field 'tag1TV'", TextView.class);
    target.tag2TV = Utils.findRequiredViewAsType(source, R.id.car_details_tv_tag2, "field 'tag2TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCV = null;
    target.nameTV = null;
    target.oilTV = null;
    target.outTV = null;
    target.driveTV = null;
    target.priceTV = null;
    target.marketTV = null;
    target.carDetailsRlParam = null;
    target.carDetailsBtnService = null;
    target.orderBTN = null;
    target.downTV = null;
    target.iv = null;
    target.tag1TV = null;
    target.tag2TV = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    paramView.setOnClickListener(null);
    paramView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    orderView.setOnClickListener(null);
    orderView = null;

    this.target = null;
  }
}
