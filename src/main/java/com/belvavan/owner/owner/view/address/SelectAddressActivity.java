/*
 * Lets the user set an area and a street address, either by picking province, city and county in a
 * dialog or by taking a result from a location screen, and returns them to the caller. initView
 * seeds the visible text and the three area ids from the starting intent. A dialog pick or
 * selectAreaByIndex overwrites the ids and the area text, while a location result overwrites the
 * text and records coordinates. submitResult packs the current state into the result intent and
 * finishes. resultType records which path ran last: 0 after a dialog pick, 1 after a location
 * result.
 */
package com.belvavan.owner.owner.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.AddressEntity;
import com.belvavan.owner.owner.entity.City;
import com.belvavan.owner.owner.entity.County;
import com.belvavan.owner.owner.entity.Province;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.view.NoEmojiEditText;
import com.belvavan.owner.owner.view.addresspicker.AddressPickerDialog;
import com.belvavan.owner.owner.view.addresspicker.AddressPicker;
import com.belvavan.owner.owner.view.addresspicker.OnAddressSelectedListener;

public class SelectAddressActivity extends MainActivity implements AddressPicker.OnDialogCloseListener, AddressPicker.OnSelectorAreaPositionListener, OnAddressSelectedListener {
    /**
     * These keys serve both the incoming intent read in initView and the result intent built in
     * submitResult.
     */
    public static final String EXTRA_AREA = "area";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_TYPE = "type";
    //地址选择
    public static final int TYPE_SELECTED = 0;
    //定位选择
    public static final int TYPE_LOCATION = 1;

    /**
     * Created on the first tap on the area row and reused on later taps, so its listeners are
     * registered only once.
     */
    private AddressPickerDialog addressSelector;
    @BindView(R.id.select_address_tv_address)
    TextView addressTV;
    @BindView(R.id.select_address_et_address)
    NoEmojiEditText addressET;
    @BindView(R.id.select_address_fl_location)
    FrameLayout select_address_fl_location;

    /**
     * These hold the ids sent back as provinceId, cityId and countyId, and a level that was not
     * chosen holds an empty id.
     */
    private AddressEntity.ProvincesBean provinceBean;
    private AddressEntity.ProvincesBean.CitiesBean cityBean;
    private AddressEntity.ProvincesBean.CitiesBean.CountiesBean countyBean;
    private final int REQUEST_PICK_ADDRESS = 0x6B;
    /**
     * Request code matched in onActivityResult to recognise the reply from the location screen.
     */
    private final int REQUEST_LOCATION = 0x6C;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_address_ac);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.select_address_title);
        titleView.setTitle("地址详情");
        // Hides the location entry when the int extra islook_locationaddress is 1. When the extra
        // is absent it defaults to 0, and the entry stays visible.
        if (!TextUtils.isEmpty(String.valueOf(getIntent().getIntExtra("islook_locationaddress", 0))) && getIntent().getIntExtra("islook_locationaddress", 0) == 1) {
            select_address_fl_location.setVisibility(View.GONE);
        } else {
            select_address_fl_location.setVisibility(View.VISIBLE);
        }
        // The fresh beans carry the ids passed in, so submitting without a new selection returns
        // the caller's original ids. A missing extra leaves that id null.
        provinceBean = new AddressEntity.ProvincesBean();
        cityBean = new AddressEntity.ProvincesBean.CitiesBean();
        countyBean = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
        provinceBean.setAreaId(getIntent().getStringExtra("provinceId"));
        cityBean.setAreaId(getIntent().getStringExtra("cityId"));
        countyBean.setAreaId(getIntent().getStringExtra("countyId"));
        String area = getIntent().getStringExtra(EXTRA_AREA);
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        addressTV.setText(area);
        addressET.setText(address);
        // setFilters replaces any existing filters with these two, which cap input at 50
        // characters. Because this runs after setText, the incoming address is not cut by the cap,
        // and only later edits are limited.
        addressET.setFilters(new InputFilter[]{
                InputFilterUtils.getInputFilters()[0],
                new InputFilter.LengthFilter(50)});

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.select_address_rl_address, R.id.select_address_fl_location, R.id.select_address_btn_ok})
    public void onViewClicked(View view) {
        // All three ids share this handler, and the switch picks the action by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.select_address_fl_location:
                // The reply arrives in onActivityResult under REQUEST_LOCATION.
                startActivityForResult(new Intent(this, AddressLocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.select_address_rl_address:
                if (addressSelector != null) {
                    addressSelector.show();
                } else {
                    // The dialog reports a choice to onAddressSelected, a close request to
                    // dialogClose and the chosen positions to selectorAreaPosition, all on this
                    // activity.
                    addressSelector = new AddressPickerDialog(this);
                    addressSelector.setOnAddressSelectedListener(this);
                    addressSelector.setOnDialogCloseListener((AddressPicker.OnDialogCloseListener) this);
                    addressSelector.setTextSize(14.0F);
                    addressSelector.setIndicatorBackgroundColor(android.R.color.holo_blue_light);
                    addressSelector.setTextSelectedColor(android.R.color.black);
                    addressSelector.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    addressSelector.setOnSelectorAreaPositionListener((AddressPicker.OnSelectorAreaPositionListener) this);
                    addressSelector.show();
                }
                break;
            case R.id.select_address_btn_ok:
                submitResult();
                break;
        }
    }

    /**
     * These start as a dialog-type result with empty coordinates. longitude and latitude keep the
     * last location result even after a later dialog pick, which resets only resultType.
     */
    int resultType = 0;
    String longitude = "";
    String latitude = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed replies change nothing, and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOCATION:
                    // The location screen's city extra becomes the area text and its address extra
                    // becomes the street text, while the three area ids stay as they were.
                    addressTV.setText(data.getStringExtra("city"));
                    addressET.setText(data.getStringExtra("address"));
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    resultType = 1;
                    break;
            }
        }
    }

    /**
     * Reads the chosen entries by position from AddressSelector.addressData, where -1 for city or
     * county means that level was not chosen. Levels that were not chosen get fresh beans with an
     * empty id and name, and the area text joins only the chosen names. For example, (2, -1, -1)
     * shows just the province at index 2 and clears both lower ids.
     */
    public void selectAreaByIndex(int provinceIndex, int cityIndex, int countyIndex) {
        provinceBean = AddressSelector.addressData.getProvinces().get(provinceIndex);
        if (cityIndex != -1) {
            cityBean = AddressSelector.addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex);
            if (countyIndex != -1) {
                countyBean = AddressSelector.addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().get(countyIndex);
                addressTV.setText(StringUtils.concat(new String[]{provinceBean.getAreaName(), cityBean.getAreaName(), countyBean.getAreaName()}));
            } else {
                countyBean = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
                countyBean.setAreaId("");
                countyBean.setAreaName("");
                addressTV.setText(StringUtils.concat(new String[]{provinceBean.getAreaName(), cityBean.getAreaName()}));
            }
        } else {
            cityBean = new AddressEntity.ProvincesBean.CitiesBean();
            cityBean.setAreaId("");
            cityBean.setAreaName("");
            countyBean = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
            countyBean.setAreaId("");
            countyBean.setAreaName("");
            addressTV.setText(StringUtils.concat(new String[]{provinceBean.getAreaName()}));
        }
    }

    private void submitResult() {
        // An empty area text blocks submission with a toast, so the caller always receives some
        // area text. The street address may still be empty.
        if (TextUtils.isEmpty(addressTV.getText().toString())) {
            Toast.makeText(currentActivity, "请选择省市区", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_AREA, addressTV.getText().toString());
            intent.putExtra(EXTRA_ADDRESS, addressET.getText().toString());
            // Each id comes from whichever of initView, selectAreaByIndex or onAddressSelected
            // last set it.
            intent.putExtra("provinceId", provinceBean.getAreaId());
            intent.putExtra("cityId", cityBean.getAreaId());
            intent.putExtra("countyId", countyBean.getAreaId());
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            // Lets the caller tell a dialog pick (0) from a location result (1).
            intent.putExtra(EXTRA_TYPE, resultType);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private int provinceId, cityId, countyId;
    private int provinceIndex, cityIndex, countyIndex;

    @Override
    public void onAddressSelected(Province province, City city, County county) {
        // A null level maps to -1 and then to an empty id string, so a choice that stops at city
        // clears the county id. Only the ids of the existing beans change here, and their names
        // are left as they were.
        provinceId = (province == null ? -1 : province.id);
        cityId = (city == null ? -1 : city.id);
        countyId = (county == null ? -1 : county.id);
        provinceBean.setAreaId((provinceId == -1 ? "" : String.valueOf(provinceId)));
        cityBean.setAreaId((cityId == -1 ? "" : String.valueOf(cityId)));
        countyBean.setAreaId((countyId == -1 ? "" : String.valueOf(countyId)));
        // Names are joined with no separator, so a province and a city with no county appear as
        // the two names back to back.
        String result = (province == null ? "" : province.name) +
                (city == null ? "" : city.name) +
                (county == null ? "" : county.name);
        addressTV.setText(result);
        // Marks the result as a dialog pick even if a location result came earlier.
        resultType = 0;
        if (addressSelector != null)
            addressSelector.dismiss();
    }

    @Override
    public void dialogClose() {
        // Dismisses the dialog but keeps it, so the next tap reshows the same instance.
        if (addressSelector != null)
            addressSelector.dismiss();
    }

    @Override
    public void selectorAreaPosition(int i, int i1, int i2) {
        // Records the positions the dialog reports for its three levels.
        this.provinceIndex = i;
        this.cityIndex = i1;
        this.countyIndex = i2;
    }
}
