/*
 * Connects MyWalletActivity to its layout. The balance TextView is stored in the activity field,
 * and each of seven menu views gets a DebouncingOnClickListener that hands the click to
 * onViewClicked, which branches on the view id. The views are kept in fields so that unbind can
 * remove their listeners before dropping them, after which no listener holds the activity.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields is held only so that unbind can detach its listener.
   */
  private View bankView;
  private View billDetailView;
  private View topupView;
  private View withdrawView;
  private View transferView;
  private View payPasswordView;
  private View productView;
  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txt_account_balance = Utils.findRequiredViewAsType(source, R.id.txt_account_balance, "field 'txt_account_balance'", TextView.class);
    // Each required lookup throws when the id is not found in the source view, so every listed id
    // must exist in the bound layout.
    bankView = Utils.findRequiredView(source, R.id.linear_mywallet_bank, "method 'onViewClicked'");
    // The debouncing listener filters out rapid repeat clicks before forwarding, so a fast double
    // tap does not reach onViewClicked twice.
    bankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    billDetailView = Utils.findRequiredView(source, R.id.linear_mywallet_bill_detail, "method 'onViewClicked'");
    billDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    topupView = Utils.findRequiredView(source, R.id.linear_mywallet_topup, "method 'onViewClicked'");
    topupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    withdrawView = Utils.findRequiredView(source, R.id.linear_mywallet_withdraw_deposit, "method 'onViewClicked'");
    withdrawView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    transferView = Utils.findRequiredView(source, R.id.linear_mywallet_transfer, "method 'onViewClicked'");
    transferView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    payPasswordView = Utils.findRequiredView(source, R.id.linear_mywallet_paypassword, "method 'onViewClicked'");
    payPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    productView = Utils.findRequiredView(source, R.id.tv_mywallet_prodect, "method 'onViewClicked'");
    productView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txt_account_balance = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through target.
    bankView.setOnClickListener(null);
    bankView = null;
    billDetailView.setOnClickListener(null);
    billDetailView = null;
    topupView.setOnClickListener(null);
    topupView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    productView.setOnClickListener(null);
    productView = null;

    this.target = null;
  }
}
