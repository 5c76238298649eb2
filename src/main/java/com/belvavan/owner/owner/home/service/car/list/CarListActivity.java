/*
 * Shows a list of cars with price, use and drive filters and passes each user action to a
 * CarListPresenter, which sends results back through the CarListView setters. initView wires the
 * title, the filters and the list listeners. onPresenterReady then starts loading, either already
 * filtered by a use type passed in the intent or with the full condition lists, and loads brands
 * in both cases. The presenter reaches the list through getXRecyclerView, and openCarDetails opens
 * the detail screen for a chosen car.
 */
package com.belvavan.owner.owner.home.service.car.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;
import com.belvavan.owner.owner.home.service.car.details.CarDetailsActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.FilterView;
import com.belvavan.owner.owner.view.XRecyclerView;

import java.util.List;

public class CarListActivity extends MainActivity implements CarListView {

    @BindView(R.id.car_list_fv_brand)
    FilterView brandFV;
    @BindView(R.id.car_list_fv_price)
    FilterView priceFV;
    @BindView(R.id.car_list_fv_use)
    FilterView useFV;
    @BindView(R.id.car_list_fv_drive)
    FilterView driveFV;
    @BindView(R.id.car_list_xrv)
    XRecyclerView carlistXRV;

    /**
     * Delegates to newPresenter, so every cast of presenter to CarListPresenter below relies on
     * that method's return type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_list_ac);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_list_title);
        titleView.setTitle("车辆信息");
        titleView.setRightImage(R.mipmap.nav_kefu);
        // The right-hand title icon dials a fixed service number through PhoneUtils.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                PhoneUtils.callPhone(CarListActivity.this, "4000000000");
            }
        });

        // The brand filter is disabled and its compound drawables are cleared. It still receives
        // its list through setBrandList but, unlike the other three filters, gets no filter
        // listener.
        brandFV.setEnabled(false);
        brandFV.setCompoundDrawables(null, null, null, null);

        // Each remaining filter forwards the selected id to its own presenter method, with the
        // base class's currentActivity as context.
        priceFV.setOnFilterListener(new FilterView.OnFilterListener() {
            @Override
            public void onFilterSelected(String id) {
                ((CarListPresenter) presenter).filterByPrice(currentActivity, id);
            }
        });
        useFV.setOnFilterListener(new FilterView.OnFilterListener() {
            @Override
            public void onFilterSelected(String id) {
                ((CarListPresenter) presenter).filterByUse(currentActivity, id);
            }
        });
        driveFV.setOnFilterListener(new FilterView.OnFilterListener() {
            @Override
            public void onFilterSelected(String id) {
                ((CarListPresenter) presenter).filterByDrive(currentActivity, id);
            }
        });
        // Both refresh and load-more gestures are forwarded to the presenter.
        carlistXRV.setVerticalLinearLayout();
        carlistXRV.setOnRefreshLoadListener(new XRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                ((CarListPresenter) presenter).refreshCarList(currentActivity);
            }

            @Override
            public void onLoadMore() {
                ((CarListPresenter) presenter).loadMoreCars(currentActivity);
            }
        });
    }

    /**
     * The covariant CarListPresenter return type means an override still satisfies the casts in
     * this class.
     */
    protected CarListPresenter newPresenter() {
        return new CarListPresenter();
    }

    @Override
    protected void onPresenterReady() {
        // A non-empty typeId opens the list already filtered by that use type and shows typeName
        // on the use filter. A null or empty typeId loads the condition lists instead.
        String typeId = getIntent().getStringExtra("typeId");
        if (!TextUtils.isEmpty(typeId)) {
            ((CarListPresenter) presenter).filterByUse(this, typeId);
            useFV.setText(getIntent().getStringExtra("typeName"));
        } else {
            ((CarListPresenter) presenter).loadConditions(this);
        }
        ((CarListPresenter) presenter).loadBrands(this);
    }

    /**
     * Each of the four setters passes its condition list straight into the matching FilterView.
     */
    @Override
    public void setBrandList(List<CarConditionDataEntity.ResultBean.TypeBean> result) {
        brandFV.setFilterList(result);
    }

    @Override
    public void setPriceList(List<CarConditionDataEntity.ResultBean.TypeBean> result) {
        priceFV.setFilterList(result);
    }

    @Override
    public void setDriveList(List<CarConditionDataEntity.ResultBean.TypeBean> result) {
        driveFV.setFilterList(result);
    }

    @Override
    public void setUseList(List<CarConditionDataEntity.ResultBean.TypeBean> result) {
        useFV.setFilterList(result);
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return carlistXRV;
    }

    /**
     * The car is passed to CarDetailsActivity by id alone, under the key "carId".
     */
    @Override
    public void openCarDetails(String carId) {
        Intent intent = new Intent(this, CarDetailsActivity.class);
        intent.putExtra("carId", carId);
        startActivity(intent);
    }
}
