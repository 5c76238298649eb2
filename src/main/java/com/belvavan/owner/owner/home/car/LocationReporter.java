package com.belvavan.owner.owner.home.car;

import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;

/**
 * Sends where the logged-in owner's truck is.
 */
public interface LocationReporter {
    /**
     * 上传车辆位置: under the report reportId ("" for none), longitude and latitude in degrees,
     * direction in degrees, address in words. The callback may be null.
     */
    void uploadLocation(String reportId, String longitude, String latitude, String direction, String address,
                        HttpCallback<BaseEntity> callback);
}
