/*
 * Company owner certification form. On start it asks the presenter for existing certification
 * data. setAuthInfo, one of the CertificationActivityAble callbacks, copies that data into the
 * fields and areaCode. Image paths for the legal person's ID card (front cardz, back cardf) and
 * the business license come back from CardActivity and LicenseActivity through
 * startActivityForResult, and an address with its areaCode arrives under REQUEST_CODE;
 * onActivityResult keeps each non-empty result in a field. Submit checks the contact phone and the
 * ID number length, then sends the text and paths to CertificationPresenter.authentication.
 * startIntent stores state "2" and shows a dialog whose OK closes the screen.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.AuthInfoEntity;
import com.belvavan.owner.entity.CertificationInfo;
import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.presenter.loginregister.Certification.CertificationPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.AllEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.owner.view.LimitEditText;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.loginregister.CardActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_certification)
public class CertificationActivity extends  MainActivity implements CertificationActivityAble {
    /**
     * Non-cancelable by Back or an outside touch; opened by showLoadingCircle and closed by
     * hideLoadingCircle.
     */
    private ProgressDialog progressDialog = null;
    private String szImei = "";
    @ViewInject(R.id.btn_legal_person_card)
    private Button btn_legal_person_card;
    @ViewInject(R.id.btn_business_license)
    private Button btn_business_license;
    //路径参数
    private String cardz ;
    /**
     * cardz and cardf are the ID card front and back paths and stay null until CardActivity
     * returns a non-empty value for them.
     */
    private String cardf ;
    private String license;
    /**
     * Set by setAuthInfo or by the address result and sent unchanged on submit, so it is still
     * null if neither has run.
     */
    private String areaCode;
    private String address1;
    private String address2;
    @ViewInject(R.id.title_register_note)
    private ActionBar title_register_note;
    @ViewInject(R.id.edt_company_name)
    private LimitEditText edt_company_name;
    @ViewInject(R.id.edt_company_address)
    private TextView edt_company_address;
    @ViewInject(R.id.edt_linkmanphone)
    private EditText edt_linkmanphone;
    @ViewInject(R.id.edt_linkman)
    private LimitEditText edt_linkman;
    @ViewInject(R.id.edt_legal_person)
    private LimitEditText edt_legal_person;
    @ViewInject(R.id.edt_idcard)
    private EditText edt_idcard;
    @ViewInject(R.id.btn_service)
    private Button btn_service;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;
    @ViewInject(R.id.imageView_1)
    private ImageView imageView_1;
    private Context context;
    private Intent intent;
    private String pwd;
    private CertificationInfo certificationInfo;
    private LoginInfo loginInfo;
    private String photo;
    private CertificationPresenter certificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_register_note.setTxt_back("货主认证");
        title_register_note.setTxt_title("");
        title_register_note.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Watches only these four text fields; the address and ID number fields are not among
        // them.
        AllEditTextWatcher workEditText = new AllEditTextWatcher(btn_submit);
        workEditText.addAllEditText(edt_company_name,edt_linkmanphone,edt_linkman,edt_legal_person);
        certificationPresenter = new CertificationPresenter(this);
        // Asks for saved certification data so the form can be pre-filled through setAuthInfo.
        certificationPresenter.getAuthentication(context);
    }

    /**
     * Request code for the address result, which is expected back with result code 120.
     */
    private static final int REQUEST_CODE = 11;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Result code 103 means the child returned data, so data must be non-null here. An
            // empty extra leaves the earlier path in place, so returning without a new image keeps
            // the old one.
            if (resultCode == 103) {
                if(!TextUtils.isEmpty(data.getStringExtra("cardz"))){
                    cardz = data.getStringExtra("cardz");
                }
                if(!TextUtils.isEmpty(data.getStringExtra("cardf"))){
                    cardf = data.getStringExtra("cardf");
                }
            }
            // Runs for any result code under 1001, a cancel included. For example, a first return
            // with only cardz gives "未添加" because cardf is still null; a later return carrying
            // cardf sets both, and the label becomes "已添加".
            if (cardf != null && cardz != null) {
                btn_legal_person_card.setText("已添加");
            } else {
                btn_legal_person_card.setText("未添加");
            }
        }
        if (requestCode == 1002) {
            if (resultCode == 103) {
                if(!TextUtils.isEmpty(data.getStringExtra("license"))){
                    license = data.getStringExtra("license");
                }
                // Unlike the card case, this label is refreshed only when the result code is 103.
                if (license != null) {
                    btn_business_license.setText("已添加");
                } else {
                    btn_business_license.setText("未添加");
                }
            }
        }
        if(requestCode==REQUEST_CODE){
            // The shown address, areaCode and the two address parts are each replaced only when
            // their own extra is non-empty.
            if(resultCode==120){
                if(!TextUtils.isEmpty(data.getStringExtra("areaCode"))){
                    areaCode = data.getStringExtra("areaCode");
                }
                if(!TextUtils.isEmpty(data.getStringExtra("address"))){
                    edt_company_address.setText(data.getStringExtra("address"));
                }
                if(!TextUtils.isEmpty(data.getStringExtra("address1"))){
                    address1 = data.getStringExtra("address1");
                }
                if(!TextUtils.isEmpty(data.getStringExtra("address2"))){
                    address2 = data.getStringExtra("address2");
                }
            }
        }
    }


    @Event({R.id.btn_service, R.id.btn_submit, R.id.imageView_1, R.id.btn_legal_person_card,
            R.id.btn_business_license})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String idNum = edt_idcard.getText().toString();
                // Checks run in order and stop at the first failure: phone format first, then ID
                // number length. The ID check counts characters only, 15 or 18, so any 18
                // characters pass and 17 fail.
                if(!isMobileNO(edt_linkmanphone.getText().toString())){
                    Toast.makeText(context,"联系人电话格式错误",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(idNum)||(idNum.length()!=15&&idNum.length()!=18)){
                    Toast.makeText(context,"身份证号码格式有误",Toast.LENGTH_SHORT).show();
                }else{
                    // Sends the personal id stored under "personalid", the form text, the current
                    // areaCode, and the card and license paths, any of which may still be null.
                    certificationPresenter.authentication(context, areaCode, SpUtils.getID(context, "personalid"), edt_legal_person.getText().toString(),
                            edt_company_address.getText().toString(), idNum, edt_linkman.getText().toString(), edt_company_name.getText().toString(),
                            "", edt_linkmanphone.getText().toString(), cardz, cardf, license);
                }
                break;
            case R.id.btn_legal_person_card:
                intent = new Intent(this, CardActivity.class);
                // The current paths go along so the card screen can start from what was already
                // chosen.
                intent.putExtra("cardz", cardz);
                intent.putExtra("cardf",cardf);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_business_license:
                intent = new Intent(this, LicenseActivity.class);
                intent.putExtra("license",license);
                startActivityForResult(intent, 1002);
                break;
            case R.id.btn_service:
                AlertDialog ad = new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                ad.setMessage("客服电话:400-000-0000\n客服工作时间08:30-17:30");
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:400-000-0000"));
                        // ACTION_CALL needs CALL_PHONE; without that grant the code falls back to
                        // ACTION_DIAL, which opens the dialer with the number filled in and needs
                        // no permission.
                        if (ActivityCompat.checkSelfPermission(CertificationActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                            return;
                        }
                        startActivity(intent);
                    }
                });
                // An empty listener is enough, because an AlertDialog button closes the dialog
                // after its listener runs.
                ad.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                ad.show();
                break;
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getLinkman() {
        return null;
    }

    @Override
    public String getPerson() {
        return null;
    }

    @Override
    public String getCard() {
        return null;
    }

    @Override
    public String getLicense() {
        return null;
    }

    @Override
    public String getNumber() {
        return null;
    }

    public void showToast(String success) {
        Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingCircle() {

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void sendEntity(Object object) {
        // Unchecked cast: an object that is not a CertificationInfo throws ClassCastException
        // here.
        certificationInfo = (CertificationInfo) object;
    }


    public void startIntent() {
        // The state is written before the dialog appears, so it is stored even if the user leaves
        // without pressing OK.
        SpUtils.setState(this,"2");
        showDialog();
    }

    public void setAuthInfo(AuthInfoEntity authInfoEntity) {

        // Assumes getResult() is non-null. Every field is overwritten, and a null value leaves
        // that field empty.
        areaCode = authInfoEntity.getResult().getAreaCode();
        edt_company_name.setText(authInfoEntity.getResult().getCompanyName());
        edt_company_address.setText(authInfoEntity.getResult().getAddress());
        edt_linkmanphone.setText(authInfoEntity.getResult().getContactsPhone());
        edt_linkman.setText(authInfoEntity.getResult().getContacts());
        edt_legal_person.setText(authInfoEntity.getResult().getName());
        edt_idcard.setText(authInfoEntity.getResult().getIdentity_num());

    }

    public void showDialog(){
        // OK finishes this activity, which returns the user to the screen below it.
        new MyDialog(this).setAButton(true).setTitle("认证信息已提交").setInfo("您的认证信息已提交").setOnOkTVClickListener(new MyDialog.OnOkTVClickListener() {
            @Override
            public void onOkTVClick() {
               finish();
            }
        }).show();
    }

    public  static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input returns false. matches() needs the whole string to fit, so
        // "13812345678" passes, while "138123456789" (12 digits) and "12812345678" fail.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    public  static boolean isNO(String mobiles) {
        String telRegex = "\\d{15}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
    public  static boolean isNOo(String mobiles) {
        String telRegex = "^[1-9A-GY]{1}[1239]{1}[1-5]{1}[0-9]{5}[0-9A-Z]{10}$";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
    public  static  boolean isIdNum(String idNum){
        Pattern p18 = Pattern.compile("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");
        Matcher m18 = p18.matcher(idNum);
        return m18.matches();
    }
}
