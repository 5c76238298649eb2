/*
 * Shows the details of one dispatched task handed over by MyTaskListActivity, and lets the user
 * phone the consignee, the driver or the cargo owner. onCreate stores the context, injects the
 * annotated views and then calls init. init fills each text view from the MyTaskinfo.ResultBean
 * carried in the "name" extra and attaches tap handlers to the three phone views. Each handler
 * opens a dialog showing the number, and the dialog's call button dials whatever text that view
 * holds at the moment of the tap.
 */
package com.belvavan.owner.view.mine.mytask;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyTaskinfo;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_task_demand)
public class MyTaskDemandActivity extends MainActivity {
    @ViewInject(R.id.titel_mytask_demand)
    private ActionBar titel_mytask_demand;
    /**
     * Set to this activity in onCreate; the dialog builders inside the tap handlers use it, so it
     * must be assigned before init runs.
     */
    private Context context;
    @ViewInject(R.id.txt_mytask_starting)
    private TextView txt_mytask_starting;
    @ViewInject(R.id.txt_mytask_stoping)
    private TextView txt_mytask_stoping;
    //调度车辆时间
    @ViewInject(R.id.tv_time_found)
    private TextView tv_time_found;
    //发车，车牌号
    @ViewInject(R.id.tv__task_voiture)
    private TextView tv__task_voiture;
    //发车，司机
    @ViewInject(R.id.edt_task_name)
    private TextView edt_task_name;
    //发车，司机电话
    @ViewInject(R.id.edt_task_phone)
    private TextView edt_task_phone;
    //发货,收货人
    @ViewInject(R.id.tv_publishresources_consignee)
    private TextView tv_publishresources_consignee;
    //发货,收货人电话
    @ViewInject(R.id.edt_publishresources_consignee_phone)
    private TextView edt_publishresources_consignee_phone;
    //发货,装货时间
    @ViewInject(R.id.tv_publishresources_time)
    private TextView tv_publishresources_time;
    //发货,装货公司
    @ViewInject(R.id.edt_publishresources_company)
    private TextView edt_publishresources_company;
    //发货,卸货公司
    @ViewInject(R.id.edt_publishresources_unload)
    private TextView edt_publishresources_unload;
    //发货,货物名称
    @ViewInject(R.id.tv_publishresources_goods)
    private TextView tv_publishresources_goods;
    //发货,包装
    @ViewInject(R.id.edt_publishresources_pack)
    private TextView edt_publishresources_pack;
    //发货,重量
    @ViewInject(R.id.edt_publishresources_weight)
    private TextView edt_publishresources_weight;
    //备注
    @ViewInject(R.id.remark)
    private TextView remark;
    //打电话
    @ViewInject(R.id.iv_phone)
    private ImageView iv_phone;
    //货主，姓名
    @ViewInject(R.id.tv_publishresources_cargname)
    private TextView tv_publishresources_cargname;
    //货主，电话
    @ViewInject(R.id.edt_publishresources_carg_phone)
    private TextView edt_publishresources_carg_phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Injection fills every @ViewInject field, so it has to come before init, which uses those
        // fields straight away.
        x.view().inject(this);
        init();
    }
    private void init(){
        titel_mytask_demand.setTxt_title("我的派单");
        titel_mytask_demand.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The test is on the extra's string form; the same extra is then cast to
        // MyTaskinfo.ResultBean, which is the type MyTaskListActivity puts under "name".
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("name").toString())) {
           MyTaskinfo.ResultBean selecttruckList = (MyTaskinfo.ResultBean)
                    getIntent().getSerializableExtra("name");
            edt_publishresources_carg_phone.setText(selecttruckList.getPhone());
            tv_publishresources_cargname.setText(selecttruckList.getName());
            txt_mytask_starting.setText(selecttruckList.getStartingcode());
            txt_mytask_stoping.setText(selecttruckList.getStopingcode());
            tv_time_found.setText(selecttruckList.getCreatetime());
            tv__task_voiture.setText(selecttruckList.getCarNumber());
            edt_task_name.setText(selecttruckList.getDrivername());
            edt_task_phone.setText(selecttruckList.getDriverpahone());
            tv_publishresources_consignee.setText(selecttruckList.getConsignee());
            edt_publishresources_consignee_phone.setText(selecttruckList.getConsigneePhone());
            tv_publishresources_time.setText(selecttruckList.getLoadtime());
            // The loading-company view shows getStartLocal and the unloading view shows
            // getStoping, so changing either label means checking these two getters.
            edt_publishresources_company.setText(selecttruckList.getStartLocal());
            edt_publishresources_unload.setText(selecttruckList.getStoping());
            tv_publishresources_goods.setText(selecttruckList.getCargoname());
            edt_publishresources_pack.setText(selecttruckList.getPacking());
            edt_publishresources_weight.setText(selecttruckList.getLoad());
            remark.setText(selecttruckList.getRemarks());
        }
        // The three phone handlers below differ only in which view they read and which label the
        // message uses, so a change to one normally belongs in all three.
        edt_publishresources_consignee_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog ad=new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                // The number is read and trimmed when the dialog opens, then shown after the
                // label.
                ad.setMessage("收货人电话"+edt_publishresources_consignee_phone.getText().toString().trim());
                // setButton fills the positive button, and pressing either button dismisses the
                // dialog, so no explicit dismiss call is needed.
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent(
                                "android.intent.action.CALL");
                        // The text is read again at tap time and given the tel: scheme; an empty
                        // view yields a bare "tel:" URI.
                        phoneIntent.setData(Uri.parse("tel:"+edt_publishresources_consignee_phone.getText().toString().trim()));
                        // ACTION_CALL dials without asking the user and needs CALL_PHONE; if that
                        // permission is not granted, the tap does nothing and no permission
                        // request is made.
                        if (ActivityCompat.checkSelfPermission(MyTaskDemandActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(phoneIntent);
                        }
                    }
                });
                // The negative button's listener is empty, so cancelling relies only on the dialog
                // dismissing itself.
                ad.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                ad.show();
            }
        });
        edt_task_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog ad=new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                // Same pattern as the consignee dialog, but it reads the driver phone view.
                ad.setMessage("司机电话"+edt_task_phone.getText().toString().trim());
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent(
                                "android.intent.action.CALL");
                        phoneIntent.setData(Uri.parse("tel:"+edt_task_phone.getText().toString().trim()));
                        // Without CALL_PHONE the driver call is silently skipped, just as in the
                        // consignee dialog.
                        if (ActivityCompat.checkSelfPermission(MyTaskDemandActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(phoneIntent);
                        }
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
        edt_publishresources_carg_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog ad=new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                // Same pattern again, reading the cargo owner phone view that init filled from
                // getPhone.
                ad.setMessage("货主电话"+edt_publishresources_carg_phone.getText().toString().trim());
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent(
                                "android.intent.action.CALL");
                        phoneIntent.setData(Uri.parse("tel:"+edt_publishresources_carg_phone.getText().toString().trim()));
                        // Dials only when CALL_PHONE is granted; otherwise nothing happens.
                        if (ActivityCompat.checkSelfPermission(MyTaskDemandActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(phoneIntent);
                        }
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
    }
}
