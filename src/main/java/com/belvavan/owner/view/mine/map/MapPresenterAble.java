/*
 * Presenter contract: start a car-location fetch and convert a location response into map
 * coordinates.
 */
package com.belvavan.owner.view.mine.map;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.belvavan.owner.entity.LocationEntity;

public interface MapPresenterAble {
    void getLocation(Context context, String member_id, String member_type, String carNum);

    LatLng getLatlng(LocationEntity data);
}
