/*
 * Connects UnloadActivity's seven annotated fields to views in the given layout, and sends clicks
 * on the send, confirm, service and phone views to onViewClicked. Each clickable view is also kept
 * in its own field so unbind can detach its listener, clear the activity's references and mark the
 * binding as spent.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class UnloadActivity_ViewBinding<T extends UnloadActivity> implements Unbinder {
  protected T target;

  /**
   * view2131756483, view2131756482, view2131756479 and view2131756478 hold the send, confirm,
   * service and phone views, only so unbind can remove their listeners.
   */
  private View view2131756483;

  private View view2131756482;

  private View view2131756479;

  private View view2131756478;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type, so a layout
   * mismatch surfaces at binding time. The four listeners are debouncing ones, so a second tap on
   * send or confirm arriving before the first is handled is ignored.
   */
  @UiThread
  public UnloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unload_ac_tctv_send, "field 'sendTCTV' and method 'onViewClicked'");
    target.sendTCTV = Utils.castView(view, R.id.unload_ac_tctv_send, "field 'sendTCTV'", TimeCountTextView.class);
    view2131756483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.unload_ac_tv_hint, "field 'hintTV'", TextView.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.unload_ac_et_code, "field 'codeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unload_ac_btn_ok, "field 'okBTN' and method 'onViewClicked'");
    target.okBTN = Utils.castView(view, R.id.unload_ac_btn_ok, "field 'okBTN'", Button.class);
    view2131756482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unload_ac_tv_service, "field 'serviceTV' and method 'onViewClicked'");
    target.serviceTV = Utils.castView(view, R.id.unload_ac_tv_service, "field 'serviceTV'", TextView.class);
    view2131756479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.unload_ac_tv_name, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unload_ac_tv_phone, "field 'phoneTV' and method 'onViewClicked'");
    target.phoneTV = Utils.castView(view, R.id.unload_ac_tv_phone, "field 'phoneTV'", TextView.class);
    view2131756478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendTCTV = null;
    target.hintTV = null;
    target.codeET = null;
    target.okBTN = null;
    target.serviceTV = null;
    target.nameTV = null;
    target.phoneTV = null;

    // Listeners are removed before the fields are nulled, because these fields are the only handle
    // the binding has on those views.
    view2131756483.setOnClickListener(null);
    view2131756483 = null;
    view2131756482.setOnClickListener(null);
    view2131756482 = null;
    view2131756479.setOnClickListener(null);
    view2131756479 = null;
    view2131756478.setOnClickListener(null);
    view2131756478 = null;

    this.target = null;
  }
}
