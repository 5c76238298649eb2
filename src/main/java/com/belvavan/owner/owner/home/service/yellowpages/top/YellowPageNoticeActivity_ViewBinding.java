/*
 * Binds the notice screen's WebView field when constructed and clears it on unbind. A second
 * unbind throws IllegalStateException because target is nulled after the first.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class YellowPageNoticeActivity_ViewBinding<T extends YellowPageNoticeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YellowPageNoticeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required, so a layout without R.id.webView fails here instead of leaving the
    // field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
