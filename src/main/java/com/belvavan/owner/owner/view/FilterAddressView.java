/*
 * Shows a three-column province, city and county picker filled from a bundled address JSON, and
 * reports one chosen area's name and id through OnAddressSelectedListener. initViews loads or
 * reuses the static AddressSelector.addressData, sizes the three lists and gives each column's
 * adapter its own selection listener. A province pick fills the city column. A city pick either
 * fills the county column or ends the choice, and a county pick always ends it. City and county
 * columns start with a placeholder entry whose id is empty and which stands for the whole parent
 * area, and the stored indices let show() restore the province and city columns.
 */
package com.belvavan.owner.owner.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.adapter.FilterAddressAdapter;
import com.belvavan.owner.owner.entity.AddressEntity;
import com.belvavan.owner.owner.utils.AssetFileUtils;
import com.belvavan.owner.owner.view.address.AddressSelector;

import java.util.ArrayList;
import java.util.List;

public class FilterAddressView extends LinearLayout {

    ListView provinceList;
    ListView cityList;
    ListView countyList;

    FilterAddressAdapter provinceAdapter;
    FilterAddressAdapter cityAdapter;
    FilterAddressAdapter countyAdapter;

    AddressEntity.ProvincesBean selectedProvince;
    AddressEntity.ProvincesBean.CitiesBean selectedCity;
    AddressEntity.ProvincesBean.CitiesBean.CountiesBean selectedCounty;

    OnAddressSelectedListener clickListener;

    /**
     * Positions of the last picks in their adapters, -1 until the user picks. show() uses
     * provinceIndex and cityIndex to rebuild the city column; countyIndex is only stored.
     */
    int provinceIndex = -1;
    int cityIndex = -1;
    int countyIndex = -1;

    private FilterAddressAdapter.AddressSelectListener provinceSelectListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {

            selectedProvince = (AddressEntity.ProvincesBean) provinceAdapter.getItemAt(position);
            List<AddressEntity.ProvincesBean.CitiesBean> cityList = null;
            if (selectedProvince.getCities() != null) {
                // The cities are copied so the placeholder goes into a new list and never into the
                // shared AddressSelector.addressData.
                cityList = new ArrayList<>(selectedProvince.getCities());
                AddressEntity.ProvincesBean.CitiesBean quansheng = new AddressEntity.ProvincesBean.CitiesBean();
                quansheng.setAreaId("");
                quansheng.setAreaName("全省");
                cityList.add(0, quansheng);
            } else {
                // A province whose city list is null is reported at once with its own name and id.
                // The picker stays visible, and the city column is emptied by the setItems(null)
                // below.
                if (clickListener != null) {
                    clickListener.onAddressSelected(selectedProvince.getAreaName(),selectedProvince.getAreaId());
                }
            }
            cityAdapter.setItems(cityList);
            // Any county column left from the previous province is cleared, because it no longer
            // matches the selection.
            countyAdapter.setItems((List<AddressEntity.ProvincesBean.CitiesBean.CountiesBean>) null);
            provinceIndex = position;
        }

    };

    private FilterAddressAdapter.AddressSelectListener citySelectListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {

            selectedCity = (AddressEntity.ProvincesBean.CitiesBean) cityAdapter.getItemAt(position);

            List<AddressEntity.ProvincesBean.CitiesBean.CountiesBean> countyList = null;
            // Counties are shown only when the list is non-null and non-empty. A null or empty
            // list ends the choice at city level.
            if (selectedCity.getCounties() != null&&selectedCity.getCounties().size()>0) {
                countyList = new ArrayList<>(selectedCity.getCounties());
                AddressEntity.ProvincesBean.CitiesBean.CountiesBean quanshi = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
                quanshi.setAreaId("");
                quanshi.setAreaName("全市");
                countyList.add(0, quanshi);
            } else {
                if (clickListener != null) {
                    // The city placeholder has an empty id, so picking it reports the selected
                    // province instead of the blank entry.
                    if (TextUtils.isEmpty(selectedCity.getAreaId())) {
                        clickListener.onAddressSelected(selectedProvince.getAreaName(), selectedProvince.getAreaId());
                    } else {
                        clickListener.onAddressSelected(selectedCity.getAreaName(), selectedCity.getAreaId());
                    }
                }
                // The picker closes only when the choice is final. After a city that has counties
                // it stays open so the county column can be used.
                hide();
            }

            countyAdapter.setItems(countyList);
            cityIndex = position;
        }
    };

    private FilterAddressAdapter.AddressSelectListener countySelectListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {
            selectedCounty = (AddressEntity.ProvincesBean.CitiesBean.CountiesBean) countyAdapter.getItemAt(position);
            countyIndex = position;
            if (clickListener != null) {
                // The county placeholder has an empty id and stands for the whole city, so the
                // selected city is reported. selectedCity is set whenever counties are listed,
                // because only citySelectListener fills this column.
                if (TextUtils.isEmpty(selectedCounty.getAreaId())) {
                    clickListener.onAddressSelected(selectedCity.getAreaName(), selectedCity.getAreaId());
                } else {
                    clickListener.onAddressSelected(selectedCounty.getAreaName(), selectedCounty.getAreaId());
                }
            }
            hide();
        }
    };

    public FilterAddressView(Context context) {
        super(context);
        initViews();
    }

    public FilterAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        //设置布局
        LayoutInflater.from(getContext()).inflate(R.layout.car_resource_filter_view_address, this);

        // The context must be an Activity, or this cast throws ClassCastException. Each list is
        // then given half the screen height, e.g. 960 px on a 1920 px tall display.
        int screenHeight =((Activity)getContext()).getWindowManager().getDefaultDisplay().getHeight();

        provinceList = (ListView) findViewById(R.id.filter_address_slv_one);
        cityList = (ListView) findViewById(R.id.filter_address_slv_two);
        countyList = (ListView) findViewById(R.id.filter_address_slv_three);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)provinceList.getLayoutParams();
        params.height=screenHeight/2;
        provinceList.setLayoutParams(params);

        LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)cityList.getLayoutParams();
        params2.height=screenHeight/2;
        cityList.setLayoutParams(params2);

        LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams)countyList.getLayoutParams();
        params3.height=screenHeight/2;
        countyList.setLayoutParams(params3);
        //获取地址信息
        if (AddressSelector.addressData == null) {
            //从assets目录下读取数据集
            String provicesString = AssetFileUtils.readAssetFile(getContext(), "china_address.json");
            //解析成Java Bean 类中
            AddressSelector.addressData = new Gson().fromJson(provicesString, AddressEntity.class);

        }

        // The parsed data is cached in the static AddressSelector.addressData, so the asset is
        // read only when that cache is still null. The provinces are copied before the leading
        // placeholder is inserted, so the cache itself is not changed.
        List<AddressEntity.ProvincesBean> provinces = new ArrayList<>(AddressSelector.addressData.getProvinces());
        AddressEntity.ProvincesBean quanguo = new AddressEntity.ProvincesBean();
        quanguo.setAreaName("全国");
        quanguo.setAreaId("");

        provinces.add(0, quanguo);
        provinceAdapter = new FilterAddressAdapter(getContext(), provinces, 0);
        provinceAdapter.setListener(provinceSelectListener);

        // The city and county columns start with no items and are filled only by the province and
        // city listeners.
        cityAdapter = new FilterAddressAdapter(getContext(), null, 0);
        cityAdapter.setListener(citySelectListener);

        countyAdapter = new FilterAddressAdapter(getContext(), null, 1);
        countyAdapter.setListener(countySelectListener);


        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        countyList.setAdapter(countyAdapter);
    }

    public void show() {
        setVisibility(VISIBLE);

        // Selections are restored only after both a province and a city have been picked. The city
        // list is rebuilt from the stored province index in the same way provinceSelectListener
        // builds it, and the county column is left as it is.
        if (provinceIndex != -1 && cityIndex != -1) {
            provinceAdapter.setSelectedPosition(provinceIndex);

            AddressEntity.ProvincesBean item = (AddressEntity.ProvincesBean) provinceAdapter.getItemAt(provinceIndex);
            List<AddressEntity.ProvincesBean.CitiesBean> cities = null;
            if (item.getCities() != null) {
                cities = new ArrayList<>(item.getCities());
                AddressEntity.ProvincesBean.CitiesBean quansheng = new AddressEntity.ProvincesBean.CitiesBean();
                quansheng.setAreaId("");
                quansheng.setAreaName("全省");
                cities.add(0, quansheng);
            }
            cityAdapter.setItems(cities);
            cityAdapter.setSelectedPosition(cityIndex);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }


    public void setOnFilterAddressViewClickListener(OnAddressSelectedListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the name and id of the chosen area; a city or county placeholder pick arrives as
     * its parent area.
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(String addressName,String addressId);
    }
}
