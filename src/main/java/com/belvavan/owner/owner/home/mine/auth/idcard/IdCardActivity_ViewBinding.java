/*
 * Connects IdCardActivity to its layout. Six views are found by id and assigned to its fields.
 * Clicks on the front image, the back image and the submit button all go to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks so a double tap does not open the
 * picker or submit twice. The three clicked views are kept so unbind can remove their listeners.
 * unbind clears the fields, the listeners and the target, and throws if it is called a second
 * time.
 */
package com.belvavan.owner.owner.home.mine.auth.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners. Submit has no field in the activity, so
   * this is its only reference.
   */
  private View frontClickView;
  private View backClickView;
  private View submitClickView;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    // One lookup serves both the field and the click listener. castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.idcard_ac_iv_front, "field 'frontIV' and method 'onViewClicked'");
    target.frontIV = Utils.castView(view, R.id.idcard_ac_iv_front, "field 'frontIV'", ImageView.class);
    frontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The listener forwards the
        // clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_ac_iv_back, "field 'backIV' and method 'onViewClicked'");
    target.backIV = Utils.castView(view, R.id.idcard_ac_iv_back, "field 'backIV'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frontWatermarkIV = Utils.findRequiredViewAsType(source, R.id.idcard_ac_iv_front_watermark, "field 'frontWatermarkIV'", ImageView.class);
    target.backWatermarkIV = Utils.findRequiredViewAsType(source, R.id.idcard_ac_iv_back_watermark, "field 'backWatermarkIV'", ImageView.class);
    target.frontLL = Utils.findRequiredViewAsType(source, R.id.idcard_ac_ll_front, "field 'frontLL'", LinearLayout.class);
    target.backLL = Utils.findRequiredViewAsType(source, R.id.idcard_ac_ll_back, "field 'backLL'", LinearLayout.class);
    // The submit button is looked up only to attach the click listener. No field receives it.
    view = Utils.findRequiredView(source, R.id.idcard_ac_btn_submit, "method 'onViewClicked'");
    submitClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frontIV = null;
    target.backIV = null;
    target.frontWatermarkIV = null;
    target.backWatermarkIV = null;
    target.frontLL = null;
    target.backLL = null;

    // Removing the listeners drops the anonymous listeners' references to the activity. Without
    // this, the views would keep it reachable after unbind.
    frontClickView.setOnClickListener(null);
    frontClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    // Clearing target makes any later unbind call throw at the null check above.
    this.target = null;
  }
}
