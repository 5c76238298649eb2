/*
 * Opens the settings screen, whose three rows lead to changing the login password, changing the
 * phone number and sending feedback. initView gives all three rows one listener, which passes the
 * tapped view to onViewClicked. onViewClicked picks the screen to start by the view's id. No
 * presenter is made, and nothing is loaded here.
 */
package com.belvavan.owner.owner.home.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.setting.changephone.IdentifyPsdActivity;
import com.belvavan.owner.owner.home.mine.setting.changepsd.ChangePsdActivity;
import com.belvavan.owner.owner.home.mine.setting.feedback.FeedBackActivity;

/**
 * 设置: the way to changing the login password, changing the phone number (after the password) and
 * sending feedback. It makes no requests of its own.
 */
public class SettingActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_ac);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.setting_title);
        titleView.setTitle("设置");
        // One listener serves all three rows, and the choice is made by id in onViewClicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.setting_tv_change_psd).setOnClickListener(listener);
        findViewById(R.id.setting_tv_change_phone).setOnClickListener(listener);
        findViewById(R.id.setting_tv_feedback).setOnClickListener(listener);
    }

    private void onViewClicked(View view) {
        // An id other than the three registered ones does nothing.
        switch (view.getId()) {
            case R.id.setting_tv_change_psd:
                startActivity(new Intent(this, ChangePsdActivity.class));
                break;
            case R.id.setting_tv_change_phone:
                // Changing the phone starts at the screen that first asks for the login password.
                startActivity(new Intent(this, IdentifyPsdActivity.class));
                break;
            case R.id.setting_tv_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is returned, since this screen sends no requests.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
