/*
 * Connects GoodsListFragment's six view fields to views found under the fragment's root and sends
 * clicks on the top image to onViewClicked. unbind nulls every field, removes the listener and may
 * run only once.
 */
package com.belvavan.owner.owner.home.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class GoodsListFragment_ViewBinding<T extends GoodsListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the fragment's topIV field is cleared.
   */
  private View topView;

  @UiThread
  public GoodsListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so the layout must contain all six ids, including text333 and
    // btn1. A missing id or wrong view type throws, naming the field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text333, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'button'", Button.class);
    target.carSourceListXRV = Utils.findRequiredViewAsType(source, R.id.car_resource_fm_list, "field 'carSourceListXRV'", XRecyclerView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.car_resource_fm_filter, "field 'filterView'", CarResourceFilterView.class);
    target.noDataLL = Utils.findRequiredViewAsType(source, R.id.car_resource_fm_no_data, "field 'noDataLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_resource_iv_top, "field 'topIV' and method 'onViewClicked'");
    target.topIV = Utils.castView(view, R.id.goods_resource_iv_top, "field 'topIV'", ImageView.class);
    topView = view;
    // Debouncing drops quick repeat taps on the top image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.button = null;
    target.carSourceListXRV = null;
    target.filterView = null;
    target.noDataLL = null;
    target.topIV = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released fragment.
    topView.setOnClickListener(null);
    topView = null;

    this.target = null;
  }
}
