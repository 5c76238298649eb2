/*
 * Collects a driver's name and mobile number, checks them locally, and passes them with the stored
 * user id to AddDriverInformationPresenter, which is built with this activity as its view. The
 * button handler checks the trimmed name first and then the trimmed phone with
 * NumberUtils.isMobileNO, and posts only when both pass. startIntent sends the returned driver id,
 * with the name and phone, to PublishTruckActivity and reuses any instance of it already in the
 * task.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.AddDriverInformation;
import com.belvavan.owner.presenter.publishtruck.AddDriverInformationPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_adddriverinformation)
public class AddDriverInformationActivity extends MainActivity implements AddDriverInformationActivityAble {

    @ViewInject(R.id.title_adddriverinformation_bar)
    private ActionBar title_adddriverinformation_bar;
    @ViewInject(R.id.edt_adddriverinformation_name)
    private EditText edt_adddriverinformation_name;
    @ViewInject(R.id.edt_adddriverinformation_phone)
    private EditText edt_adddriverinformation_phone;
    @ViewInject(R.id.btn_adddriverinformation_queding)
    private Button btn_adddriverinformation_queding;

    private Context context;

    private AddDriverInformationPresenter addDriverInformationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    /**
     * Sets up a loading dialog that neither back nor an outside tap can cancel, creates the
     * presenter, and makes the action bar's back image finish the screen.
     */
    private void init() {
        // 初始化弹框
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        addDriverInformationPresenter = new AddDriverInformationPresenter(this);
        title_adddriverinformation_bar.setTxt_back("添加司机信息");
        title_adddriverinformation_bar.setLl_vertical(0);
        title_adddriverinformation_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Event(value = R.id.btn_adddriverinformation_queding)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_adddriverinformation_queding://确定
                // A name of only spaces counts as empty, so "  " shows the empty-name message.
                if (TextUtils.isEmpty(edt_adddriverinformation_name.getText().toString().trim())) {
                    showToast("司机姓名不能为空");
                } else if (NumberUtils.isMobileNO(edt_adddriverinformation_phone.getText().toString().trim())) {
                    // Both values are trimmed again here, matching what was validated.
                    addDriverInformationPresenter.postDriverInformation(context, SpUtils.getID(context, "personalid"), edt_adddriverinformation_name.getText().toString().trim(), edt_adddriverinformation_phone.getText().toString().trim());
                } else {
                    showToast("请输入正确手机号");
                }
                break;
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog progressDialog = null;//圆形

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
    public void startIntent(AddDriverInformation addCarInformation) {
        Intent carMIntent = new Intent();
        carMIntent.setClass(context, PublishTruckActivity.class);
        // The driver id comes from the response's result object, while the name and phone are read
        // again from the fields, trimmed, when this callback runs.
        carMIntent.putExtra("driverId", addCarInformation.getResult().getDriverId());
        carMIntent.putExtra("drivername", edt_adddriverinformation_name.getText().toString().trim());
        carMIntent.putExtra("driverphone", edt_adddriverinformation_phone.getText().toString().trim());
        // Brings an existing PublishTruckActivity to the front through onNewIntent and finishes
        // the screens above it, this one included.
        carMIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        carMIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(carMIntent);
    }
}
