/*
 * Final confirmation screen of the card flow, with no presenter. It always leaves with RESULT_OK:
 * after a 3-second CountDownTimer, through the title's left button, or through system back. That
 * result lets AddBankSencendActivity, which starts it under request 109, finish in turn.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;

public class AddBankendActivity extends MainActivity {

    private CountDownTimer autoReturnTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankend);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter, so none of its code calls one.
        return null;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.addbank_end_title);
        titleView.setTitle("添加银行卡");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity, "4000000000");
            }
        });
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 三秒后自动返回
        autoReturnTimer = new CountDownTimer(3000, 1000) {

            // The 1000 ms ticks do nothing; only the finish at 3000 ms has an effect.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Once onDestroy has cancelled the timer, this callback no longer runs, so leaving
                // early does not trigger a second finish from here.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has assigned the timer.
        if (autoReturnTimer != null) {
            autoReturnTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPresenterReady() {

    }
}
