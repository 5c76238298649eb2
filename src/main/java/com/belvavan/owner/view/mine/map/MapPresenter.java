/*
 * Sits between the map view and the location model: getLocation checks the car number, asks
 * MapModel for data, parses the JSON reply with Gson, and pushes coordinates, heading and address
 * back to the view, or shows a toast when any step fails.
 */
package com.belvavan.owner.view.mine.map;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.belvavan.owner.entity.LocationEntity;

import org.xutils.common.Callback;

public class MapPresenter implements MapPresenterAble {
    MapActivityAble mapActivityAble;
    MapModelAble mapModelAble;
    public MapPresenter(MapActivityAble mapActivityAble){
        this.mapActivityAble = mapActivityAble;
        mapModelAble = new MapModel();
    }

    /**
     * Both raw strings are parsed and divided by 600000; for example lon "69000000" gives 115.0
     * and lat "24000000" gives 40.0.
     */
    public LatLng getLatlng(LocationEntity data){
        Double lo = Double.valueOf(data.getResult().getLon()) / 600000;
        Double la = Double.valueOf(data.getResult().getLat()) / 600000;
        LatLng ll = new LatLng(la, lo);
        return ll;
    }

    @Override
    public void getLocation(Context context, String member_id, String member_type, String carNum) {
        // A null or empty carNum short-circuits with a toast and sends no request.
        if (TextUtils.isEmpty(carNum)){
            mapActivityAble.showToast("未获取车牌号码");
            return;
        }
        mapModelAble.getCarLocation(context, member_id, member_type, carNum, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, which the null check below routes to the
                // generic toast.
                LocationEntity data = new Gson().fromJson(result, LocationEntity.class);
                if (data != null && "0".equals(data.getStatus())) {
                    if (data.getResult() != null && !TextUtils.isEmpty(data.getResult().getLat()) &&
                            !TextUtils.isEmpty(data.getResult().getLon())) {
                        // The position is set before the address, and both only when lat and lon
                        // are present.
                        mapActivityAble.setLocation(getLatlng(data), Float.valueOf(data.getResult().getDrc()));
                        mapActivityAble.setAddress(data.getResult().getAdr());
                    }else {
                        mapActivityAble.showToast("未获取位置信息");
                    }
                }else {
                    mapActivityAble.showToast(data == null ? "未获取位置信息" : data.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any transport failure gets one fixed network toast; cancel and finish callbacks
                // do nothing.
                mapActivityAble.showToast("网络不给力，请检查网络设置");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
