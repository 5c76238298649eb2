/*
 * Lets the user change the pay password through three PayPwdEditText fields. Tapping the commit
 * button hands RemberPayPwdPresenter.submitPassword these values: the user id, then the text of
 * et_new_paypwd, et_re_new_paypwd and etPaypwd in that order, then a fixed "0". Views are bound
 * right after setContentView, and when onSuccess is called the screen simply closes.
 */
package com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.PayPwdEditText;

public class RemberPayPwdActivity extends MainActivity implements RemberPayPwdView {

    @BindView(R.id.et_paypwd)
    PayPwdEditText etPaypwd;
    @BindView(R.id.et_new_paypwd)
    PayPwdEditText et_new_paypwd;
    @BindView(R.id.et_re_new_paypwd)
    PayPwdEditText et_re_new_paypwd;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rember_pay_pwd);
        // Binding must follow setContentView, because the views are searched in the content view
        // just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.remberpaypwd_title);
        titleView.setTitle("重置支付密码");
        etPaypwd.setStyle(R.drawable.bg_tv_1px_shape, 6, 1.0F, R.color.line1, R.color.text_gray_1, 30);
        et_new_paypwd.setStyle(R.drawable.bg_tv_1px_shape, 6, 1.0F, R.color.line1, R.color.text_gray_1, 30);
        et_re_new_paypwd.setStyle(R.drawable.bg_tv_1px_shape, 6, 1.0F, R.color.line1, R.color.text_gray_1, 30);
    }

    protected RemberPayPwdPresenter createPresenter() {
        return new RemberPayPwdPresenter();
    }


    @Override
    protected void onPresenterReady() {
    }

    /**
     * The inherited presenter is cast, so it must be the RemberPayPwdPresenter that
     * createPresenter returns, or the click throws ClassCastException.
     */
    @OnClick(R.id.btn_setpay_pwd_commit)
    public void onViewClicked() {
        ((RemberPayPwdPresenter) presenter).submitPassword(UserUtils.getUserId(this), et_new_paypwd.getPwdText(), et_re_new_paypwd.getPwdText(), etPaypwd.getPwdText(), "0");
    }

    @Override
    public void onSuccess() {
        finish();
    }
}
