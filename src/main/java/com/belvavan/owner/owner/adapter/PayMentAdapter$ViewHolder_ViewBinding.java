/*
 * Connects PayMentAdapter.ViewHolder's nine fields, one ImageView and eight TextViews, to views in
 * the payment row layout, and clears them again on unbind. Each lookup throws if its id is missing
 * or holds a view of another class, and it names the field in the message. After the first unbind
 * the target is null, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class PayMentAdapter$ViewHolder_ViewBinding<T extends PayMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PayMentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Ids and field names match one to one; a renamed holder field has to change here and in
    // unbind alike.
    target.iv_operation_type = Utils.findRequiredViewAsType(source, R.id.iv_operation_type, "field 'iv_operation_type'", ImageView.class);
    target.tv_whitch_operation_type = Utils.findRequiredViewAsType(source, R.id.tv_whitch_operation_type, "field 'tv_whitch_operation_type'", TextView.class);
    target.tv_listtime = Utils.findRequiredViewAsType(source, R.id.tv_listtime, "field 'tv_listtime'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_lateorsermoney = Utils.findRequiredViewAsType(source, R.id.tv_lateorsermoney, "field 'tv_lateorsermoney'", TextView.class);
    target.tv_repayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tv_repayment'", TextView.class);
    target.tv_latefee = Utils.findRequiredViewAsType(source, R.id.tv_latefee, "field 'tv_latefee'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_creatdate = Utils.findRequiredViewAsType(source, R.id.tv_creatdate, "field 'tv_creatdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_operation_type = null;
    target.tv_whitch_operation_type = null;
    target.tv_listtime = null;
    target.tv_money = null;
    target.tv_lateorsermoney = null;
    target.tv_repayment = null;
    target.tv_latefee = null;
    target.tv_orderid = null;
    target.tv_creatdate = null;

    // A null target marks the binding as spent for the guard at the top of unbind.
    this.target = null;
  }
}
