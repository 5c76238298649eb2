/*
 * Butter Knife binding for FeedBackActivity. It fills the feedback field, counter, contact field
 * and commit button, and sends commit clicks to the no-argument onViewClicked through a debouncing
 * listener. unbind nulls those fields and the listener once, and a second call throws.
 */
package com.belvavan.owner.owner.home.mine.setting.feedback;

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

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the commit listener.
   */
  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvTextnum = Utils.findRequiredViewAsType(source, R.id.tv_textnum, "field 'tvTextnum'", TextView.class);
    target.etPhoneqq = Utils.findRequiredViewAsType(source, R.id.et_phoneqq, "field 'etPhoneqq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    // Debouncing drops a tap that follows another too closely, so a quick double tap does not post
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedback = null;
    target.tvTextnum = null;
    target.etPhoneqq = null;
    target.btn_commit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    // Clearing target last lets the guard above reject any later unbind.
    this.target = null;
  }
}
