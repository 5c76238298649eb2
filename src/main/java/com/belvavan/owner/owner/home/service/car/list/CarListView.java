/*
 * Receives the four filter menus as type lists and exposes the car list, so the presenter can set
 * its adapter and refresh state. It opens a car's details by id when a row is tapped.
 */
package com.belvavan.owner.owner.home.service.car.list;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;
import com.belvavan.owner.owner.view.XRecyclerView;

import java.util.List;

/**
 * 车辆信息 as its presenter sees it.
 */
public interface CarListView extends MainView {
    void setBrandList(List<CarConditionDataEntity.ResultBean.TypeBean> result);

    void setPriceList(List<CarConditionDataEntity.ResultBean.TypeBean> result);

    void setDriveList(List<CarConditionDataEntity.ResultBean.TypeBean> result);

    void setUseList(List<CarConditionDataEntity.ResultBean.TypeBean> result);

    XRecyclerView getXRecyclerView();

    void openCarDetails(String carId);
}
