/*
 * Collects a new driver's name and mobile number, checks them, and posts them through
 * AddDriverInformationPresenter together with the owner's personal id from SpUtils. The presenter
 * shows and hides the loading dialog and toasts through the AddDriverInformationActivityAble
 * callbacks. On success it calls startIntent, which sends the new driver id, name and phone back
 * to ToSendActivity through onNewIntent.
 */
package com.belvavan.owner.view.mine.myorder;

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
import com.belvavan.owner.view.publishtruck.AddDriverInformationActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_adddriverinformation)
public class ToSendAddDriverActivity extends MainActivity implements AddDriverInformationActivityAble{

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
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);

        init();
    }

    private void init() {
        // The dialog cannot be cancelled by touch or by the back key, so it stays up until the
        // presenter calls hideLoadingCircle.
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

    @Event({R.id.btn_adddriverinformation_queding})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_adddriverinformation_queding:
                // The name is checked before the phone, so an empty name with a bad number shows
                // only the name toast; both fields are trimmed each time they are read.
                if(!TextUtils.isEmpty(edt_adddriverinformation_name.getText().toString().trim())){
                    // The phone must pass NumberUtils.isMobileNO; a number that fails it stops the
                    // post with a toast.
                    if(NumberUtils.isMobileNO(edt_adddriverinformation_phone.getText().toString().trim())){
                        addDriverInformationPresenter.postDriverInformation(context, SpUtils.getID(context,"personalid")
                                ,edt_adddriverinformation_name.getText().toString().trim(),edt_adddriverinformation_phone.getText().toString().trim());
                    }else{
                       showToast("请输入正确手机号");
                    }
                }else {
                    showToast("司机姓名不能为空");
                }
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
    public void startIntent(AddDriverInformation addCarInformation) {
        // Name and phone are read again from the fields when the callback runs, not taken from the
        // values that were submitted.
        Intent carMIntent = new Intent();
        carMIntent.setClass(context, ToSendActivity.class);
        carMIntent.putExtra("driverId", addCarInformation.getResult().getDriverId());
        carMIntent.putExtra("drivername", edt_adddriverinformation_name.getText().toString().trim());
        carMIntent.putExtra("driverphone", edt_adddriverinformation_phone.getText().toString().trim());
        // ToSendActivity sets the driver labels only when both name and phone are non-empty, while
        // driverId alone updates its driverid.
        carMIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        carMIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(carMIntent);
    }

}
