/*
 * Binds the five views of a GoodsAdapter row to the holder's fields by id, and each lookup
 * requires that view to exist with the given type. unbind sets all five fields and the target back
 * to null.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class GoodsAdapter$ViewHolder_ViewBinding<T extends GoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The string names the field in the error raised when the id is missing from the row layout or
    // has another type.
    target.carRouteItemLl = Utils.findRequiredViewAsType(view, R.id.car_route_item_ll, "field 'carRouteItemLl'", LinearLayout.class);
    target.carRouteItemNumber = Utils.findRequiredViewAsType(view, R.id.car_route_item_number, "field 'carRouteItemNumber'", TextView.class);
    target.carRouteItemQi = Utils.findRequiredViewAsType(view, R.id.car_route_item_qi, "field 'carRouteItemQi'", TextView.class);
    target.carRouteItemShi = Utils.findRequiredViewAsType(view, R.id.car_route_item_shi, "field 'carRouteItemShi'", TextView.class);
    target.carRouteItemStart = Utils.findRequiredViewAsType(view, R.id.car_route_item_start, "field 'carRouteItemStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the first one already nulled target, so each binding must
    // be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carRouteItemLl = null;
    target.carRouteItemNumber = null;
    target.carRouteItemQi = null;
    target.carRouteItemShi = null;
    target.carRouteItemStart = null;

    this.target = null;
  }
}
