/*
 * Wires a QuanAddressSelector's three number pickers and its cancel and OK controls to views found
 * in a source view, and undoes that wiring on unbind. The constructor fills the target's picker
 * fields and sends clicks from both controls to the target's single onViewClicked handler, which
 * tells them apart by view id. It keeps the two clickable views so that unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.belvavan.owner.owner.view.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.MyNumberPicker;

public class QuanAddressSelector_ViewBinding<T extends QuanAddressSelector> implements Unbinder {
  protected T target;

  private View cancelView;

  private View okView;

  @UiThread
  public QuanAddressSelector_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.provinceVP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_province, "field 'provinceVP'", MyNumberPicker.class);
    target.cityNP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_city, "field 'cityNP'", MyNumberPicker.class);
    target.countyNP = Utils.findRequiredViewAsType(source, R.id.address_selector_np_county, "field 'countyNP'", MyNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.address_selector_tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops further clicks that arrive before its posted reset runs, so a
    // quick double tap on cancel calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_selector_tv_ok, "method 'onViewClicked'");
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
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.provinceVP = null;
    target.cityNP = null;
    target.countyNP = null;

    // Removing the listeners stops the views from reaching the target after it is released.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
