/*
 * Wires the four views of one POI result row into a PoiResultAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by id in the row and stores it in the holder's
 * package-private fields. unbind clears those fields and the stored holder, so it can succeed only
 * once per binding.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class PoiResultAdapter$ViewHolder_ViewBinding<T extends PoiResultAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the row lacks that id or the view has
   * another class, so the row layout must contain all four views.
   */
  @UiThread
  public PoiResultAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.address_location_item_tv_name, "field 'nameTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.address_location_item_tv_address, "field 'addressTV'", TextView.class);
    target.selectedFM = Utils.findRequiredViewAsType(source, R.id.address_location_item_fm_selected, "field 'selectedFM'", FrameLayout.class);
    target.selectedIV = Utils.findRequiredViewAsType(source, R.id.address_location_item_iv_selected, "field 'selectedIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTV = null;
    target.addressTV = null;
    target.selectedFM = null;
    target.selectedIV = null;

    this.target = null;
  }
}
