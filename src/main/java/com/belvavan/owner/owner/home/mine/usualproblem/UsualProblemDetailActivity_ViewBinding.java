/*
 * Injects the single RecyclerView of UsualProblemDetailActivity on construction and sets it back
 * to null on unbind.
 */
package com.belvavan.owner.owner.home.mine.usualproblem;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class UsualProblemDetailActivity_ViewBinding<T extends UsualProblemDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsualProblemDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.usualproblem_detail = Utils.findRequiredViewAsType(source, R.id.usualproblem_detail, "field 'usualproblem_detail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usualproblem_detail = null;

    this.target = null;
  }
}
