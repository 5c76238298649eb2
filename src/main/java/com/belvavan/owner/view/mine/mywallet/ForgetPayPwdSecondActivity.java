/*
 * Second step of resetting the payment password: the user types a new password twice and submits
 * it. A TextWatcher on the second field shows or hides a mismatch hint while the user types. On
 * submit, the two entries are compared again, and if they match the MD5 hash of the password is
 * sent through ForgetPayPwdSecondPresenter with the stored "personalid". The presenter answers
 * through the view callbacks, and startIntent returns to PayPassWordActivity and clears the
 * screens above it in the task.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.ForgetPayPwdSecondPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.ForgetPayPwdSecondActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_forgetpaypwdsecond)
public class ForgetPayPwdSecondActivity extends MainActivity implements ForgetPayPwdSecondActivityAble {

    private Context context;
    @ViewInject(R.id.title_forgetpaypwd_second)
    private ActionBar title_forgetpaypwd_second;
    @ViewInject(R.id.edt_changepaypwd_first)
    private EditText edt_changepaypwd_first;
    @ViewInject(R.id.edt_changepaypwd_second)
    private EditText edt_changepaypwd_second;
    @ViewInject(R.id.btn_forgetpaypwd_submit)
    private Button btn_forgetpaypwd_submit;
    @ViewInject(R.id.txt_forgetpaypwd_toast_second)
    private TextView txt_forgetpaypwd_toast_second;

    private ForgetPayPwdSecondPresenter forgetPayPwdSecondPresenter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before init, which uses the injected fields.
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_forgetpaypwd_second.setTxt_title("重置支付密码");
        title_forgetpaypwd_second.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        forgetPayPwdSecondPresenter = new ForgetPayPwdSecondPresenter(this);
        // Only the second field is watched, so the hint updates when the confirmation changes but
        // not when the first field is edited.
        edt_changepaypwd_second.addTextChangedListener(new PayEdit());
    }

    @Event(value = {R.id.btn_forgetpaypwd_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgetpaypwd_submit:
                // 提交修改
                if (!TextUtils.isEmpty(edt_changepaypwd_first.getText().toString().trim())&&!TextUtils.isEmpty(edt_changepaypwd_second.getText().toString().trim())){
                        //为两次输入密码一致
                        if (edt_changepaypwd_first.getText().toString().trim().equals(edt_changepaypwd_second.getText().toString().trim())){
                            //提交修改
                            forgetPayPwdSecondPresenter.postChangePayPwd(context, SpUtils.getID(context,"personalid"), EncryptionUtils.MD5(edt_changepaypwd_second.getText().toString().trim()));
                        }else{
                        // A mismatch at submit shows the same hint the watcher uses.
                        showPro();
                        }
                }
                break;
        }
    }

    /**
     * Shows the mismatch hint only when the confirmation is exactly six characters long; shorter
     * or longer input hides it.
     */
    private class PayEdit implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // With a first entry of 123456, typing 12345 hides the hint, 123457 shows it and
            // 123456 hides it again; the typed text is compared untrimmed with the trimmed first
            // entry.
            if (charSequence.length()==6){
                if (charSequence.toString().equals(edt_changepaypwd_first.getText().toString().trim())){
                    hidePro();
                }else{
                    showPro();
                }
            }else{
                hidePro();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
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

    @Override
    public void showPro() {
        // INVISIBLE is used for hiding, so the hint keeps its space in the layout.
        txt_forgetpaypwd_toast_second.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePro() {
        txt_forgetpaypwd_toast_second.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this,PayPassWordActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if PayPassWordActivity is already in the task, any
        // activities above it are finished and the existing instance receives the intent in
        // onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
