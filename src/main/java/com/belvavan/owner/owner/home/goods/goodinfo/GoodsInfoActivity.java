/*
 * Shows one vehicle's details with a refreshable list of goods for it, and lets the user quote on
 * an item or open its details. initView reads carid, start, type and a serialized QueryCarsEntity
 * from the launching intent, fills the header and sets up the list. The presenter's loadGoods is
 * called with context, queryType and carId from onPresenterReady, onResume, both list callbacks
 * and refresh(), so those values must be set by initView first. Each result reaches showGoodsInfo,
 * which builds a new adapter and attaches the item and quote listeners.
 */
package com.belvavan.owner.owner.home.goods.goodinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.GoodsInfoAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.GoodsInfoEntity;
import com.belvavan.owner.owner.entity.QueryCarsEntity;
import com.belvavan.owner.owner.home.goods.details.GoodsDetailsActivity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.LoadingView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class GoodsInfoActivity extends MainActivity implements GoodsInfoView {
    /**
     * queryType
     * 0无数量，其他有数量
     */
    private String queryType;
    @BindView(R.id.goods_add_info_xrv_list)
    XRecyclerView goodsAddInfoXrvList;
    @BindView(R.id.goods_info_title)
    TitleView goodsInfoTitle;
    private Context context;
    private QueryCarsEntity carsEntity;
    private String carId;
    @BindView(R.id.release_goodsinfo_name)
    TextView releaseGoodsinfoName;
    @BindView(R.id.release_goodsinfo_phone)
    TextView releaseGoodsinfoPhone;
    @BindView(R.id.release_goodsinfo_model)
    TextView releaseGoodsinfoModel;
    @BindView(R.id.release_goodsinfo_number)
    TextView releaseGoodsinfoNumber;
    @BindView(R.id.release_goodsinfo_qiangdannumber)
    TextView goodsinfo_qiangdannumber;
    @BindView(R.id.ll_goods_add_number)
    LinearLayout llGoodsAddNumber;

    private int start;
    GoodsInfoAdapter adapter;

    LoadingView inputPopup;
    // item whose grab button was pressed last; the popup is reused across items
    GoodsInfoEntity.ResultBean grabBean;
    /**
     * Request code used when opening the details screen; the list is reloaded by onResume when
     * that screen returns.
     */
    private final int requestCode = 140;
    @BindView(R.id.goods_add_touxiang)
    CarouselView goodsAddTouxiang;

    /**
     * Delegates to createPresenter, so each call returns a new GoodsInfoPresenter.
     */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_add_info_ac);
        // Fills the @BindView fields through GoodsInfoActivity_ViewBinding; initView depends on
        // llGoodsAddNumber, the header views and the list being set by this call.
        ButterKnife.bind(this);
    }

    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((GoodsInfoPresenter) presenter).loadGoods(context, queryType, carId);

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from the details screen shows the current goods.
        super.onResume();
        ((GoodsInfoPresenter) presenter).loadGoods(context, queryType, carId);
    }
    @Override
    protected void initView() {

        titleView = (TitleView) findViewById(R.id.goods_info_title);
        titleView.setTitle("货物信息");
        context = this;
        // carId and queryType are overwritten only by non-empty extras; otherwise they keep their
        // previous value, which is null on first creation.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carid"))) {
            carId = getIntent().getStringExtra("carid");
        }
        // start defaults to 0 and is only forwarded to the details screen as the flag extra.
        start = getIntent().getIntExtra("start", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            queryType = getIntent().getStringExtra("type");
        }
        // A type of "0" hides the count row, and any other value shows it; the comparison is on
        // text, so "00" shows the row.
        if (queryType.equals("0")) {
            llGoodsAddNumber.setVisibility(View.GONE);
        } else {
            llGoodsAddNumber.setVisibility(View.VISIBLE);
        }
        // The header is filled from the car inside the info extra, and the photo URL is passed to
        // the carousel only when it is non-empty.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("info").toString())) {
            carsEntity = (QueryCarsEntity) getIntent().getSerializableExtra("info");
            if (!TextUtils.isEmpty(carsEntity.getResult().getCar().getCar_photo())) {
                goodsAddTouxiang.setImageUrls(new String[]{carsEntity.getResult().getCar().getCar_photo()});
            }
            releaseGoodsinfoName.setText(carsEntity.getResult().getCar().getName());
            releaseGoodsinfoPhone.setText(carsEntity.getResult().getCar().getPhone());
            releaseGoodsinfoModel.setText(StringUtils.concat(carsEntity.getResult().getCar().getCar_model(), "/", carsEntity.getResult().getCar().getCar_length()));
            releaseGoodsinfoNumber.setText(carsEntity.getResult().getCar().getCar_number());
        }


        goodsAddInfoXrvList.setVerticalLinearLayout();
        // Paging is off; both list callbacks call loadGoods with the same three arguments and no
        // page index, so each load asks for the whole list.
        goodsAddInfoXrvList.setLoadAble(false);
        goodsAddInfoXrvList.setOnRefreshLoadListener(refreshListener);
    }

    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {

            ((GoodsInfoPresenter) presenter).loadGoods(context, queryType, carId);

        }

        @Override
        public void onLoadMore() {

            ((GoodsInfoPresenter) presenter).loadGoods(context, queryType, carId);

        }
    };

    @Override
    public void showGoodsInfo(GoodsInfoEntity goodsInfoEntity) {
        // The count row shows the size of the returned list; for example, 3 results show 3.
        goodsinfo_qiangdannumber.setText(String.valueOf(goodsInfoEntity.getResult().size()));
        // A new adapter is built on every load, so the item and quote listeners are attached again
        // each time.
        adapter = new GoodsInfoAdapter(context, goodsInfoEntity.getResult());
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnBaojiaClickListener(grabListener);
        goodsAddInfoXrvList.setAdapter(adapter);
        goodsAddInfoXrvList.stopRefresh();
    }

    @Override
    public void refresh() {
        ((GoodsInfoPresenter) presenter).loadGoods(context, queryType, carId);
    }

    GoodsInfoAdapter.OnBaojiaClickListener grabListener = new GoodsInfoAdapter.OnBaojiaClickListener() {
        @Override
        public void onBaojiaClick(final GoodsInfoEntity.ResultBean bean) {
            grabBean = bean;
            // The popup is created on the first press only and then reused; its listener reads
            // grabBean when an amount is entered, not when the popup is built.
            if (inputPopup == null) {
                inputPopup = new LoadingView(GoodsInfoActivity.this, new LoadingView.OnPasswordEnteredListener() {
                    @Override
                    public void onPasswordEntered(String value) {
                        // Only the exact text "0" is rejected; any other value, including "0.0",
                        // goes to the presenter's grab with the item's cid, this carId and the
                        // entered text.
                        if (value.equals("0")) {
                            showToast("输入的金额不能为0");
                        } else {
                            ((GoodsInfoPresenter) presenter).grab(GoodsInfoActivity.this, grabBean.getCid(), carId, value);
                        }

                    }
                });
            }
            // Anchored to the count TextView with Gravity.BOTTOM and no offset.
            inputPopup.showAt(goodsinfo_qiangdannumber, Gravity.BOTTOM, 0, 0);

        }
    };

    GoodsInfoAdapter.OnItemClickListener itemClickListener = new GoodsInfoAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(GoodsInfoEntity.ResultBean resultBean) {
            Intent intent = new Intent(GoodsInfoActivity.this, GoodsDetailsActivity.class);
            // The details screen receives the item's agreetype and cid, this car's id, and start
            // as flag, and is started for a result with requestCode 140.
            intent.putExtra("agreetype", resultBean.getAgreetype());
            intent.putExtra("goodsId", resultBean.getCid());
            intent.putExtra("carid", carId);
            intent.putExtra("flag", start);
            startActivityForResult(intent, requestCode);
        }
    };
}
