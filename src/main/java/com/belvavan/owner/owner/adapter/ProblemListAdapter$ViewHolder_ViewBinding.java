/*
 * Connects the name text and the tappable container of a problem list row to a
 * ProblemListAdapter.ViewHolder, and clears both fields and the holder reference on unbind.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ProblemListAdapter$ViewHolder_ViewBinding<T extends ProblemListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Throws an exception naming the field if either id is missing from the row or belongs to a view
   * of another class.
   */
  @UiThread
  public ProblemListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_problemname = Utils.findRequiredViewAsType(source, R.id.tv_problemname, "field 'tv_problemname'", TextView.class);
    target.re_problem = Utils.findRequiredViewAsType(source, R.id.re_problem, "field 're_problem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_problemname = null;
    target.re_problem = null;

    this.target = null;
  }
}
