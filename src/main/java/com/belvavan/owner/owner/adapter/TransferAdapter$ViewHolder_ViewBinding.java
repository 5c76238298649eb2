/*
 * Fills the photo, name, phone and row-container fields of a TransferAdapter.ViewHolder from a row
 * view and clears them in unbind. The constructor records the holder in target before the lookups.
 * unbind nulls each field and then target, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransferAdapter$ViewHolder_ViewBinding<T extends TransferAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransferAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The photo view must be a CircleImageView. A missing id or another view type throws with the
    // quoted field name.
    target.ivTransfermen = Utils.findRequiredViewAsType(source, R.id.iv_transfermen, "field 'ivTransfermen'", CircleImageView.class);
    target.tvTransfername = Utils.findRequiredViewAsType(source, R.id.tv_transfername, "field 'tvTransfername'", TextView.class);
    target.tvTransferphone = Utils.findRequiredViewAsType(source, R.id.tv_transferphone, "field 'tvTransferphone'", TextView.class);
    target.re_transfer = Utils.findRequiredViewAsType(source, R.id.re_transfer, "field 're_transfer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTransfermen = null;
    target.tvTransfername = null;
    target.tvTransferphone = null;
    target.re_transfer = null;

    this.target = null;
  }
}
