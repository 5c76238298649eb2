/*
 * Fills each view field of a GoodsInfoAdapter.ViewHolder from the row view it is given, and clears
 * those fields again on unbind. The constructor looks up every field by its layout id under source
 * and casts it to the field's type. unbind nulls the same sixteen fields and then drops the
 * target, so a second call finds no target and throws instead of running twice.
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

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.AutoCardView;
import com.belvavan.owner.owner.view.StartEndView;

/**
 * T is the holder type whose package-visible fields are assigned directly, so every field here
 * must match one declared on GoodsInfoAdapter.ViewHolder.
 */
public class GoodsInfoAdapter$ViewHolder_ViewBinding<T extends GoodsInfoAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread while the holder is built, so each lookup and assignment happens before
   * any bind code reads the fields.
   */
  @UiThread
  public GoodsInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, with the quoted field description in its message, when
    // the id is missing under source or the view is not of the given class. A layout change
    // therefore shows up here when the holder is built, not later in a bind.
    target.goodsinfoItemIvImage = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_iv_image, "field 'goodsinfoItemIvImage'", ImageView.class);
    target.goodsinfoItemSevAddress = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_sev_address, "field 'goodsinfoItemSevAddress'", StartEndView.class);
    target.goodsinfoItemTvFreight = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_freight, "field 'goodsinfoItemTvFreight'", TextView.class);
    target.goodsinfoItemTvType = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_type, "field 'goodsinfoItemTvType'", TextView.class);
    target.goodsinfoItemTvState = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_state, "field 'goodsinfoItemTvState'", TextView.class);
    target.goodsinfoItemTvTime = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_time, "field 'goodsinfoItemTvTime'", TextView.class);
    target.goodsinfoItemTvInfo = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_info, "field 'goodsinfoItemTvInfo'", TextView.class);
    target.goodsinfoItemTvAgo = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_tv_ago, "field 'goodsinfoItemTvAgo'", TextView.class);
    target.goodsinfoItemLlInfo = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_ll_info, "field 'goodsinfoItemLlInfo'", LinearLayout.class);
    target.goodsinfoItemName = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_name, "field 'goodsinfoItemName'", TextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    target.goodsinfoItemFen = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_fen, "field 'goodsinfoItemFen'", TextView.class);
    target.goodsinfoItemPhone = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_phone, "field 'goodsinfoItemPhone'", ImageView.class);
    target.goodsinfoItemCvContent = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_cv_content, "field 'goodsinfoItemCvContent'", AutoCardView.class);
    target.goodinfoLl = Utils.findRequiredViewAsType(source, R.id.goodinfo_ll, "field 'goodinfoLl'", LinearLayout.class);
    target.goodsinfoItemBaojia = Utils.findRequiredViewAsType(source, R.id.goodsinfo_item_baojia, "field 'goodsinfoItemBaojia'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so the fields are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsinfoItemIvImage = null;
    target.goodsinfoItemSevAddress = null;
    target.goodsinfoItemTvFreight = null;
    target.goodsinfoItemTvType = null;
    target.goodsinfoItemTvState = null;
    target.goodsinfoItemTvTime = null;
    target.goodsinfoItemTvInfo = null;
    target.goodsinfoItemTvAgo = null;
    target.goodsinfoItemLlInfo = null;
    target.goodsinfoItemName = null;
    target.simpleRatingBar = null;
    target.goodsinfoItemFen = null;
    target.goodsinfoItemPhone = null;
    target.goodsinfoItemCvContent = null;
    target.goodinfoLl = null;
    target.goodsinfoItemBaojia = null;

    // Cleared last, after the fields, so the holder no longer references any view through this
    // object.
    this.target = null;
  }
}
