/*
 * Acts as the pay-password security hub and shows either the "set" or the "change" panel. On
 * creation, and again whenever a new intent arrives, it asks PayPassWordPresenter for the state of
 * the stored "personalid". The presenter answers with setSetPayPwdAcc or setChangePayPwdAcc. The
 * rows open the set, change-with-old-password and forgot-password screens.
 * SettingPayPassWordActivity and RememberPayPwdActivity come back here with CLEAR_TOP and
 * SINGLE_TOP, so onNewIntent re-queries the state and the right panel shows after a change.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.PayPassWordPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.PayPassWordActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_paypassword)
public class PayPassWordActivity extends MainActivity implements PayPassWordActivityAble {

    private Context context;

    /**
     * Shared by all three row clicks; each click only changes its target class before starting it.
     */
    private Intent intent;

    private PayPassWordPresenter payPassWordPresenter;

    @ViewInject(R.id.title_mywallet_paypwd)
    private ActionBar title_mywallet_paypwd;

    @ViewInject(R.id.txt_change_rempwd)
    private LinearLayout txt_change_rempwd;

    @ViewInject(R.id.linear_settting_chagepaypwd_state)
    private LinearLayout linear_settting_chagepaypwd_state;

    @ViewInject(R.id.txt_change_forgetpwd)
    private LinearLayout txt_change_forgetpwd;

    @ViewInject(R.id.linear_setting_paypwd_state)
    private LinearLayout linear_setting_paypwd_state;

    @ViewInject(R.id.linear_setting_paypassword)
    private LinearLayout linear_setting_paypassword;

    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_mywallet_paypwd.setTxt_title("安全设置");
        title_mywallet_paypwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        payPassWordPresenter = new PayPassWordPresenter(this);

        // Until the presenter calls one of the panel methods, both panels keep the visibility set
        // in the layout.
        payPassWordPresenter.getPayPWDState(context, SpUtils.getID(context, "personalid"));

        intent = new Intent();
    }

    /**
     * Only these three views react to clicks.
     */
    @Event({R.id.linear_setting_paypassword, R.id.txt_change_rempwd, R.id.txt_change_forgetpwd})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_setting_paypassword:
                intent.setClass(context, SettingPayPassWordActivity.class);

                startActivity(intent);

                break;
            case R.id.txt_change_rempwd:
                intent.setClass(context, RememberPayPwdActivity.class);

                startActivity(intent);

                break;
            case R.id.txt_change_forgetpwd:
                intent.setClass(context, ForgetPayPwdFirstActivity.class);

                startActivity(intent);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showLoadingCircle() {
            /* 显示加载进度 */
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the panel for setting a first password and hides the change panel. The two panels are
     * always toggled as a pair, so exactly one is visible after a callback.
     */
    @Override
    public void setSetPayPwdAcc() {
        //设置
        linear_setting_paypwd_state.setVisibility(View.VISIBLE);
        linear_settting_chagepaypwd_state.setVisibility(View.GONE);
    }

    @Override
    public void setChangePayPwdAcc() {
        //修改
        linear_setting_paypwd_state.setVisibility(View.GONE);
        linear_settting_chagepaypwd_state.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the set or change screens relaunch this activity with CLEAR_TOP and SINGLE_TOP.
     * Re-querying here replaces a panel choice that has gone out of date.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        payPassWordPresenter.getPayPWDState(context, SpUtils.getID(context, "personalid"));
    }
}
