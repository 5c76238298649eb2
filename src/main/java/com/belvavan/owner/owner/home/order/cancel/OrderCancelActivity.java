/*
 * Lets the user pick a cancellation reason and add a remark, then sends an order cancellation
 * request. initView disables the confirm button and loads the reasons. A successful load fills the
 * list adapter and enables the button, while a failed load closes the screen. The confirm click
 * runs submitCancel, which needs the adapter from that load and checks the selection and the
 * remark rule. It then posts the cancellation with the "orderId" and "carId" intent extras and, on
 * success, returns RESULT_OK to the caller and finishes.
 */
package com.belvavan.owner.owner.home.order.cancel;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.CancelReasonAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.CancelReasonEntity;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ScrollListView;

/**
 * 取消原因*/
public class OrderCancelActivity extends MainActivity{
    @BindView(R.id.order_cancel_slv_reasons) ScrollListView reasonsSLV;
    @BindView(R.id.order_cancel_et_remark) EditText remarkET;
    @BindView(R.id.order_cancel_btn_sure) Button sureBTN;

    /**
     * Null until the reasons load succeeds; it also holds the user's selected reason, which
     * submitCancel reads.
     */
    CancelReasonAdapter reasonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_cancel_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen calls OrderApi directly from its own methods.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView=(TitleView)findViewById(R.id.order_cancel_title);
        titleView.setTitle("取消订单");
        // Kept disabled until the reasons arrive, so a click cannot reach submitCancel before the
        // adapter exists.
        sureBTN.setEnabled(false);
        loadCancelReasons();
    }

    /**
     * 加载取消原因*/
    private void loadCancelReasons() {
        // showLoading runs before the request, and hideLoading runs in both callbacks, so every
        // outcome pairs the two calls.
        showLoading();
        new OrderApi().getCancelReasons(new HttpCallback<CancelReasonEntity>() {
            @Override
            public void onSuccess(CancelReasonEntity cancelReasonEntity, int id) {
                hideLoading();

                reasonAdapter=new CancelReasonAdapter(OrderCancelActivity.this,cancelReasonEntity.getResult());
                reasonsSLV.setAdapter(reasonAdapter);
                sureBTN.setEnabled(true);
            }

            @Override
            public void onFailure(String e, int id) {
                hideLoading();
                // A failed load closes the screen without calling setResult, so the caller does
                // not receive RESULT_OK.
                finish();
            }
        });
    }

    /**
     * 提交取消订单*/
    private void submitCancel() {
        // Does nothing at all while the reasons have not loaded.
        if (reasonAdapter!=null){
            if (reasonAdapter.getSelectedItem()==null){
                showToast("请选择撤单原因");
            }else {
                String remark=remarkET.getText().toString();
                String reasonCode=reasonAdapter.getSelectedItem().getId();
                // Only the reason named "其它" requires a remark; for any other reason an empty
                // remark is sent as is.
                if (reasonAdapter.getSelectedItem().getName().equals("其它")&&TextUtils.isEmpty(remark)){
                    showToast("请输入撤单原因");
                }else {
                    // Both ids come from the launching intent; a missing extra yields null, which
                    // is passed on to cancelOrder unchanged.
                    String orderId=getIntent().getStringExtra("orderId");
                    String carId=getIntent().getStringExtra("carId");
                    showLoading();
                    new OrderApi().cancelOrder(UserUtils.getUserId(OrderCancelActivity.this),carId,orderId,reasonCode,remark,new HttpCallback<BaseEntity>() {
                        @Override
                        public void onSuccess(BaseEntity baseEntity, int id) {
                            hideLoading();
                            onCancelSuccess();
                        }

                        @Override
                        public void onFailure(String e, int id) {
                            // On failure only the loading indicator is hidden; the screen stays
                            // open with the chosen reason and remark still in place.
                            hideLoading();

                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.order_cancel_btn_sure)
    public void onViewClicked() {
        submitCancel();
    }

    /**
     * 取消订单成功*/
    private void onCancelSuccess() {
        // RESULT_OK is set only on this path, after the server has accepted the cancellation.
        setResult(RESULT_OK);
        finish();
    }
}
