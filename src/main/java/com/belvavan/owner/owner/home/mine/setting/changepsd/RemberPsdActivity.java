/*
 * Lets a user who knows the old login password set a new one. Each of the three fields is limited
 * to the first filter from InputFilterUtils and to 16 characters. The commit click passes the
 * fields to RemberPsdPresenter, and the onChangeSucceeded callback closes the screen.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd;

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
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.utils.UserUtils;

public class RemberPsdActivity extends MainActivity implements RemberPsdView {
    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.et_new_psd)
    EditText etNewPsd;
    @BindView(R.id.et_new_psd_again)
    EditText etNewPsdAgain;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    @Override
    protected BasePresenter createPresenter() {
        return createRemberPsdPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rember_psd);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.remeber_title);
        titleView.setTitle("修改密码");

        InputFilter[] inputFilter = InputFilterUtils.getInputFilters();
        InputFilter letter = inputFilter[0];
        // Each field gets its own array, but all three share the same letter filter instance.
        etOldPsd.setFilters(new InputFilter[]{letter,new InputFilter.LengthFilter(16)});
        etNewPsd.setFilters(new InputFilter[]{letter,new InputFilter.LengthFilter(16)});
        etNewPsdAgain.setFilters(new InputFilter[]{letter,new InputFilter.LengthFilter(16)});
    }

    protected RemberPsdPresenter createRemberPsdPresenter() {
        RemberPsdPresenter presenter = new RemberPsdPresenter();
        return presenter;
    }

    @Override
    protected void onPresenterReady() {

    }
    /**
     * Arguments go in the order user id, new password, repeated new password, old password, which
     * differs from the field order on screen. Swapping them would send the old password as the new
     * one.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        ((RemberPsdPresenter) presenter).changePassword(UserUtils.getUserId(this),etNewPsd.getText().toString(),
                etNewPsdAgain.getText().toString(),etOldPsd.getText().toString());
    }

    @Override
    public void onChangeSucceeded() {
        finish();
    }
}
