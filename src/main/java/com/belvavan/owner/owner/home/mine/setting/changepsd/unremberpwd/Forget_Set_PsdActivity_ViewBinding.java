/*
 * Butter Knife binding for Forget_Set_PsdActivity. It assigns the two password fields and the
 * commit button, and wires the button to the no-argument onViewClicked. unbind clears those fields
 * and the listener once, and throws on a second call.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class Forget_Set_PsdActivity_ViewBinding<T extends Forget_Set_PsdActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View commitView;

  @UiThread
  public Forget_Set_PsdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etForgetSetNewpsd = Utils.findRequiredViewAsType(source, R.id.et_forget_set_newpsd, "field 'etForgetSetNewpsd'", EditText.class);
    target.etForgetSetNewpsdagain = Utils.findRequiredViewAsType(source, R.id.et_forget_set_newpsdagain, "field 'etForgetSetNewpsdagain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_et_forget_set_newpsdcommit, "field 'btn_et_forget_set_newpsdcommit' and method 'onViewClicked'");
    target.btn_et_forget_set_newpsdcommit = Utils.castView(view, R.id.btn_et_forget_set_newpsdcommit, "field 'btn_et_forget_set_newpsdcommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is dropped, since the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etForgetSetNewpsd = null;
    target.etForgetSetNewpsdagain = null;
    target.btn_et_forget_set_newpsdcommit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
