/*
 * Runs the car mall screen: a carousel, a grid of type tags and a grid of cars, filled by a
 * CarMallPresenter through the CarMallView callbacks. Once the presenter is ready, the activity
 * asks it to load images and cars and passes itself as the view. The presenter hands back adapters
 * through setCarsAdapter and setFilterAdapter, and it reaches the carousel and tag grid through
 * the getters. Taps on either grid or on the buttons open list, detail or feedback screens or
 * start a phone call. onDestroy stops and releases the carousel before the base teardown.
 */
package com.belvavan.owner.owner.home.service.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.CarMallAdapter;
import com.belvavan.owner.owner.adapter.CarMallTagsAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarMallDataEntity;
import com.belvavan.owner.owner.entity.CarMallImageEntity;
import com.belvavan.owner.owner.home.service.car.details.CarDetailsActivity;
import com.belvavan.owner.owner.home.service.car.feedback.FeedbackActivity;
import com.belvavan.owner.owner.home.service.car.list.CarListActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.ScrollGridView;

/**
 * 汽车商城
 */
public class CarMallActivity extends MainActivity implements AdapterView.OnItemClickListener, CarMallView {

    @BindView(R.id.car_mall_cv_img)//轮播
    CarouselView carouselView;
    @BindView(R.id.car_mall_sgv_filter)//标签
    ScrollGridView filterSGV;
    @BindView(R.id.car_mall_tv_orther)
    TextView ortherTV;
    @BindView(R.id.car_mall_tv_all)
    TextView allTV;
    @BindView(R.id.car_mall_sgv_cars)
    ScrollGridView carsSGV;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can override it. onPresenterReady casts the
        // result to CarMallPresenter, so whatever it returns must be one.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_mall_ac);
    }

    @Override
    protected void initView() {
        // titleView belongs to the base class and is looked up here by id rather than bound.
        titleView = (TitleView) findViewById(R.id.car_mall_title);
        titleView.setTitle("汽车商城");
        // One listener serves both grids. onItemClick tells them apart by comparing parent.
        carsSGV.setOnItemClickListener(this);
        filterSGV.setOnItemClickListener(this);
    }

    protected CarMallPresenter newPresenter() {
        return new CarMallPresenter();
    }

    /**
     * The casts rely on createPresenter having returned a CarMallPresenter. Both loads receive
     * this activity as the view they call back into.
     */
    @Override
    protected void onPresenterReady() {
        ((CarMallPresenter) presenter).loadImages(this);
        ((CarMallPresenter) presenter).loadCars(this);
    }

    @OnClick({R.id.car_mall_fl_buy, R.id.car_mall_fl_service, R.id.car_mall_fl_feedback, R.id.car_mall_tv_orther, R.id.car_mall_tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Buy, all and other share a branch, so each opens the car list with no typeId or
            // typeName extras.
            case R.id.car_mall_fl_buy:
            case R.id.car_mall_tv_all:
            case R.id.car_mall_tv_orther:
                startActivity(new Intent(this, CarListActivity.class));
                break;
            case R.id.car_mall_fl_service:
                // Starts a call through PhoneUtils rather than opening a screen.
                PhoneUtils.callPhone(this, "4000000000");
                break;
            case R.id.car_mall_fl_feedback:
                // Uses currentActivity from the base class as the Intent context.
                startActivity(new Intent(currentActivity, FeedbackActivity.class));
                break;
        }
    }

    @Override
    public void setCarsAdapter(CarMallAdapter adapter) {
        carsSGV.setAdapter(adapter);
    }

    @Override
    public void setFilterAdapter(CarMallTagsAdapter adapter) {
        filterSGV.setAdapter(adapter);
    }

    @Override
    public CarouselView getCarouselView() {
        return carouselView;
    }

    @Override
    public ScrollGridView getFilterSGV() {
        return filterSGV;
    }

    @Override
    protected void onDestroy() {
        // The carousel is stopped and released before super.onDestroy, while this activity still
        // holds it.
        carouselView.stopCarousel();
        carouselView.release();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent is compared by reference, so a tap from any other AdapterView does nothing.
        if (parent == filterSGV) {
            // The tag adapter must hold TypelistBean items, or this cast throws
            // ClassCastException. For example, tapping position 2 sends the third tag's id and
            // name to the list screen as typeId and typeName.
            CarMallImageEntity.ResultBean.TypelistBean item = (CarMallImageEntity.ResultBean.TypelistBean) filterSGV.getAdapter().getItem(position);
            Intent intent = new Intent(this, CarListActivity.class);
            intent.putExtra("typeId", item.getId());
            intent.putExtra("typeName", item.getName());
            startActivity(intent);
        } else if (parent == carsSGV) {
            // The cars adapter must hold CarDetailBean items. Only the car's id is passed on, as
            // carId.
            CarMallDataEntity.ResultBean.CarDetailBean item = (CarMallDataEntity.ResultBean.CarDetailBean) carsSGV.getAdapter().getItem(position);
            Intent intent = new Intent(this, CarDetailsActivity.class);
            intent.putExtra("carId", item.getCarid());
            startActivity(intent);
        }
    }
}
