/*
 * Wires CarPhotoActivity's photoIV, photoLL and okBTN to views in the layout, and sends clicks on
 * the OK button and the photo frame to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.belvavan.owner.owner.home.mine.auth.car.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarPhotoActivity_ViewBinding<T extends CarPhotoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners; the frame has no matching field on the activity.
   */
  private View okView;
  private View photoFrameView;

  @UiThread
  public CarPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or belongs to a view of another type, so the layout must define
    // every id used here.
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.car_photo_iv_photo, "field 'photoIV'", ImageView.class);
    target.photoLL = Utils.findRequiredViewAsType(source, R.id.car_photo_ll_photo, "field 'photoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_photo_btn_ok, "field 'okBTN' and method 'onViewClicked'");
    target.okBTN = Utils.castView(view, R.id.car_photo_btn_ok, "field 'okBTN'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_photo_fl_photo, "method 'onViewClicked'");
    photoFrameView = view;
    // The debounced listener passes the clicked view through, and onViewClicked chooses the action
    // from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIV = null;
    target.photoLL = null;
    target.okBTN = null;

    okView.setOnClickListener(null);
    okView = null;
    photoFrameView.setOnClickListener(null);
    photoFrameView = null;

    this.target = null;
  }
}
