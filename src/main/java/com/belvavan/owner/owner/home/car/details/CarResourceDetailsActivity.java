/*
 * Shows one car listing, decoded from the JSON string passed as "carDataJson", and lets the user
 * call its phone or choose goods for it. initView parses the string into carData and copies its
 * fields into the text views. Both click paths use carData and show a toast instead when it is
 * null. Ordering opens ChooseGoodsActivity with the car's id. When that returns RESULT_OK, this
 * screen also finishes with RESULT_OK, so success travels back up the chain of screens.
 */
package com.belvavan.owner.owner.home.car.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarResourceListEntity;
import com.belvavan.owner.owner.home.car.choose.ChooseGoodsActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;

public class CarResourceDetailsActivity extends MainActivity {
    /**
     * Passed when ChooseGoodsActivity is started; onActivityResult reacts to any RESULT_OK without
     * checking it.
     */
    private final int requestCode = 131;

    @BindView(R.id.car_resource_details_tv_type)
    TextView typeTV;
    @BindView(R.id.car_resource_details_tv_num)
    TextView numTV;
    @BindView(R.id.car_resource_details_tv_tansport)
    TextView transportTV;
    @BindView(R.id.car_resource_details_tv_name)
    TextView nameTV;
    @BindView(R.id.car_resource_details_tv_phone)
    TextView phoneTV;
    @BindView(R.id.car_resource_details_tv_start)
    TextView startTV;
    @BindView(R.id.car_resource_details_tv_end)
    TextView endTV;
    @BindView(R.id.car_resource_details_tv_remark)
    TextView remarkTV;
    @BindView(R.id.car_resource_details_btn_order)
    Button orderBTN;
    @BindView(R.id.car_resource_details_iv_car)
    ImageView carIV;
    /**
     * Stays null when the extra is missing or parsing throws; the click handler checks this before
     * use.
     */
    CarResourceListEntity.ResultBean.DataBean carData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_resource_details_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: the screen works only from the intent data, which is why
        // onPresenterReady does nothing.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_resource_ac_title);
        titleView.setTitle("车源详情");
        String str = getIntent().getStringExtra("carDataJson");

        // A missing extra leaves the layout's default text and shows no toast; only a parse or
        // fill failure shows one.
        if(str!=null){
            // The catch also covers exceptions thrown inside fillData, such as a null demand
            // value, so those end in the same toast.
            try {
                carData = new Gson().fromJson(str, CarResourceListEntity.ResultBean.DataBean.class);
                fillData();
            }catch (Exception e){
                showToast("数据异常");
            }
        }
    }

    @OnClick({R.id.car_resource_details_btn_order, R.id.car_resource_details_tv_phone})
    public void onViewClicked(View view) {
        // Guards both buttons, because carData stays null when the JSON extra was absent or
        // invalid.
        if (carData == null) {
            showToast("数据异常");
            return;
        }
        switch (view.getId()) {
            case R.id.car_resource_details_btn_order:
                Intent intent = new Intent(this, ChooseGoodsActivity.class);
                // ChooseGoodsActivity reads this same "carId" key and sends it along with the
                // chosen goods.
                intent.putExtra("carId",carData.getCarid());
                startActivityForResult(intent,requestCode);

                break;
            case R.id.car_resource_details_tv_phone:
                PhoneUtils.callPhone(this, carData.getPhone());
                break;
        }
    }

    private void fillData() {
        if (carData != null) {
            // Model and length are joined by StringUtils.concat with a "/" between them.
            typeTV.setText(StringUtils.concat(new String[]{carData.getCar_model(), "/", carData.getCar_length()}));
            numTV.setText(carData.getCar_number());
            // Demand "0" selects the first label, and any other value selects the second.
            if(carData.getDemand().equals("0")){
                transportTV.setText("整车");
            }else{
                transportTV.setText("零担");
            }
            nameTV.setText(carData.getName());
            phoneTV.setText(carData.getPhone());
            startTV.setText(carData.getStartCityName());
            endTV.setText(carData.getStopCityName());
            remarkTV.setText(carData.getRemarks());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success on only; a cancelled choice leaves this screen open so the user can try
        // again.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
