/*
 * Binds the one TextView of a FilterMenuAdapter row: the constructor finds it by id and stores it
 * in the holder, and unbind clears that field and the stored target.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class FilterMenuAdapter$ViewHolder_ViewBinding<T extends FilterMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterMenuAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.filterTV = Utils.findRequiredViewAsType(view, R.id.filter_menu_item_tv, "field 'filterTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterTV = null;

    this.target = null;
  }
}
