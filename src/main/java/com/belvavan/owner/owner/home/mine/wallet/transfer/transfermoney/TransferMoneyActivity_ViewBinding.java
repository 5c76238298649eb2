/*
 * Wires TransferMoneyActivity's six view fields and sends clicks on the note label and the commit
 * button to the one onViewClicked(View), which chooses its branch by view id. unbind clears the
 * fields, detaches both listeners and drops the target, so a second call throws.
 */
package com.belvavan.owner.owner.home.mine.wallet.transfer.transfermoney;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class TransferMoneyActivity_ViewBinding<T extends TransferMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach this view's click listener.
   */
  private View instructionView;

  /**
   * Held for the same reason, for the commit button.
   */
  private View commitView;

  @UiThread
  public TransferMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.ivToTransferIcon = Utils.findRequiredViewAsType(source, R.id.iv_to_transfer_icon, "field 'ivToTransferIcon'", CircleImageView.class);
    target.tvToTransferName = Utils.findRequiredViewAsType(source, R.id.tv_to_transfer_name, "field 'tvToTransferName'", TextView.class);
    target.tvToTransferPhone = Utils.findRequiredViewAsType(source, R.id.tv_to_transfer_phone, "field 'tvToTransferPhone'", TextView.class);
    target.etTransferMoney = Utils.findRequiredViewAsType(source, R.id.et_transfer_money, "field 'etTransferMoney'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the message names both;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_transfer_instruction, "field 'tvAddTransferInstruction' and method 'onViewClicked'");
    target.tvAddTransferInstruction = Utils.castView(view, R.id.tv_add_transfer_instruction, "field 'tvAddTransferInstruction'", TextView.class);
    instructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because onViewClicked decides between the note and commit
        // branches from its id.
        target.onViewClicked(p0);
      }
    });
    // The commit button goes through the same handler; the debouncing listener drops repeat taps
    // until the pending one is handled, so one tap opens one password dialog.
    view = Utils.findRequiredView(source, R.id.btn_transfer_commit, "field 'btn_transfer_commit' and method 'onViewClicked'");
    target.btn_transfer_commit = Utils.castView(view, R.id.btn_transfer_commit, "field 'btn_transfer_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToTransferIcon = null;
    target.tvToTransferName = null;
    target.tvToTransferPhone = null;
    target.etTransferMoney = null;
    target.tvAddTransferInstruction = null;
    target.btn_transfer_commit = null;

    // Removing the listeners stops a later click from reaching an activity whose fields are now
    // null.
    instructionView.setOnClickListener(null);
    instructionView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
