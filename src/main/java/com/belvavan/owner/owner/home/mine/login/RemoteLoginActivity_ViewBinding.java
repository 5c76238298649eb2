/*
 * Binds RemoteLoginActivity's button and its ll container to the inflated layout. Clicks on both
 * go through debounced listeners to the shared onViewClicked, which receives the clicked view.
 * unbind nulls both fields and detaches both listeners, and a second call throws.
 */
package com.belvavan.owner.owner.home.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class RemoteLoginActivity_ViewBinding<T extends RemoteLoginActivity> implements Unbinder {
  protected T target;

  private View remoteBtnView;

  private View llView;

  @UiThread
  public RemoteLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View remoteBtnClick = Utils.findRequiredView(source, R.id.remote_btn, "field 'remoteBtn' and method 'onViewClicked'");
    target.remoteBtn = Utils.castView(remoteBtnClick, R.id.remote_btn, "field 'remoteBtn'", Button.class);
    // Views are kept here as well as on the target, so unbind can still detach the listeners after
    // the target's fields are set to null.
    this.remoteBtnView = remoteBtnClick;
    remoteBtnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View llClick = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onViewClicked'");
    target.ll = Utils.castView(llClick, R.id.ll, "field 'll'", LinearLayout.class);
    this.llView = llClick;
    // Because ll itself has a click listener, taps on parts of the container that no clickable
    // child handles arrive here.
    llClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remoteBtn = null;
    target.ll = null;

    this.remoteBtnView.setOnClickListener(null);
    this.remoteBtnView = null;
    this.llView.setOnClickListener(null);
    this.llView = null;
    this.target = null;
  }
}
