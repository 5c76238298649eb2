/*
 * Runs a phone verification screen in one of two modes, chosen by the "type" intent extra. In
 * pay-password reset mode the user's stored phone is shown read-only; in change-number mode a new
 * number is typed. A click on the code button asks the PsdPresenter to send an SMS code, and the
 * presenter's onCodeSent callback starts the countdown. The submit button asks the presenter to
 * verify the code, and onCodeVerified then either opens the pay-password reset screen or asks the
 * presenter to change the number. A RESULT_OK from the reset screen, or a call to onPasswordReset,
 * ends this screen with RESULT_OK.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd.PsdPresenter;
import com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd.PsdView;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class ChangePhoneActivity extends MainActivity implements PsdView {


    /**
     * Holds the number being verified; in pay-password mode it is prefilled from UserUtils and
     * locked.
     */
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    /**
     * Hidden in pay-password mode and shown in change-number mode.
     */
    @BindView(R.id.re)
    RelativeLayout re;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    /**
     * Countdown button; initView sets it to 60000 ms with 1000 ms ticks, so once started it counts
     * 60 steps.
     */
    @BindView(R.id.get_phone_code)
    TimeCountTextView get_phone_code;
    @BindView(R.id.btn_changephone)
    Button btn_changephone;

    @Override
    protected BasePresenter createPresenter() {
        return createChangePhonePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
    }

    /**
     * Returns the presenter used both to send and to check codes; the casts to PsdPresenter
     * elsewhere in this class rely on this type.
     */
    protected PsdPresenter createChangePhonePresenter() {
        PsdPresenter presenter = new PsdPresenter();
        return presenter;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.setting_title);
        // "forget_paypwd": the screen only verifies the user's own phone before resetting the pay password
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("forget_paypwd")) {
            titleView.setTitle("手机号码验证");
            btn_changephone.setText("下一步");
            tvPhone.setText(UserUtils.getPhone(this));
            tvPhone.setEnabled(false);
            re.setVisibility(View.GONE);
        } else {
            titleView.setTitle("更改手机号码");
            tvPhone.setEnabled(true);
            re.setVisibility(View.VISIBLE);
        }
        // The countdown is configured here, before any click can start it through onCodeSent.
        get_phone_code.setTime(60000, 1000);
    }


    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.get_phone_code, R.id.btn_changephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone_code:
                // A null or empty extra falls into the change-number branch. The two branches
                // differ only in the type code sent with the number.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("forget_paypwd")) {
                    ((PsdPresenter) presenter).sendCode(tvPhone.getText().toString(), "6");
                } else {
                    ((PsdPresenter) presenter).sendCode(tvPhone.getText().toString(), "4");
                }
                break;
            case R.id.btn_changephone:
                ((PsdPresenter) presenter).verifyCode(tvPhone.getText().toString(), etPhoneCode.getText().toString());
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    /**
     * Because the timer starts only here, the countdown begins after the presenter reports the
     * code as sent, not on the click itself.
     */
    @Override
    public void onCodeSent() {
        get_phone_code.startTimer();
    }

    @Override
    public void onCodeVerified() {
        // Repeats the mode check from initView by reading the extra again. In change-number mode
        // the presenter receives the user id, the new number from the field, the old number from
        // UserUtils and the code, in that order.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("forget_paypwd")) {
            Intent intent = new Intent(ChangePhoneActivity.this, UnRemberPayPwdActivity.class);
            // The reset screen receives the code that was just verified, so it can use it in its
            // own request.
            intent.putExtra("type", "forgetpaypwd");
            intent.putExtra("code", etPhoneCode.getText().toString());
            // Request code 120 is matched in onActivityResult.
            startActivityForResult(intent, 120);
        } else {
            ((PsdPresenter) presenter).changePhone(this, UserUtils.getUserId(this), tvPhone.getText().toString(), UserUtils.getPhone(this), etPhoneCode.getText().toString());
        }
    }

    @Override
    public void onPasswordReset() {
        // Reports success to whatever started this screen, so a caller waiting on
        // startActivityForResult can react too.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 120:
                    onPasswordReset();
                    break;
            }
        }
    }
}
