/*
 * Loads pages of the user's goods into a ChooseGoodsAdapter and later posts the picked goods to
 * chooseCar. Page 1 replaces the adapter while later pages append to it, and pageNum moves only
 * after a page succeeds, so a failed load-more asks for the same page again. getSelectedGoods
 * reads the pick from the current adapter, so it is null until the first page has loaded.
 */
package com.belvavan.owner.owner.home.car.choose;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.ChooseGoodsAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * 选择货源: the signed-in user's goods that no car carries yet, a page at a time, one of them
 * picked with a check box; the picked goods go to a car (at the quoted price when the goods are
 * bid for), which makes the order.
 */
public class ChooseGoodsPresenter extends BasePresenter<ChooseGoodsView> {
    private static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";
    private static final int PAGE_SIZE = 10;

    private ChooseGoodsAdapter adapter;
    /**
     * The last page shown; it stays 1 until a reply arrives, so loadMoreGoods before any load asks
     * for page 2.
     */
    private int pageNum = 1;

    public void loadGoods(ChooseGoodsActivity activity) {
        load(activity, 1);
    }

    public void loadMoreGoods(ChooseGoodsActivity activity) {
        load(activity, pageNum + 1);
    }

    private void load(ChooseGoodsActivity activity, final int page) {
        HttpClient.get().url(GOODS_URL + "/getMyGoods")
                .param("ownerid", UserUtils.getUserId(activity)).param("token", UserUtils.getToken(activity))
                .param("pageNum", String.valueOf(page)).param("pageSize", String.valueOf(PAGE_SIZE))
                .build().execute(new CheckedCallback<GoodsListEntity>(new HttpCallback<GoodsListEntity>() {
            @Override
            public void onSuccess(GoodsListEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().getListView().stopRefresh();
                if (page == 1) {
                    // A new adapter on page 1 drops the old rows and any old pick; copying into a
                    // new ArrayList keeps the adapter's list apart from the reply's.
                    adapter = new ChooseGoodsAdapter(new ArrayList<>(result.getResult()));
                    getView().getListView().setAdapter(adapter);
                    if (result.getResult().isEmpty()) {
                        getView().getListView().setNo();
                    } else {
                        getView().getListView().setYes();
                    }
                } else if (result.getResult().isEmpty()) {
                    // An empty later page means the list has ended; the rows stay, yet pageNum
                    // still advances below, so the next loadMoreGoods asks one page further.
                    getView().showToast("没有更多货源了");
                } else {
                    // Relies on an earlier page-1 reply having created adapter.
                    adapter.addData(result.getResult());
                }
                pageNum = page;
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().getListView().stopRefresh();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }

    /**
     * The goods picked, or null.
     */
    public GoodsListEntity.ResultBean getSelectedGoods() {
        // A null adapter means no page has loaded yet, so there can be no pick.
        return adapter != null ? adapter.getSelectedItem() : null;
    }

    /**
     * 指派: the goods go to the car; price is the quote for goods that are bid for, else "".
     */
    public void submitChoice(ChooseGoodsActivity activity, String carId, String goodsId, String price) {
        // showLoading is called on the view without an attach check, so submitChoice must only be
        // called while the view is attached.
        getView().showLoading();
        HttpClient.post().url(GOODS_URL + "/chooseCar")
                .param("ownerid", UserUtils.getUserId(activity)).param("token", UserUtils.getToken(activity))
                .param("cid", goodsId).param("carid", carId).param("price", price)
                .build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The server's message is shown before the screen closes with its result.
                    getView().showToast(result.getMessage());
                    getView().finishWithResult();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    // On failure the screen stays open so the user can pick again or retry.
                    getView().hideLoading();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
