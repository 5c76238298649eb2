package com.belvavan.owner.owner.home.mine.wallet.withdrawcash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

/**
 * Binds eight fields and three click targets, all routed to onViewClicked.
 */
public class WithDrawCashActivity_ViewBinding<T extends WithDrawCashActivity> implements Unbinder {
    protected T target;

    private View commitView;

    private View allWithdrawView;

    private View bankListView;

    @UiThread
    public WithDrawCashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_with_draw_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_beizhu, "field 'tv_with_draw_beizhu'", TextView.class);
        target.et_withdrawcash = Utils.findRequiredViewAsType(source, R.id.et_withdrawcash, "field 'et_withdrawcash'", EditText.class);
        // The commit button is both a bound field and a click target. castView requires it to be a
        // Button.
        view = Utils.findRequiredView(source, R.id.btn_with_draw_commit, "field 'btn_with_draw_commit' and method 'onViewClicked'");
        target.btn_with_draw_commit = Utils.castView(view, R.id.btn_with_draw_commit, "field 'btn_with_draw_commit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bank row is also both a bound field and a click target, cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.re_with_draw_bank_list, "field 're_with_draw_bank_list' and method 'onViewClicked'");
        target.re_with_draw_bank_list = Utils.castView(view, R.id.re_with_draw_bank_list, "field 're_with_draw_bank_list'", RelativeLayout.class);
        bankListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are required. Binding fails at once if the layout lacks any of these ids.
        target.bankPic = Utils.findRequiredViewAsType(source, R.id.bank_pic, "field 'bankPic'", ImageView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.bankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'bankNum'", TextView.class);
        target.tvInfomation = Utils.findRequiredViewAsType(source, R.id.tv_infomation, "field 'tvInfomation'", TextView.class);
        // "Withdraw all" has a click listener but no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onViewClicked'");
        allWithdrawView = view;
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
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields are null, so nothing may touch them once unbind
        // has run.
        target.tv_with_draw_beizhu = null;
        target.et_withdrawcash = null;
        target.btn_with_draw_commit = null;
        target.re_with_draw_bank_list = null;
        target.bankPic = null;
        target.bankName = null;
        target.bankNum = null;
        target.tvInfomation = null;

        // Removing the listeners releases their references to the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        bankListView.setOnClickListener(null);
        bankListView = null;
        allWithdrawView.setOnClickListener(null);
        allWithdrawView = null;

        this.target = null;
    }
}
