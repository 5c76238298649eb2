/*
 * Binds UnRemberPayPwdActivity's two password fields, its commit button and two label TextViews
 * from a given root, and makes the button call onViewClicked. unbind nulls every bound field and
 * detaches the listener, and it fails if called twice.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.PayPwdEditText;

public class UnRemberPayPwdActivity_ViewBinding<T extends UnRemberPayPwdActivity> implements Unbinder {
  protected T target;

  private View view2131755505;

  @UiThread
  public UnRemberPayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNewPaypwd = Utils.findRequiredViewAsType(source, R.id.et_new_paypwd, "field 'etNewPaypwd'", PayPwdEditText.class);
    target.etReNewPaypwd = Utils.findRequiredViewAsType(source, R.id.et_re_new_paypwd, "field 'etReNewPaypwd'", PayPwdEditText.class);
    // One lookup serves both the btn_setpaypwd_commit field and the click handler, so the
    // description names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_setpaypwd_commit, "field 'btn_setpaypwd_commit' and method 'onViewClicked'");
    // castView throws if the found view is not a Button; the same view is then kept in
    // view2131755505 for unbind.
    target.btn_setpaypwd_commit = Utils.castView(view, R.id.btn_setpaypwd_commit, "field 'btn_setpaypwd_commit'", Button.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPaypwd = null;
    target.etReNewPaypwd = null;
    target.btn_setpaypwd_commit = null;
    target.tv_content = null;
    target.tv_content1 = null;

    // The listener is removed through the saved view, because the target's button field has
    // already been nulled just above.
    view2131755505.setOnClickListener(null);
    view2131755505 = null;

    this.target = null;
  }
}
