/*
 * Fills the four view fields of a RenAdapter.ViewHolder from a row view and clears them again in
 * unbind. The constructor stores the holder in target and then looks each view up by id in source.
 * unbind nulls those fields and then target, so each binding can be unbound only once.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.CarouselView;

public class RenAdapter$ViewHolder_ViewBinding<T extends RenAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public RenAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view has another type, so the layout and the field types must agree.
    target.img_guarantee_logo = Utils.findRequiredViewAsType(source, R.id.img_guarantee_logo, "field 'img_guarantee_logo'", CarouselView.class);
    target.txt_guarantee_name = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_name, "field 'txt_guarantee_name'", TextView.class);
    target.txt_guarantee_subtitle = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_subtitle, "field 'txt_guarantee_subtitle'", TextView.class);
    target.txt_guarantee_agent = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_agent, "field 'txt_guarantee_agent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_guarantee_logo = null;
    target.txt_guarantee_name = null;
    target.txt_guarantee_subtitle = null;
    target.txt_guarantee_agent = null;

    // Cleared last, so the guard above rejects any later call with IllegalStateException.
    this.target = null;
  }
}
