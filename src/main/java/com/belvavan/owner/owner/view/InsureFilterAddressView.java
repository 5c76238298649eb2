/*
 * Shows a three-column province, city and county picker and reports one chosen area name and id to
 * a listener. The address tree is parsed from a bundled JSON asset into a static field shared with
 * AddressSelector, and the province and city lists shown here each get an extra catch-all first
 * entry with an empty id. Picking a province fills the city column and clears the county column;
 * picking a city or a county reports a result and hides the view. show() rebuilds the last
 * province and city selection from stored positions, so it only restores anything after both have
 * been picked.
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
import com.belvavan.owner.owner.entity.AddressEntity.ProvincesBean;
import com.belvavan.owner.owner.utils.AssetFileUtils;
import com.belvavan.owner.owner.view.address.AddressSelector;

import java.util.ArrayList;
import java.util.List;

public class InsureFilterAddressView extends LinearLayout{

    ListView provinceList;
    ListView cityList;
    ListView countyList;
    FilterAddressAdapter provinceAdapter;
    FilterAddressAdapter cityAdapter;
    FilterAddressAdapter countyAdapter;
    OnAddressSelectedListener listener;

    public InsureFilterAddressView(Context context) {
        super(context);
        initView();
    }

    public InsureFilterAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InsureFilterAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.car_resource_filter_view_address, this);
        // Casts the context to Activity, so this view must be created with an Activity context;
        // each column is made half the screen height in pixels, e.g. 1920 gives 960.
        int height = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight();
        provinceList = (ListView) findViewById(R.id.filter_address_slv_one);
        cityList = (ListView) findViewById(R.id.filter_address_slv_two);
        countyList = (ListView) findViewById(R.id.filter_address_slv_three);

        // The casts to LinearLayout.LayoutParams need each list's parent in the inflated layout to
        // be a LinearLayout, or they throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) provinceList.getLayoutParams();
        layoutParams.height = height/2;
        provinceList.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cityList.getLayoutParams();
        layoutParams1.height = height/2;
        cityList.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) countyList.getLayoutParams();
        layoutParams2.height = height/2;
        countyList.setLayoutParams(layoutParams2);

        // The parsed address data is cached in a static field of AddressSelector. The asset is
        // read and parsed only while that field is null, and the result is shared with that class.
        if (AddressSelector.addressData == null) {
            String s = AssetFileUtils.readAssetFile(getContext(), "china_address.json");
            Gson gson = new Gson();
            AddressSelector.addressData = gson.fromJson(s, AddressEntity.class);
        }

        // Copies the shared province list so that inserting the extra first entry leaves the
        // cached data used by AddressSelector unchanged.
        List<ProvincesBean> provinces = new ArrayList<>(AddressSelector.addressData.getProvinces());

        // Catch-all entry with an empty area id at index 0, so real provinces start at index 1 and
        // stored positions count it.
        ProvincesBean mProvincesBean = new ProvincesBean();
        mProvincesBean.setAreaName("全国");
        mProvincesBean.setAreaId("");
        provinces.add(0,mProvincesBean);

        provinceAdapter = new FilterAddressAdapter(getContext(), provinces,0);
        provinceAdapter.setListener(provinceListener);

        // The city and county columns start with no items and are filled only from the selection
        // listeners below.
        cityAdapter = new FilterAddressAdapter(getContext(),null,0);
        cityAdapter.setListener(cityListener);

        countyAdapter = new FilterAddressAdapter(getContext(),null,1);
        countyAdapter.setListener(countyListener);

        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        countyList.setAdapter(countyAdapter);
    }

    /**
     * 第一次选中
     */
    ProvincesBean selectedProvince;

    /**
     * 第二次选中
     */
    ProvincesBean.CitiesBean selectedCity;

    /**
     * 第三次选中
     */
    ProvincesBean.CitiesBean.CountiesBean selectedCounty;

    /**
     * A province tap lists its cities behind a catch-all entry with an empty id; a province with
     * no cities is reported at once but the view stays open. Either way the county column is
     * cleared and the position is kept for show().
     */
    private FilterAddressAdapter.AddressSelectListener provinceListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {
            selectedProvince = (ProvincesBean) provinceAdapter.getItemAt(position);
            List<ProvincesBean.CitiesBean> cities = null;
            if (selectedProvince.getCities()!=null){
                cities = new ArrayList<>(selectedProvince.getCities());
                ProvincesBean.CitiesBean mCitiesBean = new ProvincesBean.CitiesBean();
                mCitiesBean.setAreaId("");
                mCitiesBean.setAreaName("全省");
                cities.add(0,mCitiesBean);
            }else {
                if (listener!=null){
                    listener.onAddressSelected(selectedProvince.getAreaName(),selectedProvince.getAreaId());
                }
            }

            // A null list here empties the city column for a province without cities.
            cityAdapter.setItems(cities);
            countyAdapter.setItems(null);
            provinceIndex = position;
        }
    };
    /**
     * A city tap always reports a result and hides the view; a county list is built only when the
     * city has at least one county.
     */
    private FilterAddressAdapter.AddressSelectListener cityListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {
            selectedCity = (ProvincesBean.CitiesBean) cityAdapter.getItemAt(position);
            List<ProvincesBean.CitiesBean.CountiesBean> counties = null;
            if (selectedCity.getCounties()!=null && selectedCity.getCounties().size()>0){
                counties = new ArrayList<>(selectedCity.getCounties());
                ProvincesBean.CitiesBean.CountiesBean mCitiesBean = new ProvincesBean.CitiesBean.CountiesBean();
                mCitiesBean.setAreaId("");
                mCitiesBean.setAreaName("全市");
                counties.add(0,mCitiesBean);
                if (listener!=null){
                    // An empty id means the catch-all city entry was tapped, so the enclosing
                    // province is reported instead, e.g. tapping index 0 reports
                    // selectedProvince's name and id.
                    if (TextUtils.isEmpty(selectedCity.getAreaId())){
                        listener.onAddressSelected(selectedProvince.getAreaName(),selectedProvince.getAreaId());
                    }else {
                        listener.onAddressSelected(selectedCity.getAreaName(),selectedCity.getAreaId());
                    }
                }
                hide();
            }else {
                if (listener!=null){
                    if (TextUtils.isEmpty(selectedCity.getAreaId())){
                        listener.onAddressSelected(selectedProvince.getAreaName(),selectedProvince.getAreaId());
                    }else {
                        listener.onAddressSelected(selectedCity.getAreaName(),selectedCity.getAreaId());
                    }
                }
                hide();
            }
            // Runs after hide(); with counties still null the county column is emptied.
            countyAdapter.setItems(counties);
            cityIndex = position;
        }
    };
    /**
     * A county tap always ends the choice: the catch-all entry with an empty id reports
     * selectedCity, any other entry reports the county, then the view hides.
     */
    private FilterAddressAdapter.AddressSelectListener countyListener = new FilterAddressAdapter.AddressSelectListener() {
        @Override
        public void onItemSelected(int position) {
            selectedCounty = (ProvincesBean.CitiesBean.CountiesBean) countyAdapter.getItemAt(position);
            countyIndex = position;
            if (listener!=null){
                if (TextUtils.isEmpty(selectedCounty.getAreaId())){
                    listener.onAddressSelected(selectedCity.getAreaName(),selectedCity.getAreaId());
                }else {
                    listener.onAddressSelected(selectedCounty.getAreaName(),selectedCounty.getAreaId());
                }
            }
            hide();
        }
    };

    /**
     * Last tapped position in each column, -1 until that column has been tapped.
     */
    int provinceIndex = -1;
    int cityIndex = -1;
    int countyIndex = -1;
    public void show(){
        setVisibility(VISIBLE);
        // Restores only when both a province and a city were picked; the city list is rebuilt with
        // the same catch-all entry at 0 as provinceListener builds, so cityIndex points to the
        // same entry. The county column is not touched.
        if (provinceIndex!=-1 && cityIndex!=-1){
            provinceAdapter.setSelectedPosition(provinceIndex);
            ProvincesBean itemAt = (ProvincesBean) provinceAdapter.getItemAt(provinceIndex);
            List<ProvincesBean.CitiesBean> cities = null;
            if (itemAt.getCities()!=null){
                cities = new ArrayList<>(itemAt.getCities());
                ProvincesBean.CitiesBean mCitiesBean = new ProvincesBean.CitiesBean();
                mCitiesBean.setAreaId("");
                mCitiesBean.setAreaName("全省");
                cities.add(0,mCitiesBean);
            }
            cityAdapter.setItems(cities);
            cityAdapter.setSelectedPosition(cityIndex);
        }
    }

    public void hide(){
        setVisibility(GONE);
    }

    /**
     * Holds one listener; a later call replaces it, and null stops reporting because every call
     * site checks for null.
     */
    public void setOnFilterAddressViewClickListener(OnAddressSelectedListener listener){
        this.listener = listener;
    }

    /**
     * Gets the chosen area's display name and id; the id may be empty when the catch-all province
     * entry is reported.
     */
    public interface OnAddressSelectedListener{
        void onAddressSelected(String text,String id);
    }
}
