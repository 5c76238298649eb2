/*
 * Shows the details of a cancellation request for the order whose id arrives as the "orderId"
 * intent extra. initView sets the title and the line colours, then starts the load. On success the
 * response's result is stored in resultBean and showDetails fills the text fields; a failed load
 * closes the screen. Two rows place phone calls: one to a fixed service number and one to the
 * phone in resultBean, which is skipped until the load has succeeded.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.OrderCancelDetailsEntity;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.LineView;

/**
 * 撤单详情*/
public class OrderCancelDetailsActivity extends MainActivity{
    @BindView(R.id.order_cancel_details_tv_time) TextView startTimeTV;
    @BindView(R.id.order_cancel_details_tv_role) TextView roleTV;
    @BindView(R.id.order_cancel_details_tv_reason) TextView reasonTV;
    @BindView(R.id.order_cancel_details_tv_result_time) TextView resultTimeTV;
    @BindView(R.id.order_cancel_details_tv_result) TextView resultTV;
    @BindView(R.id.order_cancel_details_ll_service) LinearLayout serviceLL;
    @BindView(R.id.order_cancel_details_ll_call_owner) LinearLayout callOwnerLL;
    @BindView(R.id.order_cancel_details_ll_second) LinearLayout secondLL;
    @BindView(R.id.order_cancel_details_lv_line1) LineView line1;
    @BindView(R.id.order_cancel_details_lv_line2) LineView line2;

    /**
     * Null until the details load succeeds; showDetails and the call-owner click both read it.
     */
    OrderCancelDetailsEntity.ResultBean resultBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_cancel_details_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView=(TitleView)findViewById(R.id.order_cancel_details_title);
        titleView.setTitle("撤单详情");
        // Each line takes two colours; line1 may later be hidden by showDetails while the request
        // is unprocessed.
        line1.setColor(Color.parseColor("#53dfa4"),Color.parseColor("#44cadb"));
        line2.setColor(Color.parseColor("#40c4e9"),Color.parseColor("#42c6e5"));
        loadDetails();
    }

    /**
     * 加载撤单详情*/
    private void loadDetails() {
        showLoading();
        String orderId=getIntent().getStringExtra("orderId");
        new OrderApi().getCancelDetails(orderId,new HttpCallback<OrderCancelDetailsEntity>() {
            @Override
            public void onSuccess(OrderCancelDetailsEntity orderCancelDetailsEntity, int id) {
                hideLoading();
                resultBean=orderCancelDetailsEntity.getResult();
                showDetails();
            }

            @Override
            public void onFailure(String e, int id) {
                hideLoading();
                // A failed load closes the screen rather than showing empty fields.
                finish();
            }
        });
    }

    /**
     * 显示撤单详情*/
    private void showDetails() {
        startTimeTV.setText(resultBean.getCreate_date());
        // revoke_type "0" shows the request as raised by the car owner, and any other value as
        // raised by the cargo owner. For either role, state "2" shows the agreed message and "3"
        // the refused one; any other state leaves resultTV unchanged.
        if (resultBean.getRevoke_type().equals("0")){
            roleTV.setText("(车主)提出撤单");
            if (resultBean.getState().equals("2")){
                resultTV.setText("货主已同意撤单，需要帮助请联系客服");
            }else if (resultBean.getState().equals("3")){
                resultTV.setText("货主不同意撤单，需要帮助请联系客服");
            }
        }else {
            roleTV.setText("(货主)提出撤单");
            if (resultBean.getState().equals("2")){
                resultTV.setText("车主已同意撤单，需要帮助请联系客服");
            }else if (resultBean.getState().equals("3")){
                resultTV.setText("车主不同意撤单，需要帮助请联系客服");
            }
        }
        //拼接撤单理由
        if (resultBean.getReason().equals("其他")){
            reasonTV.setText(resultBean.getRemark());
        }else if (TextUtils.isEmpty(resultBean.getReason())&&!TextUtils.isEmpty(resultBean.getRemark())){
            reasonTV.setText(StringUtils.concat(new String[]{resultBean.getRemark()}));
        }else if (!TextUtils.isEmpty(resultBean.getReason())&&TextUtils.isEmpty(resultBean.getRemark())){
            reasonTV.setText(StringUtils.concat(new String[]{resultBean.getReason()}));
        }else if (!TextUtils.isEmpty(resultBean.getReason())&&!TextUtils.isEmpty(resultBean.getRemark())){
            reasonTV.setText(StringUtils.concat(new String[]{resultBean.getReason(),",",resultBean.getRemark()}));
        }
        //已处理
        if (!resultBean.getState().equals("1")){
            secondLL.setVisibility(View.VISIBLE);
            resultTimeTV.setText(resultBean.getResultime());
            line1.setVisibility(View.VISIBLE);
        }else {
            secondLL.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.order_cancel_details_ll_service, R.id.order_cancel_details_ll_call_owner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_cancel_details_ll_service:
                // Dials a fixed number that does not depend on the loaded details.
                PhoneUtils.callPhone(this,"4000000000");
                break;
            case R.id.order_cancel_details_ll_call_owner:
                // Ignored until the details have loaded, since the number comes from resultBean.
                if (resultBean!=null){
                    PhoneUtils.callPhone(this,resultBean.getPhone());
                }
                break;
        }
    }
}
