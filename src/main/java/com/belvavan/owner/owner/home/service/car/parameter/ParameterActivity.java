/*
 * Shows one car's parameters in an XRecyclerView with refresh and paging switched off.
 * ParameterPresenter loads them once for the car id from the intent and fills the list through
 * getXRecyclerView.
 */
package com.belvavan.owner.owner.home.service.car.parameter;

import android.os.Bundle;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.view.XRecyclerView;

public class ParameterActivity extends MainActivity implements ParameterView {

    @BindView(R.id.car_param_xrv)
    XRecyclerView paramXRV;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_param_ac);
    }

    protected ParameterPresenter newPresenter() {
        return new ParameterPresenter();
    }

    /**
     * If the intent has no "carId", getStringExtra returns null and null is passed to
     * loadParameters.
     */
    @Override
    protected void onPresenterReady() {
        ((ParameterPresenter) presenter).loadParameters(this, getIntent().getStringExtra("carId"));
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_param_title);
        titleView.setTitle("参数配置");

        // Refresh and load-more are off, since onPresenterReady loads the parameters a single
        // time.
        paramXRV.setRefreshAble(false);
        paramXRV.setLoadAble(false);
        paramXRV.setVerticalLinearLayout();
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return paramXRV;
    }
}
