/*
 * Wires TransferActivity's three view fields and the next button's click to the activity's
 * onViewClicked, and undoes that wiring in unbind. The constructor resolves each view under
 * source; unbind clears the fields, detaches the listener and drops the target, so a second unbind
 * throws.
 */
package com.belvavan.owner.owner.home.mine.wallet.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View transferNextView;

  @UiThread
  public TransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.transferTitle = Utils.findRequiredViewAsType(source, R.id.transfer_title, "field 'transferTitle'", TitleView.class);
    target.transfer_people = Utils.findRequiredViewAsType(source, R.id.transfer_people, "field 'transfer_people'", RecyclerView.class);
    target.re_recycle = Utils.findRequiredViewAsType(source, R.id.re_recycle, "field 're_recycle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.transfer_next, "method 'onViewClicked'");
    transferNextView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // double tap opens the phone screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transferTitle = null;
    target.transfer_people = null;
    target.re_recycle = null;

    transferNextView.setOnClickListener(null);
    transferNextView = null;

    this.target = null;
  }
}
