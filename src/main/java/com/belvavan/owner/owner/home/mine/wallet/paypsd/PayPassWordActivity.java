/*
 * Presents the pay-password reset menu: a title bar with a right-side call button and a back
 * button, plus two rows. One row opens RemberPayPwdActivity. The other starts ChangePhoneActivity
 * for a result with a type extra and request code 119. Row clicks reach onViewClicked through
 * PayPassWordActivity_ViewBinding's listeners. createPresenter and initScreenSize each return a
 * new PayPresenter, and the PayView callbacks onSuccess and onComplete do nothing here.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd.RemberPayPwdActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;

public class PayPassWordActivity extends MainActivity implements PayView {

    /**
     * Forwards to createPresenter, so each call returns a fresh PayPresenter rather than a shared
     * one.
     */
    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pass_word);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.pay_psd_title);
        titleView.setTitle("重置支付密码");
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Hands a fixed number to PhoneUtils.callPhone, with the current activity as the
                // context.
                PhoneUtils.callPhone(currentActivity, "4001234567");
            }
        });
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                // Back sets RESULT_OK with an empty Intent before finishing, so a caller that
                // started this screen for a result gets RESULT_OK instead of the RESULT_CANCELED
                // it would get from a plain finish.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onComplete() {

    }

    @OnClick({R.id.re_rember_psd, R.id.re_forget_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_rember_psd:
                startActivity(new Intent(this, RemberPayPwdActivity.class));
                break;
            case R.id.re_forget_psd:
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                // The result for request 119 arrives in onActivityResult below, which passes it
                // straight to the superclass.
                intent.putExtra("type", "forget_paypwd");
                startActivityForResult(intent, 119);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
