/*
 * Shows the completion screen for owner authentication and closes it three seconds later. When the
 * presenter is ready, it tells MineNavigator that authentication is done, passing this activity.
 * Unlike the two other screens here, it returns a plain BasePresenter rather than null.
 */
package com.belvavan.owner.owner.home.mine.auth.done;

import android.os.Bundle;
import android.os.Handler;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.MineNavigator;

public class AuthDoneActivity extends MainActivity {
    /**
     * Delay in milliseconds: 3000 ms is 3 seconds.
     */
    private final int delayMillis = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_done_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onPresenterReady() {
        MineNavigator.notifyAuthDone(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.auth_done_title);
        titleView.setTitle("车主认证");

        // 等待3秒自动返回
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭界面
                finish();
            }
        }, delayMillis);
    }
}
