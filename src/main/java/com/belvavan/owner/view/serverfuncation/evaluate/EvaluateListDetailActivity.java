/*
 * Shows one fleet vehicle and its driver, read from a serialized CarBean passed in the launching
 * intent under "infoList". onCreate injects the views, then init wires the back button and two
 * click areas, and finally calls setInfo. setInfo fills the screen and also sets id, name, leval
 * and isEvaluated. The evaluate click handler reads those fields, so it opens EvaluateActivity
 * only when isEvaluated is false and otherwise shows a toast. The driver-info area passes the same
 * bean on to EvaluateDetailActivity.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.utils.BitmapUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_evaluate_list_detail)
public class EvaluateListDetailActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.title_evaluate_list_detail)
    private ActionBar title_evaluate_list_detail;
    @ViewInject(R.id.iv_pingjia)
    private ImageView iv_pingjia;
    @ViewInject(R.id.ll_pingjia)
    private LinearLayout ll_pingjia;
    @ViewInject(R.id.iv_zhuangtai)
    private ImageView iv_zhuangtai;
    @ViewInject(R.id.tv_chepaihao)
    private TextView tv_chepaihao;
    @ViewInject(R.id.tv_licheng)
    private TextView tv_licheng;
    @ViewInject(R.id.cheliangleixing)
    private TextView cheliangleixing;
    @ViewInject(R.id.tv_gouchedate)
    private TextView tv_gouchedate;
    @ViewInject(R.id.tv_baoyangtime)
    private TextView tv_baoyangtime;
    @ViewInject(R.id.tv_nianjiantime)
    private TextView tv_nianjiantime;
    @ViewInject(R.id.tv_huankuantime)
    private TextView tv_huankuantime;
    @ViewInject(R.id.tv_detail_name)
    private TextView tv_detail_name;
    @ViewInject(R.id.tv_detail_phone)
    private TextView tv_detail_phone;
    @ViewInject(R.id.iv_touxiang)
    private ImageView iv_touxiang;//图的头像
    @ViewInject(R.id.ll_sijixinxi)
    private LinearLayout ll_sijixinxi;
    /**
     * Bean read from the intent in setInfo; it feeds every field on screen and is forwarded
     * unchanged to EvaluateDetailActivity.
     */
    private EvaluateListInfo.ResultBean.CarBean infoList;
    /**
     * Driver ID, name and level are copied from the driver info in setInfo and sent as extras when
     * the evaluate screen opens.
     */
    private String id;
    private String name;
    private String leval;
    /**
     * Starts false, so if the evaluation status is empty or neither "0" nor "1", the evaluate
     * screen can still be opened.
     */
    private Boolean isEvaluated = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, because init and setInfo use the injected views
        // straight away.
        x.view().inject(this);
        context = this;
        init();
    }
    private void init() {
        title_evaluate_list_detail.setTxt_title("我的车队");
        title_evaluate_list_detail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 跳转：评价
         */
        ll_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEvaluated) {
                    ControlsToast.show(context, "您本周已评价过该司机");
                } else {
                    Intent intent = new Intent(EvaluateListDetailActivity.this,
                            EvaluateActivity.class);
                    // EvaluateActivity has to read these exact keys; the values are the ones
                    // cached by setInfo.
                    intent.putExtra("driverlId", id);
                    intent.putExtra("name", name);
                    intent.putExtra("leval", leval);
                    startActivity(intent);
                }
            }
        });
        /**
         * 跳转：司机信息
         */
        ll_sijixinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EvaluateListDetailActivity.this,
                        EvaluateDetailActivity.class);
                // The bean is attached only when its string form is non-empty; otherwise the
                // detail screen starts without the extra.
                if (!TextUtils.isEmpty(infoList.toString())) {
                    intent.putExtra("infoList", infoList);
                }
                startActivity(intent);
            }
        });
        // Runs after the listeners are attached; the listeners read id, name, leval and
        // isEvaluated only when clicked, by which time this has filled them.
        setInfo();
    }

    /**
     * 车辆信息
     */
    private void setInfo() {
        // The extra is cast and the plate and state are shown only when its string form is
        // non-empty.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("infoList").toString())) {
            infoList = (EvaluateListInfo.ResultBean.CarBean) getIntent().getSerializableExtra("infoList");
            tv_chepaihao.setText(infoList.getTruckInfo().getPlateNo());
            if (!TextUtils.isEmpty(infoList.getTruckInfo().getTruckState())) {
                String state = infoList.getTruckInfo().getTruckState();
                // A state of "0" or "1" picks one of two status icons; any other value keeps the
                // layout's default image.
                if (state.equals("0")) {
                    iv_zhuangtai.setImageResource(R.mipmap.icon_wodechedui_kongxian);
                } else if (state.equals("1")) {
                    iv_zhuangtai.setImageResource(R.mipmap.icon_wodechedui_fabu);
                }
            }
        }
        // Cached for the evaluate click handler, which forwards them as extras.
        name = infoList.getDriverInfo().getName();
        leval = infoList.getDriverInfo().getLeval();
        if (!TextUtils.isEmpty(infoList.getTruckInfo().getTodayMeleage())) {
            // Mileage gets a unit suffix, e.g. "12" becomes "12公里"; an empty value keeps the
            // layout's text.
            tv_licheng.setText(infoList.getTruckInfo().getTodayMeleage() + "公里");
        }

        // Sent to EvaluateActivity under the "driverlId" key.
        id = infoList.getDriverInfo().getDriverID();
        cheliangleixing.setText(infoList.getTruckInfo().getTruckType());
        tv_gouchedate.setText(infoList.getTruckInfo().getPurchaseDate());
        tv_baoyangtime.setText(infoList.getTruckInfo().getLastServiceDate());
        tv_nianjiantime.setText(infoList.getTruckInfo().getAnnualInspectionDate());
        tv_huankuantime.setText(infoList.getTruckInfo().getRepayDate());
        tv_detail_name.setText(infoList.getDriverInfo().getName());
        tv_detail_phone.setText(infoList.getDriverInfo().getPhone());
        // The portrait comes from the truck info as a string and BitmapUtils.convertStringToIcon
        // turns it into the avatar bitmap.
        iv_touxiang.setImageBitmap(BitmapUtils.convertStringToIcon(infoList.getTruckInfo().getPortrait()));
        if (!TextUtils.isEmpty(infoList.getDriverInfo().getEvaluationStatus())) {
            String status = infoList.getDriverInfo().getEvaluationStatus();
            // Status "0" shows the to-evaluate icon and allows evaluating; "1" shows the evaluated
            // icon and makes the click show a toast instead.
            if (status.equals("0")) {
                iv_pingjia.setImageResource(R.mipmap.icon_wodechedui_qupingjia);
                isEvaluated = false;
            } else if (status.equals("1")) {
                iv_pingjia.setImageResource(R.mipmap.icon_wodechedui_yiqingjia);
                isEvaluated = true;
            }
        }
    }
}
