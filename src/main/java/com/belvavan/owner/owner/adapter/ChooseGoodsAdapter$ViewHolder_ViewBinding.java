/*
 * Looks up the six views of a ChooseGoodsAdapter row by id and stores them in the holder's fields.
 * On unbind it nulls them, so the holder no longer refers to the row's views. addresSEV is typed
 * to the StartEndView class, so the layout must use that class for its id. A second unbind throws,
 * because the first clears the target reference.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.StartEndView;

public class ChooseGoodsAdapter$ViewHolder_ViewBinding<T extends ChooseGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the row layout or the found view has
    // another class.
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_tv_time, "field 'timeTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_tv_goods_info, "field 'infoTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_tv_money, "field 'moneyTV'", TextView.class);
    target.payTypeTV = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_tv_pay_type, "field 'payTypeTV'", TextView.class);
    target.checkCB = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_cb_check, "field 'checkCB'", CheckBox.class);
    target.addresSEV = Utils.findRequiredViewAsType(source, R.id.choose_goods_item_sev_address, "field 'addresSEV'", StartEndView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTV = null;
    target.infoTV = null;
    target.moneyTV = null;
    target.payTypeTV = null;
    target.checkCB = null;
    target.addresSEV = null;

    // Clearing target last is what makes a later unbind call fail the null check above.
    this.target = null;
  }
}
