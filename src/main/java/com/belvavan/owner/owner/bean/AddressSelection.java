package com.belvavan.owner.owner.bean;

import com.belvavan.owner.owner.entity.AddressEntity;

/**
 * The province, city and county last picked in an address picker. Each starts as an empty area,
 * so its id reads "" before anything is picked; position is the column the picker was left at.
 */
public class AddressSelection {
    public AddressEntity.ProvincesBean province = new AddressEntity.ProvincesBean();
    public AddressEntity.ProvincesBean.CitiesBean city = new AddressEntity.ProvincesBean.CitiesBean();
    public AddressEntity.ProvincesBean.CitiesBean.CountiesBean county = new AddressEntity.ProvincesBean.CitiesBean.CountiesBean();
    public int position;

    public AddressSelection() {
        province.setAreaId("");
        province.setAreaName("");
        city.setAreaId("");
        city.setAreaName("");
        county.setAreaId("");
        county.setAreaName("");
    }
}
