/*
 * Lets the user keep two lists of cities, a main list and an other list, each shown in its own
 * grid, and returns each list's selection to the caller. initAdapters seeds both CityAdapter
 * instances from comma-separated intent extras. New cities are appended to the matching adapter
 * from two picker panels, which showPanel shows one at a time in place of the scroll view, and
 * from results arriving through onActivityResult. The title's right action toggles edit mode on
 * both adapters, and its left action closes an open picker before it leaves the screen. Submitting
 * requires a selection in both adapters and ends the activity with RESULT_OK and the chosen ids
 * and names.
 */
package com.belvavan.owner.owner.home.service.yellowpages.endcity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.CityAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.Address;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.FilterAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 终点城市选择
 */

public class EndCityActivity extends MainActivity {
    private CityAdapter mainCityAdapter;
    private CityAdapter otherCityAdapter;
    /**
     * Request codes that onActivityResult compares against to decide which adapter receives a
     * returned city.
     */
    private final int mainCityRequest = 0x0000040F;
    private final int otherCityRequest = 0x00000410;
    /**
     * Fields filled by ButterKnife.bind in onCreate; they stay null until that call.
     */
    @BindView(R.id.yellow_end_gv_main)
    ScrollGridView yellowEndGvMain;
    @BindView(R.id.yellow_end_gv_other)
    ScrollGridView yellowEndGvOther;
    @BindView(R.id.yellow_end_btn_submit)
    Button yellowEndBtnSubmit;
    @BindView(R.id.endcity_sv)
    ScrollView endcitySv;
    @BindView(R.id.endcity_start)
    FilterAddressView endcityStart;
    @BindView(R.id.endcity_end)
    FilterAddressView endcityEnd;
    /**
     * Index 0 is endcityStart and index 1 is endcityEnd, fixed by the add order in initView.
     * showPanel(0) and showPanel(1) rely on this order.
     */
    List<View> cityPanels;//所有城市选择的panel
    @BindView(R.id.endcity_fb)
    FrameLayout endcityFb;
    /**
     * No presenter is created for this screen, so onPresenterReady has nothing to do.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    /**
     * ButterKnife.bind must come after setContentView because it looks up the bound ids in the
     * content view. initView reads these fields, so it depends on binding having happened first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_city);
        ButterKnife.bind(this);
    }

    /**
     * Wires the title actions, connects each picker panel to its selection listener, registers
     * both panels, builds the adapters and then sets their add listeners. The add listeners must
     * come after initAdapters, because the adapters do not exist before that call.
     */
    @Override
    protected void initView() {
        titleView=(TitleView)findViewById(R.id.yellow_end_title);
        titleView.setTitle("终点城市");
        titleView.setRightText("编辑");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                // endcityFb is visible only while a picker is open, since showPanel shows it and
                // hidePanels hides it. The first back tap therefore closes the picker and brings
                // the city lists back, and only a tap with no picker open finishes the activity.
                if (endcityFb.getVisibility() == View.VISIBLE) {
                    hidePanels();
                    endcitySv.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Each adapter flips its own flag. The two are flipped together, and the title
                // label is derived from the main adapter's mode alone.
                mainCityAdapter.setEditMode(!mainCityAdapter.isEditMode());
                otherCityAdapter.setEditMode(!otherCityAdapter.isEditMode());
                if (mainCityAdapter.isEditMode()) {
                    titleView.setRightText("完成");
                } else {
                    titleView.setRightText("编辑");
                }
            }
        });
        endcityStart.setOnFilterAddressViewClickListener(startCityListener);
        endcityEnd.setOnFilterAddressViewClickListener(endCityListener);
        cityPanels = new ArrayList<>();
        cityPanels.add(endcityStart);
        cityPanels.add(endcityEnd);
        initAdapters();
        // The main grid's add action toggles the start picker (index 0), and the other grid's add
        // action toggles the end picker (index 1).
        mainCityAdapter.setOnAddClickListener(new CityAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPanel(0);
            }
        });
        otherCityAdapter.setOnAddClickListener(new CityAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPanel(1);
            }
        });
    }
    //隐藏所有城市选择panel
    public void hidePanels() {
        // Leaves endcitySv untouched, so callers that want the lists back set its visibility
        // themselves.
        endcityFb.setVisibility(View.GONE);
        for (int i = 0; i < cityPanels.size(); i++) {
            cityPanels.get(i).setVisibility(View.GONE);
        }
    }

    //切换指定城市选择panel的显示
    public void showPanel(int index) {
        // The scroll view is hidden in both branches. For example, with panel 0 open, showPanel(0)
        // hides every panel, while showPanel(1) hides panel 0 and then shows panel 1 with the
        // frame.
        endcitySv.setVisibility(View.GONE);
        if (cityPanels.get(index).getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            hidePanels();
            cityPanels.get(index).setVisibility(View.VISIBLE);
            endcityFb.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Optional; while it is null, the picker listeners only update the adapters.
     */
    public void setFilterListener(CarResourceFilterView.CarResourceSelectedListener filterListener) {
        this.filterListener = filterListener;
    }
    //起点城市选择
    private FilterAddressView.OnAddressSelectedListener startCityListener = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String addressName, String adrressCode) {
            // The external listener, if any, is told first. The picked name and code then become a
            // new CitiesBean appended to the main adapter, and the lists replace the picker.
            if (filterListener != null) {
                filterListener.onStartSelected(addressName, adrressCode);
            }
            Address.CitiesBean bean = new Address.CitiesBean();
            bean.setAreaName(addressName);
            bean.setAreaId(adrressCode);
            mainCityAdapter.addCity(bean);
            endcitySv.setVisibility(View.VISIBLE);
            hidePanels();
        }
    };
    //终点城市选择
    FilterAddressView.OnAddressSelectedListener endCityListener = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String addressName, String adrressCode) {
            // Works like startCityListener, but reports onEndSelected and appends to the other
            // adapter.
            if (filterListener != null) {
                filterListener.onEndSelected(addressName, adrressCode);
            }
            Address.CitiesBean bean = new Address.CitiesBean();
            bean.setAreaName(addressName);
            bean.setAreaId(adrressCode);
            otherCityAdapter.addCity(bean);
            endcitySv.setVisibility(View.VISIBLE);
            hidePanels();
        }
    };
    CarResourceFilterView.CarResourceSelectedListener filterListener;
    /**
     * Callback contract for reporting picked cities as id and name pairs; onCityRangePicked
     * carries one main pair and one other pair together.
     */
    public interface CityPickListener {
        void onCityPicked(String areaId, String areaName);

        void onCityRangePicked(String mainaAreaId, String mainAreaName, String otherAreaId, String otherAreaNmae);

        void onMainCityPicked(String areaId, String areaName);

        void onOtherCityPicked(String areaId, String areaName);
    }

    /**
     * Each list arrives as two comma-separated extras, ids and names, paired by position. For
     * example, ids "a,b" with names "x,y" yield the beans (a,x) and (b,y). If either extra is null
     * or empty, that adapter starts empty. The last constructor argument is 1 for the main adapter
     * and 2 for the other.
     */
    private void initAdapters() {
        Intent intent = getIntent();
        String mainCity = intent.getStringExtra("mainCity");
        String otherCity = intent.getStringExtra("otherCity");
        String mainCityName = intent.getStringExtra("mainCityName");
        String otherCityName = intent.getStringExtra("otherAreaCode");
        if (!TextUtils.isEmpty(mainCity) && !TextUtils.isEmpty(mainCityName)) {
            String[] ids = mainCity.split(",");
            String[] names = mainCityName.split(",");
            List<Address.CitiesBean> beans = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                Address.CitiesBean bean = new Address.CitiesBean();
                bean.setAreaId(ids[i]);
                bean.setAreaName(names[i]);
                beans.add(bean);
            }
            mainCityAdapter = new CityAdapter(this, beans, 1);
        } else {
            mainCityAdapter = new CityAdapter(this, new ArrayList<Address.CitiesBean>(), 1);
        }
        if (!TextUtils.isEmpty(otherCity) && !TextUtils.isEmpty(otherCityName)) {
            String[] ids = otherCity.split(",");
            String[] names = otherCityName.split(",");
            List<Address.CitiesBean> beans = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                Address.CitiesBean bean = new Address.CitiesBean();
                bean.setAreaId(ids[i]);
                bean.setAreaName(names[i]);
                beans.add(bean);
            }
            otherCityAdapter = new CityAdapter(this, beans, 2);
        } else {
            otherCityAdapter = new CityAdapter(this, new ArrayList<Address.CitiesBean>(), 2);
        }
        // Attaching the adapters here makes the grids show the seeded cities at once.
        yellowEndGvMain.setAdapter(mainCityAdapter);
        yellowEndGvOther.setAdapter(otherCityAdapter);
    }

    /**
     * Only resultCode 111 is handled, so RESULT_OK and cancellations add nothing. The request code
     * selects the adapter, the "address" and "areaCode" extras become the name and id, and a null
     * data intent adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            if (requestCode == mainCityRequest) {
                if (data != null) {
                    Address.CitiesBean bean = new Address.CitiesBean();
                    bean.setAreaName(data.getStringExtra("address"));
                    bean.setAreaId(data.getStringExtra("areaCode"));
                    mainCityAdapter.addCity(bean);
                }
            } else if (requestCode == otherCityRequest) {
                if (data != null) {
                    Address.CitiesBean bean = new Address.CitiesBean();
                    bean.setAreaName(data.getStringExtra("address"));
                    bean.setAreaId(data.getStringExtra("areaCode"));
                    otherCityAdapter.addCity(bean);
                }
            }
        }
    }

    /**
     * Reads each adapter's getSelectedCity as an array of id then name, or null when nothing is
     * selected. Both ids must be non-empty, and main is checked first, so the toast names the
     * first list that is missing. On success the four extras go back with RESULT_OK and the screen
     * closes; on failure it stays open.
     */
    @OnClick(R.id.yellow_end_btn_submit)
    public void onViewClicked() {
        Intent intent = new Intent();
        String mainCityId = null;
        String mainCityName = null;
        if (mainCityAdapter.getSelectedCity() != null) {
            mainCityId = mainCityAdapter.getSelectedCity()[0];
            mainCityName = mainCityAdapter.getSelectedCity()[1];
        }
        String otherCityId = null;
        String otherCityName = null;
        if (otherCityAdapter.getSelectedCity() != null) {
            otherCityId = otherCityAdapter.getSelectedCity()[0];
            otherCityName = otherCityAdapter.getSelectedCity()[1];
        }
        if (TextUtils.isEmpty(mainCityId)) {
            showToast("至少选择一个主要城市");
        } else if (TextUtils.isEmpty(otherCityId)) {
            showToast("至少选择一个非主要城市");
        } else {
            intent.putExtra("mainCity", mainCityId);
            intent.putExtra("otherCity", otherCityId);
            intent.putExtra("mainCityName", mainCityName);
            intent.putExtra("otherCityName", otherCityName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
