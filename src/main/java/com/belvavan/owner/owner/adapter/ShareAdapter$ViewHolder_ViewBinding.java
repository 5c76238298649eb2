/*
 * Fills the iv and tv fields of a ShareAdapter.ViewHolder from the row view and nulls them in
 * unbind. Each lookup throws, naming the field, if the id is missing or the view has another type.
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

public class ShareAdapter$ViewHolder_ViewBinding<T extends ShareAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.share_item_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.share_item_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv = null;

    this.target = null;
  }
}
