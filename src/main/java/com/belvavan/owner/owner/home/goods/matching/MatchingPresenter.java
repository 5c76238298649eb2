/*
 * Fetches the cars that answered one goods entry, builds a ChooseCarsAdapter over them and hands
 * both the goods summary and the adapter to MatchingView, then posts the user's choice of one car.
 * Row actions come back through a single listener field. A call dials the car's phone using the
 * activity saved by loadMatchingCars, and a choice only asks the view to confirm; the order is
 * made by chooseCar. Every reply is ignored once the view has detached.
 */
package com.belvavan.owner.owner.home.goods.matching;

import com.belvavan.owner.base.BaseApplication;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.ChooseCarsAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.ChooseCarsListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 匹配车辆: the cars that asked to carry one of the user's goods entries, with their quotes. With
 * type MatchingActivity.TYPE_ONE a car can be chosen, which makes the order; TYPE_TWO only shows
 * them. A car's driver can be called from its row.
 */
public class MatchingPresenter extends BasePresenter<MatchingView> {
    private static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";

    /**
     * Set by loadMatchingCars and read only by onCall; it stays null until the first load.
     */
    private MatchingActivity activity;

    /**
     * type does not change the request; it is passed only to the adapter.
     */
    public void loadMatchingCars(MatchingActivity activity, String goodsId, final int type) {
        this.activity = activity;
        getView().showLoading();
        HttpClient.get().url(GOODS_URL + "/getMatchingCars")
                .param("ownerid", UserUtils.getUserId(activity)).param("token", UserUtils.getToken(activity))
                .param("cid", goodsId)
                .build().execute(new CheckedCallback<ChooseCarsListEntity>(new HttpCallback<ChooseCarsListEntity>() {
            @Override
            public void onSuccess(ChooseCarsListEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showCargoDetail(result);
                // A new adapter replaces the old one on each load, and the shared listener is set
                // on it before the view receives it, so the row buttons work from the first draw.
                ChooseCarsAdapter adapter = new ChooseCarsAdapter(result.getResult().getCarList(), type);
                adapter.setListener(carActionListener);
                getView().setCarAdapter(adapter);
                // An empty list still gets its own empty adapter, which clears rows from an
                // earlier load, and the toast explains the blank list.
                if (result.getResult().getCarList().isEmpty()) {
                    getView().showShortToast("暂无匹配的车辆");
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showShortToast(message);
                }
            }
        }) {
        });
    }

    /**
     * 选定车辆: the goods go to this car at its quote.
     */
    public void chooseCar(String carId, String goodsId) {
        // Reads id and token from the application context, so it does not depend on the activity
        // saved by loadMatchingCars.
        getView().showLoading();
        HttpClient.post().url(GOODS_URL + "/chooseCar")
                .param("ownerid", UserUtils.getUserId(BaseApplication.getInstance()))
                .param("token", UserUtils.getToken(BaseApplication.getInstance()))
                .param("cid", goodsId).param("carid", carId)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // showSuccess runs only on a success reply; a refusal keeps the list and shows
                    // the message, so another car can still be chosen.
                    getView().showSuccess();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showShortToast(message);
                }
            }
        }) {
        });
    }

    /**
     * Created with the presenter and set on every adapter it builds; its callbacks reach the view
     * and the saved activity through the presenter.
     */
    private final ChooseCarsAdapter.CarActionListener carActionListener = new ChooseCarsAdapter.CarActionListener() {
        @Override
        public void onItemClick(ChooseCarsListEntity.ResultBean.CarListBean car) {
            // The row itself shows all there is of the car; only its buttons act.
        }

        @Override
        public void onCall(ChooseCarsListEntity.ResultBean.CarListBean car) {
            // Uses the activity stored by the most recent loadMatchingCars call.
            PhoneUtils.callPhone(activity, car.getPhone());
        }

        @Override
        public void onChoose(ChooseCarsListEntity.ResultBean.CarListBean car) {
            // Only asks for confirmation; nothing is sent until chooseCar is called with the
            // confirmed car.
            if (isViewAttached()) {
                getView().showConfirmDialog(car);
            }
        }
    };
}
