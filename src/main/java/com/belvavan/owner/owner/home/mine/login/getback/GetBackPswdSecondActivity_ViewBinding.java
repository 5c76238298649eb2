/*
 * Wires GetBackPswdSecondActivity's two password fields and done button to views in a source
 * layout, and sends clicks on the button to the argument-free onViewClicked. Lookups fail with an
 * IllegalStateException naming the field if a view is absent or mistyped. unbind clears the fields
 * and the listener, and throws if called twice.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.NoEmojiEditText;

public class GetBackPswdSecondActivity_ViewBinding<T extends GetBackPswdSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View doneView;

  @UiThread
  public GetBackPswdSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pswdET = Utils.findRequiredViewAsType(source, R.id.getback_pswd2_et_pswd, "field 'pswdET'", NoEmojiEditText.class);
    target.againET = Utils.findRequiredViewAsType(source, R.id.getback_pswd2_et_again, "field 'againET'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.getback_pswd2_btn_done, "field 'doneBTN' and method 'onViewClicked'");
    target.doneBTN = Utils.castView(view, R.id.getback_pswd2_btn_done, "field 'doneBTN'", Button.class);
    doneView = view;
    // Repeat clicks in quick succession are filtered, which keeps a double tap from submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pswdET = null;
    target.againET = null;
    target.doneBTN = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
