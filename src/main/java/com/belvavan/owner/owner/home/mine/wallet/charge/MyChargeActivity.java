/*
 * Shows a screen whose only set-up is a title text on its bound title bar; it creates no
 * presenter. initView dereferences chargeTitle, so that field must already be bound when initView
 * runs.
 */
package com.belvavan.owner.owner.home.mine.wallet.charge;

import android.os.Bundle;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

public class MyChargeActivity extends MainActivity {

    @BindView(R.id.charge_title)
    TitleView chargeTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the title bar is looked up in it.
        setContentView(R.layout.activity_my_charge);
    }

    @Override
    protected void initView() {
        chargeTitle.setTitle("充值");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
