/*
 * Binds SelectAddressActivity's area text, street field and location frame from a source view, and
 * sends taps on the location frame, the area row and the OK button to the activity's
 * onViewClicked. The location frame is both a bound field and a click source, so it is looked up
 * once and then cast. The three clickable views are kept so that unbind can remove their listeners
 * and clear every bound field.
 */
package com.belvavan.owner.owner.view.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.NoEmojiEditText;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  private View locationView;

  private View addressView;

  private View okView;

  @UiThread
  public SelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.select_address_tv_address, "field 'addressTV'", TextView.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.select_address_et_address, "field 'addressET'", NoEmojiEditText.class);
    // One lookup serves both the field and the click handler, and castView throws if the view is
    // not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.select_address_fl_location, "field 'select_address_fl_location' and method 'onViewClicked'");
    target.select_address_fl_location = Utils.castView(view, R.id.select_address_fl_location, "field 'select_address_fl_location'", FrameLayout.class);
    locationView = view;
    // Debouncing drops repeat taps that land before the pending reset runs, so a double tap on OK
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_rl_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address_btn_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTV = null;
    target.addressET = null;
    target.select_address_fl_location = null;

    // Detaching the listeners stops the views from reaching the activity after it is released.
    locationView.setOnClickListener(null);
    locationView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
