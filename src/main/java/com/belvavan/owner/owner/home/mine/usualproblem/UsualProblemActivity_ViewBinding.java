/*
 * Injects the two views of UsualProblemActivity from an inflated view tree on construction, and
 * sets them back to null on unbind.
 */
package com.belvavan.owner.owner.home.mine.usualproblem;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class UsualProblemActivity_ViewBinding<T extends UsualProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsualProblemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.titleUsualproblem = Utils.findRequiredViewAsType(source, R.id.title_usualproblem, "field 'titleUsualproblem'", TitleView.class);
    target.itemproblem = Utils.findRequiredViewAsType(source, R.id.itemproblem, "field 'itemproblem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleUsualproblem = null;
    target.itemproblem = null;

    this.target = null;
  }
}
