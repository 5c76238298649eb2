/*
 * Fills and later clears the single name text view of a CarMallParamAdapter.GroupViewHolder,
 * looking it up by id in the group row passed to the constructor.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarMallParamAdapter$GroupViewHolder_ViewBinding<T extends CarMallParamAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarMallParamAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming 'nameTV' if the row lacks this TextView.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.car_param_item_father_name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTV = null;

    // A later unbind call now throws, so the bindings are cleared at most once.
    this.target = null;
  }
}
