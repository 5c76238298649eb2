/*
 * Performs the final recovery step: the user types a new password twice, and the commit button
 * hands both entries to PsdPresenter.resetPassword. The call also carries the user id and the
 * phone and code extras passed in by ForgetPsdActivity. On onPasswordReset it returns RESULT_OK
 * and finishes, which lets the launching screen close as well. The send and verify callbacks of
 * PsdView are left empty because this screen never triggers them.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.InputFilterUtils;

public class Forget_Set_PsdActivity extends MainActivity implements PsdView {
    @BindView(R.id.et_forget_set_newpsd)
    EditText etForgetSetNewpsd;
    @BindView(R.id.et_forget_set_newpsdagain)
    EditText etForgetSetNewpsdagain;
    @BindView(R.id.btn_et_forget_set_newpsdcommit)
    Button btn_et_forget_set_newpsdcommit;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget__set__psd);
    }

    protected PsdPresenter createPresenter() {
        return new PsdPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.forget_set_psd_title);
        titleView.setTitle("修改密码");
        // Only the first filter of the returned array is used, paired with a 16-character cap.
        // setFilters replaces any filters already on the field.
        InputFilter[] inputFilters = InputFilterUtils.getPasswordFilters();
        etForgetSetNewpsd.setFilters(new InputFilter[]{inputFilters[0], new InputFilter.LengthFilter(16)});
        etForgetSetNewpsdagain.setFilters(new InputFilter[]{inputFilters[0], new InputFilter.LengthFilter(16)});
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void showLoading() {


    }

    /**
     * Matching the two entries and checking their content is left to the presenter. getStringExtra
     * yields null for phoneNumber or code if this screen was started without them.
     */
    @OnClick(R.id.btn_et_forget_set_newpsdcommit)
    public void onViewClicked() {
        /**由presenter校验并提交新密码*/
        ((PsdPresenter) presenter).resetPassword(UserUtils.getUserId(this), etForgetSetNewpsd.getText().toString(), etForgetSetNewpsdagain.getText().toString(), getIntent().getStringExtra("phoneNumber"), getIntent().getStringExtra("code"));


    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onCodeVerified() {

    }

    @Override
    public void onPasswordReset() {
        // An empty Intent is enough because the caller only reads resultCode.
        setResult(RESULT_OK, new Intent());/**返回结果并关闭*/
        finish();

    }
}
