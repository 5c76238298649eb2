/*
 * Binds menuTL to the view with id order_fm_tl and contentVP to the view with id
 * order_fm_vp_content in the fragment's view. findRequiredViewAsType throws if either view is
 * missing or of another type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.belvavan.owner.owner.home.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.menuTL = Utils.findRequiredViewAsType(source, R.id.order_fm_tl, "field 'menuTL'", TabLayout.class);
    target.contentVP = Utils.findRequiredViewAsType(source, R.id.order_fm_vp_content, "field 'contentVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuTL = null;
    target.contentVP = null;

    this.target = null;
  }
}
