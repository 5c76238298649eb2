/*
 * Lets the user build two lists of destination cities for a yellow-pages entry, a main list and an
 * other list, each shown in its own grid through a YellowEndCityAdapter. The lists start from
 * comma-separated code and name extras on the launching intent. They grow through ProvinceActivity
 * picks that come back in onActivityResult, and the action bar can switch both into edit mode.
 * Submitting hands both lists back to the caller as comma-separated strings, but only when each
 * list holds at least one city.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.endcity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YellowEndCityAdapter;
import com.belvavan.owner.entity.Address;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.view.forgoods.ProvinceActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 黄页
 * 终点城市选择
 */
public class EndCityActivity extends MainActivity implements View.OnClickListener{

    @ViewInject(R.id.yellow_end_title)
    private ActionBar title;
    @ViewInject(R.id.yellow_end_gv_main)    //主要经营城市
    private ScrollGridView mainCitiesGV;
    @ViewInject(R.id.yellow_end_gv_other)   //其他城市
    private ScrollGridView otherGV;
    @ViewInject(R.id.yellow_end_btn_submit) //提交按钮
    private Button subBTN;

    /**
     * Created in initData, so they stay null until init has run it; every listener below
     * dereferences them.
     */
    private YellowEndCityAdapter mainAdapter;
    private YellowEndCityAdapter otherAdapter;

    /**
     * Request codes that route a ProvinceActivity result into the main grid or the other grid;
     * both launch the same screen with the same extras.
     */
    private final int ADD_MAIN_CITY = 1039;
    private final int ADD_OTHER_CITY = 1040;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow_page_end_city_ac);
        x.view().inject(this);
        init();
    }

    private void init(){
        title.setTxt_title("终点城市");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.findViewById(R.id.txt_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        title.findViewById(R.id.txt_right_tv).setVisibility(View.VISIBLE);
        ((TextView)title.findViewById(R.id.txt_right_tv)).setText("编辑");
        title.findViewById(R.id.txt_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both adapters flip together, and the label follows the main adapter's new state,
                // so it reads 完成 while editing and 编辑 otherwise.
                mainAdapter.setEdit(!mainAdapter.getEdit());
                otherAdapter.setEdit(!otherAdapter.getEdit());
                if (mainAdapter.getEdit()){
                    ((TextView)title.findViewById(R.id.txt_right_tv)).setText("完成");
                }else {
                    ((TextView)title.findViewById(R.id.txt_right_tv)).setText("编辑");

                }
            }
        });

        // Must run before the add-city listeners below are attached, because it is where both
        // adapters are constructed.
        initData();
        mainAdapter.setOnAddCityListener(new YellowEndCityAdapter.OnAddCityListener() {
            @Override
            public void onAddCity() {
                Intent intent=new Intent(EndCityActivity.this,ProvinceActivity.class);
                intent.putExtra("flag",1);
                startActivityForResult(intent,ADD_MAIN_CITY);
            }
        });
        otherAdapter.setOnAddCityListener(new YellowEndCityAdapter.OnAddCityListener() {
            @Override
            public void onAddCity() {
                Intent intent=new Intent(EndCityActivity.this,ProvinceActivity.class);
                intent.putExtra("flag",1);
                startActivityForResult(intent,ADD_OTHER_CITY);

            }
        });

        subBTN.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 is accepted; any other code, including a cancelled pick, leaves
        // both lists unchanged.
        if(resultCode==111){
            if(requestCode==ADD_MAIN_CITY){
                if(data!=null){
                    // The picked city is rebuilt from the address and areaCode extras, so the new
                    // entry carries the name as areaName and the code as areaId.
                    Address.CitiesBean cityBean = new Address.CitiesBean();
                    cityBean.setAreaName(data.getStringExtra("address"));
                    cityBean.setAreaId(data.getStringExtra("areaCode"));
                    mainAdapter.addCity(cityBean);
                }

            }else if(requestCode==ADD_OTHER_CITY){
                if(data!=null) {
                    Address.CitiesBean cityBean = new Address.CitiesBean();
                    cityBean.setAreaName(data.getStringExtra("address"));
                    cityBean.setAreaId(data.getStringExtra("areaCode"));
                    otherAdapter.addCity(cityBean);
                }
            }
        }
    }

    private void initData(){
        Intent intent = getIntent();
        String mainCity = intent.getStringExtra("mainCity");//编码
        String otherCity = intent.getStringExtra("otherCity");
        String mainCityName = intent.getStringExtra("mainCityName");//名字
        String otherCityNanme = intent.getStringExtra("otherAreaCode");
        // Codes and names are paired by position after splitting on commas, so both strings must
        // list the same cities in the same order; for example mainCity "11,31" with mainCityName
        // "甲,乙" yields two beans, (11, 甲) and (31, 乙). If either string is null or empty the grid
        // starts with an empty list.
        if (!TextUtils.isEmpty(mainCity)&&!TextUtils.isEmpty(mainCityName)){
            String[] mainCode = mainCity.split(",");
            String[] mainName = mainCityName.split(",");
            List<Address.CitiesBean> list = new ArrayList<>();
            for (int i=0;i<mainCode.length;i++){
                Address.CitiesBean citiesBean = new Address.CitiesBean();
                citiesBean.setAreaId(mainCode[i]);
                citiesBean.setAreaName(mainName[i]);
                list.add(citiesBean);
            }
            mainAdapter = new YellowEndCityAdapter(this,list,1);
        }else {
            mainAdapter = new YellowEndCityAdapter(this,new ArrayList<Address.CitiesBean>(),1);
        }
        // The other list follows the same pairing, with its names read from the otherAreaCode
        // extra.
        if (!TextUtils.isEmpty(otherCity)&&!TextUtils.isEmpty(otherCityNanme)){
            String[] otherCode = otherCity.split(",");
            String[] otherName = otherCityNanme.split(",");
            List<Address.CitiesBean> list = new ArrayList<>();
            for (int i=0;i<otherCode.length;i++){
                Address.CitiesBean citiesBean = new Address.CitiesBean();
                citiesBean.setAreaId(otherCode[i]);
                citiesBean.setAreaName(otherName[i]);
                list.add(citiesBean);
            }
            otherAdapter = new YellowEndCityAdapter(this,list,2);

        }else {
            otherAdapter = new YellowEndCityAdapter(this,new ArrayList<Address.CitiesBean>(),2);
        }
        mainCitiesGV.setAdapter(mainAdapter);
        otherGV.setAdapter(otherAdapter);
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.yellow_end_btn_submit){
            Intent intent=new Intent();
            String mainCity=null;
            String otherCity=null;
            String mainCityName = null;
            String otherCityName = null;

            // getCitiesStr is read as a two-element array holding codes at index 0 and names at
            // index 1, or null when the adapter has nothing to report.
            if(mainAdapter.getCitiesStr()!=null){
                mainCity = mainAdapter.getCitiesStr()[0];
                mainCityName = mainAdapter.getCitiesStr()[1];
            }
            if(otherAdapter.getCitiesStr()!=null) {
                otherCity = otherAdapter.getCitiesStr()[0];
                otherCityName = otherAdapter.getCitiesStr()[1];
            }
            // The main list is checked first, so with both lists empty only the main-city toast
            // appears; the result is set and the screen closed only when both code strings are
            // non-empty.
            if(TextUtils.isEmpty(mainCity)) showToast("至少选择一个主要城市");
            else if(TextUtils.isEmpty(otherCity)) showToast("至少选择一个非主要城市");
            else {
                intent.putExtra("mainCity",mainCity);
                intent.putExtra("otherCity",otherCity);
                intent.putExtra("mainCityName", mainCityName);
                intent.putExtra("otherCityName", otherCityName);
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    }
}
