/*
 * Shows a static screen from activity_incentive_system under a fixed title; it has no presenter,
 * so onPresenterReady does nothing.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import android.os.Bundle;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

public class IncentiveSystemActivity extends MainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive_system);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.invitation_system_title);
        titleView.setTitle("奖励规则");
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returning null leaves this screen without a presenter, and onPresenterReady below is
        // empty, so nothing here reads it.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
