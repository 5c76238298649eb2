/*
 * Connects a CarMallActivity to its layout. The constructor assigns the carousel, both grids and
 * the two text views to the activity's fields, and gives five views a debounced click listener
 * that forwards to onViewClicked. The three frame buttons have no field and are only wired for
 * clicks. The binding keeps references to the five clickable views so unbind can remove their
 * listeners. unbind then clears the fields and the target, so it can run only once.
 */
package com.belvavan.owner.owner.home.service.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.ScrollGridView;

public class CarMallActivity_ViewBinding<T extends CarMallActivity> implements Unbinder {
  /**
   * Cleared by unbind; once it is null, any later unbind throws.
   */
  protected T target;

  /**
   * These clickable views are held only so unbind can detach their listeners.
   */
  private View ortherView;

  private View allView;

  private View buyView;

  private View serviceView;

  private View feedbackView;

  @UiThread
  public CarMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and fails if the id is absent or the
    // view has another type. The carousel and both grids need no click listener, so they use this
    // shorter form.
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.car_mall_cv_img, "field 'carouselView'", CarouselView.class);
    target.filterSGV = Utils.findRequiredViewAsType(source, R.id.car_mall_sgv_filter, "field 'filterSGV'", ScrollGridView.class);
    // Each text view needs both a field and a click handler, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.car_mall_tv_orther, "field 'ortherTV' and method 'onViewClicked'");
    target.ortherTV = Utils.castView(view, R.id.car_mall_tv_orther, "field 'ortherTV'", TextView.class);
    ortherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_mall_tv_all, "field 'allTV' and method 'onViewClicked'");
    target.allTV = Utils.castView(view, R.id.car_mall_tv_all, "field 'allTV'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.carsSGV = Utils.findRequiredViewAsType(source, R.id.car_mall_sgv_cars, "field 'carsSGV'", ScrollGridView.class);
    // The buy, service and feedback frames have no field in the activity; they are only clickable.
    view = Utils.findRequiredView(source, R.id.car_mall_fl_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_mall_fl_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_mall_fl_feedback, "method 'onViewClicked'");
    feedbackView = view;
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

    // Only the five fields the constructor assigned are nulled. Item listeners set on the grids
    // elsewhere are left in place.
    target.carouselView = null;
    target.filterSGV = null;
    target.ortherTV = null;
    target.allTV = null;
    target.carsSGV = null;

    // Each listener is removed before the view reference is dropped, since afterwards nothing here
    // could reach the view.
    ortherView.setOnClickListener(null);
    ortherView = null;
    allView.setOnClickListener(null);
    allView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // Clearing target last lets the null check at the top reject a second unbind.
    this.target = null;
  }
}
