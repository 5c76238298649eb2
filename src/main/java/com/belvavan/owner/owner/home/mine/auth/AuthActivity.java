/*
 * Owner verification screen that collects company, name, ID number, ID-card images, driver
 * licence, vehicle and business address, then submits them through AuthPresenter. All collected
 * data accumulates in the static `AuthPresenter.authInfo`, which this activity both reads and
 * writes. When the presenter is ready, `loadAuthInfo` is requested, and the AuthView callback
 * `showAuthInfo` fills the form from an AuthInfo. Each tappable row opens a sub-screen for a
 * result, sending the values already held. `onActivityResult` writes the returned values back into
 * `authInfo` and relabels the row. Submission copies the two text inputs into `authInfo` and calls
 * the presenter. `onAuthSucceeded` opens the completion screen and closes this one with RESULT_OK.
 */
package com.belvavan.owner.owner.home.mine.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.home.mine.auth.car.AuthCarInfoActivity;
import com.belvavan.owner.owner.home.mine.auth.company.CompanyActivity;
import com.belvavan.owner.owner.home.mine.auth.done.AuthDoneActivity;
import com.belvavan.owner.owner.home.mine.auth.idcard.IdCardActivity;
import com.belvavan.owner.owner.home.mine.auth.license.LicenseActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.view.address.SelectAddressActivity;

/**
 * Title:  认证
 */

public class AuthActivity extends MainActivity implements AuthView {

    /**
     * Request codes for the sub-screens. `onActivityResult` maps each code back to the row it
     * updates, so every code must be distinct.
     */
    private static final int REQUEST_COMPANY = 119;
    private static final int REQUEST_DRIVER_LIC = 123;
    private static final int REQUEST_ID_CARD = 124;
    private static final int REQUEST_CAR = 125;
    private static final int REQUEST_ADDRESS = 132;

    /**
     * The fields below are filled by AuthActivity_ViewBinding. They must stay non-private and keep
     * their view types, or that binding breaks.
     */
    @BindView(R.id.auth_tv_company)
    TextView companyTV;
    @BindView(R.id.auth_rl_company)
    RelativeLayout companyRL;

    @BindView(R.id.auth_et_name)
    EditText nameET;
    @BindView(R.id.auth_et_id)
    EditText idET;

    @BindView(R.id.auth_tv_driver_lic)
    TextView driverLicTV;
    @BindView(R.id.auth_rl_driver_lic)
    RelativeLayout driverLicRL;

    @BindView(R.id.auth_tv_idcard)
    TextView idcardTV;
    @BindView(R.id.auth_rl_idcard)
    RelativeLayout idcardRL;

    @BindView(R.id.auth_tv_car)
    TextView carTV;
    @BindView(R.id.auth_rl_car)
    RelativeLayout carRL;

    @BindView(R.id.auth_tv_address)
    TextView addressTV;
    @BindView(R.id.auth_rl_address)
    RelativeLayout addressRL;

    @BindView(R.id.auth_btn_submit)
    Button submitBTN;

    /**
     * Delegates to `buildPresenter`, which is protected, so a subclass can supply a different
     * AuthPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_ac);
    }

    protected AuthPresenter buildPresenter() {
        return new AuthPresenter();
    }

    /**
     * The cast assumes `presenter` is an AuthPresenter, which holds as long as `createPresenter`
     * returns `buildPresenter()`.
     */
    @Override
    protected void onPresenterReady() {
        ((AuthPresenter) presenter).loadAuthInfo(this);
    }

    @Override
    protected void initView() {
        // `titleView` and `currentActivity` come from MainActivity. The right-side title icon
        // places a call to a fixed number through PhoneUtils.
        titleView = (TitleView) findViewById(R.id.auth_title);
        titleView.setTitle("车主认证");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity,"4001234567");
            }
        });
        // Filters run in array order. Input first passes `nameFilter`, then LengthFilter caps the
        // field at 6 characters, so once six are present, further typing is rejected.
        nameET.setFilters(new InputFilter[]{
                InputFilterUtils.nameFilter(),
                new InputFilter.LengthFilter(6)
        });
    }

    /**
     * Every tappable row and the submit button come here. Each row launches its sub-screen with
     * its own request code, so the matching `onActivityResult` case applies the answer.
     */
    @OnClick({R.id.auth_rl_company, R.id.auth_rl_driver_lic, R.id.auth_rl_idcard,
            R.id.auth_rl_car, R.id.auth_rl_address, R.id.auth_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_rl_company:
                //分配公司
                startActivityForResult(new Intent(this, CompanyActivity.class),REQUEST_COMPANY);
                break;
            // Both the stored image values and their URLs are sent, so the ID-card screen can show
            // what is already on file.
            case R.id.auth_rl_idcard:
                //车主身份证信息
                Intent i = new Intent(this,IdCardActivity.class);
                i.putExtra("cardFront", AuthPresenter.authInfo.cardFront);
                i.putExtra("cardBack", AuthPresenter.authInfo.cardBack);
                i.putExtra("cardFront_url",AuthPresenter.authInfo.cardFrontUrl);
                i.putExtra("cardBack_url",AuthPresenter.authInfo.cardBackUrl);
                startActivityForResult(i, REQUEST_ID_CARD);
                break;
            case R.id.auth_rl_driver_lic:
                //车主驾驶证
                Intent intent = new Intent(this,LicenseActivity.class);
                intent.putExtra("drive_lic", AuthPresenter.authInfo.driveLic);
                intent.putExtra("drive_lic_url", AuthPresenter.authInfo.driveLicUrl);
                startActivityForResult(intent, REQUEST_DRIVER_LIC);
                break;
            // No current data is sent for the company and vehicle rows. The vehicle screen's
            // result only changes the label here.
            case R.id.auth_rl_car:
                //车辆信息
                startActivityForResult(new Intent(this,AuthCarInfoActivity.class),REQUEST_CAR);
                break;
            case R.id.auth_rl_address:
                //经营地址
                Intent intents = new Intent(this, SelectAddressActivity.class);
                intents.putExtra("provinceId", AuthPresenter.authInfo.provinceId);
                intents.putExtra("cityId", AuthPresenter.authInfo.cityId);
                intents.putExtra("countyId", AuthPresenter.authInfo.countyId);
                intents.putExtra("area", AuthPresenter.authInfo.area);
                intents.putExtra("address", AuthPresenter.authInfo.address);
                startActivityForResult(intents, REQUEST_ADDRESS);
                break;
            case R.id.auth_btn_submit:
                //车主用户提交认证
                submitAuth();
                break;
        }
    }

    /**
     * 提交认证审核
     */
    public void submitAuth(){
        // Name and ID number are read only at submit time, unlike the rows, which write into
        // `authInfo` as each result arrives. The text is stored exactly as typed.
        AuthPresenter.authInfo.name = nameET.getText().toString();
        AuthPresenter.authInfo.idNumber = idET.getText().toString();
        ((AuthPresenter) presenter).submit(this);
    }

    /**
     * Exposes the submit button through the AuthView interface.
     */
    @Override
    public Button getSubmitButton() {
        return submitBTN;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen, or any other result code, leaves `authInfo` and the labels
        // untouched. Request codes without a case are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMPANY:
                    //分配公司
                    AuthPresenter.authInfo.companyName = data.getStringExtra("company_name");
                    AuthPresenter.authInfo.companyId = data.getStringExtra("company_id");
                    companyTV.setText(AuthPresenter.authInfo.companyName);
                    break;
                case REQUEST_DRIVER_LIC:
                    //车主驾驶证
                    AuthPresenter.authInfo.driveLic = data.getStringExtra("drive_lic");
                    driverLicTV.setText("已添加");
                    break;
                case REQUEST_ID_CARD:
                    //车主身份证信息
                    AuthPresenter.authInfo.cardFront = data.getStringExtra("cardFront");
                    AuthPresenter.authInfo.cardBack = data.getStringExtra("cardBack");
                    idcardTV.setText("已添加");
                    break;
                case REQUEST_CAR:
                    //车辆信息
                    carTV.setText("已添加");
                    break;
                case REQUEST_ADDRESS:
                    //经营地址
                    AuthPresenter.authInfo.area = data.getStringExtra("area");
                    AuthPresenter.authInfo.address = data.getStringExtra("address");
                    AuthPresenter.authInfo.provinceId = data.getStringExtra("provinceId");
                    AuthPresenter.authInfo.cityId = data.getStringExtra("cityId");
                    AuthPresenter.authInfo.countyId = data.getStringExtra("countyId");
                    // `type` falls back to 0 when the picker's result has no "type" extra.
                    AuthPresenter.authInfo.type = data.getIntExtra("type", 0);
                    AuthPresenter.authInfo.longitude = data.getStringExtra("longitude");
                    AuthPresenter.authInfo.latitude = data.getStringExtra("latitude");
                    // The row shows the area joined with the street address by
                    // `StringUtils.concat`.
                    addressTV.setText(StringUtils.concat(AuthPresenter.authInfo.area, AuthPresenter.authInfo.address));
                    break;
            }
        }
    }

    @Override
    public void onAuthSucceeded() {
        //车主认证提交成功
        startActivity(new Intent(currentActivity, AuthDoneActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAuthInfo(AuthInfo data) {
        // A null AuthInfo changes nothing. Each field below is overwritten only when the loaded
        // value is non-empty, so layout defaults survive otherwise.
        if(data != null){
            if(!TextUtils.isEmpty(data.companyName)){
                companyTV.setText(data.companyName);
            }

            if(!TextUtils.isEmpty(data.name)){
                nameET.setText(data.name);
            }

            if(!TextUtils.isEmpty(data.idNumber)){
                idET.setText(data.idNumber);
            }

            // Status 0 checks the `cardFront` and `driveLic` values and shows "已添加". Status 1
            // checks the URL fields and shows "已添加,点击修改" (added, tap to change). Any other status
            // leaves both upload rows as they are. For example, status 1 with `cardFrontUrl` set
            // and `driveLicUrl` empty relabels only the ID-card row.
            if(data.status == 0){
                if(!TextUtils.isEmpty(data.cardFront)){
                    idcardTV.setText("已添加");
                }
                if(!TextUtils.isEmpty(data.driveLic)){
                    driverLicTV.setText("已添加");
                }
            }else if(data.status == 1){
                if(!TextUtils.isEmpty(data.cardFrontUrl)){
                    idcardTV.setText("已添加,点击修改");
                }
                if(!TextUtils.isEmpty(data.driveLicUrl)){
                    driverLicTV.setText("已添加,点击修改");
                }
            }
            // The address row is filled if either part is present, and an empty part simply
            // contributes nothing visible.
            if(!TextUtils.isEmpty(data.area)||!TextUtils.isEmpty(data.address)){
                addressTV.setText(StringUtils.concat(data.area,data.address));
            }
            // The vehicle row is marked only when `carInfo` exists and has a non-empty id.
            if(data.carInfo!=null){
                if(!TextUtils.isEmpty(data.carInfo.id)){
                    carTV.setText("已添加");
                }
            }
        }
    }


}
