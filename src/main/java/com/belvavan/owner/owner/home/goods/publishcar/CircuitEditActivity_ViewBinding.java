/*
 * Binds the views of an edit screen to its activity's fields and sends six of those views to the
 * activity's single click handler. The constructor looks up each view in the given source and
 * casts it. It stores the view on the target. For clickable views it also keeps a private
 * reference and installs a listener that forwards to onViewClicked(View). unbind reverses all of
 * this: it nulls the target's fields, detaches each listener and drops the target, so it can
 * succeed only once after construction.
 */
package com.belvavan.owner.owner.home.goods.publishcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.AutoRadioGroup;

/**
 * T is bounded to CircuitEditActivity so the constructor can write that activity's view fields and
 * call its onViewClicked directly.
 */
public class CircuitEditActivity_ViewBinding<T extends CircuitEditActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null as the marker that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each ...View field keeps the raw clickable view so unbind can remove its listener after the
   * target's typed field has been nulled.
   */
  private View goodsAddRbtnLingView;

  private View goodsAddRbtnAllView;

  private View transportTypeView;

  private View circuitEditQiView;

  private View circuitEditShiView;

  private View releasePublishView;

  @UiThread
  public CircuitEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup; every listener captures target rather than view, so
    // reusing the variable does not change which handler runs.
    View view;
    target.goodsAddTvTypeTag = Utils.findRequiredViewAsType(source, R.id.goods_add_tv_type_tag, "field 'goodsAddTvTypeTag'", TextView.class);
    // Clickable views are found untyped first, so the same reference can be kept for unbinding and
    // then cast for the target's field.
    view = Utils.findRequiredView(source, R.id.goods_add_rbtn_ling, "field 'goodsAddRbtnLing' and method 'onViewClicked'");
    target.goodsAddRbtnLing = Utils.castView(view, R.id.goods_add_rbtn_ling, "field 'goodsAddRbtnLing'", RadioButton.class);
    goodsAddRbtnLingView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the six sources apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_add_rbtn_all, "field 'goodsAddRbtnAll' and method 'onViewClicked'");
    target.goodsAddRbtnAll = Utils.castView(view, R.id.goods_add_rbtn_all, "field 'goodsAddRbtnAll'", RadioButton.class);
    goodsAddRbtnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group itself, not one of its children, receives this click listener.
    view = Utils.findRequiredView(source, R.id.goods_add_rg_transport_type, "field 'goodsAddRgTransportType' and method 'onViewClicked'");
    target.goodsAddRgTransportType = Utils.castView(view, R.id.goods_add_rg_transport_type, "field 'goodsAddRgTransportType'", AutoRadioGroup.class);
    transportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circuit_edit_qi, "field 'circuitEditQi' and method 'onViewClicked'");
    target.circuitEditQi = Utils.castView(view, R.id.circuit_edit_qi, "field 'circuitEditQi'", LinearLayout.class);
    circuitEditQiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views are display-only and get no listener.
    target.tvcircuitEditQi = Utils.findRequiredViewAsType(source, R.id.tv_circuit_edit_qi, "field 'tvcircuitEditQi'", TextView.class);
    target.tvCircuitEditShi = Utils.findRequiredViewAsType(source, R.id.tv_circuit_edit_shi, "field 'tvCircuitEditShi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circuit_edit_shi, "field 'circuitEditshi' and method 'onViewClicked'");
    target.circuitEditshi = Utils.castView(view, R.id.circuit_edit_shi, "field 'circuitEditshi'", LinearLayout.class);
    circuitEditShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.circuitEditBeizhu = Utils.findRequiredViewAsType(source, R.id.circuit_edit_beizhu, "field 'circuitEditBeizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_car_publish, "field 'releaseCarPublish' and method 'onViewClicked'");
    target.releaseCarPublish = Utils.castView(view, R.id.release_car_publish, "field 'releaseCarPublish'", Button.class);
    releasePublishView = view;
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
    // A second call throws here instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsAddTvTypeTag = null;
    target.goodsAddRbtnLing = null;
    target.goodsAddRbtnAll = null;
    target.goodsAddRgTransportType = null;
    target.circuitEditQi = null;
    target.tvcircuitEditQi = null;
    target.tvCircuitEditShi = null;
    target.circuitEditshi = null;
    target.circuitEditBeizhu = null;
    target.releaseCarPublish = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    goodsAddRbtnLingView.setOnClickListener(null);
    goodsAddRbtnLingView = null;
    goodsAddRbtnAllView.setOnClickListener(null);
    goodsAddRbtnAllView = null;
    transportTypeView.setOnClickListener(null);
    transportTypeView = null;
    circuitEditQiView.setOnClickListener(null);
    circuitEditQiView = null;
    circuitEditShiView.setOnClickListener(null);
    circuitEditShiView = null;
    releasePublishView.setOnClickListener(null);
    releasePublishView = null;

    // Clearing target last makes the check at the top fail on any later call.
    this.target = null;
  }
}
