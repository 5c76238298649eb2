/*
 * Shows the detail of one message opened from MessageActivity, choosing its layout by
 * message_type. Type "2" reveals the repayment panel and button and fills them from a
 * getMessageDetail request. Type "1" reveals the platform-message panel, fills it from the message
 * passed in, and sends the same request only to report a non-"0" status. Both request branches
 * report failures as toasts. A RESULT_OK for request 133 is passed back to MessageActivity through
 * finishWithResult.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.entity.RePaymentEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageRepayActivity extends MainActivity {

    @BindView(R.id.message_repay_title)
    TitleView messageRepayTitle;
    @BindView(R.id.iv_message_icon)
    CircleImageView ivMessageIcon;
    @BindView(R.id.tv_message_people)
    TextView tvMessagePeople;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.tv_message_repay_content)
    TextView tvMessageRepayContent;
    @BindView(R.id.tv_message_spendmoneynum)
    TextView tvMessageSpendmoneynum;
    @BindView(R.id.tv_tv_message_repaymoneynum)
    TextView tvTvMessageRepaymoneynum;
    @BindView(R.id.tv_message_repaytime)
    TextView tvMessageRepaytime;
    @BindView(R.id.btn_message_repaymoney)
    Button btn_message_repaymoney;
    @BindView(R.id.tv_platformmessage)
    TextView tv_platformmessage;
    @BindView(R.id.re_paycontent)
    RelativeLayout re_paycontent;
    @BindView(R.id.re_platformmessage)
    RelativeLayout re_platformmessage;

    /**
     * The message passed in by MessageActivity under "messagecenter"; initView sets it and both of
     * its branches read it.
     */
    private MessageCenter.ResultBean message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_repay);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.message_repay_title);
        titleView.setTitle("消息中心");
        // Requires the "messagecenter" extra with a non-null type, because getMessage_type() is
        // called without a null check; a missing extra or type throws NullPointerException. A type
        // other than "1" or "2" leaves every panel as the layout defines it.
        message = (MessageCenter.ResultBean) getIntent().getSerializableExtra("messagecenter");
        if (message.getMessage_type().equals("2")){
            re_paycontent.setVisibility(View.VISIBLE);
            btn_message_repaymoney.setVisibility(View.VISIBLE);
            re_platformmessage.setVisibility(View.GONE);
            // The detail request carries the message id, its type, and its signstate, agreetype
            // and revoke_type values; the views are filled only once the callback arrives.
            HttpClient.newRequest()
                    .url(ApiConstants.BASE_URL + "/mine/czmine/getMessageDetail")
                    .addParam("messageid" ,message.getMid())
                    .addParam("type",message.getMessage_type())
                    .addParam("signstate",message.getSignstate())
                    .addParam("agreetype",message.getAgreetype())
                    .addParam("revoke_type",message.getRevoke_type())
                    .build()
                    .execute(new HttpCallback<RePaymentEntity>() {
                        @Override
                        public void onSuccess(RePaymentEntity entity, int code) {
                            // Status "0" counts as success; any other status shows the server's
                            // message instead and leaves the fields untouched.
                            if (entity.getStatus().equals("0")){
                                tvMessageTitle.setText(entity.getResult().getTitle());
                                tvMessageTime.setText(entity.getResult().getCreate_date());
                                tvMessageRepayContent.setText(entity.getResult().getContent());
                                // The same amount fills both the spend and repay fields. The + ""
                                // turns it into text, which matters if getMoney returns an int,
                                // since setText(int) would read it as a resource id.
                                tvMessageSpendmoneynum.setText(entity.getResult().getMoney() + "");
                                tvTvMessageRepaymoneynum.setText(entity.getResult().getMoney() + "");
                                tvMessageRepaytime.setText(entity.getResult().getRepaytime());
                            }else {
                                Toast.makeText(MessageRepayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String error, int code) {
                            Toast.makeText(MessageRepayActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
        }else if(message.getMessage_type().equals("1")){
            re_paycontent.setVisibility(View.GONE);
            btn_message_repaymoney.setVisibility(View.GONE);
            re_platformmessage.setVisibility(View.VISIBLE);
            HttpClient.newRequest()
                    .url(ApiConstants.BASE_URL + "/mine/czmine/getMessageDetail")
                    .addParam("messageid" ,message.getMid())
                    .addParam("type",message.getMessage_type())
                    .addParam("signstate",message.getSignstate())
                    .addParam("agreetype",message.getAgreetype())
                    .addParam("revoke_type",message.getRevoke_type())
                    .build()
                    .execute(new HttpCallback<RePaymentEntity>() {
                        @Override
                        public void onSuccess(RePaymentEntity entity, int code) {
                            // The response body is not displayed in this branch; only a non-"0"
                            // status is surfaced, as a toast.
                            if (!entity.getStatus().equals("0")){
                                Toast.makeText(MessageRepayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String error, int code) {
                            Toast.makeText(MessageRepayActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
            // These fields come straight from the message passed in, so they are set at once
            // rather than waiting for the request.
            tvMessageTitle.setText(message.getTitle());
            tvMessageTime.setText(message.getCreate_date());
            tv_platformmessage.setText(message.getContent());
        }



    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.iv_message_icon, R.id.btn_message_repaymoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_icon:
                break;
            case R.id.btn_message_repaymoney:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 133 is acted on; other request codes and results leave this
        // screen open.
        if (requestCode == 133) {
            switch (resultCode) {
                case RESULT_OK:
                    finishWithResult(RESULT_OK);
                    break;
            }
        }

    }

    /**
     * Finishes with the given code and an empty Intent, so the caller gets a result but no extras;
     * MessageActivity receives it under request 132.
     */
    public void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }
}
