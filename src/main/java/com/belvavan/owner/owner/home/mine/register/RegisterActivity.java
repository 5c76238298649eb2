/*
 * First registration step: it collects a phone number, an SMS code and an optional referrer phone,
 * then hands off to RegisterSecondActivity for the password. The send control asks the presenter
 * to send a code, and the presenter drives the countdown through startCountdown. The next button
 * goes through submitRegister, which checks the referrer when one is entered and otherwise checks
 * the code. openSecondStep carries the trimmed inputs forward. When the second step returns
 * RESULT_OK, this screen also finishes with RESULT_OK, so the flow closes in one go.
 */
package com.belvavan.owner.owner.home.mine.register;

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
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.TimeCountTextView;
import com.belvavan.owner.owner.view.WhiteTitleView;

public class RegisterActivity extends MainActivity implements RegisterView {

    @BindView(R.id.register_cet_phone)
    ClearEditText phoneCET;
    @BindView(R.id.register_tctv_send)
    TimeCountTextView sendTCTV;
    @BindView(R.id.register_et_code)
    EditText codeET;
    @BindView(R.id.register_cet_recommend)
    ClearEditText recommendCET;
    @BindView(R.id.register_btn_next)
    Button nextBTN;
    /**
     * Request code for the second step; onActivityResult does not compare it.
     */
    private final  int requestCode=107;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_ac);
    }


    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Nothing is loaded up front, and every presenter call here starts from a click.
     */
    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (WhiteTitleView) findViewById(R.id.register_title);
        titleView.setTitle("注册账号");

        phoneCET.getInputEditText().setHint("请输入手机号");
        phoneCET.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The number-only input type and the 11-character filter cap both phone fields at 11
        // digits.
        phoneCET.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        recommendCET.getInputEditText().setHint("请输入推荐人手机号（选填）");
        recommendCET.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        recommendCET.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // The countdown lasts 60,000 ms with 1,000 ms ticks, so it runs 60 one-second steps once
        // startCountdown starts it.
        sendTCTV.setTime(60 * 1000, 1000);
        // Only the phone and code fields are watched for the next button; the optional referrer
        // field is left out.
        new ButtonInputWatcher(nextBTN)
                .watch(phoneCET.getInputEditText(), codeET);
    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(true, "#88ffffff");
    }

    @OnClick({R.id.register_tctv_send, R.id.register_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tctv_send:
                ((RegisterPresenter) presenter).sendCode(phoneCET.getInputEditText().getText().toString());
                break;
            case R.id.register_btn_next:
                submitRegister();

                break;
        }
    }

    @Override
    public ClearEditText getPhoneInput() {
        return phoneCET;
    }

    @Override
    public EditText getPasswordInput() {
        // This step has no password field, so the interface method returns null here.
        return null;
    }

    @Override
    public EditText getCodeInput() {
        return codeET;
    }

    @Override
    public Button getSubmitButton() {
        // No submit button is exposed from this step, so the method returns null.
        return null;
    }

    @Override
    public void startCountdown() {
        sendTCTV.startTimer();
    }

    public TimeCountTextView getSendTimer() {
        return sendTCTV;
    }

    @Override
    public void navigateToLogin() {

    }

    @Override
    public void openSecondStep() {
        // The extra keys "phone", "recommend" and "code" must match what RegisterSecondActivity
        // reads from its intent.
        String phone = phoneCET.getInputEditText().getText().toString().trim();
        String code = codeET.getText().toString().trim();
        String name = recommendCET.getInputEditText().getText().toString().trim();
        Intent intent = new Intent(currentActivity, RegisterSecondActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("recommend", name);
        intent.putExtra("code",code);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void submitRegister() {
        String name = recommendCET.getInputEditText().getText().toString().trim();
        // An empty referrer goes straight to the code check. A non-empty one must pass
        // isPhoneNumber: if it fails, a toast is shown and nothing is sent, and if it passes,
        // checkRecommender is called instead of checkCode.
        if (!TextUtils.isEmpty(name)) {
            if (!PhoneUtils.isPhoneNumber(name)) {
                showToast("请输入正确的手机号");
                return;
            } else {
                ((RegisterPresenter) presenter).checkRecommender(this,name);
            }
        }else {
            ((RegisterPresenter) presenter).checkCode(phoneCET.getInputEditText().getText().toString().trim(),codeET.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Passes the second step's success on to this screen's caller and closes the first
            // step as well.
            setResult(RESULT_OK);
            finish();
        }
    }
}
