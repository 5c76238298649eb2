/*
 * Shows one order's details and lets the user act on it according to its status. onCreate binds
 * the views, then init reads carid, state, goodsid and titlestate from the intent. From state it
 * picks the title, the visible panels and the request type, then asks MyOrderDetailPresenter for
 * the order. The presenter answers through sendEntity or setEntityError and the loading callbacks.
 * setEntitiyData fills the views and stores carNum and publishid, which the location, reassign and
 * revoke actions use afterwards. MyMapPresenter handles the location request, and the
 * MapActivityAble callbacks open the map or the payment screen; a successful payment result also
 * opens the map.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyOrderDetail;
import com.belvavan.owner.presenter.MyMapPresenter;
import com.belvavan.owner.presenter.mine.MyOrderDetailPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.mine.MyOrderDetailActivityAble;
import com.belvavan.owner.view.mine.map.MapActivity;
import com.belvavan.owner.view.mine.map.MapActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myorderdetail)
public class MyOrderDetailActivity extends MainActivity implements MyOrderDetailActivityAble, MapActivityAble {

    /**
     * Holds the activity itself, set first in onCreate, so anonymous listeners and the dialog
     * builder can use it.
     */
    private Context context;
    /**
     * Order key passed to getOrderDetail; it stays null when the intent lacks any of the three
     * required extras.
     */
    private String carid;
    /**
     * Car number taken from the loaded result; the location click and both map launches pass it
     * on, and it is null until data arrives.
     */
    private String carNum;
    /**
     * Order status from the launching intent. It chooses the title, the visible panels and the
     * request type, and is sent on to the reassign and revoke screens. It is set to "5" when the
     * intent lacks a required extra.
     */
    private String state;
    /**
     * Request type for getOrderDetail: "0" for states 1, 9, 2, 3 and 4, and "1" for states 5 and
     * 10; a state with no switch case leaves it null.
     */
    private String type;
    /**
     * Optional sub-status, read only when the three required extras are present; setEntitiyData
     * uses it to pick the banner for a state-5 order.
     */
    private String titlestate;
    /**
     * Filled from the loaded result's publishcarid, so the reassign button and the revoke dialog
     * carry a value only after the presenter has delivered data.
     */
    private String publishid;
    private String goodsid;
    @ViewInject(R.id.title_myorder_detail) private ActionBar title_myorder_detail;
    @ViewInject(R.id.rel_myorderdetail_gaipai) private RelativeLayout rel_myorderdetail_gaipai;
    @ViewInject(R.id.btn_myorderdetail_gaipai) private Button btn_myorderdetail_gaipai;
    @ViewInject(R.id.linear_myorderdetail_daiqueding) private LinearLayout linear_myorderdetail_daiqueding;
    @ViewInject(R.id.linear_carmodel_hide) private LinearLayout linear_carmodel_hide;
    @ViewInject(R.id.linear_forgooddetail_background) private LinearLayout linear_forgooddetail_background;
    @ViewInject(R.id.txt_paidan_state) private TextView txt_paidan_state;
    @ViewInject(R.id.txt_goodsdetail_qian) private TextView txt_goodsdetail_qian;
    @ViewInject(R.id.linear_myorderdetail_type) private LinearLayout linear_myorderdetail_type;
    @ViewInject(R.id.img_myorderdetail_havethegoods) private ImageView img_myorderdetail_havethegoods;
    Drawable def_myorderdetail_type_red;
    Drawable def_myorderdetail_type_white;
    @ViewInject(R.id.img_myorderdetail_hasbeencompleted) private ImageView img_myorderdetail_hasbeencompleted;
    @ViewInject(R.id.txt_myorderdetail_type) private TextView txt_myorderdetail_type;
    @ViewInject(R.id.tv_myorderdetail_clock) private TextView tv_myorderdetail_clock;
    @ViewInject(R.id.img_myorderdetail_inthetransport) private ImageView img_myorderdetail_inthetransport;
    @ViewInject(R.id.linear_line_myorderdetail) private LinearLayout linear_line_myorderdetail;
    @ViewInject(R.id.img_line) private ImageView img_line;
    @ViewInject(R.id.txt_forgooddetail_name) private TextView txt_forgooddetail_name;
    @ViewInject(R.id.txt_forgooddetail_phone) private TextView txt_forgooddetail_phone;

    @ViewInject(R.id.txt_goodsdeatil_information) private TextView txt_goodsdeatil_information;
    @ViewInject(R.id.txt_order_xiaoxi_state) private TextView txt_order_xiaoxi_state;
    @ViewInject(R.id.linear_order_xiaoxi) private LinearLayout linear_order_xiaoxi;


    @ViewInject(R.id.linear_goodsdeatil_name) private LinearLayout linear_goodsdeatil_name;
    @ViewInject(R.id.linear_goodsdeatil_phone) private LinearLayout linear_goodsdeatil_phone;

    @ViewInject(R.id.linear_cardetail_ok_vis) private LinearLayout linear_cardetail_ok_vis;
    @ViewInject(R.id.linear_phone_green) private LinearLayout linear_phone_green;
    @ViewInject(R.id.txt_goodsdeatil_consignee_phone) private TextView txt_goodsdeatil_consignee_phone;
    @ViewInject(R.id.txt_goodsdeatil_name) private TextView txt_goodsdeatil_name;
    @ViewInject(R.id.txt_goodsdeatil_phone) private TextView txt_goodsdeatil_phone;
    @ViewInject(R.id.txt_goodsdeatil_addgoodstime) private TextView txt_goodsdeatil_addgoodstime;
    @ViewInject(R.id.txt_goodsdeatil_addgoodsplace) private TextView txt_goodsdeatil_addgoodsplace;
    @ViewInject(R.id.txt_goodsdeatil_unlaodingplace) private TextView txt_goodsdeatil_unlaodingplace;
    @ViewInject(R.id.txt_goodsdeatil_consignee_name) private TextView txt_goodsdeatil_consignee_name;
    @ViewInject(R.id.txt_goodsdeatil_goodname) private TextView txt_goodsdeatil_goodname;
    @ViewInject(R.id.txt_goodsdeatil_goodpakeing) private TextView txt_goodsdeatil_goodpakeing;
    @ViewInject(R.id.txt_goodsdeatil_goodload) private TextView txt_goodsdeatil_goodload;
    @ViewInject(R.id.txt_goodsdeatil_goodtype) private TextView txt_goodsdeatil_goodtype;
    @ViewInject(R.id.txt_goodsdeatil_money) private TextView txt_goodsdeatil_money;
    @ViewInject(R.id.txt_goodsdeatil_moneytype) private TextView txt_goodsdeatil_moneytype;
    @ViewInject(R.id.txt_goodsdeatil_remarks) private TextView txt_goodsdeatil_remarks;
    @ViewInject(R.id.txt_cardetail_ok_name) private TextView txt_cardetail_ok_name;
    @ViewInject(R.id.txt_cardetail_ok_phone) private TextView txt_cardetail_ok_phone;
    @ViewInject(R.id.txt_cardetail_ok_information) private TextView txt_cardetail_ok_information;
    @ViewInject(R.id.txt_carmodel_name) private TextView txt_carmodel_name;
    @ViewInject(R.id.txt_carmodel_phone) private TextView txt_carmodel_phone;
    @ViewInject(R.id.txt_carmodel_carmodel) private TextView txt_carmodel_carmodel;
    @ViewInject(R.id.txt_carmodel_note) private TextView txt_carmodel_note;


    /**
     * Created at the end of init, after type is chosen, and reused later by the revoke dialog.
     */
    private MyOrderDetailPresenter myOrderDetailPresenter;
    /**
     * Built once in init as modal and not cancelable, so the user can't dismiss it while the
     * presenter loads.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Created in init with this activity as its view, so its results come back through the
     * MapActivityAble methods below.
     */
    private MyMapPresenter myMapPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binds the annotated views and the @Event handler; this must run before init, which
        // writes to those views at once.
        x.view().inject(this);
        init();
    }
    @ViewInject(R.id.myorderdetail_ac_tv_location) private TextView myorderdetail_ac_tv_location;
    /**
     * Reads the intent, configures the title and panels for the order status, then starts the
     * detail request. The request is issued last so that type already holds its value.
     */
    private void init() {
        if(progressDialog==null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        title_myorder_detail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three extras are taken only together: if any is missing none is read, state stays
        // null, and it falls back to "5" below.
        if(getIntent().getStringExtra("carid")!=null&&getIntent().getStringExtra("state")!=null&&getIntent().getStringExtra("goodsid")!=null){
            carid = getIntent().getStringExtra("carid");
            state = getIntent().getStringExtra("state");
            goodsid = getIntent().getStringExtra("goodsid");
            if(getIntent().getStringExtra("titlestate")!=null){
                titlestate = getIntent().getStringExtra("titlestate");
            }
        }
        if(state!=null){
            // States "1" and "7" show the dispatch-not-sent label; every other status shows
            // dispatch-sent in the alternate color.
            if(state.equals("1")||state.equals("7")){
                txt_paidan_state.setText("派单未发送");
            }else{
                txt_paidan_state.setText("派单已发送");
                txt_paidan_state.setTextColor(context.getResources().getColor(R.color.MyOrderDetailTextColorB));
            }
            if(state.equals("9")){
                txt_myorderdetail_type.setText("已提交订单，等待装货");
            }
        }else{
            // With no usable state the screen is treated as a revoked order, which also keeps the
            // String switch below from receiving null.
            state = "5";
        }

        myMapPresenter = new MyMapPresenter(this);

        def_myorderdetail_type_red = getResources().getDrawable(R.mipmap.def_myorderdetail_type_red);
        def_myorderdetail_type_white = getResources().getDrawable(R.mipmap.def_myorderdetail_type_white);
        linear_forgooddetail_background.setEnabled(true);
        // Each case sets the request type and the title. States 1 and 9 keep the pending panel and
        // the reassign bar, 2, 3 and 4 show the progress strip through selectType, and 5 and 10
        // use the revoked layout. A state with no case, such as "7", leaves the title as it was
        // and type null.
        switch (state){
            case "1":
                type = "0";
                title_myorder_detail.setTxt_title("待确认订单");
                title_myorder_detail.setTxt_revocation("撤销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a pending order the revoke button asks for confirmation and revokes
                        // through the presenter; other states open the revocation screen.
                        if(MyOrderDetailActivity.this.state.equals("1")){
                            setOverDialog();
                        }else{
                            revocationOrder();
                        }
                    }
                });
                // Pending orders show the reassign bar and the pending panel and hide the progress
                // strip.
                rel_myorderdetail_gaipai.setVisibility(View.VISIBLE);
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                linear_myorderdetail_type.setVisibility(View.GONE);
                linear_forgooddetail_background.setEnabled(true);
                linear_carmodel_hide.setVisibility(View.VISIBLE);
                linear_cardetail_ok_vis.setVisibility(View.GONE);
                break;
            case "9":
                type = "0";
                title_myorder_detail.setTxt_title("待装货订单");
                title_myorder_detail.setTxt_revocation("撤销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revocationOrder();
                    }
                });
                // Only loading (9) and in-transit (2) orders show the vehicle-location link.
                myorderdetail_ac_tv_location.setVisibility(View.VISIBLE);

                rel_myorderdetail_gaipai.setVisibility(View.VISIBLE);
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                linear_myorderdetail_type.setVisibility(View.GONE);
                linear_forgooddetail_background.setEnabled(true);
                linear_carmodel_hide.setVisibility(View.VISIBLE);
                linear_cardetail_ok_vis.setVisibility(View.GONE);
                break;
            case "2":
                type = "0";
                        myorderdetail_ac_tv_location.setVisibility(View.VISIBLE);
                title_myorder_detail.setTxt_revocation_gone();
                title_myorder_detail.setTxt_title("运输中订单");
                linear_forgooddetail_background.setEnabled(true);
                linear_carmodel_hide.setVisibility(View.VISIBLE);
                linear_cardetail_ok_vis.setVisibility(View.GONE);
                selectType(0);
                break;
            case "3":
                type = "0";
                title_myorder_detail.setTxt_revocation_gone();
                title_myorder_detail.setTxt_title("已收货订单");
                linear_forgooddetail_background.setEnabled(true);
                linear_carmodel_hide.setVisibility(View.VISIBLE);
                linear_cardetail_ok_vis.setVisibility(View.GONE);
                selectType(1);
                break;
            case "4":
                type = "0";
                title_myorder_detail.setTxt_revocation_gone();
                // A completed order swaps the owner card for the car-and-goods panel and greys the
                // phone numbers so they look inactive; the consignee row and the two driver phones
                // are also disabled.
                img_line.setVisibility(View.GONE);
                title_myorder_detail.setTxt_title("已完成订单");
                linear_forgooddetail_background.setVisibility(View.GONE);
                txt_goodsdeatil_information.setText("车货信息");
                linear_carmodel_hide.setVisibility(View.GONE);
                linear_cardetail_ok_vis.setVisibility(View.VISIBLE);
                linear_goodsdeatil_name.setVisibility(View.VISIBLE);
                linear_goodsdeatil_phone.setVisibility(View.VISIBLE);
                txt_goodsdeatil_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_goodsdeatil_consignee_phone.setTextColor(Color.parseColor("#3b3b3b"));
                linear_phone_green.setEnabled(false);
                txt_cardetail_ok_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_cardetail_ok_phone.setEnabled(false);
                txt_carmodel_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_carmodel_phone.setEnabled(false);
                selectType(2);
                break;
            case "5":
                // States 5 and 10 request with type "1" and only reveal the name and phone rows
                // here. For state 5, setEntitiyData applies the rest of the revoked layout once
                // data arrives.
                type = "1";
                title_myorder_detail.setTxt_revocation_gone();
                title_myorder_detail.setTxt_title("撤单");
                linear_goodsdeatil_name.setVisibility(View.VISIBLE);
                linear_goodsdeatil_phone.setVisibility(View.VISIBLE);
                break;
            case "10":
                type = "1";
                title_myorder_detail.setTxt_revocation_gone();
                title_myorder_detail.setTxt_title("撤单");
                linear_goodsdeatil_name.setVisibility(View.VISIBLE);
                linear_goodsdeatil_phone.setVisibility(View.VISIBLE);
                break;
        }
        myOrderDetailPresenter = new MyOrderDetailPresenter(this);
        myOrderDetailPresenter.getOrderDetail(context,carid,type);
    }


    /**
     * xUtils routes clicks on the listed ids here. Each phone view dials the trimmed text of its
     * matching number view, or shows a toast when that text is empty; the owner card dials
     * txt_forgooddetail_phone and the green row dials the consignee number.
     */
    @Event({R.id.linear_forgooddetail_background,R.id.txt_goodsdeatil_phone,R.id.linear_phone_green,R.id.txt_cardetail_ok_phone,R.id.txt_carmodel_phone,R.id.myorderdetail_ac_tv_location,R.id.btn_myorderdetail_gaipai})
    private void  onClick(View view){
        switch (view.getId()){
            case  R.id.linear_forgooddetail_background:
                if(txt_forgooddetail_phone.getText().toString().trim().length()>0){
                    getPhonePost(txt_forgooddetail_phone.getText().toString().trim());

                }else{
                    showToast("车主电话号码为空");
                }
                break;
            case R.id.txt_goodsdeatil_phone:
                if(txt_goodsdeatil_phone.getText().toString().trim().length()>0){
                    getPhonePost(txt_goodsdeatil_phone.getText().toString().trim());

                }else{
                    showToast("电话为空");
                }
                break;
            case R.id.linear_phone_green:
                if(txt_goodsdeatil_consignee_phone.getText().toString().trim().length()>0){
                    getPhonePost(txt_goodsdeatil_consignee_phone.getText().toString().trim());

                }else{
                    showToast("车主电话号码为空");
                }
                break;
            case R.id.txt_cardetail_ok_phone:
                if(txt_cardetail_ok_phone.getText().toString().trim().length()>0){
                    getPhonePost(txt_cardetail_ok_phone.getText().toString().trim());
                }else{
                    showToast("电话为空");
                }
                break;
            case R.id.txt_carmodel_phone:
                if(txt_carmodel_phone.getText().toString().trim().length()>0){
                    getPhonePost(txt_carmodel_phone.getText().toString().trim());
                }else{
                    showToast("电话为空");
                }
                break;
            case R.id.myorderdetail_ac_tv_location:
                // Asks the map presenter for the car's position using the stored user id and the
                // car number from the loaded result.
                myMapPresenter.getLocation(this,SpUtils.getID(this,"personalid"),"0",carNum);
                break;
            case R.id.btn_myorderdetail_gaipai:
                // Opens the reassign screen with the status and the publish id from the loaded
                // result.
                Intent intent = new Intent(this,ToSendActivity.class);
                intent.putExtra("state",state);
                intent.putExtra("publishid",publishid);
                startActivity(intent);
        }
    }




    private void getPhonePost(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Opens the revocation screen with status, publish id and goods id; publishid is still null if
     * the detail has not loaded yet.
     */
    private void revocationOrder(){
        Intent intent = new Intent();
        intent.setClass(this, RevocationOrderActivity.class);
        intent.putExtra("state",state);
        intent.putExtra("publishid",publishid);
        intent.putExtra("goodsid",goodsid);
        startActivity(intent);
    }
    /**
     * Shows the progress strip, hides the pending panel and resets both step images to normal,
     * then highlights them cumulatively: 0 highlights none, 1 the received step, and 2 both the
     * received and completed steps. The line view is hidden in every case.
     */
    private void selectType(int position ){
        linear_myorderdetail_type.setVisibility(View.VISIBLE);
        linear_myorderdetail_daiqueding.setVisibility(View.GONE);
        img_myorderdetail_havethegoods.setBackgroundResource(R.mipmap.seg_myorder_yishouhuo_nor);
        img_myorderdetail_hasbeencompleted.setBackgroundResource(R.mipmap.seg_myorder_wancheng_nor);
        linear_line_myorderdetail.setVisibility(View.GONE);
        switch (position){
            case 0:
                linear_line_myorderdetail.setVisibility(View.GONE);
                break;
            case 1:
                linear_line_myorderdetail.setVisibility(View.GONE);
                img_myorderdetail_havethegoods.setBackgroundResource(R.mipmap.seg_myorder_yishouhuo_hl);
                break;
            case 2:
                linear_line_myorderdetail.setVisibility(View.GONE);
                img_myorderdetail_havethegoods.setBackgroundResource(R.mipmap.seg_myorder_yishouhuo_hl);
                img_myorderdetail_hasbeencompleted.setBackgroundResource(R.mipmap.seg_myorder_wancheng_hl);
                break;
        }
    }




    @Override
    public void setEntityError() {
        showToast("订单错误,请联系客服");
        finish();
    }

    @Override
    public void sendEntity(MyOrderDetail myOrderDetail) {
        // Only the first result is shown, so the response must carry at least one entry.
        setEntitiyData(myOrderDetail.getResult().get(0));
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(this,string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only while the dialog is showing, so a hide without a matching show does
        // nothing.
        if(progressDialog!=null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(context,RevocationOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void finishOrderDetail() {
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        intent.putExtra("pay","revocation");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }



    /**
     * Copies the result into both the goods panel and the two driver panels, then applies the
     * state-dependent extras. It also stores carNum and publishid, which later clicks depend on.
     */
    private void setEntitiyData(MyOrderDetail.ResultBean resultBean){
        txt_forgooddetail_name.setText(resultBean.getName());

        // For pending orders an empty phone leaves the layout's own text in place; other states
        // write the value as given.
        if(state.equals("1")){
            if(!TextUtils.isEmpty(resultBean.getPhone())){
                txt_forgooddetail_phone.setText(resultBean.getPhone());
            }
        }else{
            txt_forgooddetail_phone.setText(resultBean.getPhone());
        }
        // A state-5 order hides the owner card and shows the car-and-goods panel. titlestate then
        // picks the banner: "5" own revoke request pending, "10" the other side's request pending,
        // "6" revoked, "0" refused. The last two also grey out and disable the phone links, and
        // any other titlestate shows no banner.
        if(state.equals("5")){
            linear_forgooddetail_background.setVisibility(View.GONE);
            txt_goodsdeatil_information.setText("车货信息");
            linear_carmodel_hide.setVisibility(View.GONE);
            linear_cardetail_ok_vis.setVisibility(View.VISIBLE);
            if("5".equals(titlestate)){
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                txt_myorderdetail_type.setText("撤单申请中");
                txt_myorderdetail_type.setTextSize(20);
            }else if("10".equals(titlestate)){
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                txt_myorderdetail_type.setText("对方撤单申请中");
                txt_myorderdetail_type.setTextSize(20);
            }else if("6".equals(titlestate)){
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                txt_myorderdetail_type.setText("已撤单");
                txt_myorderdetail_type.setTextSize(20);

                txt_goodsdeatil_consignee_phone.setTextColor(Color.parseColor("#3b3b3b"));
                linear_phone_green.setEnabled(false);
                txt_cardetail_ok_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_cardetail_ok_phone.setEnabled(false);

                txt_carmodel_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_carmodel_phone.setEnabled(false);

                txt_goodsdeatil_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_goodsdeatil_phone.setEnabled(false);



            }else if("0".equals(titlestate)){
                linear_myorderdetail_daiqueding.setVisibility(View.VISIBLE);
                txt_myorderdetail_type.setText("已拒绝");
                txt_myorderdetail_type.setTextSize(20);

                txt_goodsdeatil_consignee_phone.setTextColor(Color.parseColor("#3b3b3b"));
                linear_phone_green.setEnabled(false);
                txt_cardetail_ok_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_cardetail_ok_phone.setEnabled(false);

                txt_carmodel_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_carmodel_phone.setEnabled(false);

                txt_goodsdeatil_phone.setTextColor(Color.parseColor("#3b3b3b"));
                txt_goodsdeatil_phone.setEnabled(false);
            }
        }



        txt_goodsdeatil_name.setText(resultBean.getName());
        txt_goodsdeatil_phone.setText(resultBean.getPhone());
        txt_goodsdeatil_addgoodstime.setText(resultBean.getLoadtime());
        txt_goodsdeatil_addgoodsplace.setText(resultBean.getStartLocal());
        txt_goodsdeatil_unlaodingplace.setText(resultBean.getStoping());
        txt_goodsdeatil_consignee_name.setText(resultBean.getConsignee());
        txt_goodsdeatil_consignee_phone.setText(resultBean.getConsigneePhone());
        txt_goodsdeatil_goodname.setText(resultBean.getCargoname());
        txt_goodsdeatil_goodpakeing.setText(resultBean.getPacking());
        carNum = resultBean.getCarNumber();
        // An empty load falls back to zero tonnes.
        if(!TextUtils.isEmpty(resultBean.getLoading())){
            txt_goodsdeatil_goodload.setText(resultBean.getLoading());
        }else{
            txt_goodsdeatil_goodload.setText("0 吨");
        }
        // Both parts are needed: a type "A" and length "9.6" show "A/9.6", and if either is empty
        // the field is cleared.
        if(!TextUtils.isEmpty(resultBean.getScutcheon())
                &&!TextUtils.isEmpty(resultBean.getTrucklenght())
                ){
            txt_goodsdeatil_goodtype.setText(resultBean.getScutcheon()+"/"+resultBean.getTrucklenght());
        }else{
            txt_goodsdeatil_goodtype.setText("");
        }
        // Money is shown as received, whatever the state or bidding flag.
        if(state.equals("1")){
            if(resultBean.getBidding().equals("0")){
                txt_goodsdeatil_money.setText(resultBean.getMoney());
            }else{
                txt_goodsdeatil_money.setText(resultBean.getMoney());
            }
        }else{
            txt_goodsdeatil_money.setText(resultBean.getMoney());
        }

        txt_goodsdeatil_remarks.setText(resultBean.getRemarks());
        txt_carmodel_name.setText(resultBean.getDrivername());
        txt_cardetail_ok_name.setText(resultBean.getDrivername());

        txt_carmodel_phone.setText(resultBean.getDriverpahone());
        txt_cardetail_ok_phone.setText(resultBean.getDriverpahone());

        // All three car fields are required: "X1", "B" and "4.2" give "X1/B/4.2" in both driver
        // panels; otherwise both are cleared.
        if(!TextUtils.isEmpty(resultBean.getCarNumber())
                &&!TextUtils.isEmpty(resultBean.getCarscutcheon())
                &&!TextUtils.isEmpty(resultBean.getCartrucklenght())
                ){
            txt_cardetail_ok_information.setText(resultBean.getCarNumber()+"/"+ resultBean.getCarscutcheon()+"/"+resultBean.getCartrucklenght());
            txt_carmodel_carmodel.setText(resultBean.getCarNumber()+"/"+ resultBean.getCarscutcheon()+"/"+resultBean.getCartrucklenght());
        }else{
            txt_cardetail_ok_information.setText("");
            txt_carmodel_carmodel.setText("");
        }


        // Notes arrive untyped and are cast to String.
        txt_carmodel_note.setText((String) resultBean.getNotes());
        publishid = resultBean.getPublishcarid();



        // Payment status "4" shows the online-payment notice and "12" the offline-settlement
        // notice; any other value hides the notice bar.
        if(resultBean.getCzstate().equals("4")){
            txt_order_xiaoxi_state.setText("货主已完成线上支付，请在钱包中查看订单明细");
            linear_order_xiaoxi.setVisibility(View.VISIBLE);
        }else if(resultBean.getCzstate().equals("12")){
            txt_order_xiaoxi_state.setText("货主已选择线下结算，请及时与货主联系");
            linear_order_xiaoxi.setVisibility(View.VISIBLE);
        }else{
            linear_order_xiaoxi.setVisibility(View.GONE);
        }

    }



    /**
     * Confirming sends the revoke through the presenter with the stored user id, publish id,
     * status and goods id, plus an empty final argument; cancelling only closes the dialog.
     */
    private void setOverDialog(){
        final AppleDialog.Builder builder = new AppleDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定要撤单吗？");
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                myOrderDetailPresenter.getRevoce(context, SpUtils.getID(context,"personalid"),publishid,state,goodsid,"");
            }
        });
        builder.setRightButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    private static final int PAY_GUARANTEE_CODE = 123;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            showToast("支付成功");
            Intent intent =  new Intent(this,MapActivity.class);
            intent.putExtra("carNum",carNum);
            startActivity(intent);
        }
    }

    @Override
    public void setLocation(LatLng latLng, float radis) {

    }

    @Override
    public void setAddress(String address) {

    }

    @Override
    public void startActivity() {
        Intent intent =  new Intent(this,MapActivity.class);
        intent.putExtra("carNum",carNum);
        startActivity(intent);
    }

    @Override
    public void pay() {
        Intent payIntent=new Intent(this,MyOrderPayActivity.class);
        payIntent.putExtra("source","myorder");
        payIntent.putExtra("money", NumberUtils.stringToDouble("10"));
        startActivityForResult(payIntent, PAY_GUARANTEE_CODE);
    }
}
