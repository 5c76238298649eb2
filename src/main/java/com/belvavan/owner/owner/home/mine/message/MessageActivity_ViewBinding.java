/*
 * Attaches MessageActivity's list and empty-state layout fields to views in a source layout,
 * failing with an IllegalStateException naming the field if either is missing or mistyped. unbind
 * nulls both fields and throws if called a second time.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.XRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.msgRecycleview = Utils.findRequiredViewAsType(source, R.id.msg_recycleview, "field 'msgRecycleview'", XRecyclerView.class);
    target.re_wuxiaoxi = Utils.findRequiredViewAsType(source, R.id.re_wuxiaoxi, "field 're_wuxiaoxi'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecycleview = null;
    target.re_wuxiaoxi = null;
  }
}
