/*
 * Shows the change-car message layout; initView sets nothing up and no presenter is created.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.os.Bundle;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;

public class MessageChangeCarActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message__change_car);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
