/*
 * Checks whether a car's location may be shown and converts location data to map coordinates.
 * getLocation rejects an empty plate number with a toast. Otherwise it asks the model and branches
 * on the reply's status string to open the map screen, start payment or show the server's message.
 * getLatlng does not depend on that request and only scales the raw coordinates.
 */
package com.belvavan.owner.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.belvavan.owner.entity.LocationEntity;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.view.mine.map.MapActivityAble;
import com.belvavan.owner.view.mine.map.MapModel;
import com.belvavan.owner.view.mine.map.MapModelAble;
import com.belvavan.owner.view.mine.map.MapPresenterAble;

import org.xutils.common.Callback;

public class MyMapPresenter implements MapPresenterAble {
    MapModelAble mapModelAble;
    MapActivityAble mapActivityAble;

    public MyMapPresenter(MapActivityAble mapActivityAble){
        this.mapActivityAble = mapActivityAble;
        mapModelAble = new MapModel();
    }

    /**
     * 获取定位
     * @param context
     * @param member_id
     * @param member_type
     * @param carNum
     */
    @Override
    public void getLocation(Context context, String member_id, String member_type, String carNum) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the request entirely.
        if (TextUtils.isEmpty(carNum)){
            mapActivityAble.showToast("未获取车牌号码");
        }else {
            mapModelAble.getCarLocation(context, member_id, member_type, carNum, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    SendNoResult sendNoResult = new Gson().fromJson(s,SendNoResult.class);
                    // Status "0" opens the map, "2" and "3" both lead to pay, and "1" shows the
                    // server's message. Any other value leaves the view unchanged.
                    if(sendNoResult.getStatus().equals("0")) {
                        mapActivityAble.startActivity();
                    }else if (sendNoResult.getStatus().equals("2")){
                        mapActivityAble.pay();
                    }else if (sendNoResult.getStatus().equals("3")){
                        mapActivityAble.pay();
                    }else if (sendNoResult.getStatus().equals(("1"))){
                        mapActivityAble.showToast(sendNoResult.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Network failures show a fixed message instead of the throwable's text.
                    mapActivityAble.showToast("网络不给力，请检查网络设置");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * 解析位置信息
     * @param locationEntity
     * @return
     */
    @Override
    public LatLng getLatlng(LocationEntity locationEntity) {
        // Both raw values are divided by 600000 before use; for example, a lon of 69600000 becomes
        // 116.0. LatLng takes latitude first, which is why la is passed before lo.
        Double lo = Double.valueOf(locationEntity.getResult().getLon()) / 600000;
        Double la = Double.valueOf(locationEntity.getResult().getLat()) / 600000;
        LatLng left = new LatLng(la, lo);
        return left;
    }
}
