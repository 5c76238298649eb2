/*
 * Fetches two option lists through CarNeedModel and shows each in its grid with a TagRadioAdapter.
 * It also re-selects any choice already stored in AuthPresenter.authInfo.carInfo. initView must
 * create carNeedModel before either request starts. The two requests run independently: only the
 * type request drives the loading indicator, and a failure of either one closes the screen. The OK
 * handler copies whichever selections have loaded back into carInfo.
 */
package com.belvavan.owner.owner.home.mine.auth.car.type;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.TagRadioAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthPresenter;
import com.belvavan.owner.owner.view.ScrollGridView;

/**
 * Lets the user pick a car type and length. The choices go into the shared
 * AuthPresenter.authInfo.carInfo, and the screen returns RESULT_OK with no data.
 */
public class CarTypeActivity extends MainActivity {
    @BindView(R.id.car_need_sgv_car_type)
    ScrollGridView typeSGV;
    @BindView(R.id.car_need_sgv_car_length)
    ScrollGridView lengthSGV;

    /**
     * Created in initView and used only by the two loaders.
     */
    CarNeedModel carNeedModel;

    /**
     * Both adapters stay null until their request succeeds, and the OK handler checks for that.
     */
    TagRadioAdapter typeAdapter;
    TagRadioAdapter lengthAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_add_car_need_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_need_title);
        titleView.setTitle("用车需求");

        // Must exist before the two loads below use it. The loads do not wait for each other, so
        // the grids can fill in either order.
        carNeedModel = new CarNeedModel();

        loadCarTypes();
        loadCarLengths();
    }

    @OnClick(R.id.car_need_ok)
    public void onViewClicked() {
        // A list that has not loaded leaves its earlier value in carInfo. Example: if types have
        // loaded but lengths are still pending, only carType is written.
        if (typeAdapter != null) {
            AuthPresenter.authInfo.carInfo.carType = typeAdapter.getSelectedItem();
        }
        if (lengthAdapter != null) {
            AuthPresenter.authInfo.carInfo.carLength = lengthAdapter.getSelectedItem();
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 加载车型
     */
    private void loadCarTypes() {
        // Only this request shows the indicator, and only its callbacks hide it; the length
        // request runs without one.
        showLoading();
        carNeedModel.loadCarTypes(new HttpCallback<CarNeedEntity>() {
            @Override
            public void onSuccess(CarNeedEntity carNeedEntity, int code) {
                hideLoading();
                typeAdapter = new TagRadioAdapter(CarTypeActivity.this, carNeedEntity.getResult(), 0);
                typeSGV.setAdapter(typeAdapter);
                // Re-selects the stored type when the screen is reopened; null means no type has
                // been chosen yet.
                if (AuthPresenter.authInfo.carInfo.carType != null) {
                    typeAdapter.setSelectedItem(AuthPresenter.authInfo.carInfo.carType);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
                // Closing without a result gives the caller RESULT_CANCELED and leaves carInfo
                // untouched.
                finish();
            }
        });
    }

    /**
     * 加载车辆长度
     */
    private void loadCarLengths() {
        // A failure here also finishes the screen, even if the type list has already loaded.
        carNeedModel.loadCarLength(new HttpCallback<CarNeedEntity>() {
            @Override
            public void onSuccess(CarNeedEntity carNeedEntity, int code) {
                lengthAdapter = new TagRadioAdapter(CarTypeActivity.this, carNeedEntity.getResult(), 0);
                lengthSGV.setAdapter(lengthAdapter);

                // The same restore step, applied to the stored length.
                if (AuthPresenter.authInfo.carInfo.carLength != null) {
                    lengthAdapter.setSelectedItem(AuthPresenter.authInfo.carInfo.carLength);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                finish();
            }
        });
    }
}
