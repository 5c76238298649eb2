/*
 * Collects a name, phone and viewing time for one car and submits them through CarOrderPresenter,
 * which can close the screen through finishWithResult. Tapping the time field opens DateTimePicker
 * for a result, and onActivityResult copies the picked string into that field, where submission
 * reads it. The car id arrives in the intent under "carId".
 */
package com.belvavan.owner.owner.home.service.car.order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.view.DateTimePicker;
import com.belvavan.owner.owner.view.LimitEditText;

public class CarOrderActivity extends MainActivity implements CarOrderView {

    @BindView(R.id.car_order_et_name)
    LimitEditText nameET;
    @BindView(R.id.car_order_et_phone)
    EditText phoneET;
    @BindView(R.id.car_order_tv_time)
    TextView timeTV;
    @BindView(R.id.car_order_btn_sub)
    Button subBTN;
    @BindView(R.id.car_order_tv_money)
    TextView moneyTV;
    /**
     * Matches the picker launch to its result in onActivityResult.
     */
    private final int requestCode = 1500;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_order_ac);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_order_title);
        titleView.setTitle("预约看车");

        // setFlags replaces every paint flag with just these two, so the price is drawn struck
        // through and antialiased, and any earlier flags are dropped.
        moneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
    }

    protected CarOrderPresenter newPresenter() {
        return new CarOrderPresenter();
    }

    @Override
    protected void onPresenterReady() {
    }

    /**
     * Both clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.car_order_tv_time, R.id.car_order_btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_order_tv_time:
                Intent intent = new Intent(view.getContext(), DateTimePicker.class);
                startActivityForResult(intent, requestCode);
                break;
            // The time is sent as the field's current text, so if no time was picked, whatever the
            // field already shows is sent.
            case R.id.car_order_btn_sub:
                ((CarOrderPresenter) presenter).submitOrder(view.getContext(), getIntent().getStringExtra("carId"),
                        "0", nameET.getTextStr(), phoneET.getText().toString(),
                        timeTV.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is needed because the parameter shadows the field; without it the check
        // would compare the argument with itself. Cancelled results and other codes leave the
        // field unchanged.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            timeTV.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
