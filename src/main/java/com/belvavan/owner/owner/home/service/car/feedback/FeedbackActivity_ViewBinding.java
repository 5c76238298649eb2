/*
 * Stores FeedbackActivity's two input fields and its submit button, looked up by id from source,
 * on the target. It also wires a debouncing click listener on the button that calls onViewClicked.
 * unbind clears those fields and the listener. It then drops the target, so calling it twice
 * throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.service.car.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.NoEmojiEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.feedbackET = Utils.findRequiredViewAsType(source, R.id.feedback_et_feedback, "field 'feedbackET'", NoEmojiEditText.class);
    target.telET = Utils.findRequiredViewAsType(source, R.id.feedback_et_tel, "field 'telET'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn_sub, "field 'subET' and method 'onViewClicked'");
    target.subET = Utils.castView(view, R.id.feedback_btn_sub, "field 'subET'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onViewClicked takes no arguments.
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

    target.feedbackET = null;
    target.telET = null;
    target.subET = null;

    // Detaches the listener so the button no longer keeps the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
