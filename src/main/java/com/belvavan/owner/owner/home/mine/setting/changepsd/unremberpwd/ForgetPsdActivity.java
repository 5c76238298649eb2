/*
 * Runs the phone-verification step of password recovery against the phone number stored for the
 * user, which is shown read-only. A tap on the code view asks PsdPresenter to send a code, and the
 * presenter's onCodeSent callback starts the countdown. A tap on next asks the presenter to verify
 * the typed code; onCodeVerified then opens Forget_Set_PsdActivity with the code and phone. When
 * that screen returns RESULT_OK, this one passes RESULT_OK up and finishes, so both steps close
 * together.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class ForgetPsdActivity extends MainActivity implements PsdView {

    @BindView(R.id.btn_register_next)
    Button btn_register_next;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.get_phone_code)
    TimeCountTextView get_phone_code;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
    }

    /**
     * The casts to PsdPresenter in onViewClicked hold only while presenter is the object built
     * here.
     */
    protected PsdPresenter createPresenter() {
        return new PsdPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.forget_psd_title);
        titleView.setTitle("手机号验证");
        tv_phone.setText(UserUtils.getPhone(this));
        // Sets a 60000 ms countdown in 1000 ms steps, i.e. 60 steps, but nothing runs until
        // onCodeSent calls startTimer.
        get_phone_code.setTime(60000L, 1000L);
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.get_phone_code, R.id.btn_register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The number comes from the read-only stored phone, not from user input, so a code can
            // only be requested for that number.
            case R.id.get_phone_code:
                ((PsdPresenter) presenter).sendCode(tv_phone.getText().toString(), "1");
                break;
            // The code is sent untrimmed here, while onCodeVerified forwards a trimmed copy to the
            // next screen.
            case R.id.btn_register_next:
                ((PsdPresenter) presenter).verifyCode(tv_phone.getText().toString(), et_phone_code.getText().toString());
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void onCodeSent() {
        /***验证码发送成功开始倒计时*/
        get_phone_code.startTimer();

    }

    @Override
    public void onCodeVerified() {
        /*** 验证通过后携带输入的验证码跳转到设置新密码页面*/

        String code = et_phone_code.getText().toString().trim();
        Intent intent = new Intent(this, Forget_Set_PsdActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("phoneNumber", tv_phone.getText().toString());
        // Request code 103; the result arrives in onActivityResult below.
        startActivityForResult(intent, 103);


    }

    @Override
    public void onPasswordReset() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a cancelled reset (back press) leaves the user here to
        // retry.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());/**返回结果并关闭*/
            finish();
        }

    }
}
