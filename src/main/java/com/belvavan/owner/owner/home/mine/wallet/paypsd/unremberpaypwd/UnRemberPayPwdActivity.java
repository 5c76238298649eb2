/*
 * Sets or resets the pay password using two entry fields, switching between two modes by the
 * "type" string extra, which is read again on each use: "setpaypwd" and "forgetpaypwd". The mode
 * decides the title and label texts in initView and which PayPresenter.submitPassword overload the
 * commit button calls. onSuccess and onComplete both finish with RESULT_OK, so the caller gets the
 * same result either way.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.PayPresenter;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.PayView;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.PayPwdEditText;

public class UnRemberPayPwdActivity extends MainActivity implements PayView {

    @BindView(R.id.et_new_paypwd)
    PayPwdEditText etNewPaypwd;
    @BindView(R.id.et_re_new_paypwd)
    PayPwdEditText etReNewPaypwd;
    @BindView(R.id.btn_setpaypwd_commit)
    Button btn_setpaypwd_commit;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_content1)
    TextView tv_content1;


    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_rember_pay_pwd);
        ButterKnife.bind(this);
    }

    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.unremberpaypwd_title);
        // getStringExtra returns null when the extra is absent, so this screen must be started
        // with a type extra or equals throws NullPointerException. Any value other than the two
        // modes leaves the title and labels unset.
        if (getIntent().getStringExtra("type").equals("setpaypwd")) {
            titleView.setTitle("设置支付密码");
            tv_content.setText("请输入支付密码：");
            tv_content1.setText("请确认支付密码：");
        } else if (getIntent().getStringExtra("type").equals("forgetpaypwd")) {
            titleView.setTitle("重置支付密码");
            tv_content.setText("请输入新支付密码：");
            tv_content1.setText("请确认新支付密码：");
        }
        etNewPaypwd.setStyle(R.drawable.bg_tv_1px_shape, 6, 1.0F, R.color.line1, R.color.text_gray_1, 30);
        etReNewPaypwd.setStyle(R.drawable.bg_tv_1px_shape, 6, 1.0F, R.color.line1, R.color.text_gray_1, 30);
    }

    /**
     * The type is read again here rather than stored, and a value matching neither mode makes the
     * click do nothing. For "forgetpaypwd", the phone from UserUtils and the "code" extra are sent
     * as well; a missing code extra is passed as null.
     */
    @OnClick(R.id.btn_setpaypwd_commit)
    public void onViewClicked() {
        if (getIntent().getStringExtra("type").equals("setpaypwd")) {
            ((PayPresenter) presenter).submitPassword(UserUtils.getUserId(this), etNewPaypwd.getPwdText(), etReNewPaypwd.getPwdText());
        } else if (getIntent().getStringExtra("type").equals("forgetpaypwd")) {
            ((PayPresenter) presenter).submitPassword(UserUtils.getUserId(this), etNewPaypwd.getPwdText(), etReNewPaypwd.getPwdText(), UserUtils.getPhone(this), getIntent().getStringExtra("code"));
        }
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onComplete() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onPresenterReady() {

    }
}
