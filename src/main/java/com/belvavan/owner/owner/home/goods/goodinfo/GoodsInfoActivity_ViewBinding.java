/*
 * Fills GoodsInfoActivity's nine view fields from the source layout by id. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type,
 * and names the field in the message. No click listeners are set here, so unbind only sets the
 * fields and then target to null; a second unbind fails the null check with IllegalStateException.
 */
package com.belvavan.owner.owner.home.goods.goodinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class GoodsInfoActivity_ViewBinding<T extends GoodsInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsAddInfoXrvList = Utils.findRequiredViewAsType(source, R.id.goods_add_info_xrv_list, "field 'goodsAddInfoXrvList'", XRecyclerView.class);
    // initView also looks up this same id into titleView, so both references end up pointing to
    // the same title view.
    target.goodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.goods_info_title, "field 'goodsInfoTitle'", TitleView.class);
    target.releaseGoodsinfoName = Utils.findRequiredViewAsType(source, R.id.release_goodsinfo_name, "field 'releaseGoodsinfoName'", TextView.class);
    target.releaseGoodsinfoPhone = Utils.findRequiredViewAsType(source, R.id.release_goodsinfo_phone, "field 'releaseGoodsinfoPhone'", TextView.class);
    target.releaseGoodsinfoModel = Utils.findRequiredViewAsType(source, R.id.release_goodsinfo_model, "field 'releaseGoodsinfoModel'", TextView.class);
    target.releaseGoodsinfoNumber = Utils.findRequiredViewAsType(source, R.id.release_goodsinfo_number, "field 'releaseGoodsinfoNumber'", TextView.class);
    target.goodsinfo_qiangdannumber = Utils.findRequiredViewAsType(source, R.id.release_goodsinfo_qiangdannumber, "field 'goodsinfo_qiangdannumber'", TextView.class);
    target.llGoodsAddNumber = Utils.findRequiredViewAsType(source, R.id.ll_goods_add_number, "field 'llGoodsAddNumber'", LinearLayout.class);
    target.goodsAddTouxiang = Utils.findRequiredViewAsType(source, R.id.goods_add_touxiang, "field 'goodsAddTouxiang'", CarouselView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields removes the activity's references to its views once the binding is no
    // longer used.
    target.goodsAddInfoXrvList = null;
    target.goodsInfoTitle = null;
    target.releaseGoodsinfoName = null;
    target.releaseGoodsinfoPhone = null;
    target.releaseGoodsinfoModel = null;
    target.releaseGoodsinfoNumber = null;
    target.goodsinfo_qiangdannumber = null;
    target.llGoodsAddNumber = null;
    target.goodsAddTouxiang = null;

    this.target = null;
  }
}
