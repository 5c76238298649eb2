/*
 * Displays the screen shown when a single car has been chosen for goods. It sets its layout and
 * creates no presenter, since createPresenter returns null. Its view fields and the look button's
 * click handler are declared for ButterKnife binding.
 */
package com.belvavan.owner.owner.home.goods.matching;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;

/**
 * 单车运输成功
 */

public class SingleSuccessActivity extends MainActivity  {
    @BindView(R.id.single_success_tv_order_num)
    TextView orderNumTV;
    @BindView(R.id.single_success_tv_info)
    TextView infoTV;
    @BindView(R.id.single_success_btn_look)
    Button lookBTN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_matching_single_success_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, nothing in this screen can load data through the base presenter path.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }


    @OnClick(R.id.single_success_btn_look)
    public void onViewClicked() {


    }

    @Override
     protected void initView() {

    }
}
