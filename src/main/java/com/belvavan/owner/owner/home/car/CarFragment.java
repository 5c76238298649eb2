/*
 * Shows the owner's car page, loads the car data through CarPresenter and draws it in one of three
 * states: a no-data panel, a matched-order panel, or a route list with counts and an add entry.
 * Data arrives in showCarInfo, the CarInfoListener method that takes a QueryCarsEntity. That
 * method stores carInfo, carId and orderId, and the click handlers later read them to build the
 * extras for GoodsInfoActivity, CircuitEditActivity, OrderDetailsActivity and MatchingActivity.
 * Loads start from onPresenterReady, onResume, reloadData, refreshCarInfo and a successful
 * onActivityResult. The views are bound in onCreateView and released in onDestroyView, so they may
 * only be touched in between.
 */
package com.belvavan.owner.owner.home.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.GoodsAdapter;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.home.goods.details.GoodsDetailsActivity;
import com.belvavan.owner.owner.home.goods.goodinfo.GoodsInfoActivity;
import com.belvavan.owner.owner.home.goods.matching.MatchingActivity;
import com.belvavan.owner.owner.home.goods.publishcar.CircuitEditActivity;
import com.belvavan.owner.owner.home.mine.MineNavigator;
import com.belvavan.owner.owner.home.order.details.OrderDetailsActivity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * Describe:发布车辆
 */

public class CarFragment extends MainFragment implements CarInfoListener {

    /**
     * Tags the MatchingActivity launch in openMatching.
     */
    private final int matchingRequestCode = 150;
    @BindView(R.id.goods_fm_xrv_list)
    RecyclerView listRV;
    @BindView(R.id.release_car_touxiang)
    CarouselView releaseCarTouxiang;
    @BindView(R.id.ll_fabuxianlu)
    NestedScrollView llFabuxianlu;
    @BindView(R.id.ll_fabuchenggong)
    LinearLayout llFabuchenggong;
    @BindView(R.id.release_car_cargoname)
    TextView releaseCarCargoname;
    @BindView(R.id.release_car_name)
    TextView releaseCarName;
    @BindView(R.id.release_car_phone)
    TextView releaseCarPhone;
    @BindView(R.id.release_car_model)
    TextView releaseCarModel;
    @BindView(R.id.release_car_number)
    TextView releaseCarNumber;
    @BindView(R.id.release_car_youhuo)
    TextView releaseCarYouhuo;
    @BindView(R.id.release_car_branches)
    TextView releaseCarBranches;
    @BindView(R.id.release_car_add)
    TextView releaseCarAdd;
    @BindView(R.id.release_car_orderNo)
    TextView releaseCarOrderNo;
    @BindView(R.id.release_car_details)
    Button releaseCarDetails;
    @BindView(R.id.release_car_info)
    LinearLayout releaseCarInfo;
    @BindView(R.id.ll_release_car_add)
    LinearLayout llReleaseCarAdd;
    @BindView(R.id.car_resource_fm_no_data)
    LinearLayout noDataLL;
    /**
     * Set on every showCarInfo call, before the status check. It stays null until the first load,
     * so a click before then sends a null "carid".
     */
    private String carId;
    /**
     * Assigned only in the matched branch, where car state is "1". In any other state it keeps the
     * last matched value, or null, and the details button sends that value.
     */
    private String orderId;
    /**
     * The last entity shown, passed whole as the "info" extra.
     */
    private QueryCarsEntity carInfo;
    /**
     * Optional. It is notified at the end of showCarInfo, but only when the user status is "1".
     */
    CarStatusListener carStatusListener;

    /**
     * 按钮点击事件，跳转到对应页面
     *
     * @param view
     */
    @OnClick({R.id.release_car_youhuo, R.id.release_car_branches, R.id.ll_release_car_add, R.id.release_car_details})
    public void onViewClicked(View view) {
        Intent intent;
        // The extras differ by target, so each receiver must read them with the matching type.
        // GoodsInfoActivity gets "start" as an int (3 or 4) and "type" as a String ("0" or "1").
        // CircuitEditActivity gets "start" as the String "2" and an empty String for "bean",
        // whereas the list-item path sends a DataBean and "1".
        switch (view.getId()) {
            case R.id.release_car_youhuo:
                intent = new Intent(getActivity(), GoodsInfoActivity.class);
                intent.putExtra("carid", carId);
                intent.putExtra("info", carInfo);
                intent.putExtra("start", 3);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.release_car_branches:
                intent = new Intent(getActivity(), GoodsInfoActivity.class);
                intent.putExtra("carid", carId);
                intent.putExtra("info", carInfo);
                intent.putExtra("start", 4);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_release_car_add:
                intent = new Intent(getActivity(), CircuitEditActivity.class);
                intent.putExtra("carid", carId);
                intent.putExtra("bean", "");
                intent.putExtra("start", "2");
                startActivity(intent);
                break;
            case R.id.release_car_details:
                intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own presenter. Every cast below
        // requires the returned object to be a CarPresenter.
        return newPresenter();
    }


    /**
     * bind 当前的布局页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id is set before the super calls below so they see it.
        setLayoutId(R.layout.goods_fm);
        // The Unbinder is kept in unbinder2 and released in onDestroyView. The bound fields are
        // valid only between these two points.
        unbinder2 = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected CarPresenter newPresenter() {
        return new CarPresenter();
    }

    /**
     * load car information.
     */
    @Override
    protected void onPresenterReady() {
        ((CarPresenter) presenter).loadCarInfo(getActivity());
    }

    /**
     * Reloading here as well as in onPresenterReady refreshes the page each time the user returns
     * from a launched activity, so the first start may cause two loads.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CarPresenter) presenter).loadCarInfo(getActivity());
    }

    /**
     * Public hook for forcing a reload with the Activity as context; refreshCarInfo does the same
     * with getContext().
     */
    public void reloadData() {
        ((CarPresenter) presenter).loadCarInfo(getActivity());
    }

    /**
     * initialize page
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(manager);
        // Freezing stops the list from doing its own layout passes and scrolling.
        listRV.setLayoutFrozen(true);
    }

    /**
     * set the list adapter.
     *
     * @param adapter
     */
    @Override
    public void bindAdapter(GoodsAdapter adapter) {
        // showCarInfo later replaces this adapter with its own in the route-list branch.
        listRV.setAdapter(adapter);
    }

    @Override
    public RecyclerView getListView() {
        return listRV;
    }

    @Override
    public void openGoodsDetails(GoodsListEntity.ResultBean bean) {
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("goodsId", bean.getCid());
        startActivity(intent);
    }

    /**
     * Sends the whole bean as Gson JSON alongside its id. A RESULT_OK reply triggers a reload in
     * onActivityResult.
     */
    @Override
    public void openMatching(GoodsListEntity.ResultBean bean, int type) {
        Intent intent = new Intent(getActivity(), MatchingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goodsId", bean.getCid());
        intent.putExtra("goodsJson", new Gson().toJson(bean));
        startActivityForResult(intent, matchingRequestCode);
    }

    @Override
    public LinearLayout getEmptyLayout() {
        // Offers callers no empty view; showCarInfo shows the no-data state through noDataLL
        // instead.
        return null;
    }

    /**
     * Rebuilt from the route list on every route-list display.
     */
    GoodsAdapter adapter;

    /**
     * initialize car information.
     */
    @Override
    public void showCarInfo(QueryCarsEntity carInfo) {
        // The entity must carry a non-null result and car, since both are dereferenced without
        // checks.
        this.carInfo = carInfo;
        // An empty photo URL leaves the carousel with whatever it showed before.
        if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCar_photo())) {
            releaseCarTouxiang.setImageUrls(new String[]{carInfo.getResult().getCar().getCar_photo()});
        }
        // carId and the navigator refresh run before the status check, so they happen in all three
        // states.
        carId = carInfo.getResult().getCar().getCarid();
        new MineNavigator().refresh(getActivity());
            // Any user status other than "1" shows noDataLL alone and skips the listener call at
            // the end.
            if (!UserUtils.getStatus(getContext()).equals("1")) {
            noDataLL.setVisibility(View.VISIBLE);
            releaseCarInfo.setVisibility(View.GONE);
            llFabuxianlu.setVisibility(View.GONE);
        } else {
            noDataLL.setVisibility(View.GONE);
            releaseCarInfo.setVisibility(View.VISIBLE);
            llFabuxianlu.setVisibility(View.VISIBLE);
            // Each text view below is updated only for a non-empty value, so an empty field keeps
            // its text from an earlier load.
            if (carInfo.getResult().getCar().getState().equals("1")) {//  判断是否匹配到线路
                llFabuxianlu.setVisibility(View.GONE);
                llFabuchenggong.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getName())) {//车主名字
                    releaseCarName.setText(carInfo.getResult().getCar().getName());
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getPhone())) {//车主电话
                    releaseCarPhone.setText(carInfo.getResult().getCar().getPhone());
                }
                // Either field is enough; modelText joins whichever are present.
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCar_model()) || !TextUtils.isEmpty(carInfo.getResult().getCar().getCar_length())) {//车型
                    releaseCarModel.setText(modelText(carInfo.getResult().getCar().getCar_model(), carInfo.getResult().getCar().getCar_length()));
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCar_number())) {//车牌号
                    releaseCarNumber.setText(carInfo.getResult().getCar().getCar_number());
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getOrderNo())) {//订单号
                    releaseCarOrderNo.setText(carInfo.getResult().getCar().getOrderNo());
                }
                // A cargo name is required, so weight and volume alone never show. Each non-empty
                // loading or cargocube value is appended as the StringUtils.concat result of "/",
                // the value and its unit.
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCargoname())) {//货物详情
                    String str = "";
                    if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCargoname())) {
                        str = carInfo.getResult().getCar().getCargoname();
                    }
                    if (!TextUtils.isEmpty(carInfo.getResult().getCar().getLoading())) {
                        str += StringUtils.concat(new String[]{"/", carInfo.getResult().getCar().getLoading(), "吨"});
                    }
                    if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCargocube())) {
                        str += StringUtils.concat(new String[]{"/", carInfo.getResult().getCar().getCargocube(), "方"});
                    }
                    releaseCarCargoname.setText(str);
                }
                // The details button sends this id; the other branches never assign it.
                orderId = carInfo.getResult().getCar().getOrderid();
            } else {//没有匹配线路
                llFabuxianlu.setVisibility(View.VISIBLE);
                llFabuchenggong.setVisibility(View.GONE);
                // Exactly five routes hides the add entry: with 4 routes it shows, with 5 it is
                // hidden.
                if (carInfo.getResult().getData().size() == 5) {//当有五条线路时，不能再发布了
                    llReleaseCarAdd.setVisibility(View.GONE);
                } else {
                    llReleaseCarAdd.setVisibility(View.VISIBLE);
                }
                // A new adapter over the route list on each load, whose item clicks open the route
                // editor through itemClickListener.
                adapter = new GoodsAdapter(carInfo.getResult().getData());
                adapter.setItemClickListener(itemClickListener);
                listRV.setAdapter(adapter);
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getName())) {//车主名字
                    releaseCarName.setText(carInfo.getResult().getCar().getName());
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getPhone())) {//车主电话
                    releaseCarPhone.setText(carInfo.getResult().getCar().getPhone());
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCar_model()) || !TextUtils.isEmpty(carInfo.getResult().getCar().getCar_length())) {//车型
                    releaseCarModel.setText(modelText(carInfo.getResult().getCar().getCar_model(), carInfo.getResult().getCar().getCar_length()));
                }
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getCar_number())) {//车牌号
                    releaseCarNumber.setText(carInfo.getResult().getCar().getCar_number());
                }

                // An empty Fnum leaves releaseCarBranches untouched. The value "0" disables the
                // view and colours it grey, any other value enables it with a different colour,
                // and both cases set the count text.
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getFnum())) {
                    if (carInfo.getResult().getCar().getFnum().equals("0")) {
                        releaseCarBranches.setEnabled(false);
                        releaseCarBranches.setTextColor(Color.parseColor("#888888"));
                        releaseCarBranches.setText(("抢到" + carInfo.getResult().getCar().getFnum() + "条货物信息"));
                    } else {
                        releaseCarBranches.setEnabled(true);
                        releaseCarBranches.setTextColor(Color.parseColor("#499efb"));
                        releaseCarBranches.setText("抢到" + carInfo.getResult().getCar().getFnum() + "条货物信息");
                    }
                }
                // Same rule for Hnum and releaseCarYouhuo, which also swaps its left icon.
                // setBounds is required because setCompoundDrawables draws with the bounds already
                // set on the drawable.
                if (!TextUtils.isEmpty(carInfo.getResult().getCar().getHnum())) {
                    if (carInfo.getResult().getCar().getHnum().equals("0")) {
                        releaseCarYouhuo.setEnabled(false);
                        releaseCarYouhuo.setTextColor(Color.parseColor("#888888"));
                        Drawable drawable = getResources().getDrawable(R.mipmap.wodecheyuan_youhuo_gray);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        releaseCarYouhuo.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        releaseCarYouhuo.setEnabled(true);
                        releaseCarYouhuo.setTextColor(Color.parseColor("#ff6c3f"));
                        Drawable drawable = getResources().getDrawable(R.mipmap.wodecheyuan_youhuo);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        releaseCarYouhuo.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }

            // Reached from both car-state branches, carrying the raw state string.
            if (carStatusListener != null) {
                carStatusListener.onStateChanged(carInfo.getResult().getCar().getState());
            }
        }
    }

    /**
     * For example, ("Van", "4.2") gives "Van/4.2", ("", "4.2") gives "4.2" and ("Van", null) gives
     * "Van". If both are empty it returns length as is, which the callers avoid by checking first.
     */
    private static String modelText(String model, String length) {
        if (TextUtils.isEmpty(model)) {
            return length;
        }
        if (TextUtils.isEmpty(length)) {
            return model;
        }
        return model + "/" + length;
    }

    /**
     * reload car information
     */
    public void refreshCarInfo() {
        ((CarPresenter) presenter).loadCarInfo(getContext());
    }


    /**
     * 匹配页面返回成功后重新加载
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any RESULT_OK, whatever the request code, reloads the car data.
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is not checked.
        if (resultCode == Activity.RESULT_OK) {
            ((CarPresenter) presenter).loadCarInfo(getContext());
        }
    }

    /**
     * Opens CircuitEditActivity for the clicked route, sending that DataBean and the String
     * "start" value "1" so it differs from the add path's "2".
     */
    GoodsAdapter.OnGoodsClickListener itemClickListener = new GoodsAdapter.OnGoodsClickListener() {
        @Override
        public void onItemClick(QueryCarsEntity.ResultBean.DataBean bean) {
            Intent intent = new Intent(getActivity(), CircuitEditActivity.class);
            intent.putExtra("carid", carId);
            intent.putExtra("bean", bean);
            intent.putExtra("start", "1");
            startActivity(intent);
        }
    };


    /**
     * Lets a host receive the car's state string after each display where the user status is "1".
     */
    public interface CarStatusListener {
        void onStateChanged(String state);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setCarStatusListener(CarStatusListener carStatusListener) {
        this.carStatusListener = carStatusListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder2 is set only in onCreateView, and unbinding a second time throws, so this must
        // pair with exactly one bind.
        unbinder2.unbind();
    }

    Unbinder unbinder2;
}
