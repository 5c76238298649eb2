/*
 * Runs the second step of password recovery: the user types a new password twice and submits it
 * together with the phone and code received from GetBackPswdActivity. Submission goes to
 * GetBackPswdPresenter.resetPassword. Its onPasswordSet callback returns the phone and new
 * password as RESULT_OK data and closes the screen, and GetBackPswdActivity then relays that
 * result upward.
 */
package com.belvavan.owner.owner.home.mine.login.getback;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.ButtonInputWatcher;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.view.NoEmojiEditText;
import com.belvavan.owner.owner.view.WhiteTitleView;

public class GetBackPswdSecondActivity extends MainActivity implements GetBackPswdView {

    @BindView(R.id.getback_pswd2_et_pswd)
    NoEmojiEditText pswdET;
    @BindView(R.id.getback_pswd2_et_again)
    NoEmojiEditText againET;
    @BindView(R.id.getback_pswd2_btn_done)
    Button doneBTN;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_back_pswd_second_ac);
        // Binding must follow setContentView, since it looks up views in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (WhiteTitleView) findViewById(R.id.getback_pswd2_title);
        titleView.setTitle("找回密码");
        // setFilters replaces the field's filters with just the first one from InputFilterUtils
        // plus a 15-character cap.
        pswdET.setFilters(new InputFilter[]{InputFilterUtils.getPasswordFilters()[0], new InputFilter.LengthFilter(15)});
        againET.setFilters(new InputFilter[]{InputFilterUtils.getPasswordFilters()[0], new InputFilter.LengthFilter(15)});
        new ButtonInputWatcher(doneBTN).watch(pswdET, againET);
    }


    protected GetBackPswdPresenter createPresenter() {
        return new GetBackPswdPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.getback_pswd2_btn_done)
    public void onViewClicked() {
        submitPassword();
    }

    private void submitPassword() {
        // Passwords are read untrimmed, unlike the phone and code in the first step, so any spaces
        // typed are passed on.
        String pswd = pswdET.getText().toString();
        String again = againET.getText().toString();
        // Phone and code come from the extras put by GetBackPswdActivity.openSecondStep.
        String code = getIntent().getStringExtra("code");
        ((GetBackPswdPresenter) presenter).resetPassword(this, getIntent().getStringExtra("phone"),
                pswd, again, code);
    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(true, "#7fffffff");
    }

    @Override
    public void openSecondStep(String phone) {

    }

    @Override
    public void onPasswordSet(String password) {
        // The phone is echoed back from this screen's own extras so the caller receives it
        // alongside the new password.
        Intent intent = new Intent();
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void startCountdown() {

    }

}
