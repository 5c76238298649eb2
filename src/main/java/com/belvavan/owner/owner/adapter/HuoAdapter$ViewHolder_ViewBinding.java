/*
 * Fills the four view fields of a HuoAdapter.ViewHolder by layout id from the row view, and nulls
 * them on unbind. A missing or wrongly typed view fails while the holder is built. Clearing the
 * target at the end makes a second unbind throw.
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

/**
 * The field names here must match those declared on HuoAdapter.ViewHolder, since they are assigned
 * directly.
 */
public class HuoAdapter$ViewHolder_ViewBinding<T extends HuoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HuoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.img_guarantee_logo = Utils.findRequiredViewAsType(source, R.id.img_guarantee_logo, "field 'img_guarantee_logo'", CarouselView.class);
    target.txt_guarantee_name = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_name, "field 'txt_guarantee_name'", TextView.class);
    target.txt_guarantee_subtitle = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_subtitle, "field 'txt_guarantee_subtitle'", TextView.class);
    target.txt_guarantee_agent = Utils.findRequiredViewAsType(source, R.id.txt_guarantee_agent, "field 'txt_guarantee_agent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This is reached on a repeated unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_guarantee_logo = null;
    target.txt_guarantee_name = null;
    target.txt_guarantee_subtitle = null;
    target.txt_guarantee_agent = null;

    this.target = null;
  }
}
