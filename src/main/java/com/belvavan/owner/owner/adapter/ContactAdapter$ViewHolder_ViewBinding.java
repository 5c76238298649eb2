/*
 * Binds the nine views of a ContactAdapter row to its holder's fields by resource id, then
 * releases them on unbind. Some fields are typed to specific classes: the two LineView fields, the
 * ImageView icon and the RelativeLayout stored in iconFL. A layout that uses another class for
 * those ids therefore fails when the holder is created. unbind nulls every field and then the
 * target, so a second call throws.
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

public class ContactAdapter$ViewHolder_ViewBinding<T extends ContactAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error thrown when this id is missing or has the wrong
    // class.
    target.line1IV = Utils.findRequiredViewAsType(source, R.id.contact_item_iv_line1, "field 'line1IV'", LineView.class);
    target.icIV = Utils.findRequiredViewAsType(source, R.id.contact_item_iv_icon, "field 'icIV'", ImageView.class);
    target.line2IV = Utils.findRequiredViewAsType(source, R.id.contact_item_iv_line2, "field 'line2IV'", LineView.class);
    target.iconFL = Utils.findRequiredViewAsType(source, R.id.contact_list_item_icon, "field 'iconFL'", RelativeLayout.class);
    target.deleteFM = Utils.findRequiredViewAsType(source, R.id.contact_list_fm_delete, "field 'deleteFM'", FrameLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.contact_item_tv_name, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.contact_item_tv_phone, "field 'phoneTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.contact_item_tv_address, "field 'addressTV'", TextView.class);
    target.itemLL = Utils.findRequiredViewAsType(source, R.id.contact_list_ll_item, "field 'itemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. The exception makes the repeated call visible
    // instead of letting it pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line1IV = null;
    target.icIV = null;
    target.line2IV = null;
    target.iconFL = null;
    target.deleteFM = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.addressTV = null;
    target.itemLL = null;

    this.target = null;
  }
}
