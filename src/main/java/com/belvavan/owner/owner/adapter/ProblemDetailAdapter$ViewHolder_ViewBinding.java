/*
 * Connects the six views of a problem detail row to a ProblemDetailAdapter.ViewHolder: the
 * question text, two arrow images, the tappable question area, the answer text and the answer
 * container. The constructor fills the holder's fields by looking up each id within the row.
 * unbind sets all of them to null and drops the holder reference.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ProblemDetailAdapter$ViewHolder_ViewBinding<T extends ProblemDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order; the first id that is missing from the row, or that belongs to a
   * view of an unexpected class, ends construction with an exception that quotes the field name.
   */
  @UiThread
  public ProblemDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvProblemdetailProblem = Utils.findRequiredViewAsType(source, R.id.tv_problemdetail_problem, "field 'tvProblemdetailProblem'", TextView.class);
    target.ivProblemdetailProblem = Utils.findRequiredViewAsType(source, R.id.iv_problemdetail_problem, "field 'ivProblemdetailProblem'", ImageView.class);
    target.ivProblemdetailProblemdown = Utils.findRequiredViewAsType(source, R.id.iv_problemdetail_problemdown, "field 'ivProblemdetailProblemdown'", ImageView.class);
    target.reProblem = Utils.findRequiredViewAsType(source, R.id.re_problem, "field 'reProblem'", RelativeLayout.class);
    target.tvProblemdetailAnswer = Utils.findRequiredViewAsType(source, R.id.tv_problemdetail_answer, "field 'tvProblemdetailAnswer'", TextView.class);
    target.re_problemdetail_answer = Utils.findRequiredViewAsType(source, R.id.re_problemdetail_answer, "field 're_problemdetail_answer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProblemdetailProblem = null;
    target.ivProblemdetailProblem = null;
    target.ivProblemdetailProblemdown = null;
    target.reProblem = null;
    target.tvProblemdetailAnswer = null;
    target.re_problemdetail_answer = null;

    this.target = null;
  }
}
