/*
 * Menu screen for changing the login password, offering two choices. The remembered-password entry
 * opens RemberPsdActivity, and the forgotten-password entry opens ForgetPsdActivity for a result.
 * The screen has no presenter and no bound fields, only the two click handlers.
 */
package com.belvavan.owner.owner.home.mine.setting.changepsd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.unremberpwd.ForgetPsdActivity;

public class ChangePsdActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.change_psdtitle);
        titleView.setTitle("修改密码");

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null lets this screen run without a presenter; nothing in this class reads the
        // presenter field.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.remeber_psd, R.id.forget_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remeber_psd:
                // Started without a result, since RemberPsdActivity only calls finish when it is
                // done.
                startActivity(new Intent(ChangePsdActivity.this, RemberPsdActivity.class));
                break;
            case R.id.forget_psd:
                startActivityForResult(new Intent(ChangePsdActivity.this, ForgetPsdActivity.class), 105);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
