/*
 * Phone-and-password login screen that hands validated input to LoginPresenter. If the launching
 * intent carries both a phone and a password, onPresenterReady logs in at once without user input.
 * Otherwise the user types a number of at most eleven digits, possibly prefilled from UserUtils,
 * and a password of six to sixteen characters. The presenter calls back onLoginSuccess, which
 * opens HomeActivity in a new cleared task, or showPasswordErrorDialog, which offers the recovery
 * screen. That screen is opened for a result, and on RESULT_OK its returned phone replaces the
 * name field and the password is cleared.
 */
package com.belvavan.owner.owner.home.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.getback.GetBackPswdActivity;
import com.belvavan.owner.owner.utils.ButtonInputWatcher;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ClearEditText;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.PasswordEditText;
import com.belvavan.owner.owner.view.WhiteTitleView;

//登录
public class LoginActivity extends MainActivity implements LoginView, PasswordEditText.OnSeeClickListener {

    @BindView(R.id.login_cet_name)
    ClearEditText nameCRT;
    @BindView(R.id.login_cet_password)
    PasswordEditText passwordPET;
    @BindView(R.id.login_btn_login)
    Button loginBTN;

    /**
     * Passed to startActivityForResult for the recovery screen; inside onActivityResult, the
     * parameter of the same name hides this field.
     */
    private final int requestCode = 100;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_ac);

    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onPresenterReady() {
        autoLogin();
    }

    @Override
    protected void initView() {
        titleView = (WhiteTitleView) findViewById(R.id.login_title);
        titleView.setTitle("手机账号登录");

        //初始化输入
        nameCRT.getInputEditText().setHint("请输入登录手机账号");
        // Number input together with the length filter of 11 limits the field to at most eleven
        // digits, and the filter also cuts down longer text set from code, such as a saved phone.
        nameCRT.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        nameCRT.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        //自动填写登录手机
        String phone = UserUtils.getPhone(this);
        passwordPET.setOnSeeClickListener(this);

        if (!TextUtils.isEmpty(phone)) {
            nameCRT.getInputEditText().setText(phone);
        }
        new ButtonInputWatcher(loginBTN).watch(nameCRT.getInputEditText(), passwordPET.getPasswordET());
    }

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.login_btn_login, R.id.login_tv_forget})
    public void onViewClicked(View view) {
        // Both bound ids share this handler; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.login_btn_login:
                //登录
                login();
                break;
            case R.id.login_tv_forget:
                //忘记密码
                forgetPassword();
                break;
        }
    }

    @Override
    public Button getLoginButton() {
        return loginBTN;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Expects data to be non-null whenever the result is RESULT_OK; a missing phone extra
            // leaves the name field empty.
            String phone = data.getStringExtra("phone");

            nameCRT.getInputEditText().setText(phone);
            passwordPET.getPasswordET().setText("");
        }
    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(true, "#7fffffff");
    }

    /*---------------------------------------------------- 自动登录-----------------------------------------------------*/

    /**
     * 自动登录
     */

    private void autoLogin() {
        String phone = getIntent().getStringExtra("phone");
        String password = getIntent().getStringExtra("password");
        // Both extras must be non-empty; if either is missing, nothing happens here and the user
        // logs in by hand.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password))
            ((LoginPresenter) presenter).login(currentActivity, phone, password, "", "");
    }

    /*---------------------------------------------------- 登录-----------------------------------------------------*/

    private void login() {

        //密码长度为6~16
        String password = passwordPET.getPasswordET().getText().toString().trim();

        // The empty check comes first, so an empty password gets its own message rather than a
        // format error. For example, a trimmed "abc12" has length 5 and is rejected, while any 6-
        // to 16-character password passes to the presenter.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        } else if (password.length() < 6 || password.length() > 16) {
            showToast("密码格式不正确");
            return;
        }

        //登录
        ((LoginPresenter) presenter).login(currentActivity, nameCRT.getInputEditText().getText().toString().trim(), password, "", "");
    }

    /*---------------------------------------------------- 忘记密码-----------------------------------------------------*/

    /**
     * 忘记密码
     */
    private void forgetPassword() {
        Intent intent = new Intent(currentActivity, GetBackPswdActivity.class);
        // The phone is passed on only when it passes PhoneUtils.isPhoneNumber, so a partial
        // number is not carried over.
        if (PhoneUtils.isPhoneNumber(nameCRT.getInputEditText().getText().toString()))
            intent.putExtra("phone", nameCRT.getInputEditText().getText().toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess() {
        LoadingUtils.hide(this);
        Intent intent = new Intent(currentActivity, HomeActivity.class);
        // Clearing the task removes this screen and everything below it, so pressing back from
        // home cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The result is set before finish, so a caller that started login for a result receives
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * checked is ignored. Only text that is exactly sixteen asterisks is cleared when visibility
     * toggles; any other content, including a typed password, is left as it is.
     */
    @Override
    public void onSeeChanged(boolean checked) {
        //判断状态是否改变
        if (passwordPET.getPasswordET().getText().toString().equals("****************")) {
            passwordPET.getPasswordET().setText("");
        }
    }

    @Override
    public void showPasswordErrorDialog() {
        //弹出密码错误对话框
        new ConfirmDialog(this).setTitle("提示").setMessage("密码错误超过3次，是否找回密码？").setCancelable(false)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        forgetPassword();
                        // Resets the presenter's shared static counter after opening recovery, so
                        // counting starts again from zero.
                        LoginPresenter.passwordErrorCount = 0;
                    }
                })
                .show();
    }
}
