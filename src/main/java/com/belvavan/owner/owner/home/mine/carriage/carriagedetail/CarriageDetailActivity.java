/*
 * Displays one carriage record received as intent string extras and offers a phone call about it.
 * initView copies name, money, time, order id and pay type into text views, skipping missing or
 * empty keys so the layout's default text stays. Tapping the detail row fills and shows the dialog
 * of CarriageDetailPresenter, and its confirm callback onConfirmed places the call. The base
 * presenter slot is left null; presenter2 takes its place.
 */
package com.belvavan.owner.owner.home.mine.carriage.carriagedetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarriageEntity;
import com.belvavan.owner.owner.utils.CarriageDetailPresenter;
import com.belvavan.owner.owner.utils.CarriageDetailView;
import com.belvavan.owner.owner.utils.PhoneUtils;

public class CarriageDetailActivity extends MainActivity implements CarriageDetailView {

    @BindView(R.id.carriagedetail_title)
    TitleView carriagedetailTitle;
    @BindView(R.id.tv_carriage_detail_money)
    TextView tvCarriageDetailMoney;
    @BindView(R.id.tv_carriage_detail_start)
    TextView tvCarriageDetailStart;
    @BindView(R.id.tv_carriage_detail_time)
    TextView tvCarriageDetailTime;
    @BindView(R.id.tv_carriage_detail_name)
    TextView tvCarriageDetailName;
    @BindView(R.id.tv_carriage_detail_number)
    TextView tvCarriageDetailNumber;
    @BindView(R.id.rl_carriage_detail)
    RelativeLayout rlCarriageDetail;
    private CarriageEntity.ResultBean.DataBean bean;
    private Context context;
    /**
     * Created in initView, so the row click only works after initView has run.
     */
    private CarriageDetailPresenter presenter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carriage_detail);
        // Binding must follow setContentView, because it looks views up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        context = this;
        // This activity is passed as the CarriageDetailView, so the dialog's confirm, success and
        // failure callbacks come back here.
        presenter2 = new CarriageDetailPresenter(context, this);
        carriagedetailTitle.setTitle("");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tvCarriageDetailName.setText(getIntent().getStringExtra("name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            tvCarriageDetailMoney.setText(String.valueOf(getIntent().getStringExtra("money")));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            tvCarriageDetailTime.setText(getIntent().getStringExtra("time"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderid"))) {
            tvCarriageDetailNumber.setText(getIntent().getStringExtra("orderid"));
        }
        // The pay type extra is shown in the view bound to tv_carriage_detail_start.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("paytype"))) {
            tvCarriageDetailStart.setText(getIntent().getStringExtra("paytype"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tvCarriageDetailName.setText(getIntent().getStringExtra("name"));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.rl_carriage_detail)
    public void onViewClicked() {
        // The content is set before show so the dialog opens with the text already in place.
        presenter2.setContent("","");
        presenter2.show();
    }

    @Override
    public void onConfirmed(String message) {
        // The confirmed message is ignored; confirming always starts the same call.
        PhoneUtils.callPhone(context,"");
    }

    /**
     * Success and failure from the presenter are ignored by this screen.
     */
    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onFailure(String message) {

    }
}
