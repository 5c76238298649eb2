/*
 * Connects HomeActivity's layout views to its fields and sends clicks on the three tab items to
 * onViewClicked; unbind reverses this.
 */
package com.belvavan.owner.owner.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.NavigationItem;

/**
 * Holds the activity and the three clickable views so that unbind can clear the fields and detach
 * the listeners.
 */
public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View carItemView;

  private View serviceItemView;

  private View goodsItemView;

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an error that names the field when the id is missing or
    // the view has the wrong type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.home_ac_fl, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.home_ac_item_car, "field 'carItem' and method 'onViewClicked'");
    target.carItem = Utils.castView(view, R.id.home_ac_item_car, "field 'carItem'", NavigationItem.class);
    carItemView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ac_item_service, "field 'serviceItem' and method 'onViewClicked'");
    target.serviceItem = Utils.castView(view, R.id.home_ac_item_service, "field 'serviceItem'", NavigationItem.class);
    serviceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ac_item_goods, "field 'goodsItem' and method 'onViewClicked'");
    target.goodsItem = Utils.castView(view, R.id.home_ac_item_goods, "field 'goodsItem'", NavigationItem.class);
    goodsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.home_ac_dl, "field 'drawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the layout.
    target.frameLayout = null;
    target.carItem = null;
    target.serviceItem = null;
    target.goodsItem = null;
    target.drawer = null;

    // Detaches the click listeners so the views no longer hold listeners that reference the
    // activity.
    carItemView.setOnClickListener(null);
    carItemView = null;
    serviceItemView.setOnClickListener(null);
    serviceItemView = null;
    goodsItemView.setOnClickListener(null);
    goodsItemView = null;
  }
}
