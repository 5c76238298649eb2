/*
 * Binds the activity's webview field to the required view with id webview under the given root. On
 * unbind it nulls that field and the activity reference, and a second unbind throws.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ShenmingxinxiActivity_ViewBinding<T extends ShenmingxinxiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShenmingxinxiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
