/*
 * Connects ChooseGoodsActivity's annotated fields to views found under the given source view and
 * sends sure-button clicks to onViewClicked. The constructor sets everything up, and unbind undoes
 * it; unbind may be called only once.
 */
package com.belvavan.owner.owner.home.car.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class ChooseGoodsActivity_ViewBinding<T extends ChooseGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's field is
   * cleared.
   */
  private View sureView;

  @UiThread
  public ChooseGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field and method in its message, when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.choose_goods_btn_sure, "field 'sureBTN' and method 'onViewClicked'");
    target.sureBTN = Utils.castView(view, R.id.choose_goods_btn_sure, "field 'sureBTN'", Button.class);
    sureView = view;
    // Debouncing drops clicks that repeat in quick succession, so a double tap does not confirm
    // the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goodsListXRV = Utils.findRequiredViewAsType(source, R.id.choose_goods_xrv_list, "field 'goodsListXRV'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureBTN = null;
    target.goodsListXRV = null;

    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
