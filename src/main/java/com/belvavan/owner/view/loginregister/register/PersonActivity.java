/*
 * Collects a personal owner's registration: name, ID number, a driver photo from
 * UploadPhotosActivity, vehicle details from VehicleinformationActivity and an address from
 * SelectAddress. The photo and vehicle screens share request code 1001, and onActivityResult tells
 * their replies apart by result code, updating fields and the "已添加" labels. Submit checks the form
 * in order, reads regId and personalid from SpUtils at that moment, saves the address and calls
 * AuthenticationActivityPresenter with blank company fields, botton "0", the photo path and cardf.
 * The presenter holds this activity as its AttestationActivityAble for toasts, the loading dialog
 * and the move to MenuActivity.
 */
package com.belvavan.owner.view.loginregister.register;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.presenter.loginregister.AuthenticationActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ChineseEditText;
import com.belvavan.owner.view.controls.ChooseDialog;
import com.belvavan.owner.view.loginregister.AttestationActivityAble;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.mineinformation.ClauseActivity;
import com.belvavan.owner.view.publishtruck.SelectAddress;
import com.belvavan.owner.view.publishtruck.UploadPhotosActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is applied during x.view().inject(this); injected fields are null before it.
 */
@ContentView(R.layout.activity_person)
public class PersonActivity extends MainActivity implements AttestationActivityAble {
    @ViewInject(R.id.title_person)
    private ActionBar title_person;
    @ViewInject(R.id.ed_name)
    private ChineseEditText ed_name;
    @ViewInject(R.id.ed_chedui_card)
    private EditText ed_chedui_card;
    @ViewInject(R.id.btn_register_register)
    private Button btn_register_register;
    @ViewInject(R.id.te_driver)
    private TextView te_driver;
    @ViewInject(R.id.te_vehicle)
    private TextView te_vehicle;
    @ViewInject(R.id.tv_chedui_address)
    private TextView tv_chedui_address;
    @ViewInject(R.id.tv_service)
    private TextView tv_service;
    @ViewInject(R.id.txt_agreement)
    private TextView txt_agreement;

    private ProgressDialog progressDialog = null;
    private LoginInfo loginInfo;
    private AuthenticationActivityPresenter authenticationActivityPresenter;
    private Context context;
    String szImei;
    private String cardz;
    private String cardf;
    private String license;
    private String scale;
    private ChooseDialog chooseDialog;
    private String password;
    private String phone;
    private String phoneNumber = "";
    private String botton = "0";
    private String ownerType;
    /**
     * photoPath and cheliangxinxi start empty so they can go to the child screens before anything
     * is chosen; each changes only on a non-empty reply.
     */
    private String photoPath = "";
    private String companyAddress;
    private String areaCode;
    /**
     * Starts as "" rather than null, so the presenter gets "" when SpUtils has no personalid at
     * submit.
     */
    private String ownerid = "";
    private String cheliangxinxi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // context is needed by init for the dialog and presenter, and inject must run first
        // because init calls title_person.
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        authenticationActivityPresenter = new AuthenticationActivityPresenter(context, this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ownerType"))) {
            ownerType = getIntent().getStringExtra("ownerType");
        }
        // The title is fixed here rather than read from an extra.
        title_person.setTxt_back("个人用户");
        title_person.setLl_vertical(0);
        title_person.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chooseDialog = new ChooseDialog(this);

    }

    @Event({R.id.te_driver, R.id.te_vehicle, R.id.btn_register_register, R.id.txt_agreement, R.id.tv_chedui_address, R.id.tv_service})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_agreement:
                Intent intent = new Intent(this, ClauseActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            case R.id.btn_register_register:
                // Checks run in order with one toast for the first failure; the ID is trimmed
                // before matching and no phone is asked for.
                if (TextUtils.isEmpty(ed_name.getText().toString())) {
                    Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ed_chedui_card.getText().toString())) {
                    Toast.makeText(context, "请输入身份证号", Toast.LENGTH_SHORT).show();

                } else if (!isIDCard(ed_chedui_card.getText().toString().trim())) {
                    Toast.makeText(context, "输入的身份证号有误,请重新输入", Toast.LENGTH_SHORT).show();
                } else if (!te_driver.getText().toString().equals("已添加")) {
                    Toast.makeText(context, "请添加驾驶证", Toast.LENGTH_SHORT).show();
                } else if (!te_vehicle.getText().toString().equals("已添加")) {
                    Toast.makeText(context, "请添加车辆信息", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(tv_chedui_address.getText().toString())) {
                    Toast.makeText(context, "请选择通讯地址", Toast.LENGTH_SHORT).show();

                } else {
                    // regId and personalid are read at submit, so values stored after the screen
                    // opened are used; szImei stays null when regId is empty.
                    if (!TextUtils.isEmpty(SpUtils.getRegId(context, "regId"))) {
                        szImei = SpUtils.getRegId(context, "regId");
                    }
                    if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
                        ownerid = SpUtils.getID(context, "personalid");
                    }
                    SpUtils.setAddress(context, "Address", tv_chedui_address.getText().toString().trim());
                    // Company name, scale, phone and license slots get "", followed by botton "0",
                    // szImei, photoPath and cardf, which is null unless a 103 reply set it.
                    authenticationActivityPresenter.AuthenticationActivityPresenters(ownerid, areaCode, ed_name.getText().toString(), companyAddress, ownerType, "", "",
                            "", ed_chedui_card.getText().toString(), "", botton, szImei, photoPath, cardf);

                }
                break;
            case R.id.tv_service:
                AlertDialog ad = new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                ad.setMessage("客服电话:4001234567\n客服工作时间08:00-17:00");
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_CALL needs CALL_PHONE; without it the tap does nothing and no
                        // permission is requested.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4001234567");
                        intent.setData(data);
                        //查看是否有打电话权限
                        if (ActivityCompat.checkSelfPermission(PersonActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                            startActivity(intent);
                        }
                    }
                });
                ad.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                ad.show();
                break;
            case R.id.te_driver:
                // The current photoPath lets the upload screen show the chosen photo; a 200 reply
                // with a non-empty path marks the driver label.
                Intent carbenIntent = new Intent(context, UploadPhotosActivity.class);
                carbenIntent.putExtra("positivePhotoPath", photoPath);
                startActivityForResult(carbenIntent, 1001);
                break;
            case R.id.te_vehicle:
                // Shares request 1001 with the driver screen; onActivityResult separates them by
                // result code (111 here, 200 there).
                Intent intent1 = new Intent(this, VehicleinformationActivity.class);
                intent1.putExtra("cheliangxinxi", cheliangxinxi);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.tv_chedui_address:
                Intent startIntent = new Intent(this, SelectAddress.class);
                startIntent.putExtra("start", "1");
                startActivityForResult(startIntent, 1003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Within 1001, 103 carries cardz/cardf, 111 vehicle details and 200 the photo path; other
        // codes, RESULT_CANCELED included, leave data unread.
        if (requestCode == 1001) {
            if (resultCode == 103) {
                if (!TextUtils.isEmpty(data.getStringExtra("cardz"))) {
                    cardz = data.getStringExtra("cardz");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("cardf"))) {
                    cardf = data.getStringExtra("cardf");
                }
            } else if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("boo"))) {
                    // The label becomes "已添加" only when extra boo equals "boo"; cheliangxinxi is
                    // stored on its own, so it can change without touching the label.
                    if (data.getStringExtra("boo").equals("boo")) {
                        te_vehicle.setText("已添加");
                    }
                }
                if (!TextUtils.isEmpty(data.getStringExtra("cheliangxinxi"))) {
                    cheliangxinxi = data.getStringExtra("cheliangxinxi");
                }
            } else if (resultCode == 200) {
                if (!TextUtils.isEmpty(data.getStringExtra("positivePhotoPath"))) {
                    photoPath = data.getStringExtra("positivePhotoPath");
                    te_driver.setText("已添加");
                }
            }
        }


        // address is the text checked on submit; areaCode and companyAddress go to the presenter.
        if (requestCode == 1003 && resultCode == 120) {
            if (!TextUtils.isEmpty(data.getStringExtra("areaCode"))) {
                areaCode = data.getStringExtra("areaCode");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("companyAddress"))) {
                companyAddress = data.getStringExtra("companyAddress");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                tv_chedui_address.setText(data.getStringExtra("address"));
            }
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens MenuActivity without finishing this screen.
     */
    @Override
    public void startIntent() {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("state", "AuthenticationActivity");
        startActivity(intent);
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing guard makes repeated hide calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Opens LoginActivity on top of this screen without finishing it.
     */
    public void starIntent() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void shoToast(String text) {
        ControlsToast.show(context, text);
    }

    /**
     * Same pattern as CompanyActivity.isIDCard: 18 characters ending in a digit or X/x, or 15
     * digits with a 2-digit year.
     */
    public static boolean isIDCard(String card) {
        String telRegex = "(^[1-9][0-9]{5}(18|19|([23][0-9]))[0-9]{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)[0-9]{3}[0-9Xx]$)|(^[1-9][0-9]{5}[0-9]{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)[0-9]{3}$)";
        return TextUtils.isEmpty(card) ? false : card.matches(telRegex);
    }

    /**
     * Needs an 11-digit whole-string match with the second digit in 3, 4, 5, 7 or 8, so "16..."
     * numbers that CompanyActivity.isMobileNO accepts fail here.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";// "[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的9位数字
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }

}
