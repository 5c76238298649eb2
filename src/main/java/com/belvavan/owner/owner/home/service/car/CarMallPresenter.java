/*
 * Fills the car mall home screen from two independent GET requests, each signed with the owner id
 * and token read through the given context. loadImages turns the returned image paths into full
 * URLs for the carousel and hands the use-type list to a tags adapter. loadCars wraps the
 * recommended cars in the main list's adapter and shows the loading indicator around its request.
 * Each callback checks that the view is still attached before touching it, so a reply that arrives
 * after the screen has detached is dropped.
 */
package com.belvavan.owner.owner.home.service.car;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.CarMallAdapter;
import com.belvavan.owner.owner.adapter.CarMallTagsAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarMallDataEntity;
import com.belvavan.owner.owner.entity.CarMallImageEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.List;

/**
 * 汽车商城首页: the carousel and the use types (loadImages), the recommended cars (loadCars).
 */
public class CarMallPresenter extends BasePresenter<CarMallView> {

    public void loadImages(final Context context) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/car/home")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<CarMallImageEntity>(new HttpCallback<CarMallImageEntity>() {
            @Override
            public void onSuccess(CarMallImageEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                List<String> images = entity.getResult().getImages();
                // With no images, the carousel keeps its current content. The filter adapter below
                // is set either way.
                if (images != null && !images.isEmpty()) {
                    String[] urls = new String[images.size()];
                    for (int i = 0; i < urls.length; i++) {
                        // Each stored path becomes a full address through getImageUrl, in the
                        // server's order. For example, three paths give a three-element array.
                        urls[i] = StringUtils.getImageUrl(images.get(i));
                    }
                    getView().getCarouselView().setImageUrls(urls);
                }
                getView().setFilterAdapter(new CarMallTagsAdapter(context, entity.getResult().getTypelist()));
            }

            @Override
            public void onFailure(String message, int code) {
                // A failure only shows the server's message. The carousel and the filter keep what
                // they had.
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }

    public void loadCars(final Context context) {
        // Loading is shown before the request and hidden in both callbacks, but only while the
        // view is still attached.
        getView().showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/car/recommend")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<CarMallDataEntity>(new HttpCallback<CarMallDataEntity>() {
            @Override
            public void onSuccess(CarMallDataEntity entity, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().setCarsAdapter(new CarMallAdapter(context, entity.getResult().getCarDetail()));
                }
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
