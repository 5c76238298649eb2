/*
 * Shows or edits a transport route for one car, in one of two modes chosen by the "start" extra.
 * Mode "1" is read-only: it fills the fields from a serialized car data bean, disables input and
 * offers a title-bar delete. Mode "2" lets the user choose start and end areas through
 * QuanAddressSelector, which is opened for a result. The chosen positions are turned into area ids
 * and labels by setStartAddress and setEndAddress. Publishing sends the transport type, both sets
 * of ids, the trimmed remarks and the car id to MainPresenterPlaceholder. The view callback
 * finishActivity closes the screen.
 */
package com.belvavan.owner.owner.home.goods.publishcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.bean.AddressSelection;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.AutoRadioGroup;
import com.belvavan.owner.owner.view.address.QuanAddressSelector;

public class CircuitEditActivity extends MainActivity implements CircuitEditView {
    @BindView(R.id.goods_add_tv_type_tag)
    TextView goodsAddTvTypeTag;
    @BindView(R.id.goods_add_rbtn_all)
    RadioButton goodsAddRbtnAll;
    @BindView(R.id.goods_add_rbtn_ling)
    RadioButton goodsAddRbtnLing;
    @BindView(R.id.goods_add_rg_transport_type)
    AutoRadioGroup goodsAddRgTransportType;
    @BindView(R.id.tv_circuit_edit_qi)
    TextView tvcircuitEditQi;
    @BindView(R.id.circuit_edit_qi)
    LinearLayout circuitEditQi;
    @BindView(R.id.tv_circuit_edit_shi)
    TextView tvCircuitEditShi;
    @BindView(R.id.circuit_edit_shi)
    LinearLayout circuitEditshi;
    @BindView(R.id.circuit_edit_beizhu)
    EditText circuitEditBeizhu;
    @BindView(R.id.release_car_publish)
    Button releaseCarPublish;
    /**
     * Transport type sent on publish as a string: 0 for the "all" radio button and 1 for the
     * "ling" one. In mode "1" it is parsed from the bean's demand.
     */
    public int demandType = 0;
    private Context activityContext;
    /**
     * Request codes tell onActivityResult whether a selector result is the start address (130) or
     * the end address (131).
     */
    private final int startRequestCode = 130;
    /**
     * Start and end ids are filled only by setStartAddress and setEndAddress. Publish refuses to
     * run while either province id is empty.
     */
    private String startProvinceId;
    private String startCityId;
    private String startCountyId;
    private String endProvinceId;
    private String endCityId;
    private String endCountyId;
    private final int endRequestCode = 131;
    /**
     * One AddressSelection is shared by the start and end pickers. Each pick overwrites its
     * province, city and county, and its ids seed the next selector, so the selector opens at the
     * last area chosen, whether start or end.
     */
    AddressSelection selectedArea;
    private String carId;
    /**
     * "1" means read-only detail and "2" means editable with a publish button. Other values leave
     * the layout's defaults.
     */
    private String mode;//传递标志位
    private QueryCarsEntity.ResultBean.DataBean carDataBean;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Kept so the anonymous delete listener and the publish call can pass this activity as a
        // Context.
        activityContext = this;
        titleView = (TitleView) findViewById(R.id.circuit_info_title);
        titleView.setFitsSystemWindows(false);
        titleView.setTitle("线路编辑");
        selectedArea = new AddressSelection();
        // carId stays null when the extra is missing or empty, and is passed to publishCircuit as
        // it stands.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carid"))) {
            carId = getIntent().getStringExtra("carid");
        }
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("bean").toString())) {
            carDataBean = (QueryCarsEntity.ResultBean.DataBean) getIntent().getSerializableExtra("bean");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("start"))) {
            mode = getIntent().getStringExtra("start");
        }
        // Read-only mode: inputs are disabled, values come from the bean, the publish button is
        // hidden and the title's right button becomes delete.
        if (mode.equals("1")) {
            titleView.setTitle("详情");
            goodsAddRbtnLing.setEnabled(false);
            goodsAddRbtnAll.setEnabled(false);
            // A demand of 1 checks the "ling" button, and any other number checks "all".
            demandType = Integer.parseInt(carDataBean.getDemand());
            if (demandType == 1) {
                goodsAddRbtnLing.setChecked(true);
            } else {
                goodsAddRbtnAll.setChecked(true);
            }
            titleView.setRightVisibility(View.VISIBLE);
            titleView.setRightText("删除");
            circuitEditBeizhu.setEnabled(false);
            circuitEditBeizhu.setText(carDataBean.getRemarks());
            // Delete sends the current user id together with the bean's car id and aid.
            titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    ((MainPresenterPlaceholder) presenter).deleteCircuit(UserUtils.getUserId(activityContext), carDataBean.getCarid(), carDataBean.getAid());
                }
            });
            tvcircuitEditQi.setEnabled(false);
            // The route labels are built from the bean's province, city and county names joined by
            // StringUtils.concat.
            tvcircuitEditQi.setText(StringUtils.concat(new String[]{carDataBean.getStartpro(), carDataBean.getStartcity(), carDataBean.getStartcountry()}));
            tvCircuitEditShi.setEnabled(false);
            tvCircuitEditShi.setText(StringUtils.concat(new String[]{carDataBean.getEndpro(), carDataBean.getEndcity(), carDataBean.getEndcountry()}));
            releaseCarPublish.setVisibility(View.GONE);
        } else if (mode.equals("2")) {
            // Edit mode shows publish, hides the title's right button and lets the address rows
            // take clicks.
            releaseCarPublish.setVisibility(View.VISIBLE);
            titleView.setRightVisibility(View.GONE);
            tvcircuitEditQi.setEnabled(true);
            tvCircuitEditShi.setEnabled(true);
        }
    }

    protected MainPresenterPlaceholder createPresenter() {
        return new MainPresenterPlaceholder();
    }

    @Override
    protected void onPresenterReady() {
    }

    @OnClick({R.id.goods_add_rbtn_ling, R.id.goods_add_rbtn_all, R.id.circuit_edit_qi, R.id.circuit_edit_shi, R.id.release_car_publish, R.id.goods_add_tv_type_tag})
    public void onViewClicked(View view) {
        // The radio buttons only record demandType. A click on the type tag matches no case and
        // changes nothing.
        switch (view.getId()) {
            case R.id.goods_add_rbtn_all:
                demandType = 0;
                break;
            case R.id.goods_add_rbtn_ling:
                demandType = 1;
                break;
            case R.id.circuit_edit_qi:
                // In mode "1" clicks on the address rows are ignored, so the read-only route
                // cannot be replaced.
                if (mode.equals("1")) {
                } else {
                    Intent intent0 = new Intent(this, QuanAddressSelector.class);
                    // The current selection's three ids are handed to the selector as its starting
                    // point. The start and end rows read the same shared selection.
                    intent0.putExtra("provinceId", selectedArea.province.getAreaId());
                    intent0.putExtra("cityId", selectedArea.city.getAreaId());
                    intent0.putExtra("countyId", selectedArea.county.getAreaId());
                    startActivityForResult(intent0, startRequestCode);
                }
                break;
            case R.id.circuit_edit_shi:
                if (mode.equals("1")) {
                } else {
                    Intent intent1 = new Intent(this, QuanAddressSelector.class);
                    intent1.putExtra("provinceId", selectedArea.province.getAreaId());
                    intent1.putExtra("cityId", selectedArea.city.getAreaId());
                    intent1.putExtra("countyId", selectedArea.county.getAreaId());
                    startActivityForResult(intent1, endRequestCode);
                }
                break;
            case R.id.release_car_publish:
                // Checks run in order: transport type, then start province, then end province.
                // Only the first failure is shown, and nothing is sent until all pass.
                if (demandType == -1) {
                    showToast("请选择运输类型");
                    return;
                }
                if (TextUtils.isEmpty(startProvinceId)) {
                    showToast("请选择起始地");
                } else if (TextUtils.isEmpty(endProvinceId)) {
                    showToast("请选择目的地");
                } else {
                    ((MainPresenterPlaceholder) presenter).publishCircuit(activityContext, String.valueOf(demandType),
                            startProvinceId, startCityId, startCountyId,
                            endProvinceId, endCityId, endCountyId,
                            circuitEditBeizhu.getText().toString().trim(),carId);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled selector keeps the previous address. Missing
        // position extras default to 0, the first entry.
        if (resultCode == RESULT_OK) {
            if (requestCode == startRequestCode) {//起始地址
                setStartAddress(data.getIntExtra("province", 0),
                        data.getIntExtra("city", 0),
                        data.getIntExtra("county", 0));
                // The selection's position is reset after every pick.
                selectedArea.position = 0;
            } else if (requestCode == endRequestCode) {//目的地址
                setEndAddress(data.getIntExtra("province", 0),
                        data.getIntExtra("city", 0),
                        data.getIntExtra("county", 0));
                selectedArea.position = 0;
            }
        }
    }

    /**
     * Maps the selector's positions into the static QuanAddressSelector.addressData tree, stores
     * the picks in selectedArea, writes the start label and sets the start ids. A city of -1 means
     * the whole province, and a county of -1 means the whole city.
     */
    private void setStartAddress(int provincePosition, int cityPostion, int countyPostion) {
        selectedArea.province = QuanAddressSelector.addressData.getProvinces().get(provincePosition);
        if (cityPostion != -1) {
            selectedArea.city = QuanAddressSelector.addressData.getProvinces()
                    .get(provincePosition).getCities().get(cityPostion);
            if (countyPostion != -1) {

                if ((QuanAddressSelector.addressData.getProvinces()
                        .get(provincePosition).getCities()
                        .get(cityPostion).getCounties() != null)) {
                    selectedArea.county = QuanAddressSelector.addressData.getProvinces()
                            .get(provincePosition).getCities()
                            .get(cityPostion).getCounties()
                            .get(countyPostion);

                    // The ids are read here so the label rules below can compare them, and they
                    // are read again at the end for every branch.
                    startProvinceId = selectedArea.province.getAreaId();
                    startCityId = selectedArea.city.getAreaId();
                    startCountyId = selectedArea.county.getAreaId();

                    // Label rules: if the province id equals the city id, the label is the
                    // province plus the county name, and only when the county id is non-empty. If
                    // the city id equals the county id, it is province plus city. Otherwise all
                    // three names are shown.
                    if (startProvinceId.equals(startCityId)) {
                        String county = null;
                        if (!TextUtils.isEmpty(startCountyId)) {
                            county = selectedArea.county.getAreaName();
                        }

                        tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName(), county));
                    } else if (startCityId.equals(startCountyId)) {
                        tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName(), selectedArea.city.getAreaName()));
                    } else {
                        tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName(),
                                selectedArea.city.getAreaName(),
                                selectedArea.county.getAreaName()));
                    }
                } else {//返回的县为null时
                    // When the city has no county list, the county left from the previous pick is
                    // replaced by a blank one.
                    selectedArea.county = new AddressSelection().county;
                    selectedArea.county.setAreaId("");
                    selectedArea.county.setAreaName("");
                    tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName(), selectedArea.city.getAreaName()));
                }

            } else {//县=-1

                // County -1: the county becomes blank. A city name containing "全" gives a
                // province-only label, and any other name gives province plus city.
                selectedArea.county = new AddressSelection().county;
                selectedArea.county.setAreaId("");
                selectedArea.county.setAreaName("");
                if (selectedArea.city.getAreaName().indexOf("全") != -1) {
                    tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName()));
                    selectedArea.county.setAreaId("");
                } else {
                    tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName(), selectedArea.city.getAreaName()));
                }

            }

        } else {

            // With no city chosen, the city and county of the shared selection are both replaced
            // by blank ones.
            selectedArea.county = new AddressSelection().county;
            selectedArea.city = new AddressSelection().city;
            selectedArea.county.setAreaId("");
            selectedArea.county.setAreaName("");
            selectedArea.city.setAreaId("");
            selectedArea.city.setAreaName("");
            tvcircuitEditQi.setText(StringUtils.concat(selectedArea.province.getAreaName()));
        }
        // Reading the ids after every branch makes the blanked entries count. For example,
        // positions (3, -1, x) leave startCityId and startCountyId as "", with startProvinceId
        // taken from province 3.
        startProvinceId = selectedArea.province.getAreaId();
        startCityId = selectedArea.city.getAreaId();
        startCountyId = selectedArea.county.getAreaId();
    }

    /**
     * Same steps as setStartAddress, but the result goes to the end ids and the destination label.
     * The same shared selectedArea is overwritten.
     */
    private void setEndAddress(int provincePosition, int cityPostion, int countyPostion) {
        selectedArea.province = QuanAddressSelector.addressData.getProvinces().get(provincePosition);
        if (cityPostion != -1) {
            selectedArea.city = QuanAddressSelector.addressData.getProvinces()
                    .get(provincePosition).getCities().get(cityPostion);
            if (countyPostion != -1) {
                if (QuanAddressSelector.addressData.getProvinces()
                        .get(provincePosition).getCities()
                        .get(cityPostion).getCounties() != null) {
                    selectedArea.county =
                            QuanAddressSelector.addressData.getProvinces()
                                    .get(provincePosition).getCities()
                                    .get(cityPostion).getCounties()
                                    .get(countyPostion);
                    endProvinceId = selectedArea.province.getAreaId();
                    endCityId = selectedArea.city.getAreaId();
                    endCountyId = selectedArea.county.getAreaId();
                    // Same label rules as the start address: equal province and city ids give
                    // province plus county, equal city and county ids give province plus city,
                    // otherwise all three names.
                    if (endProvinceId.equals(endCityId)) {
                        String county = null;
                        if (!TextUtils.isEmpty(endCountyId)) {
                            county = selectedArea.county.getAreaName();
                        }
                        tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName(), county));
                    } else if (endCityId.equals(endCountyId)) {
                        tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName(),
                                selectedArea.city.getAreaName()));
                    } else {
                        tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName(),
                                selectedArea.city.getAreaName(),
                                selectedArea.county.getAreaName()));
                    }
                } else {
                    selectedArea.county = new AddressSelection().county;
                    selectedArea.county.setAreaId("");
                    selectedArea.county.setAreaName("");
                    tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName(), selectedArea.city.getAreaName()));
                }
            } else {
                selectedArea.county = new AddressSelection().county;
                selectedArea.county.setAreaId("");
                selectedArea.county.setAreaName("");
                if (selectedArea.city.getAreaName().indexOf("全") != -1) {
                    tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName()));
                    selectedArea.county.setAreaId("");
                } else {
                    tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName(), selectedArea.city.getAreaName()));
                }
            }
        } else {
            selectedArea.county = new AddressSelection().county;
            selectedArea.city = new AddressSelection().city;
            selectedArea.county.setAreaId("");
            selectedArea.county.setAreaName("");
            selectedArea.city.setAreaId("");
            selectedArea.city.setAreaName("");
            tvCircuitEditShi.setText(StringUtils.concat(selectedArea.province.getAreaName()));

        }
        // As on the start side, these final reads make blank city or county ids from the -1
        // branches the values that publish sends.
        endProvinceId = selectedArea.province.getAreaId();
        endCityId = selectedArea.city.getAreaId();
        endCountyId = selectedArea.county.getAreaId();
    }


    @Override
    public void finishActivity() {
        // CircuitEditView callback that closes this screen.
        CircuitEditActivity.this.finish();
    }
}
