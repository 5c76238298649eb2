/*
 * Connects AuthActivity to its layout. The constructor looks up thirteen views in `source` and
 * assigns them to the activity's fields. Six of them, the five selection rows and the submit
 * button, get a debouncing listener that forwards to `onViewClicked`. `unbind` nulls the fields,
 * detaches those six listeners and may be called only once.
 */
package com.belvavan.owner.owner.home.mine.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  /**
   * Kept so `unbind` can reach the activity's fields. Once it is null, a later `unbind` throws.
   */
  protected T target;

  /**
   * These fields remember the six views given listeners, so `unbind` can remove exactly those
   * listeners.
   */
  private View companyRLView;
  private View driverLicRLView;
  private View idcardRLView;
  private View carRLView;
  private View addressRLView;
  private View submitView;

  /**
   * Any lookup throws if its id is missing from `source` or the view cannot be cast to the
   * declared type. The `auth_ac` layout must provide every id used below.
   */
  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.companyTV = Utils.findRequiredViewAsType(source, R.id.auth_tv_company, "field 'companyTV'", TextView.class);
    // Each clickable row is found once. The same View instance is cast into the activity field,
    // remembered for unbinding, and given the listener.
    View companyRL = Utils.findRequiredView(source, R.id.auth_rl_company, "field 'companyRL' and method 'onViewClicked'");
    target.companyRL = Utils.castView(companyRL, R.id.auth_rl_company, "field 'companyRL'", RelativeLayout.class);
    companyRLView = companyRL;
    // The debouncing listener drops a tap that arrives while another is still being dispatched,
    // which stops a double tap from launching a sub-screen twice.
    companyRL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on, so `onViewClicked` can switch on its id.
        target.onViewClicked(v);
      }
    });
    // The two text inputs are bound as fields only and have no click handling.
    target.nameET = Utils.findRequiredViewAsType(source, R.id.auth_et_name, "field 'nameET'", EditText.class);
    target.idET = Utils.findRequiredViewAsType(source, R.id.auth_et_id, "field 'idET'", EditText.class);
    target.driverLicTV = Utils.findRequiredViewAsType(source, R.id.auth_tv_driver_lic, "field 'driverLicTV'", TextView.class);
    View driverLicRL = Utils.findRequiredView(source, R.id.auth_rl_driver_lic, "field 'driverLicRL' and method 'onViewClicked'");
    target.driverLicRL = Utils.castView(driverLicRL, R.id.auth_rl_driver_lic, "field 'driverLicRL'", RelativeLayout.class);
    driverLicRLView = driverLicRL;
    driverLicRL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idcardTV = Utils.findRequiredViewAsType(source, R.id.auth_tv_idcard, "field 'idcardTV'", TextView.class);
    View idcardRL = Utils.findRequiredView(source, R.id.auth_rl_idcard, "field 'idcardRL' and method 'onViewClicked'");
    target.idcardRL = Utils.castView(idcardRL, R.id.auth_rl_idcard, "field 'idcardRL'", RelativeLayout.class);
    idcardRLView = idcardRL;
    idcardRL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.carTV = Utils.findRequiredViewAsType(source, R.id.auth_tv_car, "field 'carTV'", TextView.class);
    View carRL2 = Utils.findRequiredView(source, R.id.auth_rl_car, "field 'carRL' and method 'onViewClicked'");
    target.carRL = Utils.castView(carRL2, R.id.auth_rl_car, "field 'carRL'", RelativeLayout.class);
    carRLView = carRL2;
    carRL2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.auth_tv_address, "field 'addressTV'", TextView.class);
    View addressRL = Utils.findRequiredView(source, R.id.auth_rl_address, "field 'addressRL' and method 'onViewClicked'");
    target.addressRL = Utils.castView(addressRL, R.id.auth_rl_address, "field 'addressRL'", RelativeLayout.class);
    addressRLView = addressRL;
    addressRL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Debouncing matters most here, because a repeated submit tap would call the presenter's
    // submit again.
    View submitBTN = Utils.findRequiredView(source, R.id.auth_btn_submit, "field 'submitBTN' and method 'onViewClicked'");
    target.submitBTN = Utils.castView(submitBTN, R.id.auth_btn_submit, "field 'submitBTN'", Button.class);
    submitView = submitBTN;
    submitBTN.setOnClickListener(new DebouncingOnClickListener() {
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
    // Fails on a second call instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the destroyed layout.
    target.companyTV = null;
    target.companyRL = null;
    target.nameET = null;
    target.idET = null;
    target.driverLicTV = null;
    target.driverLicRL = null;
    target.idcardTV = null;
    target.idcardRL = null;
    target.carTV = null;
    target.carRL = null;
    target.addressTV = null;
    target.addressRL = null;
    target.submitBTN = null;

    // Each listener captures `target`. Removing the listeners stops views that outlive the binding
    // from keeping the activity reachable.
    companyRLView.setOnClickListener(null);
    companyRLView = null;
    driverLicRLView.setOnClickListener(null);
    driverLicRLView = null;
    idcardRLView.setOnClickListener(null);
    idcardRLView = null;
    carRLView.setOnClickListener(null);
    carRLView = null;
    addressRLView.setOnClickListener(null);
    addressRLView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Done last, so any later call trips the guard at the top.
    this.target = null;
  }
}
