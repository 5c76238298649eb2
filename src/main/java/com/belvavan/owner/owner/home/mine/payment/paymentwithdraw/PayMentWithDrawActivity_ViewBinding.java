/*
 * Wires a PayMentWithDrawActivity to its layout. It fills the seven view fields and sends taps on
 * the bank row and the commit button to onViewClicked, which switches on the view id. unbind
 * clears every field and listener, and it rejects a second call.
 */
package com.belvavan.owner.owner.home.mine.payment.paymentwithdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class PayMentWithDrawActivity_ViewBinding<T extends PayMentWithDrawActivity> implements Unbinder {

    protected T target;

    /**
     * The two clickable views are kept separately so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    private View bankListView;
    private View commitView;

    @UiThread
    public PayMentWithDrawActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvWithdrawcash = Utils.findRequiredViewAsType(source, R.id.tv_withdrawcash, "field 'tvWithdrawcash'", TextView.class);
        target.bankPic = Utils.findRequiredViewAsType(source, R.id.bank_pic, "field 'bankPic'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast to its
        // declared type. The description names both uses, so a missing id is reported against
        // each.
        bankListView = Utils.findRequiredView(source, R.id.re_with_draw_bank_list, "field 'reWithDrawBankList' and method 'onViewClicked'");
        target.reWithDrawBankList = Utils.castView(bankListView, R.id.re_with_draw_bank_list, "field 'reWithDrawBankList'", RelativeLayout.class);
        // Debouncing drops further taps until it re-arms, so a double tap on commit opens one
        // password dialog.
        bankListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        commitView = Utils.findRequiredView(source, R.id.btn_with_draw_commit, "field 'btnWithDrawCommit' and method 'onViewClicked'");
        target.btnWithDrawCommit = Utils.castView(commitView, R.id.btn_with_draw_commit, "field 'btnWithDrawCommit'", Button.class);
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWithDrawBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_beizhu, "field 'tvWithDrawBeizhu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvWithdrawcash = null;
        target.bankPic = null;
        target.bankName = null;
        target.bankNum = null;
        target.reWithDrawBankList = null;
        target.btnWithDrawCommit = null;
        target.tvWithDrawBeizhu = null;

        bankListView.setOnClickListener(null);
        bankListView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }
}
