/*
 * Wires GetBackPswdActivity's annotated fields to views in a source layout and routes clicks on
 * the send control and the next button to its onViewClicked. The constructor looks up each view by
 * id and casts it, failing with an IllegalStateException that names the field if a view is missing
 * or of the wrong type. unbind later nulls the fields and detaches both listeners, and it may run
 * only once.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class GetBackPswdActivity_ViewBinding<T extends GetBackPswdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View sendView;

  private View nextView;

  @UiThread
  public GetBackPswdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneCET = Utils.findRequiredViewAsType(source, R.id.getback_pswd_cet_phone, "field 'phoneCET'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.getback_pswd_tvtv_send, "field 'sendECTV' and method 'onViewClicked'");
    target.sendECTV = Utils.castView(view, R.id.getback_pswd_tvtv_send, "field 'sendECTV'", TimeCountTextView.class);
    sendView = view;
    // DebouncingOnClickListener filters a rapid second click, so one tap does not fire two
    // presenter requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeET = Utils.findRequiredViewAsType(source, R.id.getback_pswd_et_code, "field 'codeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getback_pswd_btn_next, "field 'nextBTN' and method 'onViewClicked'");
    target.nextBTN = Utils.castView(view, R.id.getback_pswd_btn_next, "field 'nextBTN'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCET = null;
    target.sendECTV = null;
    target.codeET = null;
    target.nextBTN = null;

    sendView.setOnClickListener(null);
    sendView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
