/*
 * Binds the ten annotated view fields of OrderCancelDetailsActivity from the given layout. It
 * sends clicks on the service row and the call-owner row to the activity's single
 * onViewClicked(View) handler, which tells them apart by view id. The constructor fails when a
 * required view is missing or has the wrong type. unbind nulls every field, removes both listeners
 * and may run only once.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.LineView;

public class OrderCancelDetailsActivity_ViewBinding<T extends OrderCancelDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * This field and callOwnerView keep the two clickable rows so that unbind can detach their
   * listeners.
   */
  private View serviceView;

  private View callOwnerView;

  @UiThread
  public OrderCancelDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.startTimeTV = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_tv_time, "field 'startTimeTV'", TextView.class);
    target.roleTV = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_tv_role, "field 'roleTV'", TextView.class);
    target.reasonTV = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_tv_reason, "field 'reasonTV'", TextView.class);
    target.resultTimeTV = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_tv_result_time, "field 'resultTimeTV'", TextView.class);
    target.resultTV = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_tv_result, "field 'resultTV'", TextView.class);
    // A single lookup serves both the field and the click listener; the description string names
    // both in any error message.
    view = Utils.findRequiredView(source, R.id.order_cancel_details_ll_service, "field 'serviceLL' and method 'onViewClicked'");
    target.serviceLL = Utils.castView(view, R.id.order_cancel_details_ll_service, "field 'serviceLL'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the activity's switch on getId picks the action; the
        // same happens for the call-owner row below.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel_details_ll_call_owner, "field 'callOwnerLL' and method 'onViewClicked'");
    target.callOwnerLL = Utils.castView(view, R.id.order_cancel_details_ll_call_owner, "field 'callOwnerLL'", LinearLayout.class);
    callOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.secondLL = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_ll_second, "field 'secondLL'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_lv_line1, "field 'line1'", LineView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.order_cancel_details_lv_line2, "field 'line2'", LineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind is called a second time, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTimeTV = null;
    target.roleTV = null;
    target.reasonTV = null;
    target.resultTimeTV = null;
    target.resultTV = null;
    target.serviceLL = null;
    target.callOwnerLL = null;
    target.secondLL = null;
    target.line1 = null;
    target.line2 = null;

    // Clearing the listeners drops their captured reference to the activity, whose fields were
    // already nulled above.
    serviceView.setOnClickListener(null);
    serviceView = null;
    callOwnerView.setOnClickListener(null);
    callOwnerView = null;

    this.target = null;
  }
}
