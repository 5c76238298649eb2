/*
 * Shows one message passed in as the Serializable extra messageCenter and lets the user act on it.
 * setMessage picks header text, icon and visible sections from operationType: 1 reminder, 2 ETC
 * repayment notice, 3 recruitment, 4 order-withdrawal request, 5 vehicle reassignment. For every
 * type except 4 it asks MessageCenterDetailPresenter to set the message state. For type 4, the
 * accept and refuse buttons send the decision through the presenter, and startIntent and
 * startErrorIntent both set result 406 and close the screen, which makes the list reload. Phone
 * fields open the dialer, and the order-detail row opens MyOrderDetailActivity with ids saved
 * while the message was shown.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MessageCenter;
import com.belvavan.owner.presenter.mine.MessageCenterDetailPresenter;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MessageCenterDetailActivityAble;
import com.belvavan.owner.view.mine.myorder.MyOrderDetailActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_messagecenterdetail)
public class MessageCenterDetailActivity extends MainActivity implements MessageCenterDetailActivityAble {
    @ViewInject(R.id.title_messagecenterdetail)
    private ActionBar title_messagecenterdetail;
    @ViewInject(R.id.img_messagecenterdetail_head)
    private ImageView img_messagecenterdetail_head;
    @ViewInject(R.id.txt_messagecenterdetail_namecolor)
    private TextView txt_messagecenterdetail_namecolor;
    @ViewInject(R.id.txt_messagecenterdetail_time)
    private TextView txt_messagecenterdetail_time;
    @ViewInject(R.id.txt_messagecenterdetail_title)
    private TextView txt_messagecenterdetail_title;
    @ViewInject(R.id.txt_messagecenterdetail_name)
    private TextView txt_messagecenterdetail_name;
    @ViewInject(R.id.txt_messagecenterdetail_kfphone)
    private TextView txt_messagecenterdetail_kfphone;
    @ViewInject(R.id.txt_messagecenterdetail_message)
    private TextView txt_messagecenterdetail_message;
    @ViewInject(R.id.linear_messagecenterdetail_orderdetail)
    private LinearLayout linear_messagecenterdetail_orderdetail;
    @ViewInject(R.id.linear_btn_hide)
    private LinearLayout linear_btn_hide;
    @ViewInject(R.id.btn_messagecenterdetail_yes)
    private Button btn_messagecenterdetail_yes;
    @ViewInject(R.id.btn_messagecenterdetail_no)
    private Button btn_messagecenterdetail_no;
    @ViewInject(R.id.linear_btn_quhuankuan)
    private LinearLayout linear_btn_quhuankuan;
    @ViewInject(R.id.btn_quhuankuan)
    private Button btn_quhuankuan;
    @ViewInject(R.id.txt_messagecenterdetail_remove)
    private TextView txt_messagecenterdetail_remove;
    @ViewInject(R.id.txt_messagestate_state)
    private TextView txt_messagestate_state;
    //改排车辆
    @ViewInject(R.id.linear_message_car_gaipai)
    private LinearLayout linear_message_car_gaipai;
    @ViewInject(R.id.txt_message_oldcar)
    private TextView txt_message_oldcar;
    @ViewInject(R.id.txt_message_oldcar_name)
    private TextView txt_message_oldcar_name;
    @ViewInject(R.id.txt_message_oldcar_phone)
    private TextView txt_message_oldcar_phone;
    @ViewInject(R.id.txt_message_newcar)
    private TextView txt_message_newcar;
    @ViewInject(R.id.txt_message_newcar_name)
    private TextView txt_message_newcar_name;
    @ViewInject(R.id.txt_message_newcar_phone)
    private TextView txt_message_newcar_phone;
    @ViewInject(R.id.linear_message_shipper_model)
    private LinearLayout linear_message_shipper_model;
    @ViewInject(R.id.txt_message_shipper_name)
    private TextView txt_message_shipper_name;
    @ViewInject(R.id.txt_message_shipper_phone)
    private TextView txt_message_shipper_phone;
    @ViewInject(R.id.txt_message_cargo)
    private TextView txt_message_cargo;


    private Context context;
    private MessageCenterDetailPresenter messageCenterDetailPresenter;
    /**
     * The message being shown; onClick reads its publish-car and revoke ids when sending the
     * withdrawal decision.
     */
    private MessageCenter.ResultBean messageCenter;
    private String state;
    /**
     * Forwarded to MyOrderDetailActivity and set only for type 4 messages, from their state: 0 and
     * 2 give 6, 1 gives 5, 3 gives 0, and any other state leaves it null.
     */
    private String titlestate;
    /**
     * Goods and publish-car ids captured from a type 4 message for the order-detail screen.
     */
    private String goodid;
    private String carid;

    private ProgressDialog progressDialog = null;

    /**
     * Numbers taken from a type 5 message for the tap-to-dial fields; each stays null when the
     * message does not supply it.
     */
    private String shipperphone;
    private String newdriverphone;
    private String olddriverphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    /**
     * The extra is read only when present; without it no fields are filled and no presenter call
     * is made.
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_messagecenterdetail.setTxt_title("消息中心");
        title_messagecenterdetail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageCenterDetailPresenter = new MessageCenterDetailPresenter(this);
        if (getIntent().getSerializableExtra("messageCenter") != null) {
            messageCenter = (MessageCenter.ResultBean) getIntent().getSerializableExtra("messageCenter");
            setMessage(messageCenter);
        }

    }

    /**
     * 设置消息
     */
    private void setMessage(MessageCenter.ResultBean messageCenter) {
        txt_messagecenterdetail_time.setText(messageCenter.getTime());
        txt_messagecenterdetail_name.setText(messageCenter.getName());
        txt_messagecenterdetail_message.setText(messageCenter.getNews());
        // The order-detail row starts hidden and is shown only for a type 4 message that has a
        // state, so its click handler only runs once goodid and carid have been read.
        linear_messagecenterdetail_orderdetail.setVisibility(View.GONE);
        // operationType is compared against fixed codes; a value outside 1 to 5 leaves only the
        // time, name and message text filled.
        if (messageCenter.getOperationType().equals("1")) {//消息提醒
            txt_messagecenterdetail_namecolor.setText("消息提醒");
            txt_messagecenterdetail_title.setText("平台推送");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            // Types 1, 2, 3 and 5 report the message to the presenter as soon as it is shown; type
            // 4 does not.
            messageCenterDetailPresenter.setMessageState(context, messageCenter.getMessageid());
        } else if (messageCenter.getOperationType().equals("2")) {//ETC催缴
            txt_messagecenterdetail_namecolor.setText("ETC催缴");
            txt_messagecenterdetail_title.setText("还款提醒");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            // The repayment button shows only for state 1; a null state leaves the layout's
            // default visibility.
            if (messageCenter.getState() != null) {
                if (messageCenter.getState().equals("1")) {
                    linear_btn_quhuankuan.setVisibility(View.VISIBLE);
                } else {
                    linear_btn_quhuankuan.setVisibility(View.GONE);
                }
            }
            messageCenterDetailPresenter.setMessageState(context, messageCenter.getMessageid());
        } else if (messageCenter.getOperationType().equals("3")) {//司机招聘
            txt_messagecenterdetail_namecolor.setText("司机招聘");
            txt_messagecenterdetail_title.setText("内部招聘");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            messageCenterDetailPresenter.setMessageState(context, messageCenter.getMessageid());
        } else if (messageCenter.getOperationType().equals("4")) {//撤单提醒
            txt_messagecenterdetail_namecolor.setText("撤单提醒");
            txt_messagecenterdetail_title.setText(messageCenter.getVehicleNum() + "  货主");
            // Loads the head image from the server base URL followed by the path given in the
            // message.
            x.image().bind(img_messagecenterdetail_head, ApiUrl.BASE_API_URL + messageCenter.getHead());
            goodid = messageCenter.getGoodsId();
            carid = messageCenter.getPublishcarid();
            if (messageCenter.getState() != null) {
                linear_messagecenterdetail_orderdetail.setVisibility(View.VISIBLE);
                // State 1 is the only case that shows the accept and refuse buttons; states 2 and
                // 3 show the decision already made.
                if (messageCenter.getState().equals("0")) {
                    linear_btn_hide.setVisibility(View.GONE);
                    titlestate = "6";
                } else if (messageCenter.getState().equals("1")) {
                    titlestate = "5";
                    linear_btn_hide.setVisibility(View.VISIBLE);
                } else if (messageCenter.getState().equals("2")) {
                    txt_messagestate_state.setVisibility(View.VISIBLE);
                    txt_messagestate_state.setText("您已同意货主撤单");
                    titlestate = "6";
                } else if (messageCenter.getState().equals("3")) {
                    txt_messagestate_state.setText("您已拒绝货主撤单");
                    txt_messagestate_state.setVisibility(View.VISIBLE);
                    titlestate = "0";
                }
            }
        } else if (messageCenter.getOperationType().equals("5")) {//改派车辆
            txt_messagecenterdetail_namecolor.setText("改派车辆");
            txt_messagecenterdetail_title.setText("改派车辆");
            img_messagecenterdetail_head.setBackgroundResource(R.mipmap.def_head_kf);
            linear_message_car_gaipai.setVisibility(View.VISIBLE);
            txt_message_oldcar.setText(messageCenter.getOldcar());
            // Driver strings are split on '/': for example, 'A/123' shows 'A/' as the name and 123
            // as the dialable number. With no '/', the fields stay blank and the phone stays null.
            String[] olddriver = messageCenter.getOlddriver().split("/");
            if (olddriver.length > 1) {
                txt_message_oldcar_name.setText(olddriver[0] + "/");
                txt_message_oldcar_phone.setText(olddriver[1]);
                olddriverphone = olddriver[1];
            }
            txt_message_newcar.setText(messageCenter.getCargood());
            String[] newdriver = messageCenter.getNewdriver().split("/");
            if (newdriver.length > 1) {
                txt_message_newcar_name.setText(newdriver[0] + "/");
                txt_message_newcar_phone.setText(newdriver[1]);
                newdriverphone = newdriver[1];
            }
            // The shipper section appears only when both name and phone are non-empty, so
            // shipperphone stays null otherwise.
            if (!TextUtils.isEmpty(messageCenter.getShippername())
                    && !TextUtils.isEmpty(messageCenter.getShipperphone())) {
                linear_message_shipper_model.setVisibility(View.VISIBLE);
                txt_message_shipper_name.setText(messageCenter.getShippername() + "/");
                txt_message_shipper_phone.setText(messageCenter.getShipperphone());
                shipperphone = messageCenter.getShipperphone();
            } else {
                linear_message_shipper_model.setVisibility(View.GONE);
            }

            txt_message_cargo.setText(messageCenter.getGoods());
            messageCenterDetailPresenter.setMessageState(context, messageCenter.getMessageid());
        }
    }

    /**
     * xUtils binds this method as the click listener for every listed view id and dispatches on
     * the clicked view's id.
     */
    @Event(value = {R.id.btn_quhuankuan, R.id.btn_messagecenterdetail_yes, R.id.btn_messagecenterdetail_no, R.id.txt_messagecenterdetail_remove
            ,R.id.txt_message_oldcar_phone,R.id.txt_message_newcar_phone
            ,R.id.txt_message_shipper_phone
            , R.id.linear_messagecenterdetail_orderdetail, R.id.txt_messagecenterdetail_kfphone
    }, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_message_oldcar_phone:
                startPhone(olddriverphone);
                break;
            case R.id.txt_message_newcar_phone:
                startPhone(newdriverphone);
                break;
            case R.id.txt_message_shipper_phone:
                startPhone(shipperphone);
                break;
            // Accepting and refusing send codes 1 and 2 respectively, together with the message's
            // publish-car and revoke ids.
            case R.id.btn_messagecenterdetail_yes:
                state = "1";
                messageCenterDetailPresenter.setMessageDetail(context, messageCenter.getPublishcarid(), "1", messageCenter.getRevokeid());
                break;
            case R.id.btn_messagecenterdetail_no:
                state = "2";
                messageCenterDetailPresenter.setMessageDetail(context, messageCenter.getPublishcarid(), "2", messageCenter.getRevokeid());
                break;
            case R.id.linear_messagecenterdetail_orderdetail:
                Intent intent = new Intent();
                intent.setClass(context, MyOrderDetailActivity.class);
                intent.putExtra("carid", carid);
                intent.putExtra("titlestate", titlestate);
                // The state extra is always 5 here, while titlestate varies with the message's
                // state.
                intent.putExtra("state", "5");
                intent.putExtra("goodsid", goodid);
                startActivity(intent);
                break;
            case R.id.txt_messagecenterdetail_kfphone:
              // Dials a fixed service number rather than one taken from the message.
              startPhone("4000000000");
                break;
            default:
                break;
        }

    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        // Result code 406 is passed back, but the list reloads on its request code alone, whatever
        // result code arrives.
        Intent intent = new Intent();
        setResult(406, intent);
        finish();
    }

    @Override
    public void startPhone(String phone) {
        // Empty or null numbers produce a toast instead of an intent; ACTION_DIAL only opens the
        // dialer with the number filled in, so the user still places the call.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showToast("电话号码为空");
        }
    }

    @Override
    public void sendMessageState() {

    }

    @Override
    public void startErrorIntent() {
        // Exits the same way as startIntent, so the list reloads after a failed action too.
        setResult(406, new Intent());
        finish();
    }
}
