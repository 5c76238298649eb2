/*
 * Second registration step: it takes a password and submits the registration with the phone, code
 * and referrer carried in the launching intent. On success the presenter's navigateToLogin
 * callback opens login pre-filled with the phone and password, then finishes with RESULT_OK so
 * that RegisterActivity closes too. The RegisterView methods that belong to the first step are
 * empty here or return null.
 */
package com.belvavan.owner.owner.home.mine.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.home.mine.register.agreement.AgreementActivity;
import com.belvavan.owner.owner.utils.ButtonInputWatcher;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.PasswordEditText;
import com.belvavan.owner.owner.view.WhiteTitleView;

public class RegisterSecondActivity extends MainActivity implements RegisterView {

    @BindView(R.id.register_cet_password)
    PasswordEditText passwordPET;
    @BindView(R.id.register_btn_done)
    Button doneBTN;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_second_ac);
    }


    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (WhiteTitleView) findViewById(R.id.register_second_title);
        titleView.setTitle("注册账号");

        // The hint states 6–15 characters, but no length filter is set on the field here.
        passwordPET.getPasswordET().setHint("请输入6-15位字符的新密码");
        // The done button is tied only to the password field.
        new ButtonInputWatcher(doneBTN).watch(passwordPET.getPasswordET());

    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(true, "#7fffffff");
    }

    @OnClick({R.id.register_btn_done, R.id.register_tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_btn_done:
                ((RegisterPresenter) presenter).register(currentActivity, getIntent().getStringExtra("phone"), passwordPET.getPasswordET().getText().toString().trim(), "", getIntent().getStringExtra("recommend"),getIntent().getStringExtra("code"));
                break;
            case R.id.register_tv_agreement:
                // The agreement screen opens with plain startActivity, so its result is never
                // checked.
                startActivity(new Intent(currentActivity, AgreementActivity.class));
                break;
        }
    }

    @Override
    public ClearEditText getPhoneInput() {
        return null;
    }

    @Override
    public EditText getPasswordInput() {
        return passwordPET.getPasswordET();
    }

    @Override
    public EditText getCodeInput() {
        return null;
    }

    @Override
    public Button getSubmitButton() {
        return doneBTN;
    }

    @Override
    public void startCountdown() {

    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        // The password is read again when this callback runs, so login gets the field's current
        // contents.
        intent.putExtra("password", passwordPET.getPasswordET().getText().toString().trim());

        startActivity(intent);

        // RESULT_OK makes RegisterActivity's onActivityResult finish the first step as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openSecondStep() {

    }

    @Override
    public void submitRegister() {

    }
}
