/*
 * Butter Knife binding for ForgetPsdActivity. The constructor fills the activity's four view
 * fields from source. It routes clicks on the code view and the next button to the one
 * onViewClicked, which branches on view id. unbind undoes all of this exactly once, and a second
 * call throws.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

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

public class ForgetPsdActivity_ViewBinding<T extends ForgetPsdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View getPhoneCodeView;

  private View registerNextView;

  @UiThread
  public ForgetPsdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    // One lookup serves both the field and the click listener, so they always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.get_phone_code, "field 'get_phone_code' and method 'onViewClicked'");
    target.get_phone_code = Utils.castView(view, R.id.get_phone_code, "field 'get_phone_code'", TimeCountTextView.class);
    getPhoneCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btn_register_next' and method 'onViewClicked'");
    target.btn_register_next = Utils.castView(view, R.id.btn_register_next, "field 'btn_register_next'", Button.class);
    registerNextView = view;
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
    // A null target marks bindings already cleared, so repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone = null;
    target.et_phone_code = null;
    target.get_phone_code = null;
    target.btn_register_next = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    getPhoneCodeView.setOnClickListener(null);
    getPhoneCodeView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;

    this.target = null;
  }
}
