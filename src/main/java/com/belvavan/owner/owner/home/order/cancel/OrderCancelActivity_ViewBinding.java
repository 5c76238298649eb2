/*
 * Connects OrderCancelActivity's annotated fields to views in the given layout and routes clicks
 * on the confirm button to onViewClicked. The constructor fills the fields and fails if a required
 * view is missing or has the wrong type. unbind clears the fields and the click listener and may
 * run only once.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollListView;

public class OrderCancelActivity_ViewBinding<T extends OrderCancelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View sureView;

  @UiThread
  public OrderCancelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.reasonsSLV = Utils.findRequiredViewAsType(source, R.id.order_cancel_slv_reasons, "field 'reasonsSLV'", ScrollListView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.order_cancel_et_remark, "field 'remarkET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_cancel_btn_sure, "field 'sureBTN' and method 'onViewClicked'");
    target.sureBTN = Utils.castView(view, R.id.order_cancel_btn_sure, "field 'sureBTN'", Button.class);
    sureView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, which
    // limits repeated cancellation submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reasonsSLV = null;
    target.remarkET = null;
    target.sureBTN = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
