/*
 * Shows one freight order fetched by the "orderId" intent extra and adapts the screen's actions to
 * the order's state. initView sets up the title bar and calls loadOrderDetails. Its success
 * callback stores the result in orderData and runs showOrderInfo; a failure closes the screen.
 * showOrderInfo calls resetViews, fills the text fields and builds the contact list. It then
 * switches on the numeric state to set the action row's label and visibility, and calls
 * updateReportState for the states that can carry a receipt. Click handlers read orderData, so
 * they rely on a finished load; a child screen returning RESULT_OK triggers a reload.
 */
package com.belvavan.owner.owner.home.order.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.GoodsContactAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.LoadAndUnloadAddressEntity;
import com.belvavan.owner.owner.entity.OrderDetailsEntity;
import com.belvavan.owner.owner.entity.ReportEntity;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.home.order.cancel.OrderCancelActivity;
import com.belvavan.owner.owner.home.order.unload.ReportActivity;
import com.belvavan.owner.owner.utils.ConfirmHelper;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.ImagePopup;
import com.belvavan.owner.owner.view.ScrollListView;
import com.belvavan.owner.owner.view.StartEndView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends MainActivity {
    @BindView(R.id.order_details_ll_service)
    LinearLayout serviceLL;
    @BindView(R.id.order_details_ll_call_car)
    LinearLayout callCarLL;
    @BindView(R.id.order_details_ll_load)
    LinearLayout loadLL;
    @BindView(R.id.order_details_tv_load)
    TextView loadTV;
    @BindView(R.id.order_details_ll_btn)
    LinearLayout btnsLL;
    @BindView(R.id.order_details_sev_address)
    StartEndView addressSEV;
    @BindView(R.id.order_details_tv_state)
    TextView stateTV;
    @BindView(R.id.order_details_tv_num)
    TextView numTV;
    @BindView(R.id.order_details_tv_location)
    TextView locationTV;
    @BindView(R.id.order_details_ll_location)
    LinearLayout locationLL;
    @BindView(R.id.order_details_tv_loadtime)
    TextView loadtimeTV;
    @BindView(R.id.order_details_tv_goods_info)
    TextView goodsInfoTV;
    @BindView(R.id.order_details_tv_car_info)
    TextView carInfoTV;
    @BindView(R.id.order_details_slv_address)
    ScrollListView addressSLV;
    @BindView(R.id.order_details_tv_remark)
    TextView remarkTV;
    @BindView(R.id.order_details_tv_freight)
    TextView freightTV;
    @BindView(R.id.order_details_tv_orther)
    TextView ortherTV;
    @BindView(R.id.order_details_tv_pay)
    TextView payTV;
    @BindView(R.id.order_details_ll_remark)
    LinearLayout remarkLL;
    @BindView(R.id.order_details_tv_report)
    TextView reportTV;
    @BindView(R.id.order_details_rl_report)
    RelativeLayout reportRL;

    ConfirmHelper<OrderDetailsActivity> confirmHelper;
    /**
     * Null until the first successful load and replaced on every reload; the title cancel handler
     * checks it, while the other click paths assume it is set.
     */
    OrderDetailsEntity.ResultBean.DataBean orderData;
    /**
     * Rebuilt with a fresh contact list each time showOrderInfo runs, so a reload never appends to
     * the previous list.
     */
    GoodsContactAdapter goodsAdapter;

    /**
     * Request codes for child screens; onActivityResult ignores the code and reacts only to the
     * result, so any child returning RESULT_OK causes the same reload.
     */
    private final int cancelRequestCode = 168;
    private final int reportRequestCode = 187;
    private final int uploadRequestCode = 185;
    private final int ratingRequestCode = 186;
    private final int payRequestCode = 169;

    int pendingAction = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the order and receipt are fetched directly through OrderApi in this class.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        // The right-hand "取消" (cancel) button starts hidden; showOrderInfo makes it visible only
        // for the two waiting-to-load states.
        titleView = (TitleView) findViewById(R.id.order_details_title);
        titleView.setTitle("订单详情");
        titleView.setRightText("取消");
        titleView.getRightTV().setBackgroundResource(R.drawable.shape_white_clear_corner);
        titleView.setRightVisibility(View.GONE);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View rightTitle) {
                // A tap before the first load finishes does nothing, because the cancel screen
                // needs the order and car ids.
                if (orderData != null) {
                    Intent intent = new Intent(OrderDetailsActivity.this, OrderCancelActivity.class);
                    intent.putExtra("orderId", orderData.getOid());
                    intent.putExtra("carId", orderData.getCarid());
                    // The outcome comes back through onActivityResult, which reloads the order if
                    // the cancellation succeeded.
                    startActivityForResult(intent, cancelRequestCode);
                }
            }
        });
        confirmHelper = new ConfirmHelper<OrderDetailsActivity>(this);
        loadOrderDetails();
    }

    private void loadOrderDetails() {
        // Read from the intent on every call, so a reload after a child result fetches the same
        // order again.
        final String orderId = getIntent().getStringExtra("orderId");
        showLoading();
        new OrderApi().getOrderDetails(orderId, new HttpCallback<OrderDetailsEntity>() {
            @Override
            public void onSuccess(OrderDetailsEntity orderDetailsEntity, int id) {
                hideLoading();
                // Assigned before showOrderInfo because that method and every click handler read
                // their data from this field.
                orderData = orderDetailsEntity.getResult().getData();
                showOrderInfo();
            }

            @Override
            public void onFailure(String errorInfo, int id) {
                hideLoading();
                // Closing on failure means the rest of the screen never runs with orderData still
                // null.
                finish();
            }
        });
    }

    private void showOrderInfo() {
        // Resetting first keeps a reload from carrying over visibility from an earlier state, e.g.
        // the cancel button shown for WAIT_LOAD_GOODS.
        resetViews();
        addressSEV.setStart(orderData.getStartCityName());
        // Stop cities are comma separated. "A,B" sets End1 to "A" and End2 to "B", and "A" sets
        // End2 to "". With three or more parts, End2 is cleared and only the first city shows.
        String[] addrs = orderData.getStopCityName().split(",");
        addressSEV.setEnd1(addrs[0]);
        if (addrs.length == 2) {
            addressSEV.setEnd2(addrs[1]);
        } else {
            addressSEV.setEnd2("");
        }
        numTV.setText(orderData.getOrderNo());
        loadtimeTV.setText(orderData.getLoadtime());
        //货物名/x吨或x方/需求
        if (TextUtils.isEmpty(orderData.getCargocube()) && !TextUtils.isEmpty(orderData.getLoading())) {
            // Only weight set, e.g. cargoname "steel" and loading "20": "steel/20吨/" plus the
            // demand label looked up from AppConstants.demandNames.
            goodsInfoTV.setText(StringUtils.concat(orderData.getCargoname(), "/", orderData.getLoading(), "吨/", AppConstants.demandNames.get(orderData.getDemand())));
        } else if (TextUtils.isEmpty(orderData.getLoading()) && !TextUtils.isEmpty(orderData.getCargocube())) {
            goodsInfoTV.setText(StringUtils.concat(orderData.getCargoname(), "/", orderData.getCargocube(), "方/", AppConstants.demandNames.get(orderData.getDemand())));
        } else {
            // Runs when both weight and volume are set, and also when both are empty, giving
            // "name/吨/方/demand" in that case.
            goodsInfoTV.setText(StringUtils.concat(orderData.getCargoname(), "/", orderData.getLoading(), "吨/", orderData.getCargocube(), "方/", AppConstants.demandNames.get(orderData.getDemand())));
        }
        //车牌号/车型/车长
        carInfoTV.setText(StringUtils.concat(orderData.getCarnumber(), "/", orderData.getCar_type(), "/", orderData.getCarlength()));
        //备注
        if (TextUtils.isEmpty(orderData.getRemarks())) {
            remarkTV.setText("无");
            // The remark row is hidden when there is no remark, so the "无" (none) text is not
            // shown.
            remarkLL.setVisibility(View.GONE);
        } else {
            remarkTV.setText(StringUtils.concat(new String[]{"备注：", orderData.getRemarks()}));
            remarkLL.setVisibility(View.VISIBLE);
        }
        //运费
        if (orderData.getBidding().equals("0")) {
            freightTV.setText(StringUtils.concat(new String[]{"运费：", StringUtils.formatMoney(orderData.getMoney()), "元"}));
        } else {
            freightTV.setText(StringUtils.concat(new String[]{"运费：", StringUtils.formatMoney(orderData.getPrice()), "元"}));
        }
        //其他备注
        String otherInfo = "";
        // Each extra that is set is appended with a leading comma, and that first comma is
        // stripped below. With insurance and deposit set, ",保险,保障金" becomes "保险,保障金", and the
        // result is "(payType/保险,保障金)". With none set, the result is "(payType)".
        if (orderData.getIfinsurance().equals("1")) {
            otherInfo = StringUtils.concat(new String[]{otherInfo, ",", "保险"});
        }
        if (orderData.getIfticnet().equals("1")) {
            otherInfo = StringUtils.concat(new String[]{otherInfo, ",", "发票"});
        }
        if (orderData.getDeposit().equals("1")) {
            otherInfo = StringUtils.concat(new String[]{otherInfo, ",", "保障金"});
        }
        if (!TextUtils.isEmpty(otherInfo)) {
            otherInfo = StringUtils.substring(otherInfo, 1, otherInfo.length());
        }
        if (TextUtils.isEmpty(otherInfo)) {
            otherInfo = StringUtils.concat(new String[]{"(", AppConstants.payTypeNames.get(orderData.getPaytype()), ")"});
        } else {
            otherInfo = StringUtils.concat("(", AppConstants.payTypeNames.get(orderData.getPaytype()), "/", otherInfo, ")");
        }
        ortherTV.setText(otherInfo);


        // Built in an instance initializer: first the consigner with the start address, then one
        // entry per ';'-separated stop address. Entry i is paired with the i-th comma-separated
        // receiver and phone, so those two strings need at least as many parts as there are stops.
        List<LoadAndUnloadAddressEntity.ResultBean.DataBean> addressList = new ArrayList<LoadAndUnloadAddressEntity.ResultBean.DataBean>() {
            {
                add(new LoadAndUnloadAddressEntity.ResultBean.DataBean(orderData.getConsigner(), orderData.getConsignerphone(), orderData.getStartLocal(), "0"));
                String stoplocal[] = orderData.getStoplocal().split(";");//收货地址会有多个
                String receiver_phone[] = orderData.getReceiver_phone().split(",");
                String receiver[] = orderData.getReceiver().split(",");
                if (stoplocal != null) {
                    for (int i = 0; i < stoplocal.length; i++) {
                        add(new LoadAndUnloadAddressEntity.ResultBean.DataBean(receiver[i], receiver_phone[i], stoplocal[i], "0"));
                    }
                }
            }
        };
        goodsAdapter = new GoodsContactAdapter(this, addressList, 3);
        // Of the listener's callbacks, only the phone tap does anything.
        goodsAdapter.setActionListener(contactListener);
        addressSLV.setAdapter(goodsAdapter);
        stateTV.setText(AppConstants.stateNames.get(orderData.getState()));
        // The state string must parse as an integer; a non-numeric value throws
        // NumberFormatException here.
        int state = Integer.valueOf(orderData.getState());
        // States not listed keep what resetViews set: the action row and cancel button hidden, and
        // the call-car row shown.
        switch (state) {
            case OrderDetailsEntity.ORDER_CREATED:
                loadLL.setVisibility(View.VISIBLE);
                loadTV.setText("撤单详情");
                break;
            case OrderDetailsEntity.OWNER_CANCEL:
                loadTV.setText("撤单详情");
                loadLL.setVisibility(View.VISIBLE);
                break;
            case OrderDetailsEntity.SHIPPER_CANCEL:
                loadTV.setText("撤单详情");
                loadLL.setVisibility(View.VISIBLE);
                break;
            case OrderDetailsEntity.CANCELED:
                loadLL.setVisibility(View.VISIBLE);
                loadTV.setText("撤单详情");
                break;
            case OrderDetailsEntity.WAIT_LOAD_GOODS:
                titleView.setRightVisibility(View.VISIBLE);
                payTV.setVisibility(View.GONE);
                loadLL.setVisibility(View.VISIBLE);
                // Disabled, so the row shows its waiting text but a tap does not reach
                // confirmUnload.
                loadLL.setEnabled(false);
                loadTV.setText("等待货主装货");
                break;
            case OrderDetailsEntity.WAIT_LOAD_CAR:
                titleView.setRightVisibility(View.VISIBLE);
                loadTV.setText("开始装车");
                loadLL.setVisibility(View.VISIBLE);
                break;
            case OrderDetailsEntity.TRANSPORTING:
                updateReportState(state);
                loadLL.setVisibility(View.VISIBLE);
                loadTV.setText("卸 货");
                break;
            case OrderDetailsEntity.WAIT_PAY:
                updateReportState(state);
                // The settlement row appears only for pay type "0"; for other pay types the action
                // row stays hidden.
                if (orderData.getPaytype().equals("0")) {
                    loadLL.setEnabled(true);
                    loadLL.setVisibility(View.VISIBLE);
                    loadTV.setText("运单费用结算中...");
                }
                break;
            case OrderDetailsEntity.WAIT_EVALUATE:
                updateReportState(state);
                loadTV.setText("去评价");
                loadLL.setVisibility(View.VISIBLE);
                // Once the order reaches evaluation, calling the car is no longer offered.
                callCarLL.setVisibility(View.GONE);
                break;
            case OrderDetailsEntity.OWNER_EVALUATED:
                updateReportState(state);
                loadTV.setText("我的评价");
                loadLL.setVisibility(View.VISIBLE);
                callCarLL.setVisibility(View.GONE);
                break;
            case OrderDetailsEntity.SHIPPER_EVALUATED:
                updateReportState(state);
                loadTV.setText("去评价");
                loadLL.setVisibility(View.VISIBLE);
                callCarLL.setVisibility(View.GONE);
                break;
            case OrderDetailsEntity.ORDER_DONE:
                updateReportState(state);
                loadTV.setText("我的评价");
                loadLL.setVisibility(View.VISIBLE);
                callCarLL.setVisibility(View.GONE);
                break;
            case OrderDetailsEntity.WARNING:
                loadLL.setVisibility(View.VISIBLE);
                loadLL.setEnabled(true);
                // Re-enabled here so the warning row can be tapped, even though resetViews already
                // enables it.
                loadTV.setText("重要警告");
                break;
        }
    }

    private void resetViews() {
        addressSEV.setWhiteSttle();
        titleView.setRightVisibility(View.GONE);
        loadLL.setVisibility(View.GONE);
        loadLL.setEnabled(true);
        callCarLL.setVisibility(View.VISIBLE);
        btnsLL.setVisibility(View.VISIBLE);
    }

    private void updateReportState(int state) {
        // An empty or "0" flag hides the receipt row. Otherwise the row shows one of three labels:
        // "点击回传" (tap to upload) when no receipt exists; "已上传（点击修改）" (uploaded, tap to edit) in
        // state 7; "点击查看详情" (tap to view) in other states.
        if (!TextUtils.isEmpty(orderData.getIfelecreport())) {
            if (orderData.getIfelecreport().equals("0")) {//无需回单
                reportRL.setVisibility(View.GONE);
            } else {//需要回单
                reportRL.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderData.getElecreport())) {
                    // Matches the state 7 check in onViewClicked, which opens the editor rather
                    // than the viewer.
                    if (state == 7) {
                        reportTV.setText("已上传（点击修改）");
                    } else {
                        reportTV.setText("点击查看详情");
                    }
                } else {
                    reportTV.setText("点击回传");
                }
            }
        } else {
            reportRL.setVisibility(View.GONE);
        }
    }


    /**
     * Created on first use and reused for later receipt views.
     */
    ImagePopup imagePopup;

    private void showImagePopup(String[] urls) {
        if (imagePopup == null) {
            imagePopup = new ImagePopup(this);
        }
        // The popup is created before this check, but an empty or null array shows nothing.
        if (urls == null || urls.length <= 0) {
            return;
        }
        // Opens at the first image, centred in the window, using titleView only as the anchor for
        // the window token.
        imagePopup.setImages(urls, 0);
        imagePopup.showAtLocation(titleView, Gravity.CENTER, 0, 0);
    }

    /**
     * Fetches the receipt image URL for the current order and shows it as a single image; a
     * failure only hides the loading indicator.
     */
    private void loadReport() {
        showLoading();
        new OrderApi().getReport(orderData.getOid(), new HttpCallback<ReportEntity>() {
            @Override
            public void onSuccess(ReportEntity reportEntity, int id) {
                hideLoading();
                showImagePopup(new String[]{reportEntity.getResult().getUrl()});
            }

            @Override
            public void onFailure(String errorInfo, int id) {
                hideLoading();
            }
        });
    }


    /**
     * The location and pay ids are bound to this handler but have no case below, so taps on them
     * do nothing.
     */
    @OnClick({R.id.order_details_ll_service, R.id.order_details_ll_call_car, R.id.order_details_ll_load, R.id.order_details_ll_location,
            R.id.order_details_tv_pay, R.id.order_details_rl_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_details_ll_service:
                // The service row dials a fixed number; the call-car row dials the phone stored on
                // the order.
                PhoneUtils.callPhone(this, "4000000000");
                break;
            case R.id.order_details_ll_call_car:
                PhoneUtils.callPhone(this, orderData.getPhone());
                break;
            case R.id.order_details_ll_load:
                // Every enabled tap on the action row goes through the confirmation, whatever
                // label the current state gave it.
                confirmUnload();
                break;
            case R.id.order_details_rl_report:
                // In state 7 the existing receipt is passed to ReportActivity for editing, and a
                // successful edit reloads the screen. In other states the receipt is fetched and
                // shown.
                if (Integer.valueOf(orderData.getState()) == 7) {//修改回单
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("orderId", orderData.getOid());
                    intent.putExtra("photo", orderData.getElecreport());
                    startActivityForResult(intent, reportRequestCode);
                } else {//查看回单
                    loadReport();
                }
                break;
        }
    }

    private void confirmUnload() {
        confirmHelper.confirm(orderData, new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirmed() {
                // Reports RESULT_OK to the caller and closes, so the caller can refresh its own
                // view of the order.
                finishWithOk();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the order and marks this screen's result as OK, so the caller
        // learns of the change even if the user then leaves with back.
        if (resultCode == Activity.RESULT_OK) {
            loadOrderDetails();
            setResult(Activity.RESULT_OK);
        }
    }

    private void finishWithOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The item and removal callbacks are left empty; a phone tap on any contact dials that number.
     */
    GoodsContactAdapter.OnContactActionListener contactListener = new GoodsContactAdapter.OnContactActionListener() {
        @Override
        public void onFirstItemClicked(int position, LoadAndUnloadAddressEntity.ResultBean.DataBean contact) {

        }

        @Override
        public void onOtherItemClicked(int position, LoadAndUnloadAddressEntity.ResultBean.DataBean contact) {

        }

        @Override
        public void onLastItemRemoved() {

        }

        @Override
        public void onPhoneClicked(String phone) {
            PhoneUtils.callPhone(OrderDetailsActivity.this, phone);
        }
    };
}
