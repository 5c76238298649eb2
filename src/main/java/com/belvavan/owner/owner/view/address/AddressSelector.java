/*
 * Shows a bottom-anchored, full-width window with three linked NumberPickers for province, city
 * and county, filled from an address JSON asset that is parsed once into the static addressData.
 * initView applies the window layout and style, loads the data if needed, and wires the pickers so
 * a province change rebuilds the city list and a city change rebuilds the county list. It then
 * preselects the entries whose ids came in the launching intent. Tapping OK puts the chosen
 * indices plus each level's id and name into a result intent and finishes, while cancel finishes
 * without setting a result. An index of -1 marks a level that has no entries, and
 * updateCountyPicker and returnSelection check for it before indexing the lists.
 */
package com.belvavan.owner.owner.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.owner.entity.AddressEntity;
import com.belvavan.owner.owner.utils.AssetFileUtils;
import com.belvavan.owner.owner.view.MyNumberPicker;

public class AddressSelector extends BaseAppCompatActivity {
    /**
     * 需要的样式
     */
    public static final String STYLE_KEY = "style";
    /**
     * Values for the STYLE_KEY extra; setupWindow hides the county picker only for
     * STYLE_NO_COUNTY, so a missing or other value behaves as STYLE_FULL.
     */
    public static final int STYLE_FULL = 3;
    public static final int STYLE_NO_COUNTY = 2;
    /**
     * 省
     */
    public static final String PROVINCE_ID_KEY = "provinceId";
    /**
     * The id keys are read as input extras by restoreSelection to preselect entries and written
     * back as result extras by returnSelection.
     */
    public static final String CITY_ID_KEY = "cityId";
    public static final String COUNTY_ID_KEY = "countyId";
    /**
     * Name keys appear only in the result intent.
     */
    public static final String PROVINCE_NAME_KEY = "provinceName";
    public static final String CITY_NAME_KEY = "cityName";
    public static final String COUNTY_NAME_KEY = "countyName";
    /**
     * Static, so all instances of this activity share one parsed copy; initView parses the asset
     * only while it is null.
     */
    public static AddressEntity addressData;
    private int style = STYLE_FULL;
    /**
     * Positions in addressData's province, city and county lists for the current picker values;
     * cityIndex and countyIndex become -1 when that level has no entries.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countyIndex = 0;
    @BindView(R.id.address_selector_np_province)
    MyNumberPicker provinceVP;
    @BindView(R.id.address_selector_np_city)
    MyNumberPicker cityNP;
    @BindView(R.id.address_selector_np_county)
    MyNumberPicker countyNP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_selector);
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Runs first because it reads the style extra and hides the county picker before any
        // picker is filled.
        setupWindow();
        if (addressData == null) {
            String addressString = AssetFileUtils.readAssetFile(currentActivity, "china_address.json");
            Gson gson = new Gson();
            addressData = gson.fromJson(addressString, AddressEntity.class);
        }
        // Blocking descendant focus keeps the pickers' inner text fields from getting focus, so
        // values change by scrolling rather than typing.
        provinceVP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        countyNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provinceVP
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        // Choosing a province resets the city to the first entry, which in turn
                        // resets the county.
                        provinceIndex = newVal;
                        updateCityPicker();
                    }
                });
        cityNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // A city change rebuilds the county list and resets countyIndex.
                cityIndex = newVal;
                updateCountyPicker();
            }
        });
        countyNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                countyIndex = newVal;
            }
        });
        restoreSelection();//恢复选择
        provinceVP.setMinValue(0);
        cityNP.setMinValue(0);
        countyNP.setMinValue(0);
    }

    /**
     * 恢复选择
     */
    private void restoreSelection() {
        // A missing extra gives null, which equals no areaId, so the index stays 0 and the first
        // entry is preselected.
        String provinceIdString = getIntent().getStringExtra(PROVINCE_ID_KEY);//获取省的ID字符串
        if (null == addressData.getProvinceNames()) {//如果地址省为空
            return;//直接返回
        }
        // The loop runs over provinceNames but indexes getProvinces, so both must have the same
        // length and order; if several ids match, the last one wins.
        for (int j = 0; j < addressData.getProvinceNames().length; j++) {//遍历地址里的省
            if (addressData.getProvinces().get(j).getAreaId().equals(provinceIdString)) {//如果和要查询的ID一样
                provinceIndex = j;//更新索引DI
            }
        }
        String cityIdString = getIntent().getStringExtra(CITY_ID_KEY);
        // Same alignment is assumed between each province's cityNames and cities.
        for (int j = 0; j < addressData.getProvinces().get(provinceIndex).getCityNames().length; j++) {
            if (addressData.getProvinces().get(provinceIndex)
                    .getCities().get(j).getAreaId().equals(cityIdString)) {
                cityIndex = j;
            }
        }
        String countyIdString = getIntent().getStringExtra(COUNTY_ID_KEY);
        // Counties are searched only when the chosen province has cities and the chosen city has
        // county names; otherwise countyIndex keeps its value.
        if (addressData.getProvinces().get(provinceIndex).getCities().size() > 0
                && addressData.getProvinces().get(provinceIndex)
                .getCities().get(cityIndex).getCountyNames() != null)
            for (int j = 0; j < addressData.getProvinces().get(provinceIndex)
                    .getCities().get(cityIndex).getCountyNames().length; j++) {
                if (addressData.getProvinces().get(provinceIndex)
                        .getCities().get(cityIndex).getCounties()
                        .get(j).getAreaId().equals(countyIdString)) {
                    countyIndex = j;
                }
            }
        // The two updates below reset cityIndex and countyIndex to 0 or -1, which is why the found
        // values are saved first.
        setupProvincePicker();
        int restoredCityIndex = cityIndex;
        int restoredCountyIndex = countyIndex;
        updateCityPicker();
        // Example: restored city 3, county 5: updateCityPicker sets cityIndex to 0 and builds
        // counties for city 0; here cityIndex goes back to 3 and the picker shows it;
        // updateCountyPicker then builds city 3's counties and zeroes countyIndex, which is set
        // back to 5. A -1 means the province had no cities, so the blank entry stays.
        if (cityIndex != -1) {
            cityIndex = restoredCityIndex;
            cityNP.setValue(cityIndex);
        }
        updateCountyPicker();
        if (countyIndex != -1) {
            countyIndex = restoredCountyIndex;
            countyNP.setValue(countyIndex);
        }
    }

    /**
     * 设置省的pick
     */
    private void setupProvincePicker() {
        // The range runs from 0 to the number of province names minus one, one slot per displayed
        // name.
        provinceVP.setMaxValue(addressData.getProvinceNames().length - 1);
        provinceVP.setDisplayedValues(addressData.getProvinceNames());
        provinceVP.setValue(provinceIndex);
    }

    /**
     * 跟新市的pick
     */
    private void updateCityPicker() {
        // Shrinking the range to one slot first lets setDisplayedValues accept a shorter array;
        // NumberPicker rejects arrays shorter than the current range.
        cityNP.setMaxValue(0);
        cityIndex = 0;
        if (addressData.getProvinces().get(provinceIndex)
                .getCityNames().length > 0) {
            cityNP.setDisplayedValues(addressData.getProvinces()
                    .get(provinceIndex).getCityNames());
            cityNP.setMaxValue(addressData.getProvinces()
                    .get(provinceIndex).getCityNames().length - 1);
            cityNP.setValue(cityIndex);
        } else {
            // A single blank entry keeps the picker showing something when the province has no
            // cities.
            cityNP.setDisplayedValues(new String[]{" "});
            cityNP.setMaxValue(0);
            // updateCountyPicker and returnSelection check this -1 before indexing the city list.
            cityIndex = -1;// 设置 -1 表示没有地址信息
        }
        // The county list always follows the city list, so it is rebuilt for the new cityIndex.
        updateCountyPicker();
    }

    /**
     * 跟新县pick
     */
    private void updateCountyPicker() {
        // Same one-slot shrink as in updateCityPicker before another array is swapped in.
        countyNP.setMaxValue(0);
        countyIndex = 0;
        // The -1 test comes first so the city list is never indexed with -1.
        if (cityIndex != -1
                && addressData.getProvinces().get(provinceIndex)
                .getCities().get(cityIndex).getCountyNames().length > 0) {
            countyNP.setDisplayedValues(addressData.getProvinces()
                    .get(provinceIndex).getCities().get(cityIndex)
                    .getCountyNames());
            countyNP.setMaxValue(addressData.getProvinces()
                    .get(provinceIndex).getCities().get(cityIndex)
                    .getCountyNames().length - 1);
            countyNP.setValue(countyIndex);
        } else if (cityIndex == -1
                || addressData.getProvinces()
                .get(provinceIndex).getCities().get(cityIndex)
                .getCountyNames().length == 0) {
            countyNP.setDisplayedValues(new String[]{" "});
            countyNP.setMaxValue(0);
            countyIndex = -1;// 设置 -1 表示没有地址信息
        }
    }

    /**
     * 设置对话框
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Anchors the window to the bottom edge at full width and only as tall as its content;
        // zero decor padding removes the default side inset.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        // Without a style extra the full three-level style is used.
        style = getIntent().getIntExtra(STYLE_KEY, STYLE_FULL);
        if (style == STYLE_NO_COUNTY) {
            countyNP.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.address_selector_tv_cancel, R.id.address_selector_tv_ok})
    public void onViewClicked(View view) {
        // Cancel finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // data.
        switch (view.getId()) {
            case R.id.address_selector_tv_cancel:
                finish();
                break;
            case R.id.address_selector_tv_ok:
                onOkClicked();
                break;
        }
    }

    protected void onInitComplete() {

    }

    private void onOkClicked() {
        returnSelection();
    }

    /**
     * Besides the raw indices under "province", "city" and "county", writes id and name extras for
     * each level; a level at -1 gets empty strings from a blank placeholder bean.
     */
    public void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("province", provinceIndex);
        intent.putExtra("city", cityIndex);
        // With the county picker hidden the county is reported as -1 even though countyIndex may
        // still hold a position.
        if (style == STYLE_NO_COUNTY) {
            countyIndex = -1;
        }
        intent.putExtra("county", countyIndex);
        AddressEntity.ProvincesBean province = addressData.getProvinces().get(provinceIndex);
        intent.putExtra(PROVINCE_ID_KEY, province.getAreaId());
        intent.putExtra(PROVINCE_NAME_KEY, province.getAreaName());
        // Example: a province with no cities leaves cityIndex and countyIndex at -1, so the city
        // and county id and name extras are empty strings while the province extras are filled.
        AddressEntity.ProvincesBean.CitiesBean city = new AddressEntity.ProvincesBean.CitiesBean();
        if (cityIndex != -1) {
            city = addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex);
        } else {
            city.setAreaId("");
            city.setAreaName("");
        }
        intent.putExtra(CITY_ID_KEY, city.getAreaId());
        intent.putExtra(CITY_NAME_KEY, city.getAreaName());
        AddressEntity.ProvincesBean.CitiesBean.CountiesBean county = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
        if (countyIndex != -1) {
            county = addressData.getProvinces().get(provinceIndex).getCities()
                    .get(cityIndex).getCounties().get(countyIndex);
        } else {
            county.setAreaId("");
            county.setAreaName("");
        }
        intent.putExtra(COUNTY_ID_KEY, county.getAreaId());
        intent.putExtra(COUNTY_NAME_KEY, county.getAreaName());
        setResult(RESULT_OK, intent);
        finish();
    }

}
