/*
 * Binds the twelve views of one repayment order row into a RePayMentAdapter.ViewHolder: four
 * images, six text views, the pay button and its container. The constructor resolves each field by
 * id inside the row view and assigns it directly. unbind sets every one of those fields back to
 * null and then drops the holder, so a binding can be released only once.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class RePayMentAdapter$ViewHolder_ViewBinding<T extends RePayMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * All twelve ids must exist in the row with the expected view classes. The first mismatch stops
   * binding with an exception that names the field, leaving later fields unset.
   */
  @UiThread
  public RePayMentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivOddNum = Utils.findRequiredViewAsType(source, R.id.iv_odd_num, "field 'ivOddNum'", ImageView.class);
    target.tvOddContent = Utils.findRequiredViewAsType(source, R.id.tv_odd_content, "field 'tvOddContent'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
    target.ivLoadTime = Utils.findRequiredViewAsType(source, R.id.iv_load_time, "field 'ivLoadTime'", ImageView.class);
    target.tvLoadContent = Utils.findRequiredViewAsType(source, R.id.tv_load_content, "field 'tvLoadContent'", TextView.class);
    target.tvIsrepayContent = Utils.findRequiredViewAsType(source, R.id.tv_isrepay_content, "field 'tvIsrepayContent'", TextView.class);
    target.ivAcountAmount = Utils.findRequiredViewAsType(source, R.id.iv_acount_amount, "field 'ivAcountAmount'", ImageView.class);
    target.tvAcountAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_acount_amount_content, "field 'tvAcountAmountContent'", TextView.class);
    target.ivLateFee = Utils.findRequiredViewAsType(source, R.id.iv_late_fee, "field 'ivLateFee'", ImageView.class);
    target.tvLateFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_late_fee_money, "field 'tvLateFeeMoney'", TextView.class);
    target.btnGotorepay = Utils.findRequiredViewAsType(source, R.id.btn_gotorepay, "field 'btnGotorepay'", Button.class);
    target.reGotorepay = Utils.findRequiredViewAsType(source, R.id.re_gotorepay, "field 'reGotorepay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first one set target to null, so a double release does
    // not pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOddNum = null;
    target.tvOddContent = null;
    target.tvRepayMoney = null;
    target.ivLoadTime = null;
    target.tvLoadContent = null;
    target.tvIsrepayContent = null;
    target.ivAcountAmount = null;
    target.tvAcountAmountContent = null;
    target.ivLateFee = null;
    target.tvLateFeeMoney = null;
    target.btnGotorepay = null;
    target.reGotorepay = null;

    this.target = null;
  }
}
