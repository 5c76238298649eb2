/*
 * Binds each annotated view of YellowTopActivity into its fields and sends clicks on the notice
 * text and the submit button to onViewClicked. The two clickable views are kept in fields so that
 * unbind can detach their listeners after nulling the target's view fields. The target reference
 * is cleared last, so a second unbind throws.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

public class YellowTopActivity_ViewBinding<T extends YellowTopActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View viewNotice;

  private View viewSubmit;

  @UiThread
  public YellowTopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.yellowTopTitle = Utils.findRequiredViewAsType(source, R.id.yellow_top_title, "field 'yellowTopTitle'", TitleView.class);
    target.topAcTvDays = Utils.findRequiredViewAsType(source, R.id.top_ac_tv_days, "field 'topAcTvDays'", TextView.class);
    target.topAcTvDay = Utils.findRequiredViewAsType(source, R.id.top_ac_tv_day, "field 'topAcTvDay'", TextView.class);
    target.topAcEtDays = Utils.findRequiredViewAsType(source, R.id.top_ac_et_days, "field 'topAcEtDays'", EditText.class);
    target.topAcTvMoney = Utils.findRequiredViewAsType(source, R.id.top_ac_tv_money, "field 'topAcTvMoney'", TextView.class);
    target.topAcTvYuan = Utils.findRequiredViewAsType(source, R.id.top_ac_tv_yuan, "field 'topAcTvYuan'", TextView.class);
    target.topAcTvAmount = Utils.findRequiredViewAsType(source, R.id.top_ac_tv_amount, "field 'topAcTvAmount'", TextView.class);
    View view;
    // Each clickable view is looked up once and then cast, so one lookup serves both the field and
    // the listener; the description names both, so a missing view's error says what needed it.
    view = Utils.findRequiredView(source, R.id.yellow_top_tv_notice, "field 'yellowTopTvNotice' and method 'onViewClicked'");
    target.yellowTopTvNotice = Utils.castView(view, R.id.yellow_top_tv_notice, "field 'yellowTopTvNotice'", TextView.class);
    viewNotice = view;
    // The debouncing listener ignores repeated clicks in quick succession, which keeps a double
    // tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_top_btn_submit, "field 'yellowTopBtnSubmit' and method 'onViewClicked'");
    target.yellowTopBtnSubmit = Utils.castView(view, R.id.yellow_top_btn_submit, "field 'yellowTopBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yellowTopTitle = null;
    target.topAcTvDays = null;
    target.topAcTvDay = null;
    target.topAcEtDays = null;
    target.topAcTvMoney = null;
    target.topAcTvYuan = null;
    target.topAcTvAmount = null;
    target.yellowTopTvNotice = null;
    target.yellowTopBtnSubmit = null;

    // Listeners are removed so that the views no longer hold the anonymous classes that refer to
    // the activity.
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
