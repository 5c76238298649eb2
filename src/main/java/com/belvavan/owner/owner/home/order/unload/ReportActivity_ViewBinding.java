/*
 * Wires ReportActivity's views for Butter Knife: the constructor finds each annotated view in the
 * source layout, casts it to the field's type, assigns it, and hooks the photo frame and submit
 * button to onViewClicked. unbind undoes this and may run only once.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the photo frame's listener; view2131756475 does the same for the
   * submit button.
   */
  private View view2131756472;

  private View view2131756475;

  /**
   * A missing id or wrong view type throws here, so a layout mismatch shows at binding time; the
   * debouncing listeners ignore a tap arriving before the previous one is handled.
   */
  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.report_ac_iv_photo, "field 'photoIV'", ImageView.class);
    target.photoLL = Utils.findRequiredViewAsType(source, R.id.report_ac_ll_photo, "field 'photoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report_ac_fl_photo, "field 'photoFL' and method 'onViewClicked'");
    target.photoFL = Utils.castView(view, R.id.report_ac_fl_photo, "field 'photoFL'", FrameLayout.class);
    view2131756472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_ac_btn_sub, "field 'subBTN' and method 'onViewClicked'");
    target.subBTN = Utils.castView(view, R.id.report_ac_btn_sub, "field 'subBTN'", Button.class);
    view2131756475 = view;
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
    // target is cleared at the end of a successful unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoIV = null;
    target.photoLL = null;
    target.photoFL = null;
    target.subBTN = null;

    view2131756472.setOnClickListener(null);
    view2131756472 = null;
    view2131756475.setOnClickListener(null);
    view2131756475 = null;

    this.target = null;
  }
}
