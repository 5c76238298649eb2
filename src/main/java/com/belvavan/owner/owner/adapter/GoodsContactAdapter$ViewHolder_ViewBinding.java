/*
 * Connects the sixteen views of a contact row layout to the GoodsContactAdapter.ViewHolder fields.
 * These cover the content area, the add/delete strip, the name, phone and address texts, two
 * LineView connectors and the icon. Each lookup fails if its id is absent from the view or has
 * another type. unbind nulls every field and then the target.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.LineView;

public class GoodsContactAdapter$ViewHolder_ViewBinding<T extends GoodsContactAdapter.ViewHolder> implements Unbinder {
  /**
   * Held until unbind; while it is non-null the binding is live.
   */
  protected T target;

  @UiThread
  public GoodsContactAdapter$ViewHolder_ViewBinding(T target, View view) {
    // Stored first so that unbind can later reach the same holder.
    this.target = target;

    // The lookup both finds the view and casts it to the app's LineView class.
    target.line1V = Utils.findRequiredViewAsType(view, R.id.contact_item_iv_line1, "field 'line1V'", LineView.class);
    target.iconIV = Utils.findRequiredViewAsType(view, R.id.contact_item_iv_icon, "field 'iconIV'", ImageView.class);
    target.line2V = Utils.findRequiredViewAsType(view, R.id.contact_item_iv_line2, "field 'line2V'", LineView.class);
    target.iconRL = Utils.findRequiredViewAsType(view, R.id.contact_list_item_icon, "field 'iconRL'", RelativeLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(view, R.id.contact_item_tv_name, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(view, R.id.contact_item_tv_phone, "field 'phoneTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(view, R.id.contact_item_tv_address, "field 'addressTV'", TextView.class);
    target.itemLL = Utils.findRequiredViewAsType(view, R.id.contact_list_ll_item, "field 'itemLL'", LinearLayout.class);
    target.deleteFM = Utils.findRequiredViewAsType(view, R.id.contact_list_fm_delete, "field 'deleteFM'", FrameLayout.class);
    target.addLL = Utils.findRequiredViewAsType(view, R.id.contact_item_ll_add, "field 'addLL'", LinearLayout.class);
    target.contentFM = Utils.findRequiredViewAsType(view, R.id.contact_item_fm_content, "field 'contentFM'", FrameLayout.class);
    target.addTV = Utils.findRequiredViewAsType(view, R.id.contact_item_tv_add, "field 'addTV'", TextView.class);
    target.addIV = Utils.findRequiredViewAsType(view, R.id.contact_item_iv_add, "field 'addIV'", ImageView.class);
    target.phoneIV = Utils.findRequiredViewAsType(view, R.id.contact_item_iv_phone, "field 'phoneIV'", ImageView.class);
    target.phoneFL = Utils.findRequiredViewAsType(view, R.id.contact_item_fl_phone, "field 'phoneFL'", FrameLayout.class);
    // This is the last lookup, so all sixteen holder fields are set once the constructor returns.
    target.namePhoneRL = Utils.findRequiredViewAsType(view, R.id.contact_item_rl_name_phone, "field 'namePhoneRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the holder's references to the row's views.
    target.line1V = null;
    target.iconIV = null;
    target.line2V = null;
    target.iconRL = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.addressTV = null;
    target.itemLL = null;
    target.deleteFM = null;
    target.addLL = null;
    target.contentFM = null;
    target.addTV = null;
    target.addIV = null;
    target.phoneIV = null;
    target.phoneFL = null;
    target.namePhoneRL = null;

    // Nulling target last makes the check above reject any later call.
    this.target = null;
  }
}
