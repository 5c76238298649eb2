/*
 * Wires the views of one YellowPagesAdapter row into its ViewHolder fields, and later clears them.
 * The constructor looks up each field's view by id inside the row view. unbind nulls the same
 * fields and drops the holder reference, so unbind succeeds only once per binding.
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

/**
 * Generic over the holder type, so the fields are assigned on whatever ViewHolder (or subclass)
 * instance is passed in.
 */
public class YellowPagesAdapter$ViewHolder_ViewBinding<T extends YellowPagesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YellowPagesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if its id is missing from the row layout or the
    // view has a different type. The row layout must therefore contain all nine ids.
    target.yellowCompanyName = Utils.findRequiredViewAsType(source, R.id.yellow_company_name, "field 'yellowCompanyName'", TextView.class);
    target.yellowTime = Utils.findRequiredViewAsType(source, R.id.yellow_time, "field 'yellowTime'", TextView.class);
    target.yellowZhiding = Utils.findRequiredViewAsType(source, R.id.yellow_zhiding, "field 'yellowZhiding'", ImageView.class);
    target.yellowStartAddress = Utils.findRequiredViewAsType(source, R.id.yellow_start_address, "field 'yellowStartAddress'", TextView.class);
    target.zhuanXian = Utils.findRequiredViewAsType(source, R.id.zhuanxian, "field 'zhuanXian'", TextView.class);
    target.zhengche = Utils.findRequiredViewAsType(source, R.id.zhengche, "field 'zhengche'", TextView.class);
    target.lingdan = Utils.findRequiredViewAsType(source, R.id.lingdan, "field 'lingdan'", TextView.class);
    target.importantDestination = Utils.findRequiredViewAsType(source, R.id.importantDestination, "field 'importantDestination'", TextView.class);
    target.unimportantDestination = Utils.findRequiredViewAsType(source, R.id.unimportantDestination, "field 'unimportantDestination'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which exposes a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yellowCompanyName = null;
    target.yellowTime = null;
    target.yellowZhiding = null;
    target.yellowStartAddress = null;
    target.zhuanXian = null;
    target.zhengche = null;
    target.lingdan = null;
    target.importantDestination = null;
    target.unimportantDestination = null;

    // Clearing target last is what lets the null check above detect a later unbind call.
    this.target = null;
  }
}
