/*
 * Shows one revocation request and lets the user answer it, with the choices depending on the
 * titlestate passed from the list screen. init reads the row's extras, sets the status text and
 * asks MyOrderUndodetailsActivityPresenter for the details; sendEntity(MyOrderUndodetails) fills
 * the labels and stores revokeid and publishid, which the agree and disagree buttons send on. For
 * titlestate "10" the answer goes to MessageCenterDetailPresenter, and for "0" agreeing calls
 * MyOrderDetailPresenter.getRevoce. startIntent shows a confirmation dialog and finishOrderDetail
 * navigates directly; both go back to MyOrderUndoActivity so that it reloads its first page.
 */
package com.belvavan.owner.view.mine.myorder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyOrderDetail;
import com.belvavan.owner.entity.MyOrderUndodetails;
import com.belvavan.owner.presenter.mine.MessageCenterDetailPresenter;
import com.belvavan.owner.presenter.mine.MyOrderDetailPresenter;
import com.belvavan.owner.presenter.mine.MyOrderUndodetailsActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.UndodetailsDialog;
import com.belvavan.owner.view.mine.MessageCenterDetailActivityAble;
import com.belvavan.owner.view.mine.MyOrderDetailActivityAble;
import com.belvavan.owner.view.mine.MyOrderUndodetailsActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_order_undodetails)
public class MyOrderUndodetailsActivity extends MainActivity implements MyOrderUndodetailsActivityAble, MessageCenterDetailActivityAble,MyOrderDetailActivityAble {
    @ViewInject(R.id.title_mine_undodetails)
    private ActionBar title_mine_undodetails;

    @ViewInject(R.id.order_kill_rl_detail)
    private RelativeLayout order_kill_rl_detail;


    @ViewInject(R.id.order_kill_tv_name)
    TextView nameTV;
    @ViewInject(R.id.order_kill_tv_phone)
    TextView phoneTV;
    @ViewInject(R.id.order_kill_tv_reason)
    TextView reasonTV;

    @ViewInject(R.id.LL_undodetails)
    private LinearLayout LL_undodetails;
    @ViewInject(R.id.order_kill_ll_reason)
    LinearLayout reasonLL;

    @ViewInject(R.id.order_kill_btn_agree)
    private Button order_kill_btn_agree;

    @ViewInject(R.id.order_kill_btn_disagree)
    private Button order_kill_btn_disagree;

    private Context context;

    private ProgressDialog progressDialog = null;
    private MyOrderUndodetailsActivityPresenter myOrderUndodetailsActivityPresenter;
    /**
     * carid, titlestate, state and goodsid come from the list screen's extras and stay null if an
     * extra is missing; revokeid and publishid are only known once sendEntity has run.
     */
    private String carid, titlestate, state, goodsid, revokeid, publishid;
    @ViewInject(R.id.order_kill_ac_time)
    TextView timeTV;
    @ViewInject(R.id.order_kill_ac_state)
    TextView stateTV;
    /**
     * Boxed flag set by the agree and disagree buttons before their request and read in
     * startIntent to pick the dialog text; it is null until one of them is tapped.
     */
    private Boolean agreed;
    private MessageCenterDetailPresenter messageCenterDetailPresenter;
    private MyOrderDetailPresenter myOrderDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        myOrderDetailPresenter = new MyOrderDetailPresenter(this);
        messageCenterDetailPresenter =new MessageCenterDetailPresenter(this);
        if (getIntent().getStringExtra("carid") != null) {
            carid = getIntent().getStringExtra("carid");
        }
        if (getIntent().getStringExtra("state") != null) {
            state = getIntent().getStringExtra("state");
        }
        if (getIntent().getStringExtra("goodsid") != null) {
            goodsid = getIntent().getStringExtra("goodsid");
        }
        title_mine_undodetails.setImg_kefu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service icon opens a dialog whose call button dials the number
                // shown in its message.
                AlertDialog ad = new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                ad.setMessage("客服电话:4001234567\n客服工作时间08:00-17:00");
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent("android.intent.action.CALL");
                        phoneIntent.setData(Uri.parse("tel:4001234567"));
                        // ACTION_CALL needs CALL_PHONE at run time or startActivity throws.
                        // Without the permission the tap requests it instead of calling.
                        if (ActivityCompat.checkSelfPermission(MyOrderUndodetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MyOrderUndodetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        startActivity(phoneIntent);
                    }
                });
                ad.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                ad.show();
            }
        });
        // Maps the status code to the banner: "5" pending, "6" revoked, "0" failed, "10" the other
        // party asks to revoke; any other value leaves the banner as laid out. Only "10" shows
        // LL_undodetails, and "0" also adds a customer-service label to the action bar.
        if (getIntent().getStringExtra("titlestate") != null) {
            titlestate = getIntent().getStringExtra("titlestate");
            if (titlestate.equals("5")) {
                stateTV.setText("申请撤单中");
            } else if (titlestate.equals("6")) {
                stateTV.setText("撤单成功");
            } else if (titlestate.equals("0")) {
                stateTV.setText("撤单失败，请至“待装货”订单中查看");
                title_mine_undodetails.setImg_kefu("客服");
            }else if (titlestate.equals("10")){
                LL_undodetails.setVisibility(View.VISIBLE);
                stateTV.setText("对方申请撤单中");
            }
        }
        title_mine_undodetails.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_mine_undodetails.setTxt_title("撤单详情");

        myOrderUndodetailsActivityPresenter = new MyOrderUndodetailsActivityPresenter(this);
        // revokeid and publishid stay null until this request's answer reaches sendEntity.
        myOrderUndodetailsActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"), goodsid, carid);

    }

    /**
     * 点击回调
     *
     * @param v view
     */
    @Event({R.id.order_kill_rl_detail, R.id.order_kill_btn_agree, R.id.order_kill_btn_disagree})
    private void onClick(View v) {
        switch (v.getId()) {
            // Opens the full order with state forced to "5" rather than the state extra received
            // here.
            case R.id.order_kill_rl_detail://查看订单
                Intent intent = new Intent();
                intent.setClass(context, MyOrderDetailActivity.class);
                intent.putExtra("carid", carid);
                intent.putExtra("titlestate", titlestate);
                intent.putExtra("state", "5");
                intent.putExtra("goodsid", goodsid);
                startActivityForResult(intent, 100);
                break;
            case R.id.order_kill_btn_agree:
                // titlestate comes from the extra read in init; "10" answers the other party's
                // request, while "0" calls getRevoce with the publishid from sendEntity and an
                // empty reason.
                if (titlestate.equals("10")){
                    // agreed is set before the request, so startIntent, called back afterwards,
                    // sees this choice.
                    agreed=true;
                    // "1" is sent as the agree answer, with revokeid naming the request.
                    messageCenterDetailPresenter.setMessageDetail(context,carid, "1", revokeid);
                }else if (titlestate.equals("0")){
                    myOrderDetailPresenter.getRevoce(context,SpUtils.getID(context, "personalid"),publishid,titlestate,goodsid,"");
                }
                break;
            case R.id.order_kill_btn_disagree://拒绝撤单
                if (titlestate.equals("10")){
                    agreed=false;
                    // "2" is sent as the refuse answer; with agreed false, startIntent shows the
                    // return-to-order message.
                    messageCenterDetailPresenter.setMessageDetail(context,carid, "2", revokeid);
                }else if (titlestate.equals("0")){
                    // For a failed revocation, refusing only closes the screen, without any
                    // request.
                    finish();
                }
                break;
        }

    }

    @Override
    public void showToast(String text) {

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
    public void sendEntity(MyOrderUndodetails entity) {
        // Keeps the ids the answer buttons need: revokeid for setMessageDetail and publishid for
        // getRevoce.
        revokeid = entity.getResult().getRevokeid();
        nameTV.setText(entity.getResult().getName());
        timeTV.setText(entity.getResult().getTime());
        phoneTV.setText(entity.getResult().getPhoneNum());
        reasonTV.setText(entity.getResult().getNews());
        publishid =entity.getResult().getPublishcarid();
    }

    @Override
    public void setEntityError() {

    }

    @Override
    public void startIntent() {
        // Unboxes agreed; the two branches differ only in the message, and both OK actions lead
        // back to the list.
        if (agreed) {
            final UndodetailsDialog dialog = new UndodetailsDialog(this);
            dialog.setAButton(true)
                    .setTitle("").setInfo("提示:您的货物已重新发布")
                    .setOnOkTVClickListener(new UndodetailsDialog.OnOkTVClickListener() {
                        @Override
                        public void onOkTVClick() {
                            Intent intent = new Intent(MyOrderUndodetailsActivity.this, MyOrderUndoActivity.class);
                            // With CLEAR_TOP and SINGLE_TOP, an existing list activity in the task
                            // is reused and this screen is removed above it, so the list gets
                            // onNewIntent and reloads page one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();
        }else {
            final UndodetailsDialog dialog = new UndodetailsDialog(this);
            dialog.setAButton(true)
                    .setTitle("").setInfo("提示:该订单将返回订单页")
                    .setOnOkTVClickListener(new UndodetailsDialog.OnOkTVClickListener() {
                        @Override
                        public void onOkTVClick() {
                            Intent intent = new Intent(MyOrderUndodetailsActivity.this, MyOrderUndoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    })
                    .show();

        }
    }

    @Override
    public void finishOrderDetail() {
        // Returns to the list in the same way as startIntent, but with no dialog.
        Intent intent = new Intent();
        intent.setClass(MyOrderUndodetailsActivity.this, MyOrderUndoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void startPhone(String phoneNum) {

    }

    @Override
    public void startErrorIntent() {

    }

    @Override
    public void sendMessageState() {

    }

    @Override
    public void sendEntity(MyOrderDetail entity) {

    }
}
