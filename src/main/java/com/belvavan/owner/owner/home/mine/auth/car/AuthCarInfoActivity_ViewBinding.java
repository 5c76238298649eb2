/*
 * Connects AuthCarInfoActivity's annotated fields to views found under a given root view, and
 * routes clicks on the four rows and the OK button to onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and, for clickable views, attaches a
 * DebouncingOnClickListener. Those clickable views are also kept here so that unbind can detach
 * their listeners. unbind nulls every bound field, clears the listeners and drops the target, so a
 * second call throws.
 */
package com.belvavan.owner.owner.home.mine.auth.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class AuthCarInfoActivity_ViewBinding<T extends AuthCarInfoActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View numberClickView;
  private View typeClickView;
  private View bookClickView;
  private View carPhotoClickView;
  private View okClickView;

  @UiThread
  public AuthCarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or has a
    // different type.
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.auth_car_info_tv_number, "field 'numberTV'", TextView.class);
    // The row is fetched once as a plain View, so the same reference serves the cast field, the
    // stored click view and the listener.
    View view = Utils.findRequiredView(source, R.id.auth_car_info_rl_number, "field 'numberRL' and method 'onViewClicked'");
    target.numberRL = Utils.castView(view, R.id.auth_car_info_rl_number, "field 'numberRL'", RelativeLayout.class);
    numberClickView = view;
    // The debouncing listener suppresses rapid repeat clicks; every row calls the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.auth_car_info_tv_type, "field 'typeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_car_info_rl_type, "field 'typeRL' and method 'onViewClicked'");
    target.typeRL = Utils.castView(view, R.id.auth_car_info_rl_type, "field 'typeRL'", RelativeLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bookTV = Utils.findRequiredViewAsType(source, R.id.auth_car_info_tv_book, "field 'bookTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_car_info_rl_book, "field 'bookRL' and method 'onViewClicked'");
    target.bookRL = Utils.castView(view, R.id.auth_car_info_rl_book, "field 'bookRL'", RelativeLayout.class);
    bookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.carPhotoTV = Utils.findRequiredViewAsType(source, R.id.auth_car_info_tv_car_photo, "field 'carPhotoTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_car_info_rl_car_photo, "field 'carPhotoRL' and method 'onViewClicked'");
    target.carPhotoRL = Utils.castView(view, R.id.auth_car_info_rl_car_photo, "field 'carPhotoRL'", RelativeLayout.class);
    carPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The OK button has no label partner, so only the button field and its listener are set.
    view = Utils.findRequiredView(source, R.id.auth_car_info_btn_ok, "field 'okBTN' and method 'onViewClicked'");
    target.okBTN = Utils.castView(view, R.id.auth_car_info_btn_ok, "field 'okBTN'", Button.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The transport-number row and field get no listeners; the EditText is read directly in
    // saveCarInfo.
    target.transNumRL = Utils.findRequiredViewAsType(source, R.id.auth_car_info_rl_trans_number, "field 'transNumRL'", RelativeLayout.class);
    target.transNumET = Utils.findRequiredViewAsType(source, R.id.auth_car_info_tv_trans_number, "field 'transNumET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.numberTV = null;
    target.numberRL = null;
    target.typeTV = null;
    target.typeRL = null;
    target.bookTV = null;
    target.bookRL = null;
    target.carPhotoTV = null;
    target.carPhotoRL = null;
    target.okBTN = null;
    target.transNumRL=null;
    target.transNumET=null;
    // Removing the listeners stops the views from holding anonymous classes that reference target.
    numberClickView.setOnClickListener(null);
    numberClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    bookClickView.setOnClickListener(null);
    bookClickView = null;
    carPhotoClickView.setOnClickListener(null);
    carPhotoClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;

    // Cleared last, after all fields and listeners, so a later call fails the guard above.
    this.target = null;
  }
}
