/*
 * Changes the pay password after the user types the old password and the new one twice. A
 * JudgePayPWDEditTextWatcher watches all three fields and is given the submit button, which starts
 * disabled. Submitting first checks that the two new entries match and then asks the presenter to
 * verify the MD5 of the old password. The presenter calls sendJudge on success, which sends the
 * change with the old and new MD5 hashes. startIntent then returns to PayPassWordActivity. The
 * order matters: the change request is only sent from the verification callback, never straight
 * from the click.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.RememberPayPwdPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.JudgePayPWDEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.RememberPayPwdActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_rememberpaypwd)
public class RememberPayPwdActivity extends MainActivity implements RememberPayPwdActivityAble {

    private Context context;

    @ViewInject(R.id.title_remember_paypwd)
    private ActionBar title_remember_paypwd;

    @ViewInject(R.id.edt_original_paypwd)
    private EditText edt_original_paypwd;

    @ViewInject(R.id.edt_paypwd_first)
    private EditText edt_paypwd_first;

    @ViewInject(R.id.edt_paypwd_second)
    private EditText edt_paypwd_second;

    @ViewInject(R.id.txt_original_judge)
    private TextView txt_original_judge;

    @ViewInject(R.id.txt_twopwd_judge)
    private TextView txt_twopwd_judge;
    @ViewInject(R.id.btn_paypwd_submit)
    private Button btn_paypwd_submit;

    private RememberPayPwdPresenter rememberPayPwdPresenter;

    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_remember_paypwd.setTxt_title("重置支付密码");
        title_remember_paypwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RememberPayPwdActivity.this.finish();
            }
        });
        // The watcher gets the submit button and this view, and observes all three password
        // fields.
        JudgePayPWDEditTextWatcher judgePayPWDEditTextWatcher=new JudgePayPWDEditTextWatcher(btn_paypwd_submit,this);
        judgePayPWDEditTextWatcher.addAllEditText(edt_original_paypwd,edt_paypwd_first,edt_paypwd_second);

        rememberPayPwdPresenter=new RememberPayPwdPresenter(this);

        // The button starts greyed and disabled. From here on, only the watcher can change its
        // state.
        btn_paypwd_submit.setBackgroundResource(R.drawable.btn_circle_false);
        btn_paypwd_submit.setEnabled(false);


    }

    @Event({R.id.btn_paypwd_submit})
    private void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_paypwd_submit:
                // Both new entries are trimmed before comparing, so "123456 " matches "123456". On
                // a mismatch only the hint is shown, and no request is made.
                if (edt_paypwd_first.getText().toString().trim().equals(edt_paypwd_second.getText().toString().trim()))
                {
                    // Only the hashed old password goes out at this step. The new password is sent
                    // later, in sendJudge.
                    rememberPayPwdPresenter.judgeOldPayPWD(context, SpUtils.getID(context,"personalid"), EncryptionUtils.MD5(edt_original_paypwd.getText().toString().trim()));
                }
                else
                {
                    showNewJudge();
                }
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
     * Shows the "old password wrong" hint. The hide methods reverse these hints; no code in this
     * class calls them itself.
     */
    @Override
    public void showOldJudge() {
        txt_original_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewJudge() {
        txt_twopwd_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOldJudge() {
        txt_original_judge.setVisibility(View.GONE);
    }

    @Override
    public void hideNewJudge() {
        txt_twopwd_judge.setVisibility(View.GONE);
    }

    @Override
    public void sendJudge() {
        // The fields are read again when the callback arrives, so the values sent are whatever the
        // fields hold at that moment, hashed with MD5 after trimming.
        rememberPayPwdPresenter.changePayPWD(context,SpUtils.getID(context,"personalid"),EncryptionUtils.MD5(edt_original_paypwd.getText().toString().trim()),EncryptionUtils.MD5(edt_paypwd_first.getText().toString().trim()));

    }

    @Override
    public void startIntent() {
        Intent intent=new Intent();
        intent.setClass(this,PayPassWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中已存在该Activity就将处于它上面的Activity清除

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//该Activity已位于栈顶时不重新创建，由onNewIntent接收

        startActivity(intent);
    }


}
