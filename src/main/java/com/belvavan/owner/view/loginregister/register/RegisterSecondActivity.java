/*
 * Takes a password twice and an optional referrer phone, hashes the password with MD5, and passes
 * it to registerSecondActivityPresenter.getIds with the name carried over from
 * RegisterFirstActivity. AllEditTextWatcher ties the register button to the two password fields.
 * Whether the passwords match and whether the referrer is a valid number are checked only on
 * click; either failure ends with a toast and no presenter call. The presenters receive this
 * activity as its RegisterSecondActivityAble view. Through it they can show the loading dialog and
 * toasts, go on to AttestationActivity via startIntent, or go back to LoginActivity via
 * startLoginActivity.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.loginregister.RegisterSecondActivityPresenter;
import com.belvavan.owner.presenter.loginregister.RegisterSecondPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.AllEditTextWatcher;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.RegisterSecondActivityAble;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.mineinformation.ClauseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_registersecond)
public class RegisterSecondActivity extends MainActivity implements RegisterSecondActivityAble {

    private Context context;

    private RegisterSecondActivityPresenter registerSecondActivityPresenter;
    private RegisterSecondPresenter registerSecondPresenter;
    @ViewInject(R.id.title_register_pwd)
    private ActionBar title_register_pwd;
    @ViewInject(R.id.edt_register_pwd)
    private EditText edt_register_pwd;
    @ViewInject(R.id.edt_register_pwd_again)
    private EditText edt_register_pwd_again;
    @ViewInject(R.id.edt_register_referrer)
    private EditText edt_register_referrer;
    @ViewInject(R.id.txt_agreement)
    private TextView txt_agreement;
    @ViewInject(R.id.btn_register_register)
    private Button btn_register_register;

    /**
     * Only outside touches are blocked here; setCancelable is not called, so the back key can
     * still close the dialog.
     */
    private ProgressDialog progressDialog = null;
    //姓名
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }

        // Clears the stored "personalid" as this step begins. VehicleinformationPhoneActivity
        // later writes a new value under the same key and reads it back before submitting.
        SpUtils.setID(context,"personalid","");
        title_register_pwd.setTxt_back("车主注册");
        title_register_pwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The referrer field is left out of the watcher because it is optional.
        AllEditTextWatcher workEditText = new AllEditTextWatcher(btn_register_register);
        workEditText.addAllEditText(edt_register_pwd,edt_register_pwd_again);
        registerSecondPresenter = new RegisterSecondPresenter(this);
        registerSecondActivityPresenter = new RegisterSecondActivityPresenter(this,context);
        // If the extra is missing or empty, name stays null and is passed on as null to getIds and
        // startIntent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            name = getIntent().getStringExtra("name");
        }
    }

    @Override
    public String getPwd() {
        // Not trimmed, so spaces count as part of the password; the click handler compares the
        // same raw text.
        return edt_register_pwd.getText().toString();
    }

    @Override
    public String getPwdAgain() {
        return edt_register_pwd_again.getText().toString();
    }

    @Override
    public void showToast(String text) {
        ControlsToast.show(context,text);
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent(RegisterSecondActivity.this,AttestationActivity.class);
        intent.putExtra("name",name);
        String pwd = edt_register_pwd.getText().toString();
        // Only the MD5 hash goes into the "pwd" extra, never the plain password.
        String encryPwd = EncryptionUtils.MD5(pwd);
        intent.putExtra("pwd",encryPwd);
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

    @Event(value = {R.id.txt_agreement,R.id.btn_register_register})
    private void getEvent(View view){
        switch (view.getId()){
            case R.id.txt_agreement:
                // The agreement text opens ClauseActivity on top of this screen, so the entered
                // values stay in place.
                Intent intent = new Intent(RegisterSecondActivity.this,ClauseActivity.class);
                intent.putExtra("state","1");
                startActivity(intent);
                break;
            // The two passwords must match exactly, including case and spaces. An empty referrer
            // is sent as "". A non-empty one must pass isMobileNO, or a toast is shown and nothing
            // is sent.
            case R.id.btn_register_register:
                //比较两次密码是否一致
                if (edt_register_pwd.getText().toString().equals(edt_register_pwd_again.getText().toString())){
                    //一致上传进行手机号码验证

                    String psw=edt_register_pwd_again.getText().toString();
                    // Both fields are equal at this point, so hashing the second gives the same
                    // value as hashing the first.
                    String password= EncryptionUtils.MD5(psw);
                    // A referrer of only spaces trims to empty and is treated as no referrer
                    // rather than as an error.
                    if(TextUtils.isEmpty(edt_register_referrer.getText().toString().trim())){
                        registerSecondActivityPresenter.getIds(context,password, name,"");
                    }
                    else{
                        if(!isMobileNO(edt_register_referrer.getText().toString().trim())){
                            showToast("推荐人电话输入有误 请重新输入");
                        }
                        else{
                            registerSecondActivityPresenter.getIds(context,password, name,edt_register_referrer.getText().toString().trim());
                        }
                    }

                }else{
                    showToast("两次密码不一致");
                }
                break;
        }
    }

    @Override
    public void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing LoginActivity in the task to the
        // front and removes the activities above it. That instance then receives the intent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
//判断是否已手机号码
    public  static boolean isMobileNO(String mobiles){
        // String.matches needs the whole string to match: exactly 11 digits, with 1 first and 3 to
        // 9 second. For example "13" plus nine digits passes, "12" plus nine digits fails on the
        // second digit, and "13" plus eight digits fails on length. Null or empty input returns
        // false before the regex is tried.
        String telRegex = "[1][3456789]\\d{9}";
        // "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
