/*
 * Wires BillDetailActivity's three bound fields to their views in the given source view and clears
 * them again on unbind. Each lookup throws when the id is missing or the view has another type.
 */
package com.belvavan.owner.owner.home.mine.wallet.BillDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.billListXrv = Utils.findRequiredViewAsType(source, R.id.bill_list_xrv, "field 'billListXrv'", XRecyclerView.class);
    target.bill_title = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'bill_title'", TitleView.class);
    target.reWuxiaoxi = Utils.findRequiredViewAsType(source, R.id.re_wuxiaoxi, "field 'reWuxiaoxi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.billListXrv = null;
    target.bill_title = null;
    target.reWuxiaoxi = null;

    this.target = null;
  }
}
