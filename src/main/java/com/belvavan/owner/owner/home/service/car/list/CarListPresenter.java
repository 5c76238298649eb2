/*
 * Keeps the chosen price, use and drive ids and the current page, and loads matching cars ten at a
 * time into one adapter that it reuses while paging. loadConditions fills the three filter menus
 * and then starts the first page; loadBrands only fills the brand menu. Each refresh bumps a
 * generation counter, and a reply from an earlier generation is dropped, so a slow answer to an
 * old filter cannot overwrite the newer list.
 */
package com.belvavan.owner.owner.home.service.car.list;

import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.CarMallListAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;
import com.belvavan.owner.owner.entity.CarMallListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * 车辆信息: the filter menus' options, and the cars by price, use and drive, a page at a time. A
 * new filter starts again from the first page.
 */
public class CarListPresenter extends BasePresenter<CarListView> {
    private static final int PAGE_SIZE = 10;
    /**
     * These values are sent as they stand on every request. Each filter method replaces only its
     * own field, so the three filters combine.
     */
    private String price = "";
    private String use = "";
    private String drive = "";
    private int page = 1;
    /**
     * Each request captures this counter, and its reply is used only if no refresh has happened
     * since.
     */
    private int generation;
    /**
     * Created from page one and appended to by later pages. It is null until the first successful
     * reply.
     */
    private CarMallListAdapter adapter;

    /**
     * The price, use and drive menus, then all cars (no filter chosen yet).
     */
    public void loadConditions(Context context) {
        loadMenus(context, "/service/car/conditions", false);
    }

    public void loadBrands(Context context) {
        loadMenus(context, "/service/car/brands", true);
    }

    private void loadMenus(final Context context, String path, final boolean brands) {
        HttpClient.get().url(ApiConstants.BASE_URL + path)
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<CarConditionDataEntity>(new HttpCallback<CarConditionDataEntity>() {
            @Override
            public void onSuccess(CarConditionDataEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                if (brands) {
                    getView().setBrandList(entity.getResult().getBrand());
                } else {
                    getView().setPriceList(entity.getResult().getPrice());
                    getView().setUseList(entity.getResult().getUse());
                    getView().setDriveList(entity.getResult().getDrive());
                    // Only the conditions load starts the car list, using whatever the three
                    // filters hold at that moment.
                    refreshCarList(context);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }

    public void filterByPrice(Context context, String id) {
        price = id;
        refreshCarList(context);
    }

    public void filterByUse(Context context, String id) {
        use = id;
        refreshCarList(context);
    }

    public void filterByDrive(Context context, String id) {
        drive = id;
        refreshCarList(context);
    }

    public void refreshCarList(Context context) {
        generation++;
        page = 1;
        load(context);
    }

    public void loadMoreCars(Context context) {
        // The page is advanced before the request, and load's callbacks step it back when the page
        // fails or comes back empty. For example, an empty page 3 leaves page at 2, so the next
        // call asks for page 3 again.
        page++;
        load(context);
    }

    private void load(Context context) {
        // Captured so the callbacks know which page and which generation this reply answers, even
        // if the fields change in the meantime.
        final int loading = page;
        final int requested = generation;
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/car/list")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("price", price).param("use", use).param("drive", drive)
                .param("pageNum", String.valueOf(loading)).param("pageSize", String.valueOf(PAGE_SIZE))
                .build().execute(new CheckedCallback<CarMallListEntity>(new HttpCallback<CarMallListEntity>() {
            @Override
            public void onSuccess(CarMallListEntity entity, int code) {
                if (!isViewAttached() || requested != generation) {
                    return;
                }
                getView().getXRecyclerView().stopRefresh();
                // A later page with a null adapter is treated as a first page too. This happens,
                // for example, when loadMoreCars runs before any first reply.
                if (loading == 1 || adapter == null) {
                    adapter = new CarMallListAdapter(new ArrayList<>(entity.getResult().getCarData()));
                    adapter.setOnItemClickListener(new CarMallListAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(CarMallListEntity.ResultBean.CarDataBean car) {
                            if (isViewAttached()) {
                                getView().openCarDetails(car.getCarid());
                            }
                        }
                    });
                    getView().getXRecyclerView().setAdapter(adapter);
                } else {
                    // An empty later page undoes the page advance. addData still runs, with the
                    // empty list.
                    if (entity.getResult().getCarData().isEmpty()) {
                        page--;
                        getView().showToast("没有更多车辆了");
                    }
                    adapter.addData(entity.getResult().getCarData());
                }
                // The empty state depends on all rows shown so far, not just on this page.
                if (adapter.getItemCount() == 0) {
                    getView().getXRecyclerView().setNo();
                } else {
                    getView().getXRecyclerView().setYes();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached() && requested == generation) {
                    // A failed first page keeps page at 1. A failed later page steps back, so the
                    // same page is requested again.
                    if (loading > 1) {
                        page--;
                    }
                    getView().getXRecyclerView().stopRefresh();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
