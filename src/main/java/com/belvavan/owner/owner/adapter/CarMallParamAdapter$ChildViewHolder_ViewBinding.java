/*
 * Binds a CarMallParamAdapter.ChildViewHolder to the two text views of its row. The constructor
 * looks them up in the row view and stores them in the holder, and unbind clears them again;
 * ButterKnife.bind in the holder reaches this class.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class CarMallParamAdapter$ChildViewHolder_ViewBinding<T extends CarMallParamAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarMallParamAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView; the quoted text names
    // the field in that error.
    target.tagTV = Utils.findRequiredViewAsType(source, R.id.car_param_item_c_tag, "field 'tagTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.car_param_item_c_content, "field 'contentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagTV = null;
    target.contentTV = null;

    // Clearing the target makes a second unbind hit the exception above.
    this.target = null;
  }
}
