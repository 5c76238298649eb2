/*
 * Runs the first step of password recovery: the user enters a phone number and a verification
 * code, then moves on to GetBackPswdSecondActivity. The send control and the next button both go
 * through onViewClicked to GetBackPswdPresenter, which answers through the GetBackPswdView
 * callbacks startCountdown and openSecondStep. openSecondStep forwards the phone and the typed
 * code to the second screen for a result. A RESULT_OK from that screen is relayed to this screen's
 * own caller before this screen finishes.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.ButtonInputWatcher;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.TimeCountTextView;
import com.belvavan.owner.owner.view.WhiteTitleView;

public class GetBackPswdActivity extends MainActivity implements GetBackPswdView {

    @BindView(R.id.getback_pswd_cet_phone)
    ClearEditText phoneCET;
    @BindView(R.id.getback_pswd_tvtv_send)
    TimeCountTextView sendECTV;
    @BindView(R.id.getback_pswd_et_code)
    EditText codeET;
    @BindView(R.id.getback_pswd_btn_next)
    Button nextBTN;

    /**
     * Request code used when starting the second step; onActivityResult does not compare against
     * it.
     */
    private final int requestCode = 102;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_back_pswd_ac);
    }

    @Override
    protected void initView() {
        titleView = (WhiteTitleView) findViewById(R.id.getback_pswd_title);
        titleView.setTitle("找回密码");
        phoneCET.getInputEditText().setHint("请输入手机号");
        phoneCET.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the phone field at 11 characters, and the number input type above keeps the
        // keyboard numeric.
        phoneCET.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Configures the countdown with 60 * 1000 = 60000 and a 1000 step; the countdown itself
        // only starts in startCountdown.
        sendECTV.setTime(60 * 1000, 1000);
        // A phone number passed in under the "phone" extra pre-fills the field; a null or empty
        // extra leaves the field blank.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phoneCET.getInputEditText().setText(getIntent().getStringExtra("phone"));
        }
        new ButtonInputWatcher(nextBTN).watch(phoneCET.getInputEditText(), codeET);
    }


    protected GetBackPswdPresenter createPresenter() {
        return new GetBackPswdPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.getback_pswd_tvtv_send, R.id.getback_pswd_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches trim the fields, so leading or trailing spaces never reach the
            // presenter.
            case R.id.getback_pswd_tvtv_send:
                ((GetBackPswdPresenter) presenter).sendVerifyCode(phoneCET.getInputEditText().getText().toString().trim());
                break;
            case R.id.getback_pswd_btn_next:
                ((GetBackPswdPresenter) presenter).verifyCode(phoneCET.getInputEditText().getText().toString().trim(),
                        codeET.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, hands the child's data (phone and new
        // password) to this screen's caller and closes this step as well, so both recovery screens
        // leave together.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(true, "#7fffffff");

    }

    @Override
    public void openSecondStep(String phone) {
        // The code is re-read from the field at this moment, not taken from the earlier verifyCode
        // call, so it reflects the field's current text.
        String code = codeET.getText().toString().trim();
        Intent intent = new Intent(this, GetBackPswdSecondActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPasswordSet(String password) {

    }

    @Override
    public void startCountdown() {
        sendECTV.startTimer();
    }
}
