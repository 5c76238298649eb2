/*
 * Connects DriveBookActivity's view fields and click handler to the inflated layout, and detaches
 * them again. The constructor looks up each view in source, assigns the activity's fields, and
 * routes clicks on the OK button and the photo frame to onViewClicked. unbind clears the same
 * fields and listeners and may run only once.
 */
package com.belvavan.owner.owner.home.mine.auth.car.drivebook;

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

public class DriveBookActivity_ViewBinding<T extends DriveBookActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are kept only so that unbind can remove their listeners; the photo frame has no
   * field on the activity.
   */
  private View okView;
  private View photoFrameView;

  @UiThread
  public DriveBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or belongs to a view of
    // another type, so the layout must contain every id used here.
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.drive_book_iv_photo, "field 'photoIV'", ImageView.class);
    target.photoMatermarkIV = Utils.findRequiredViewAsType(source, R.id.drive_book_iv_photo_watermark, "field 'photoMatermarkIV'", ImageView.class);
    target.photoLL = Utils.findRequiredViewAsType(source, R.id.drive_book_ll_photo, "field 'photoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.drive_book_btn_ok, "field 'okBTN' and method 'onViewClicked'");
    target.okBTN = Utils.castView(view, R.id.drive_book_btn_ok, "field 'okBTN'", Button.class);
    okView = view;
    // The debounced listener drops a click that follows another too quickly, and passes the view
    // on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drive_book_fl_photo, "method 'onViewClicked'");
    photoFrameView = view;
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIV = null;
    target.photoMatermarkIV = null;
    target.photoLL = null;
    target.okBTN = null;

    okView.setOnClickListener(null);
    okView = null;
    photoFrameView.setOnClickListener(null);
    photoFrameView = null;

    this.target = null;
  }
}
