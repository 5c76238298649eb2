package com.belvavan.owner.owner.home.mine.auth.car.type;

import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

/**
 * Loads the vehicle types and lengths that a goods listing or a car can name.
 */
public class CarNeedModel {
    /**
     * The last lists loaded, as JSON; empty until a load succeeded. Shared by every screen.
     */
    public static String typeJson = "";
    public static String lengthJson = "";

    public void loadCarTypes(HttpCallback<CarNeedEntity> callback) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/universal/carType").build().execute(callback);
    }

    public void loadCarLength(HttpCallback<CarNeedEntity> callback) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/universal/carLength").build().execute(callback);
    }
}
