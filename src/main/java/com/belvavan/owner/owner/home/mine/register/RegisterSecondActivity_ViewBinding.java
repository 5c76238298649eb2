/*
 * Wires RegisterSecondActivity's password field and done button from a source view, and routes
 * taps on the done button and the agreement text to onViewClicked. The agreement view gets a
 * listener but no field. unbind nulls both fields, detaches both listeners and throws if it is
 * called a second time.
 */
package com.belvavan.owner.owner.home.mine.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.PasswordEditText;

public class RegisterSecondActivity_ViewBinding<T extends RegisterSecondActivity> implements Unbinder {

  protected T target;

  private View doneClickView;
  private View agreementClickView;

  @UiThread
  public RegisterSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.passwordPET = Utils.findRequiredViewAsType(source, R.id.register_cet_password, "field 'passwordPET'",
        PasswordEditText.class);
    // One lookup serves both the doneBTN field and the click handler.
    View view = Utils.findRequiredView(source, R.id.register_btn_done, "field 'doneBTN' and method 'onViewClicked'");
    target.doneBTN = Utils.castView(view, R.id.register_btn_done, "field 'doneBTN'", Button.class);
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The agreement view has no field on the activity, so only agreementClickView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "method 'onViewClicked'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.passwordPET = null;
    target.doneBTN = null;

    // Both listeners are removed so that neither keeps a reference to target.
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;

    this.target = null;
  }
}
