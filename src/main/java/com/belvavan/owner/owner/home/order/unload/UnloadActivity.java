/*
 * Lets the user request a verification code for the phone in the "phone" intent extra, type it in
 * and confirm it. sendCode asks RegisterApi to send the code and starts the countdown on success;
 * checkCode validates the input locally, verifyCode checks it with the server, and only an
 * accepted code leads to confirmUnload, which updates the order status through OrderApi and closes
 * with RESULT_OK. The name, phone, payType and orderId extras all come from the launching Intent.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.home.mine.register.RegisterApi;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class UnloadActivity  extends MainActivity {

    /**
     * Set in initView and reused for calling, sending and checking the code.
     */
    String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_unload_ac);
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
        titleView = (TitleView) findViewById(R.id.unload_ac_title);
        titleView.setTitle("填写收货验证码");
        // The countdown view gets 60000 and 1000 here but only starts after a successful send.
        sendTCTV.setTime(60000, 1000);

        phone = getIntent().getStringExtra("phone");
        nameTV.setText(getIntent().getStringExtra("name"));
        phoneTV.setText(phone);
        // The dashed form is only displayed; the service click dials the digits-only form.
        serviceTV.setText("400-1234567");
    }

    @OnClick({R.id.unload_ac_tv_phone, R.id.unload_ac_tctv_send, R.id.unload_ac_btn_ok, R.id.unload_ac_tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unload_ac_tv_phone:
                PhoneUtils.callPhone(this, phone);
                break;
            case R.id.unload_ac_tctv_send:
                sendCode();
                break;
            case R.id.unload_ac_btn_ok:
                checkCode();
                break;
            case R.id.unload_ac_tv_service:
                PhoneUtils.callPhone(this, "4001234567");
                break;
        }
    }

    private void sendCode() {
        // On failure nothing is shown and the countdown does not start, so the user can simply tap
        // again.
        new RegisterApi().sendCode(phone, "0", "3", "ADMIN_KEY_PLACEHOLDER", getIntent().getStringExtra("payType"), getIntent().getStringExtra("orderId"),
                new HttpCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity result, int id) {
                        Toast.makeText(UnloadActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                        sendTCTV.startTimer();
                    }

                    @Override
                    public void onFailure(String errMsg, int id) {

                    }
                });
    }

    /**
     * Local check before any network call: empty input or fewer than 6 characters gets a toast;
     * "12345" is rejected, while "123456" or "1234567" goes on to verifyCode, as there is no upper
     * limit.
     */
    private void checkCode() {
        String code = codeET.getText().toString();

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (code.length() < 6) {
            showToast("验证码格式不正确");
        } else {
            verifyCode(code);
        }
    }

    private void verifyCode(String code) {
        showLoading();
        new RegisterApi().checkCode(phone, code, "0", new HttpCallback<BaseEntity>() {
            // Not an HttpCallback override; onSuccess calls it for status "0", hiding the error
            // hint and confirming with status "1".
            public void onAccepted(BaseEntity result, int id) {
                hideLoading();
                hintTV.setVisibility(View.GONE);
                confirmUnload("1");
            }

            @Override
            public void onSuccess(BaseEntity result, int id) {
                hideLoading();
                // status "0" means the code was accepted
                if (result.getStatus().equals("0")) {
                    onAccepted(result, id);
                } else {
                    // A non-"0" status is handled like a network failure: both show the hint line
                    // rather than a toast.
                    onFailure(result.getMessage(), id);
                }
            }

            @Override
            public void onFailure(String errMsg, int id) {
                hideLoading();
                hintTV.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * verifyCode passes "1", so the unloading toast is shown; "0" would give the loading toast. A
     * failure only hides loading and keeps the screen open.
     */
    private void confirmUnload(final String status) {
        showLoading();
        new OrderApi().updateOrderStatus(UserUtils.getUserId(UnloadActivity.this), status,
                getIntent().getStringExtra("orderId"), new HttpCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity result, int id) {
                        hideLoading();
                        if (status.equals("0")) {
                            showToast("装车成功");
                        } else {
                            showToast("卸货成功");
                        }
                        finishWithResult();
                    }

                    @Override
                    public void onFailure(String errMsg, int id) {
                        hideLoading();
                    }
                });
    }

    /**
     * RESULT_OK lets the launching screen know the status update went through.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Bound by UnloadActivity_ViewBinding; sendTCTV, okBTN, serviceTV and phoneTV also send their
     * clicks to onViewClicked.
     */
    @BindView(R.id.unload_ac_tctv_send) TimeCountTextView sendTCTV;
    @BindView(R.id.unload_ac_tv_hint) TextView hintTV;
    @BindView(R.id.unload_ac_et_code) EditText codeET;
    @BindView(R.id.unload_ac_btn_ok) Button okBTN;
    @BindView(R.id.unload_ac_tv_service) TextView serviceTV;
    @BindView(R.id.unload_ac_tv_name) TextView nameTV;
    @BindView(R.id.unload_ac_tv_phone) TextView phoneTV;
}
