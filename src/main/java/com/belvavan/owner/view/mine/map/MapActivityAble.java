/*
 * View callbacks a map presenter uses to place the car marker and show its address.
 */
package com.belvavan.owner.view.mine.map;

import com.baidu.mapapi.model.LatLng;

public interface MapActivityAble extends BaseActivityAble {
    void startActivity();
    void setAddress(String address);

    void pay();

    void setLocation(LatLng ll, float drc);
}
