/*
 * Loads a car's parameter groups and flattens them into one row list for a single adapter. Each
 * group contributes a title row built from its name, followed by its own rows. The loading
 * indicator is shown before the request and hidden in either callback while the view is attached.
 */
package com.belvavan.owner.owner.home.service.car.parameter;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.CarMallParamAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarParamEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数配置: a car's parameters, each group's title followed by its rows.
 */
public class ParameterPresenter extends BasePresenter<ParameterView> {

    public void loadParameters(Context context, String carId) {
        getView().showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/car/params")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("carid", carId)
                .build().execute(new CheckedCallback<CarParamEntity>(new HttpCallback<CarParamEntity>() {
            @Override
            public void onSuccess(CarParamEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                List<CarParamEntity.ParamBean> rows = new ArrayList<>();
                // getResult must not be null here. An empty result gives an empty list and an
                // empty adapter.
                for (CarParamEntity.GroupBean group : entity.getResult()) {
                    // For example, two groups with 3 and 2 params give 7 rows: title, 3 rows,
                    // title, 2 rows.
                    rows.add(new CarParamEntity.ParamBean(group.getName()));
                    // A group without params still adds its title row.
                    if (group.getParams() != null) {
                        rows.addAll(group.getParams());
                    }
                }
                getView().getXRecyclerView().setAdapter(new CarMallParamAdapter(rows));
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
