/*
 * Collects a company registration: the legal person's name, phone and ID number, the company name,
 * fleet size, address and business license. Address and license come from child screens
 * (SelectAddress with request 1003, LicenseActivity with 1002), and onActivityResult copies their
 * replies into fields and labels. Fleet size comes from a ChooseDialog whose callbacks write a
 * fixed range into the scale label. On submit the form is checked in a fixed order, four values
 * are saved through SpUtils, and everything goes to AuthenticationActivityPresenter, which holds
 * this activity as its AttestationActivityAble for toasts, the loading dialog and the move to
 * MenuActivity.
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
import com.belvavan.owner.view.controls.ChooseDialog;
import com.belvavan.owner.view.controls.ChooseDialogListener;
import com.belvavan.owner.owner.view.LimitEditText;
import com.belvavan.owner.view.loginregister.AttestationActivityAble;
import com.belvavan.owner.view.mine.mineinformation.ClauseActivity;
import com.belvavan.owner.view.publishtruck.SelectAddress;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_company)
public class CompanyActivity extends MainActivity implements ChooseDialogListener, AttestationActivityAble {


    @ViewInject(R.id.title_company)
    private ActionBar title_company;
    @ViewInject(R.id.ed_name)
    private LimitEditText ed_name;
    @ViewInject(R.id.ed_phone)
    private EditText ed_phone;
    @ViewInject(R.id.ed_company_card)
    private EditText ed_company_card;
    @ViewInject(R.id.tv_company_addresss)
    private TextView tv_company_addresss;
    @ViewInject(R.id.te_business)
    private TextView te_business;
    @ViewInject(R.id.ed_company_name)
    private LimitEditText ed_company_name;
    @ViewInject(R.id.tv_conpany_scale)
    private TextView tv_conpany_scale;
    @ViewInject(R.id.tv_service)
    private TextView tv_service;
    @ViewInject(R.id.btn_register_register)
    private Button btn_register_register;
    @ViewInject(R.id.txt_agreement)
    private TextView txt_agreement;
    private String cardz;
    private String cardf;
    /**
     * Holds what LicenseActivity returned; it is handed back when that screen is reopened and
     * passed to the presenter on submit.
     */
    private String license;
    private Context context;
    /**
     * Written by the ChooseDialog callbacks; submit reads the label text, not this field.
     */
    private String scale;
    private String phoneNumber;
    String szImei;
    private String password;
    /**
     * Sent unchanged as the presenter's botton argument; this screen sends "1", PersonActivity
     * sends "0".
     */
    private String botton = "1";
    private ChooseDialog chooseDialog;
    private LoginInfo loginInfo;
    private String ownerType;
    private AuthenticationActivityPresenter authenticationActivityPresenter;
    /**
     * Read once in init from SpUtils key "personalid"; stays null when nothing is stored.
     */
    private String ownerid;
    private ProgressDialog progressDialog = null;
    /**
     * companyAddress and areaCode are filled only by a SelectAddress reply (1003/120) and go to
     * the presenter as they are, null if no address was picked.
     */
    private String companyAddress;
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // context must be set before init builds the dialog and presenter with it, and inject must
        // run before init, which calls into title_company.
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {

        // setCanceledOnTouchOutside(false) stops an outside tap from dismissing the loading
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        authenticationActivityPresenter = new AuthenticationActivityPresenter(context, this);
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            ownerid = SpUtils.getID(context, "personalid");
        }
        // Extras are used only when non-empty, so a missing ownerType leaves the field null and a
        // missing title skips setTxt_back.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ownerType"))) {
            ownerType = getIntent().getStringExtra("ownerType");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title_company.setTxt_back(getIntent().getStringExtra("title"));
        }
        title_company.setLl_vertical(0);
        title_company.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The picked fleet size comes back through the ChooseDialogListener methods below.
        chooseDialog = new ChooseDialog(this);
        chooseDialog.setPhotoDialongListener(this);
    }

    /**
     * xUtils sends clicks only from the listed ids to this private method; a new clickable view
     * needs its id added here.
     */
    @Event({R.id.tv_conpany_scale, R.id.tv_company_addresss, R.id.te_business, R.id.txt_agreement, R.id.btn_register_register, R.id.tv_service})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conpany_scale:
                chooseDialog.show();
                break;
            case R.id.tv_company_addresss:

                Intent startIntent = new Intent(this, SelectAddress.class);
                startIntent.putExtra("start", "1");
                // The request code 1003 must match onActivityResult, which takes only result code
                // 120 for it.
                startActivityForResult(startIntent, 1003);
                break;
            case R.id.te_business:
                Intent intent1 = new Intent(this, LicenseActivity.class);
                intent1.putExtra("license", license);
                startActivityForResult(intent1, 1002);
                break;
            case R.id.txt_agreement:
                Intent intent = new Intent(this, ClauseActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
            case R.id.btn_register_register:
                // Checks run in order and only the first failure shows a toast; for example, an
                // empty name with a bad phone reports only the name.
                if (TextUtils.isEmpty(ed_name.getText().toString())) {
                    Toast.makeText(context, "请输入法人姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    Toast.makeText(context, "请输入法人电话", Toast.LENGTH_SHORT).show();

                } else if (!isMobileNO(ed_phone.getText().toString())) {
                    Toast.makeText(context, "输入的电话格式有误,请重新输入", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(ed_company_card.getText().toString())) {
                    Toast.makeText(context, "请输入法人身份证号", Toast.LENGTH_SHORT).show();

                } else if (!isIDCard(ed_company_card.getText().toString().trim())) {
                    Toast.makeText(context, "输入的身份证号有误,请重新输入", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(ed_company_name.getText().toString())) {
                    Toast.makeText(context, "请输入公司名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_conpany_scale.getText().toString())) {
                    Toast.makeText(context, "请选择车队规模", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tv_company_addresss.getText().toString())) {
                    Toast.makeText(context, "请选择公司地址", Toast.LENGTH_SHORT).show();
                } else if (!te_business.getText().toString().equals("已添加")) {
                    Toast.makeText(context, "请添加营业执照", Toast.LENGTH_SHORT).show();
                } else {
                    // These four values are stored before the presenter call, whatever the
                    // request's outcome.
                    SpUtils.setAddress(context, "Address", tv_company_addresss.getText().toString().trim());
                    SpUtils.setScale(context, "scale", tv_conpany_scale.getText().toString().trim());
                    SpUtils.setCompanyName(context, "name", ed_company_name.getText().toString().trim());
                    SpUtils.setContact(context, "contact", ed_phone.getText().toString().trim());
                    // Argument order must match the presenter: company fields in their slots, then
                    // license, botton "1", the stored regId and two empty strings.
                    authenticationActivityPresenter.AuthenticationActivityPresenters(ownerid, areaCode, ed_name.getText().toString(), companyAddress, ownerType, ed_company_name.getText().toString(),
                            tv_conpany_scale.getText().toString(), ed_phone.getText().toString(), ed_company_card.getText().toString(), license, botton, SpUtils.getRegId(context, "regId"), "", "");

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
                        // ACTION_CALL dials directly and needs CALL_PHONE; without that permission
                        // the tap does nothing and no permission is requested.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + "4001234567");
                        intent.setData(data);
                        //查看是否有打电话权限
                        if (ActivityCompat.checkSelfPermission(CompanyActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are checked; a back-press returns RESULT_CANCELED (0), which matches neither
        // 103 nor 120, so data is read only on explicit replies.
        if (requestCode == 1001 && resultCode == 103) {
            if (!TextUtils.isEmpty(data.getStringExtra("cardz"))) {
                cardz = data.getStringExtra("cardz");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("cardf"))) {
                cardf = data.getStringExtra("cardf");
            }
        }
        if (requestCode == 1002 && resultCode == 103) {
            // license changes only on a non-empty extra, so once set it stays set and the label
            // keeps "已添加" even if a later reply is empty.
            if (!TextUtils.isEmpty(data.getStringExtra("license"))) {
                license = data.getStringExtra("license");
            }
            if (license != null) {
                te_business.setText("已添加");
            } else {
                te_business.setText("未添加");
            }
        }

        if (requestCode == 1003 && resultCode == 120) {
            // address is the display text checked on submit; companyAddress and areaCode are kept
            // for the presenter.
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                tv_company_addresss.setText(data.getStringExtra("address"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("companyAddress"))) {
                companyAddress = data.getStringExtra("companyAddress");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("areaCode"))) {
                areaCode = data.getStringExtra("areaCode");
            }
        }
    }


    /**
     * Each callback writes one fixed range to scale and the label, e.g. tv_vehicle gives "1-5辆"
     * and tv_vehicleeeee "50辆以上".
     */
    @Override
    public void tv_vehicleeeee() {
        scale = "50辆以上";
        tv_conpany_scale.setText(scale);
    }

    @Override
    public void tv_vehicleee() {
        scale = "20-50辆";
        tv_conpany_scale.setText(scale);
    }

    @Override
    public void tv_vehiclee() {
        scale = "5-10辆";
        tv_conpany_scale.setText(scale);
    }

    @Override
    public void tv_vehicle() {
        scale = "1-5辆";
        tv_conpany_scale.setText(scale);
    }

    @Override
    public void tv_vehicleeee() {
        scale = "10-20辆";
        tv_conpany_scale.setText(scale);
    }

    /**
     * AttestationActivityAble callbacks; the presenter gets this activity through its constructor
     * in init.
     */
    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // Does not finish this screen, so back from MenuActivity returns to the filled form.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses ControlsToast instead of the plain Toast used by showToast.
     */
    public void shoToast(String text) {
        ControlsToast.show(context, text);
    }

    /**
     * Accepts 18 characters (6-digit region starting 1-9, 4-digit year starting 18, 19, 2 or 3,
     * month 01-12, day 01-31, 3 digits, then a digit or X/x: 6+4+2+2+3+1=18) or 15 digits with a
     * 2-digit year (6+2+2+2+3=15); empty or null returns false.
     */
    public static boolean isIDCard(String card) {
        String telRegex = "(^[1-9][0-9]{5}(18|19|([23][0-9]))[0-9]{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)[0-9]{3}[0-9Xx]$)|(^[1-9][0-9]{5}[0-9]{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)[0-9]{3}$)";
        return TextUtils.isEmpty(card) ? false : card.matches(telRegex);
    }

    /**
     * String.matches needs the whole string to fit, so "13800000000" (11 digits) passes while
     * "138000000001" or a "+86" prefix fails.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的9位数字
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }
}
