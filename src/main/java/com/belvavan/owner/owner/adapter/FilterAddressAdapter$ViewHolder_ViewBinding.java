/*
 * Finds the name text, arrow image and clickable layout of a FilterAddressAdapter row and stores
 * them in the holder. unbind clears them again. Because the constructor writes straight into the
 * holder's fields, those fields are usable only after construction. unbind works once and throws
 * on a repeat.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class FilterAddressAdapter$ViewHolder_ViewBinding<T extends FilterAddressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterAddressAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.filter_address_item_tv, "field 'nameTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.filter_address_item_iv, "field 'arrowIV'", ImageView.class);
    target.itemLL = Utils.findRequiredViewAsType(source, R.id.filter_address_item_ll, "field 'itemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTV = null;
    target.arrowIV = null;
    target.itemLL = null;

    this.target = null;
  }
}
