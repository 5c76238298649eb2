/*
 * Shows one task record passed in as the Serializable extra "selecttruckList". Its state picks the
 * progress image, whether the delivery button shows, and whose phone gets the verification code.
 * init fills the views and sets name, phone and state, and onClick later reads those fields.
 * Tapping either phone number opens the dialer. The delivery button asks for confirmation, then
 * starts VerificationActivity with the state, the phone and the task's goods and location fields.
 */
package com.belvavan.owner.view.mine.myduty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyDutyinfo;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is set by this annotation, and the annotated views are bound by x.view().inject(this)
 * in onCreate.
 */
@ContentView(R.layout.activity_my_duty_demand)
public class MyDutyDemandActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.titel_mytask_demand)
    private ActionBar titel_mytask_demand;                      //标题控件
    @ViewInject(R.id.btn_delivery)
    private Button btn_delivery;                              //发货标签
    @ViewInject(R.id.iv_my_task_demand_jindu)
    private ImageView iv_my_task_demand_jindu;                 //任务进度控件
    @ViewInject(R.id.tv_publishresources_shipper_name)
    private TextView tv_publishresources_shipper_name;  //车主姓名
    @ViewInject(R.id.edt_publishresources_shipper_phone)
    private TextView edt_publishresources_shipper_phone;//车主电话
    @ViewInject(R.id.tv_time_found)
    private TextView tv_time_found;                             //发布时间
    @ViewInject(R.id.tv_publishresources_time)
    private TextView tv_publishresources_time;                 //装货时间
    @ViewInject(R.id.edt_publishresources_company)
    private TextView edt_publishresources_company;             //装货地点
    @ViewInject(R.id.edt_publishresources_unload)
    private TextView edt_publishresources_unload;              //卸货地点
    @ViewInject(R.id.tv_publishresources_consignee)
    private TextView tv_publishresources_consignee;           //收货人
    @ViewInject(R.id.edt_publishresources_consignee_phone)
    private TextView edt_publishresources_consignee_phone;    //收货电话
    @ViewInject(R.id.txt_mytask_starting)
    private TextView txt_mytask_starting;                     //装货地点
    @ViewInject(R.id.tv_publishresources_goods)
    private TextView tv_publishresources_goods;               //商品
    @ViewInject(R.id.edt_publishresources_pack)
    private TextView edt_publishresources_pack;               //包装
    @ViewInject(R.id.txt_mytask_stoping)
    private TextView txt_mytask_stoping;                      //卸货地点
    @ViewInject(R.id.edt_publishresources_weight)
    private TextView edt_publishresources_weight;             //预装重量
    @ViewInject(R.id.remark)
    private TextView remark;                                  //备注
    @ViewInject(R.id.linear_forgooddetail_background)
    private LinearLayout linear_forgooddetail_background;     //背景
    private MyDutyinfo.ResultBean selecttruckList;            //货主需求类
    /**
     * name and phone are set only for states "2" and "9", the only states where the delivery
     * button is visible; for any other state they stay null.
     */
    private String name;                        //拨打电话的人名
    private String phone;                        //拨打的电话号
    /**
     * Kept as a string so it can be passed unchanged to VerificationActivity.
     */
    private String state;                       //状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MyDutyDemandActivity.this;
        // Injection must come before init, which writes to every injected view.
        x.view().inject(this);
        init();
    }
    /**
     * 初始化
     */
    private void init() {
        titel_mytask_demand.setTxt_title("我的任务");
        titel_mytask_demand.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast runs only when the extra's string form is non-empty. selecttruckList is
        // dereferenced unconditionally below, so callers must always supply this extra.
        if(!TextUtils.isEmpty(getIntent().getSerializableExtra("selecttruckList").toString())){
            selecttruckList = (MyDutyinfo.ResultBean) getIntent().getSerializableExtra("selecttruckList");
        }
        // State "2" shows the loaded image, keeps the button's layout text and sends the code to
        // the consignee's phone. State "9" shows the not-loaded image, relabels the button and
        // sends the code to the shipper's phone. Any other non-empty state shows the delivered
        // image and hides the button. An empty state leaves the layout defaults.
        if(!TextUtils.isEmpty(selecttruckList.getState())){
            state="" + selecttruckList.getState();
            if (selecttruckList.getState().equals("2")){
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_yizhuang);
                btn_delivery.setVisibility(View.VISIBLE);
                name = "收货人";
                phone = selecttruckList.getConsigneephone();
            }else if (selecttruckList.getState().equals("9")){
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_weizhuang);
                btn_delivery.setText("已装货");
                btn_delivery.setVisibility(View.VISIBLE);
                phone =  selecttruckList.getPhone();
                name = "货主";
            }else {
                iv_my_task_demand_jindu.setBackgroundResource(R.mipmap.icon_renwu_yisong);
                btn_delivery.setVisibility(View.GONE);
            }
        }
        //货主姓名
        if(!TextUtils.isEmpty(selecttruckList.getName())){
            tv_publishresources_shipper_name.setText(selecttruckList.getName());
        }
       //货主电话
        if(!TextUtils.isEmpty(selecttruckList.getPhone())){
            edt_publishresources_shipper_phone.setText(selecttruckList.getPhone());
        }
        //发布时期
        if(!TextUtils.isEmpty(selecttruckList.getCreateDate())){
            tv_time_found.setText(selecttruckList.getCreateDate());
        }
        //装货时间
        if(!TextUtils.isEmpty(selecttruckList.getLoadtime())){
            tv_publishresources_time.setText(selecttruckList.getLoadtime());
        }
        //装货地点
        if(!TextUtils.isEmpty(selecttruckList.getStarting())){
            edt_publishresources_company.setText(selecttruckList.getStarting());
        }
        //卸货地点
        if(!TextUtils.isEmpty(selecttruckList.getStoping())){
            edt_publishresources_unload.setText(selecttruckList.getStoping());
        }
        //收货人
        if(!TextUtils.isEmpty(selecttruckList.getConsignee())){
            tv_publishresources_consignee.setText(selecttruckList.getConsignee());
        }
        //收货人电话
        if(!TextUtils.isEmpty(selecttruckList.getConsigneephone())){
            edt_publishresources_consignee_phone.setText(selecttruckList.getConsigneephone());
        }
        //装货地点
        if(!TextUtils.isEmpty(selecttruckList.getStartingcode())){
            txt_mytask_starting.setText(selecttruckList.getStartingcode());
        }
        //商品调用显示
        if(!TextUtils.isEmpty(selecttruckList.getTruckgoname())){
            tv_publishresources_goods.setText(selecttruckList.getTruckgoname());
        }
        //包装方式
        if(!TextUtils.isEmpty(selecttruckList.getPacking())){
            edt_publishresources_pack.setText(selecttruckList.getPacking());
        }
        //卸货地点
        if(!TextUtils.isEmpty(selecttruckList.getStopingcode())){
            txt_mytask_stoping.setText(selecttruckList.getStopingcode());
        }
        //装载量
        if(!TextUtils.isEmpty(selecttruckList.getLoading()+"")){
            edt_publishresources_weight.setText(selecttruckList.getLoading()+"");
        }
        //备注
        if(!TextUtils.isEmpty(selecttruckList.getRemarks())){
            remark.setText(selecttruckList.getRemarks());
        }
    }
    /**
     * 点击事件
     */
    @Event(value = {R.id.edt_publishresources_shipper_phone, R.id.edt_publishresources_consignee_phone, R.id.btn_delivery})
    private void onClick(View v) {
        switch (v.getId()) {
            //货主电话
            case R.id.edt_publishresources_shipper_phone:
                //拨打电话
                if (edt_publishresources_shipper_phone.getText().toString().trim().length() > 0) {
                    getPhonePost(edt_publishresources_shipper_phone.getText().toString().trim());
                } else {
                    ControlsToast.show(context, "车主电话号码为空");
                }
                break;
            case R.id.edt_publishresources_consignee_phone:
                //收货人电话
                if(edt_publishresources_consignee_phone.getText().toString().trim().length()>0){
                    getPhonePost(edt_publishresources_consignee_phone.getText().toString().trim());
                }else{
                    ControlsToast.show(context,"电话为空");
                }
                break;
            case R.id.btn_delivery:
                //装货--验证码
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                // name fills in the recipient, so the message names the consignee in state "2" and
                // the shipper in state "9".
                builder.setMessage("请点击确定按钮,我们会自动将验证码发送至"+name+"的手机,请您及时向对方索取");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(MyDutyDemandActivity.this, VerificationActivity.class);
                        // The extra keys, including the capitalised "Phone", must match what
                        // VerificationActivity reads.
                        intent.putExtra("state",state);
                        intent.putExtra("Phone",  phone);
                        intent.putExtra("goodsid", selecttruckList.getGoodsid());
                        intent.putExtra("start", selecttruckList.getStartingcode());
                        intent.putExtra("stop", selecttruckList.getStopingcode());
                        intent.putExtra("starting", selecttruckList.getStarting());
                        intent.putExtra("stoping", selecttruckList.getStoping());
                        startActivity(intent);
                    }
                });
                // The empty listener still closes the dialog, because AlertDialog dismisses itself
                // when any of its buttons is pressed.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }
    /**
     * 跳转到拨打电话的界面上
     */
    private void getPhonePost(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed and the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
