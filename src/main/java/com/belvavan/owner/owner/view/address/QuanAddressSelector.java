/*
 * Works like AddressSelector with one addition: whenever a province's city list or a city's county
 * list is shown, an entry named 全 plus the parent's name and carrying the parent's id is appended
 * if no entry of that name is there yet, so the parent itself can be chosen. These entries go into
 * the static addressData, so they stay cached for later opens of this activity. It also tolerates
 * provinces without city names and cities without counties, showing a blank entry and using index
 * -1. Picked ids and names, including those of the added entries, go back in the result intent on
 * OK.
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
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.MyNumberPicker;

import java.util.Arrays;
import java.util.List;

public class QuanAddressSelector extends BaseAppCompatActivity {
    /**
     * 需要的样式
     */
    public static final String STYLE_KEY = "style";
    /**
     * Values for the STYLE_KEY extra; only STYLE_NO_COUNTY hides the county picker.
     */
    public static final int STYLE_FULL = 3;
    public static final int STYLE_NO_COUNTY = 2;
    /**
     * 省
     */
    public static final String PROVINCE_ID_KEY = "provinceId";
    /**
     * Id keys are preselection inputs and result outputs; name keys are result outputs only.
     */
    public static final String CITY_ID_KEY = "cityId";
    public static final String COUNTY_ID_KEY = "countyId";
    public static final String PROVINCE_NAME_KEY = "provinceName";
    public static final String CITY_NAME_KEY = "cityName";
    public static final String COUNTY_NAME_KEY = "countyName";
    /**
     * This class's own static cache, loaded on first initView; the appended whole-area entries
     * live in it.
     */
    public static AddressEntity addressData;
    List<AddressEntity.ProvincesBean> provinces;
    private int style = STYLE_FULL;
    /**
     * List positions for the current picker values; -1 for city or county means that level has
     * nothing to choose.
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
        // Runs first so the style extra is read and the county picker hidden before the pickers
        // are filled.
        setupWindow();
        if (addressData == null) {
            String addressString = AssetFileUtils.readAssetFile(currentActivity, "china_address.json");
            Gson gson = new Gson();
            addressData = gson.fromJson(addressString, AddressEntity.class);
        }
        // Blocking descendant focus keeps the inner text fields from being edited, so only
        // scrolling changes values.
        provinceVP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        cityNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        countyNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        provinceVP
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal,
                                              int newVal) {
                        // A province change resets the city and, through it, the county.
                        provinceIndex = newVal;
                        updateCityPicker();
                    }
                });
        cityNP.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // A city change rebuilds the county list, adding the whole-city entry if needed.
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
        restoreSelection();
        provinceVP.setMinValue(0);
        cityNP.setMinValue(0);
        countyNP.setMinValue(0);
    }

    /**
     * 恢复选择
     */
    private void restoreSelection() {
        // A missing extra is null and matches no id, so the first entry stays selected.
        String provinceIdString = getIntent().getStringExtra(PROVINCE_ID_KEY);
        if (null == addressData.getProvinceNames()) {
            return;
        }
        // Indexes getProvinces by the length of provinceNames, so the two must line up; the last
        // matching id wins.
        for (int j = 0; j < addressData.getProvinceNames().length; j++) {
            if (addressData.getProvinces().get(j).getAreaId().equals(provinceIdString)) {
                provinceIndex = j;
            }
        }
        // Whole-province entries are appended at the end, so real city positions do not move. An
        // id from such an entry equals the province id and only matches once an earlier
        // updateCityPicker for this province has appended it to the cache; otherwise cityIndex
        // stays 0.
        String cityIdString = getIntent().getStringExtra(CITY_ID_KEY);
        if (addressData.getProvinces().get(provinceIndex).getCityNames() != null) {
            for (int j = 0; j < addressData.getProvinces().get(provinceIndex).getCityNames().length; j++) {
                if (addressData.getProvinces().get(provinceIndex)
                        .getCities().get(j).getAreaId().equals(cityIdString)) {
                    cityIndex = j;
                }
            }
        }
        String countyIdString = getIntent().getStringExtra(COUNTY_ID_KEY);
        // The county search needs city names and at least one city; cityIndex is 0 here unless a
        // city matched.
        if (addressData.getProvinces().get(provinceIndex).getCityNames() != null)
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
        // Saved before the updates below, which reset cityIndex and countyIndex to 0 or -1.
        int restoredCityIndex = cityIndex;
        int restoredCountyIndex = countyIndex;
        setupProvincePicker();
        updateCityPicker();
        // Example: restored city 2, county 4: updateCityPicker leaves cityIndex 0; it is set back
        // to 2, updateCountyPicker builds city 2's counties and zeroes countyIndex, which is set
        // back to 4. When the province has no cities, both stay at -1 and the blank entries
        // remain.
        if (cityIndex != -1) {
            cityIndex = restoredCityIndex;
            cityNP.setValue(cityIndex);
            updateCountyPicker();
            if (countyIndex != -1) {
                countyIndex = restoredCountyIndex;
                countyNP.setValue(countyIndex);
            }
        }
    }

    /**
     * 设置省的pick
     */
    private void setupProvincePicker() {
        provinceVP.setMaxValue(addressData.getProvinceNames().length - 1);
        provinceVP.setDisplayedValues(addressData.getProvinceNames());
        provinceVP.setValue(provinceIndex);
    }

    /**
     * 跟新市的pick
     */
    private void updateCityPicker() {
        // Shrinks the range to one slot so setDisplayedValues accepts a shorter array;
        // NumberPicker rejects arrays shorter than the range.
        cityNP.setMaxValue(0);
        cityIndex = 0;
        //添加全省
        AddressEntity.ProvincesBean.CitiesBean citiesBeanQ = new AddressEntity.ProvincesBean.CitiesBean();
        // Example: for a province named X the entry is named 全X and carries X's area id, so
        // returnSelection reports the province id as the city id when it is picked.
        citiesBeanQ.setAreaName(StringUtils.concat(new String[]{"全", addressData.getProvinces().get(provinceIndex).getAreaName()}));
        citiesBeanQ.setAreaId(addressData.getProvinces().get(provinceIndex).getAreaId());
        // Without a city list nothing is appended.
        if (addressData.getProvinces().get(provinceIndex).getCities() != null) {
            List<AddressEntity.ProvincesBean.CitiesBean> citiesBeanList = addressData.getProvinces().get(provinceIndex).getCities();
            boolean isHava = false;
            // Compared by name so rebuilding the picker for the same province does not add a
            // second entry; since addressData is static, the appended entry stays for later opens.
            for (int i = 0; i < citiesBeanList.size(); i++) {
                if (citiesBeanList.get(i).getAreaName().equals(StringUtils.concat(new String[]{"全", addressData.getProvinces().get(provinceIndex).getAreaName()}))) {
                    isHava = true;
                    break;
                }
            }
            if (!isHava) {
                addressData.getProvinces().get(provinceIndex).getCities().add(citiesBeanQ);
            }
        }
        // Null and empty city names both lead to the blank entry and cityIndex -1.
        if (addressData.getProvinces().get(provinceIndex).getCityNames() != null &&
                addressData.getProvinces().get(provinceIndex).getCityNames().length > 0) {//有城市信息
            cityNP.setDisplayedValues(addressData.getProvinces()
                    .get(provinceIndex).getCityNames());
            cityNP.setMaxValue(addressData.getProvinces()
                    .get(provinceIndex).getCityNames().length - 1);
            cityNP.setValue(cityIndex);
        } else {
            cityNP.setDisplayedValues(new String[]{" "});
            cityNP.setMaxValue(0);
            cityIndex = -1;// 设置 -1 表示没有地址信息
        }
        updateCountyPicker();
    }

    /**
     * 跟新县pick
     */
    private void updateCountyPicker() {
        countyNP.setMaxValue(0);
        countyIndex = 0;
        // No city means no counties: a blank entry and -1, with the range already cut to one slot
        // above.
        if (cityIndex == -1) {
            countyNP.setDisplayedValues(new String[]{" "});
            countyIndex = -1;// 设置 -1 表示没有地址信息
            return;
        }
        //添加全部
        AddressEntity.ProvincesBean.CitiesBean.CountiesBean countiesBeanQ = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
        // Example: for a city named Y the entry is named 全Y and carries Y's area id, so picking it
        // reports the city id as the county id.
        countiesBeanQ.setAreaName("全" + addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getAreaName());
        countiesBeanQ.setAreaId(addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getAreaId());
        // Added once only: the cached lists outlive this activity and the picker is rebuilt often.
        if (addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties() != null
                && !Arrays.asList(addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getCountyNames()).contains(countiesBeanQ.getAreaName())) {
            // Appended at the end, so earlier county positions, including a restored countyIndex,
            // stay valid.
            addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex).getCounties().add(countiesBeanQ);
        }
        // A null county names array shows a blank entry and sets countyIndex to -1.
        if (cityIndex != -1
                && addressData.getProvinces().get(provinceIndex)
                .getCities().get(cityIndex).getCountyNames() != null) {
            countyNP.setDisplayedValues(addressData.getProvinces()
                    .get(provinceIndex).getCities().get(cityIndex)
                    .getCountyNames());
            countyNP.setMaxValue(addressData.getProvinces()
                    .get(provinceIndex).getCities().get(cityIndex)
                    .getCountyNames().length - 1);
            countyNP.setValue(countyIndex);
        } else if ((cityIndex != -1) &&
                addressData.getProvinces()
                        .get(provinceIndex).getCities().get(cityIndex)
                        .getCountyNames() == null) {
            countyNP.setDisplayedValues(new String[]{" "});
            countyNP.setMaxValue(0);
            countyIndex = -1;// 设置 -1 表示没有地址信息
        } else {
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
        // Anchors the window to the bottom edge at full width and content height; zero decor
        // padding removes the default side inset.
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
     * Writes the raw indices plus id and name extras for each level; any level at -1 gets empty
     * strings from a blank placeholder bean.
     */
    public void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("province", provinceIndex);
        intent.putExtra("city", cityIndex);
        // With the county picker hidden the county is reported as -1 whatever countyIndex held.
        if (style == STYLE_NO_COUNTY) {
            countyIndex = -1;
        }
        intent.putExtra("county", countyIndex);
        AddressEntity.ProvincesBean province = addressData.getProvinces().get(provinceIndex);
        intent.putExtra(PROVINCE_ID_KEY, province.getAreaId());
        intent.putExtra(PROVINCE_NAME_KEY, province.getAreaName());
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
        // A county is looked up only when countyIndex is set and the city has a county list; any
        // other case yields an empty id and name.
        if (countyIndex != -1) {
            if (addressData.getProvinces().get(provinceIndex).getCities().get(cityIndex)
                    .getCounties() != null) {
                county = addressData.getProvinces().get(provinceIndex).getCities()
                        .get(cityIndex).getCounties().get(countyIndex);
            } else {
                county.setAreaId("");
                county.setAreaName("");
            }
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
