/*
 * Binds GoodsDetailsActivity's view fields to views in a source layout, sends clicks on six views
 * to the activity's onViewClicked(View), and undoes all of it in unbind. The constructor looks up
 * each view by id. Utils.findRequiredViewAsType, or findRequiredView followed by castView, throws
 * if the id is missing or the view has another type, and names the quoted field or method in the
 * message. The six clickable views are kept in private fields so that unbind can remove their
 * listeners. unbind then clears the target's fields, those listeners and target itself, so a
 * second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.goods.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ScrollListView;

/**
 * target holds the bound activity from construction until unbind, and unbind uses its null state
 * to detect a repeat call.
 */
public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; each
   * setOnClickListener call in the constructor needs a matching field here and a matching cleanup
   * in unbind.
   */
  private View grabView;

  private View agreeView;

  private View callShipperView;

  private View ortherView;

  private View serviceView;

  private View disagreeView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same uncast object is both cast into the
    // target's field and kept for unbind.
    View view;
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_time, "field 'timeTV'", TextView.class);
    target.contactSLV = Utils.findRequiredViewAsType(source, R.id.goods_details_slv_contact, "field 'contactSLV'", ScrollListView.class);
    target.packingTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_name_packing, "field 'packingTV'", TextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_type, "field 'typeTV'", TextView.class);
    target.worthTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_worth, "field 'worthTV'", TextView.class);
    target.carNeedTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_carneed, "field 'carNeedTV'", TextView.class);
    target.transportTypeTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_transport_type, "field 'transportTypeTV'", TextView.class);
    target.freightTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_freight, "field 'freightTV'", TextView.class);
    target.payTypeTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_paytype, "field 'payTypeTV'", TextView.class);
    target.reportTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_report, "field 'reportTV'", TextView.class);
    // The view is found once uncast and then cast, so the field and the click listener refer to
    // the same object.
    view = Utils.findRequiredView(source, R.id.goods_details_tv_orther, "field 'ortherTV' and method 'onViewClicked'");
    target.ortherTV = Utils.castView(view, R.id.goods_details_tv_orther, "field 'ortherTV'", TextView.class);
    ortherView = view;
    // Each debounced listener passes the clicked View, so the activity's single onViewClicked has
    // to branch on the view's id to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_remark, "field 'remarkTV'", TextView.class);
    target.orther1TV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_orther1, "field 'orther1TV'", TextView.class);
    // The shipper row is both a field, so the activity can change it, and a click target, so it
    // follows the same find, cast, keep, listen order.
    view = Utils.findRequiredView(source, R.id.goods_details_ll_shipper, "field 'callShipperLL' and method 'onViewClicked'");
    target.callShipperLL = Utils.castView(view, R.id.goods_details_ll_shipper, "field 'callShipperLL'", LinearLayout.class);
    callShipperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.freightInputRL = Utils.findRequiredViewAsType(source, R.id.goods_details_rl_freight_input, "field 'freightInputRL'", RelativeLayout.class);
    target.freightInputET = Utils.findRequiredViewAsType(source, R.id.goods_details_et_freight, "field 'freightInputET'", EditText.class);
    // The grab row follows the same pattern; grabTV is bound separately below as a plain field
    // with no listener.
    view = Utils.findRequiredView(source, R.id.goods_details_ll_grab, "field 'grabLL' and method 'onViewClicked'");
    target.grabLL = Utils.castView(view, R.id.goods_details_ll_grab, "field 'grabLL'", LinearLayout.class);
    grabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.grabTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_grab, "field 'grabTV'", TextView.class);
    target.btnsLL = Utils.findRequiredViewAsType(source, R.id.goods_details_ll_btns, "field 'btnsLL'", LinearLayout.class);
    target.choiceLL = Utils.findRequiredViewAsType(source, R.id.goods_details_ll_choice, "field 'choiceLL'", LinearLayout.class);
    target.goodsDetailsFlBtns = Utils.findRequiredViewAsType(source, R.id.goods_details_fl_btns, "field 'goodsDetailsFlBtns'", FrameLayout.class);
    target.distanceTV = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_distance, "field 'distanceTV'", TextView.class);
    target.distanceFM = Utils.findRequiredViewAsType(source, R.id.goods_details_fm_distance, "field 'distanceFM'", FrameLayout.class);
    target.goods_details_tv_tongzhi= Utils.findRequiredViewAsType(source, R.id.goods_details_tv_tongzhi, "field 'goods_details_tv_tongzhi'", TextView.class);
    // The service, agree and disagree views are click targets only; no activity field holds them,
    // so only the private fields here keep them for unbind.
    view = Utils.findRequiredView(source, R.id.goods_details_ll_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_ll_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_details_ll_disagree, "method 'onViewClicked'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTV = null;
    target.contactSLV = null;
    target.packingTV = null;
    target.typeTV = null;
    target.worthTV = null;
    target.carNeedTV = null;
    target.transportTypeTV = null;
    target.freightTV = null;
    target.payTypeTV = null;
    target.reportTV = null;
    target.ortherTV = null;
    target.remarkTV = null;
    target.orther1TV = null;
    target.callShipperLL = null;
    target.freightInputRL = null;
    target.freightInputET = null;
    target.grabLL = null;
    target.grabTV = null;
    target.btnsLL = null;
    target.choiceLL = null;
    target.goodsDetailsFlBtns = null;
    target.distanceTV = null;
    target.distanceFM = null;
    target.goods_details_tv_tongzhi=null;
    // The anonymous listeners capture target, so clearing them stops views that outlive the
    // activity from keeping it reachable.
    ortherView.setOnClickListener(null);
    ortherView = null;
    callShipperView.setOnClickListener(null);
    callShipperView = null;
    grabView.setOnClickListener(null);
    grabView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;

    this.target = null;
  }
}
