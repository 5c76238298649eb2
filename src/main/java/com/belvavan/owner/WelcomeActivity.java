/*
 * Shows a three-image carousel with register, browse and login choices. Browse opens the home
 * screen and finishes at once. Register and login are opened for a result, and a RESULT_OK coming
 * back from either finishes this screen as well.
 */
package com.belvavan.owner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.LoginActivity;
import com.belvavan.owner.owner.home.mine.register.RegisterActivity;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * 引导页面
 */
public class WelcomeActivity extends MainActivity {

    @BindView(R.id.welcome_btn_register)
    Button registerBTN;
    @BindView(R.id.welcome_ll_look)
    LinearLayout lookLL;
    @BindView(R.id.welcome_ll_login)
    LinearLayout loginLL;
    @BindView(R.id.welcome_cv_img)
    CarouselView welcomeCvImg;

    /**
     * onActivityResult does not compare these codes, so an OK from either child screen has the
     * same effect.
     */
    private final int REQUEST_REGISTER = 108;
    private final int REQUEST_LOGIN = 109;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_ac);
    }

    @Override
    protected void initView() {
        welcomeCvImg.setImageResources(new int[]{R.mipmap.yindaoye_one, R.mipmap.yindaoye_two, R.mipmap.yindaoye_three});
        welcomeCvImg.setDotsLocation(Gravity.CENTER);
        // The layout's test-button row is hidden here.
        findViewById(R.id.welcome_ll_btn_test).setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }


    @OnClick({R.id.welcome_btn_register, R.id.welcome_ll_look, R.id.welcome_ll_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_btn_register:
                startActivityForResult(new Intent(currentActivity, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.welcome_ll_look:
                startActivity(new Intent(currentActivity, HomeActivity.class));
                // Reports RESULT_OK before finishing, for a caller that started this screen for a
                // result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.welcome_ll_login:
                startActivityForResult(new Intent(currentActivity, LoginActivity.class), REQUEST_LOGIN);
                break;
        }
    }

    @Override
    protected void setTitleBarBackground() {
        // #7fffffff is white with alpha 0x7f, which is 127 of 255, so about half opaque.
        applyStatusBar(true, "#7fffffff");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no request-code check, so returning from register or login with RESULT_OK
        // closes the welcome screen; other results leave it open.
        if (resultCode == RESULT_OK) {
            finish();
        }

    }
}
