/*
 * Shows a cargo's details with a list of matching cars and lets the owner choose one car for it.
 * When the presenter is ready, the goods id and type from the launching intent go to
 * MatchingPresenter.loadMatchingCars, with this activity as the MatchingView. Through that view
 * the header fields are filled from a ChooseCarsListEntity, the car adapter is attached and toasts
 * are shown. Picking a car opens a confirm dialog whose confirm button asks the presenter to
 * choose that car for the same goods id. On success the success screen is opened and this screen
 * finishes with RESULT_OK.
 */
package com.belvavan.owner.owner.home.goods.matching;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.ChooseCarsAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.ChooseCarsListEntity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.StartEndView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class MatchingActivity extends MainActivity implements MatchingView {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    @BindView(R.id.goods_matching_sev_address)
    StartEndView addressSEV;
    @BindView(R.id.goods_matching_tv_freight)
    TextView freightTV;
    @BindView(R.id.goods_matching_tv_paytype)
    TextView paytypeTV;
    @BindView(R.id.goods_matching_tv_time)
    TextView timeTV;
    @BindView(R.id.goods_matching_tv_info)
    TextView infoTV;
    @BindView(R.id.goods_matching_tv_num)
    TextView numTV;
    @BindView(R.id.goods_matching_xrv_list)
    XRecyclerView carListXRV;
    ConfirmDialog confirmDialog;
    /**
     * Car that the confirm dialog acts on; every showConfirmDialog call sets it before the dialog
     * is shown.
     */
    ChooseCarsListEntity.ResultBean.CarListBean confirmCar;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_matching_ac);
        ButterKnife.bind(this);
    }

    protected MatchingPresenter createPresenter() {
        return new MatchingPresenter();
    }

    @Override
    protected void onPresenterReady() {
        // A missing extra gives type 0 or a null goodsId; both are passed to the presenter
        // unchanged.
        int type = getIntent().getIntExtra("type", 0);
        String goodsId = getIntent().getStringExtra("goodsId");
        ((MatchingPresenter) presenter).loadMatchingCars(this, goodsId, type);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.goods_matching_title);
        // Pull-to-refresh and load-more are both off, so the list changes only when setCarAdapter
        // attaches an adapter.
        carListXRV.setVerticalLinearLayout();
        carListXRV.setRefreshAble(false);
        carListXRV.setLoadAble(false);
    }

    @Override
    public void showCargoDetail(ChooseCarsListEntity entity) {
        //显示货物的详情
        ChooseCarsListEntity.ResultBean.CargoDetailBean bean = entity.getResult().getCargoDetail();
        addressSEV.setStart(bean.getStartLocal());
        // stoplocal holds one or two destinations split by ';': "A;B" sets end1 to A and end2 to
        // B. "A" gives a one-element array, so end2 is set to "" rather than keeping an older
        // value.
        String[] end = bean.getStoplocal().split(";");//拿出两个end
        addressSEV.setEnd1(end[0]);
        if (end.length >= 2) {
            addressSEV.setEnd2(end[1]);
        } else {
            addressSEV.setEnd2("");
        }
        timeTV.setText(bean.getLoadtime());
        // The info line is name/tons/, and the cube part is added only when present, e.g.
        // "Steel/20吨/30方". With no cube the text ends at "吨/".
        if (TextUtils.isEmpty(bean.getCargocube())) {
            infoTV.setText(StringUtils.concat(bean.getCargoname(), "/",
                    bean.getLoading(), "吨/"));
        } else {
            infoTV.setText(StringUtils.concat(bean.getCargoname(), "/",
                    bean.getLoading(), "吨/",
                    bean.getCargocube(), "方"));
        }
        // Bidding "0" means a fixed price, shown as the formatted money followed by 元. Any other
        // value shows the bidding label instead of a price.
        if (bean.getBidding().equals("0")) {
            //价格显示
            freightTV.setText(StringUtils.concat(StringUtils.formatMoney(bean.getMoney()), "元"));
        } else {
            freightTV.setText("竞价");
        }
        // Pay type codes 1, 2 and 3 map to advance, online and offline payment. Any other code
        // leaves the label's previous text.
        if (bean.getPaytype().equals("1")) {
            paytypeTV.setText("运费垫付");
        } else if (bean.getPaytype().equals("2")) {
            paytypeTV.setText("线上支付");
        } else if (bean.getPaytype().equals("3")) {
            paytypeTV.setText("线下支付");
        }
        // The count comes from the size of the car list in the same response.
        numTV.setText(String.valueOf(entity.getResult().getCarList().size()));
    }

    @Override
    public void setCarAdapter(ChooseCarsAdapter adapter) {
        carListXRV.setAdapter(adapter);
    }

    @Override
    public void showShortToast(String msg) {
        PhoneUtils.showToast(this, msg);
    }

    @Override
    public void showConfirmDialog(final ChooseCarsListEntity.ResultBean.CarListBean carBean) {
        // The dialog is built only on the first call and is reused after that; it confirms the
        // car asked about last.
        confirmCar = carBean;
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this)
                    .setTitle("提示")
                    .setMessage("您确定要选择这辆车吗？")
                    .setCancelable(false)
                    .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ((MatchingPresenter) presenter).chooseCar(confirmCar.getCarid(),
                                    getIntent().getStringExtra("goodsId"));
                        }
                    });
        }
        confirmDialog.show();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the activity that started this one for a result that a car has been
        // chosen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccess() {
        // The success screen is started before this one finishes, so the caller still receives
        // RESULT_OK through finishWithResult.
        startActivity(new Intent(this, SingleSuccessActivity.class));
        finishWithResult();
    }


}
