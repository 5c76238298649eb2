/*
 * Shows one message-center entry passed in the Intent extra "messagecenter". It asks the presenter
 * for the entry's detail and lets the user agree, refuse with a reason, open the linked order or
 * call service. initView reads the entry, and onPresenterReady sends its mid, message type,
 * signstate, agreetype and revoke_type to the presenter. The presenter answers through showDetail,
 * which fills the views and stores the orderId that the order link and both replies need. Agree
 * submits at once; refuse opens a RejectDialog whose listener submits. Going back finishes with
 * RESULT_CANCELED.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.entity.MessageCenterDetailEntity;
import com.belvavan.owner.owner.home.order.details.OrderDetailsActivity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.CallServiceDialog;
import com.belvavan.owner.owner.view.RejectDialog;
import com.belvavan.owner.owner.view.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessagecenterActivity extends MainActivity implements MessageCenterView {
    @BindView(R.id.iv_messagecenter_icon)
    CircleImageView ivMessagecenterIcon;
    @BindView(R.id.tv_messagecenter_title)
    TextView tvMessagecenterTitle;
    @BindView(R.id.tv_messagecenter_man)
    TextView tvMessagecenterMan;
    @BindView(R.id.tv_messagecenter_man_name)
    TextView tvMessagecenterManName;
    @BindView(R.id.tv_messagecenter_time)
    TextView tvMessagecenterTime;
    @BindView(R.id.tv_messagecenter_content)
    TextView tvMessagecenterContent;
    @BindView(R.id.iv_messagecenter_if_agree)
    ImageView ivMessagecenterIfAgree;
    @BindView(R.id.ll_messagecenter)
    LinearLayout llMessagecenter;
    /**
     * Stays "" until showDetail sets it, so opening the order or agreeing before the detail
     * arrives sends an empty id.
     */
    private String orderId = "";
    private String messageId = "";
    private RejectDialog rejectDialog;
    /**
     * This is the list entry from the extra. Its state and signstate, not the detail's, choose
     * which badge or buttons showDetail shows.
     */
    private MessageCenter.ResultBean resultBean;
    /**
     * "1" means agree and "0" means refuse. The refuse submission uses the flag passed to the
     * dialog listener, not this field.
     */
    private String agreeFlag;
    private String pendingText;
    @BindView(R.id.re_forhelp)
    RelativeLayout re_forhelp;

    /**
     * createPresenter delegates here. Any presenter returned must still be a
     * MessageCenterPresenter, because every call in this class casts to that type.
     */
    protected MessageCenterPresenter createMessageCenterPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMessageCenterPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.message_center_title);
        titleView.setTitle("消息中心");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finishWithResult(RESULT_CANCELED);
            }
        });
        Intent intent = getIntent();
        // The caller must supply a MessageCenter.ResultBean under "messagecenter". Its mid becomes
        // messageId, which is sent with every reply.
        resultBean = (MessageCenter.ResultBean) intent.getSerializableExtra("messagecenter");
        messageId = resultBean.getMid();
    }

    @Override
    protected void onPresenterReady() {
        ((MessageCenterPresenter) presenter).getMessageDetail(resultBean.getMid(), resultBean.getMessage_type(), resultBean.getSignstate(), resultBean.getAgreetype(), resultBean.getRevoke_type());
    }

    /**
     * One handler serves four ids, and the switch tells them apart by the clicked view's id.
     */
    @OnClick({R.id.tv_see_order, R.id.btn_messagecenter_agree, R.id.btn_messagecenter_unagree, R.id.re_forhelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_order:
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.btn_messagecenter_agree:
                // Agreeing needs no reason, so an empty string is sent in the reason slot along
                // with orderId and messageId.
                agreeFlag = "1";
                ((MessageCenterPresenter) presenter).submitReply(orderId, agreeFlag, "", messageId);
                break;
            case R.id.btn_messagecenter_unagree:
                agreeFlag = "0";
                //拒绝结果
                rejectDialog = new RejectDialog(this, rejectListener);
                rejectDialog.show();
                break;
            case R.id.re_forhelp:
                //电话联系
                CallServiceDialog callServiceDialog = new CallServiceDialog(this, callListener);
                callServiceDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * The number is fixed in code and passed to PhoneUtils.callPhone when the user confirms in the
     * dialog.
     */
    CallServiceDialog.CallListener callListener = new CallServiceDialog.CallListener() {
        @Override
        public void onCall() {
            String phone = "4000000000";

            PhoneUtils.callPhone(MessagecenterActivity.this, phone);
        }
    };
    /**
     * 拒绝
     */
    RejectDialog.ReplyListener rejectListener = new RejectDialog.ReplyListener() {
        // The agreeFlag parameter hides the field of the same name, so the dialog decides which
        // flag is submitted.
        @Override
        public void onReply(String reason, String agreeFlag) {
            // An empty reason is not submitted; only a toast is shown.
            if (!TextUtils.isEmpty(reason)) {
                ((MessageCenterPresenter) presenter).submitReply(orderId, agreeFlag, reason, messageId);
            } else {
                Toast.makeText(MessagecenterActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public XRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void showMessageCenter(MessageCenter.ResultBean user) {


    }

    @Override
    public void showLoading4() {

    }

    @Override
    public void hideLoading4() {

    }

    @Override
    public void showDetail(MessageCenterDetailEntity detail) {
        // A revoke_type of "1" picks the first default avatar and label; any other value picks the
        // second. The photo URL takes precedence over the default whenever it is non-empty.
        if (detail.getResult().getRevoke_type().equals("1")) {
            if (!TextUtils.isEmpty(detail.getResult().getPhoto()))
                ImageLoader.loadImage(MessagecenterActivity.this, detail.getResult().getPhoto(), ivMessagecenterIcon);
            else
                ivMessagecenterIcon.setBackgroundResource(R.mipmap.xiaoxizhongxin_huozhutouxiang);
            tvMessagecenterMan.setText("货主:");
        } else {
            if (!TextUtils.isEmpty(detail.getResult().getPhoto()))
                ImageLoader.loadImage(MessagecenterActivity.this, detail.getResult().getPhoto(), ivMessagecenterIcon);
            else
                ivMessagecenterIcon.setBackgroundResource(R.mipmap.xiaoxizhongxin_chezhutouxiang);
            tvMessagecenterMan.setText("车主:");
        }
        orderId = detail.getResult().getOrder_id();
        // Detail state "2" hides the help row and "3" shows it. Any other value leaves its
        // visibility unchanged.
        if (detail.getResult().getState().equals("2")) {
            re_forhelp.setVisibility(View.GONE);
        } else if (detail.getResult().getState().equals("3")) {
            re_forhelp.setVisibility(View.VISIBLE);
        }
        // When revoke_type is "1", list state "1" shows the agree/refuse buttons and hides the
        // badge. States "2" and "3" hide the buttons and show one of two badge images. Any other
        // state leaves both unchanged.
        if (detail.getResult().getRevoke_type().equals("1")) {
            if (resultBean.getState().equals("1")) {
                llMessagecenter.setVisibility(View.VISIBLE);
                ivMessagecenterIfAgree.setVisibility(View.GONE);
            } else if (resultBean.getState().equals("2")) {
                llMessagecenter.setVisibility(View.GONE);
                ivMessagecenterIfAgree.setVisibility(View.VISIBLE);
                ivMessagecenterIfAgree.setBackgroundResource(R.mipmap.xiaoxizhongxin_tongyi);
            } else if (resultBean.getState().equals("3")) {
                llMessagecenter.setVisibility(View.GONE);
                ivMessagecenterIfAgree.setVisibility(View.VISIBLE);
                ivMessagecenterIfAgree.setBackgroundResource(R.mipmap.xiaoxizhongxin_weitongyi);
            }
        } else {
            // In this branch the buttons are always hidden. signstate "1" shows the badge with an
            // image chosen by state, so state "3" gives the second image. signstate "0" hides the
            // badge.
            llMessagecenter.setVisibility(View.GONE);
            if (resultBean.getSignstate().equals("1")) {
                ivMessagecenterIfAgree.setVisibility(View.VISIBLE);
                if (resultBean.getState().equals("2")) {
                    ivMessagecenterIfAgree.setBackgroundResource(R.mipmap.xiaoxizhongxin_tongyi);
                } else if (resultBean.getState().equals("3")) {
                    ivMessagecenterIfAgree.setBackgroundResource(R.mipmap.xiaoxizhongxin_weitongyi);
                }
            } else if (resultBean.getSignstate().equals("0")) {
                ivMessagecenterIfAgree.setVisibility(View.GONE);

            }
        }
        // The title comes from the list entry, while the name, time and content come from the
        // fetched detail.
        tvMessagecenterManName.setText(detail.getResult().getName());
        tvMessagecenterTitle.setText(resultBean.getTitle());
        tvMessagecenterTime.setText(detail.getResult().getCreate_date());
        tvMessagecenterContent.setText(detail.getResult().getRemark());
    }

    @Override
    public void dismissDialog() {
        // rejectDialog is created only by the refuse button, so this relies on that button having
        // been pressed first.
        rejectDialog.dismiss();
    }

    @Override
    public void finishWithResult(int state) {
        // The result carries an empty Intent, so the caller only sees the result code.
        Intent intent = new Intent();
        setResult(state, intent);
        finish();
    }
}
