/*
 * Asks for the login password before the phone number can be changed. The submit click sends the
 * user id and the typed password to IdentifyPsdPresenter. The view callback openChangePhone then
 * opens ChangePhoneActivity for a result, and whatever that screen returns, this one closes with
 * RESULT_OK.
 */
package com.belvavan.owner.owner.home.mine.setting.changephone;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.utils.UserUtils;

public class IdentifyPsdActivity extends MainActivity implements IdentifyPsdView {

    @BindView(R.id.edt_identify_pwd)
    EditText edtIdentifyPwd;

    @Override
    protected BasePresenter createPresenter() {
        return createIdentifyPsdPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_psd);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.identify_psd_title);
        titleView.setTitle("更改手机号码");
        // Keeps only the first filter from InputFilterUtils and adds a 16-character cap.
        // setFilters replaces any filters already on the field, such as a maximum length set in
        // the layout.
        InputFilter[] inputFilter = InputFilterUtils.getInputFilters();
        InputFilter letter = inputFilter[0];
        edtIdentifyPwd.setFilters(new InputFilter[]{letter,new InputFilter.LengthFilter(16)});
    }
    protected IdentifyPsdPresenter createIdentifyPsdPresenter() {
        IdentifyPsdPresenter presenter = new IdentifyPsdPresenter();
        return presenter;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.btn_identify_next)
    public void onViewClicked() {
        // The text is passed on exactly as typed, with no check here for empty input.
        String psd = edtIdentifyPwd.getText().toString();
        ((IdentifyPsdPresenter) presenter).checkPassword(UserUtils.getUserId(this), psd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and any result code, so even backing out of the change-phone
        // screen closes this one with RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void openChangePhone() {
        // Request code 106 is not checked on return, because onActivityResult treats every result
        // the same way.
        startActivityForResult(new Intent(this, ChangePhoneActivity.class), 106);
    }
}
