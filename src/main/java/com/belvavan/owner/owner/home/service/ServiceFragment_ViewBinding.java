/*
 * Connects a ServiceFragment to its inflated layout. The constructor looks up four rows by id,
 * stores three of them in the fragment's fields, and gives all four a debounced click listener
 * that forwards to onViewClicked. It keeps its own references to those four views so unbind can
 * detach the listeners. unbind then clears the fragment's fields and the target, which makes a
 * second unbind fail.
 */
package com.belvavan.owner.owner.home.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ServiceFragment_ViewBinding<T extends ServiceFragment> implements Unbinder {
  /**
   * Set to null by unbind, which uses a null value to detect a repeated call.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove the listener set on each view.
   */
  private View baoxianView;

  private View yellowPagesView;

  private View fuwuEtcView;

  private View carShoppingView;

  @UiThread
  public ServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source. The message names the field and method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.linear_serverfuncation_baoxian, "field 'linearServerfuncationBaoxian' and method 'onViewClicked'");
    target.linearServerfuncationBaoxian = Utils.castView(view, R.id.linear_serverfuncation_baoxian, "field 'linearServerfuncationBaoxian'", LinearLayout.class);
    baoxianView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_yellow_pages, "field 'linearYellowPages' and method 'onViewClicked'");
    target.linearYellowPages = Utils.castView(view, R.id.linear_yellow_pages, "field 'linearYellowPages'", LinearLayout.class);
    yellowPagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fuwu_etc, "field 'linear_FuWu_Etc' and method 'onViewClicked'");
    target.linear_FuWu_Etc = Utils.castView(view, R.id.linear_fuwu_etc, "field 'linear_FuWu_Etc'", LinearLayout.class);
    fuwuEtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fragment has no field for this row, so the view is only looked up and wired for clicks.
    view = Utils.findRequiredView(source, R.id.linear_car_shopping, "method 'onViewClicked'");
    carShoppingView = view;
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
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearServerfuncationBaoxian = null;
    target.linearYellowPages = null;
    target.linear_FuWu_Etc = null;

    // Each listener is removed before its reference is dropped, since afterwards nothing here
    // could reach the view to detach it.
    baoxianView.setOnClickListener(null);
    baoxianView = null;
    yellowPagesView.setOnClickListener(null);
    yellowPagesView = null;
    fuwuEtcView.setOnClickListener(null);
    fuwuEtcView = null;
    carShoppingView.setOnClickListener(null);
    carShoppingView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
