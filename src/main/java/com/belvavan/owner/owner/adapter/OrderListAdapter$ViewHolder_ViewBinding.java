/*
 * Connects each view field of OrderListAdapter.ViewHolder to a view in the order row layout, and
 * releases them later. The constructor resolves fourteen ids in the source view: twelve TextViews,
 * one StartEndView and one RelativeLayout. It writes them straight into the holder's
 * package-visible fields. unbind nulls the same fourteen fields and drops the target, and this can
 * happen only once.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.StartEndView;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or holds a view of another class, and
    // it names the field in the message.
    target.orderNumTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_num, "field 'orderNumTV'", TextView.class);
    target.createTimeTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_time, "field 'createTimeTV'", TextView.class);
    // addressSEV is the app's StartEndView, so the row layout must use that class at this id.
    target.addressSEV = Utils.findRequiredViewAsType(source, R.id.order_item_sev_address, "field 'addressSEV'", StartEndView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_money, "field 'moneyTV'", TextView.class);
    target.paytypeTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_paytype, "field 'paytypeTV'", TextView.class);
    target.loadtimeTV = Utils.findRequiredViewAsType(source, R.id.order_item_loadtime, "field 'loadtimeTV'", TextView.class);
    target.ortherTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_orther, "field 'ortherTV'", TextView.class);
    target.goodsInfoTV = Utils.findRequiredViewAsType(source, R.id.order_item_goods_info, "field 'goodsInfoTV'", TextView.class);
    target.carInfoTV = Utils.findRequiredViewAsType(source, R.id.order_item_car_info, "field 'carInfoTV'", TextView.class);
    target.bigBlueTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_big_blue, "field 'bigBlueTV'", TextView.class);
    target.bigWhiteTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_big_white, "field 'bigWhiteTV'", TextView.class);
    target.btnsRL = Utils.findRequiredViewAsType(source, R.id.order_item_rl_btns, "field 'btnsRL'", RelativeLayout.class);
    target.smallWhiteRightTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_small_white_right, "field 'smallWhiteRightTV'", TextView.class);
    target.smallWhiteLeftTV = Utils.findRequiredViewAsType(source, R.id.order_item_tv_small_white_left, "field 'smallWhiteLeftTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNumTV = null;
    target.createTimeTV = null;
    target.addressSEV = null;
    target.moneyTV = null;
    target.paytypeTV = null;
    target.loadtimeTV = null;
    target.ortherTV = null;
    target.goodsInfoTV = null;
    target.carInfoTV = null;
    target.bigBlueTV = null;
    target.bigWhiteTV = null;
    target.btnsRL = null;
    target.smallWhiteRightTV = null;
    target.smallWhiteLeftTV = null;

    // A null target marks this binding as spent for the guard above.
    this.target = null;
  }
}
