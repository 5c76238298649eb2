/*
 * Assigns ClauseActivity's title and WebView fields from the given root view, and nulls them again
 * on unbind, in ButterKnife's generated-binding form.
 */
package com.belvavan.owner.owner.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class ClauseActivity_ViewBinding<T extends ClauseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClauseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or has another
    // view type.
    target.clauseTitle = Utils.findRequiredViewAsType(source, R.id.clause_title, "field 'clauseTitle'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clauseTitle = null;
    target.webView = null;

    this.target = null;
  }
}
