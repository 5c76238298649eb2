/*
 * Looks up the tag label of a CarMallTagsAdapter.ViewHolder by id when constructed and nulls it on
 * unbind, which may run only once.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarMallTagsAdapter$ViewHolder_ViewBinding<T extends CarMallTagsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarMallTagsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the item view lacks this TextView, naming field 'tv' in the message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.car_tags_item_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
