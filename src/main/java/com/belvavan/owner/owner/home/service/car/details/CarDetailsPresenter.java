/*
 * Loads one car by id, shows the first car of the reply in the detail views, and remembers whether
 * the owner has already booked a viewing. getCarDetails has to complete before orderCar reflects
 * the car: until show runs, booked stays false and orderCar opens the booking screen. The market
 * price is computed here from price and float_price.
 */
package com.belvavan.owner.owner.home.service.car.details;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarMallDataEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 车辆详情: shows one car; a viewing can be booked once.
 */
public class CarDetailsPresenter extends BasePresenter<CarDetailsView> {
    /**
     * Set only by show, from the car's isorder flag. orderCar reads it to refuse a second booking.
     */
    private boolean booked;

    public void getCarDetails(Context context, String carId) {
        getView().showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/car/details")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("carid", carId)
                .build().execute(new CheckedCallback<CarMallDataEntity>(new HttpCallback<CarMallDataEntity>() {
            @Override
            public void onSuccess(CarMallDataEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                List<CarMallDataEntity.ResultBean.CarDetailBean> cars = entity.getResult().getCarDetail();
                // A missing or empty list means no car came back. The views stay as they were and
                // booked does not change.
                if (cars == null || cars.isEmpty()) {
                    getView().showToast("车辆信息不存在");
                    return;
                }
                // Only the first car is shown, even if the reply carries several.
                show(cars.get(0));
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

    private void show(CarMallDataEntity.ResultBean.CarDetailBean car) {
        CarDetailsView view = getView();
        view.getNameView().setText(StringUtils.concat(car.getCarname(), " ", car.getCar_model()));
        Map<String, String> res = car.getRes();
        // A missing res map gives these three fields null text. Each one depends on its own key
        // (fueltype, emission or cardrive) being present.
        view.getOilView().setText(res != null ? res.get("fueltype") : null);
        view.getOutView().setText(res != null ? res.get("emission") : null);
        view.getDriveView().setText(res != null ? res.get("cardrive") : null);
        view.getPriceView().setText(StringUtils.concat(StringUtils.formatMoney(car.getPrice()), "元"));
        view.getDownView().setText(StringUtils.concat("↓", StringUtils.formatMoney(car.getFloat_price()), "元"));
        view.getMarketView().setText(StringUtils.concat(marketPrice(car), "元"));
        view.getTag1View().setText(car.getCartypename());
        view.getTag2View().setText(car.getLevels());
        if (car.getPictures() != null && !car.getPictures().isEmpty()) {
            String[] urls = new String[car.getPictures().size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = StringUtils.getImageUrl(car.getPictures().get(i));
            }
            view.getImgCarousel().setImageUrls(urls);
        }
        // Only the exact string "1" counts as booked. Any other value, null included, leaves the
        // button enabled with 预约看车.
        booked = "1".equals(car.getIsorder());
        view.getOrderButton().setText(booked ? "已预约" : "预约看车");
        view.getOrderButton().setEnabled(!booked);
    }

    /**
     * The price before the drop: price plus float_price, e.g. "150000" and "8000" give
     * "158000.00".
     */
    private static String marketPrice(CarMallDataEntity.ResultBean.CarDetailBean car) {
        // If BigDecimal cannot parse either value, or either is null, the result falls back to the
        // formatted price alone. For example, "150000" and "n/a" give formatMoney("150000").
        try {
            return new BigDecimal(car.getPrice()).add(new BigDecimal(car.getFloat_price()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return StringUtils.formatMoney(car.getPrice());
        }
    }

    /**
     * Uses booked from the last show. After a successful booking it stays false until the details
     * are loaded again.
     */
    public void orderCar() {
        if (booked) {
            getView().showToast("您已预约过该车辆");
        } else {
            getView().openOrder();
        }
    }
}
