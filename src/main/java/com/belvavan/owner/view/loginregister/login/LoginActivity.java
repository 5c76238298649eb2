/*
 * Login screen: it pre-fills the account field from the stored phone number, hashes the typed
 * password with MD5 and passes account, hash, token and the stored regId to LoginPresenter. The
 * presenter is built with this activity as its LoginActivityAble, whose callbacks this class
 * implements: the loading dialog, toasts, startRenzheng to open owner certification and
 * startActivity(int) to open the main menu. Text links open password recovery and registration. A
 * hidden tap counter on the logo calls ApiUrl.setApiUrl().
 */
package com.belvavan.owner.view.loginregister.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.LoginInfo;
import com.belvavan.owner.presenter.loginregister.LoginPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.utils.function.LoginEditTextWatcher;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.loginregister.LoginActivityAble;
import com.belvavan.owner.view.loginregister.forget.ForgetFirstActivity;
import com.belvavan.owner.view.loginregister.register.AttestationActivity;
import com.belvavan.owner.view.loginregister.register.ExaminationActivity;
import com.belvavan.owner.view.loginregister.register.RegisterFirstActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_login)
public class LoginActivity extends MainActivity implements LoginActivityAble {
    private Context context;
    @ViewInject(R.id.edt_login_pwd)
    private EditText edt_login_pwd;
    @ViewInject(R.id.edt_login_name)
    private EditText edt_login_name;
    @ViewInject(R.id.btn_login_login)
    private Button btn_login_login;
    @ViewInject(R.id.txt_login_new)
    private TextView txt_login_new;
    @ViewInject(R.id.txt_login_forget)
    private TextView txt_login_forget;

    private LoginPresenter loginPresenter;
    private  Intent intent;
    private ProgressDialog progressDialog = null;
    private LoginInfo loginInfo;
    private String token;

    //设备号
    String szImei;
    /**
     * Tap count for the hidden logo gesture; a timer sets it back to 0 five seconds after the
     * first tap.
     */
    int times =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binds the @ViewInject fields and the @Event handler; init uses those views, so injection
        // must come first.
        x.view().inject(this);
        init();
    }

    private void init() {
        // Built once and made non-cancelable, so neither Back nor an outside touch closes it while
        // a request runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        loginPresenter = new LoginPresenter(this, context);
        intent = new Intent();

        LoginEditTextWatcher workEditText = new LoginEditTextWatcher(btn_login_login);
        // Pre-fills the account with the number saved under "telnum"; an empty or missing value
        // leaves the field blank.
        if(!TextUtils.isEmpty(SpUtils.getTelNum(context,"telnum"))){
            edt_login_name.setText(SpUtils.getTelNum(context,"telnum"));
        }
        workEditText.loginEdit(edt_login_name, edt_login_pwd);
    }


    @Event({R.id.btn_login_login, R.id.txt_login_forget, R.id.txt_login_new,R.id.login_ac_iv_icon})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.login_ac_iv_icon:
                // Ten taps within five seconds of the first tap trigger it. Tap 1 sets times to 1
                // and arms a one-shot Timer that zeroes it after 5000 ms, taps 2 to 9 only count,
                // and at exactly 10 ApiUrl.setApiUrl() runs and BASE_API_URL is shown. An 11th tap
                // in the same window does nothing, since times is already past 10.
                if(times ==0){
                    times ++;
                    Timer tIp = new Timer();
                    tIp.schedule(new TimerTask() {
                        public void run() {
                            // Runs on the Timer's own thread, not the UI thread.
                            times =0;
                        }
                    }, 5000);
                }else {
                    times++;
                    if(times==10){
                        ApiUrl.setApiUrl();
                        Toast.makeText(this,ApiUrl.BASE_API_URL, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btn_login_login:
                // The raw password is hashed without trimming, while getPwd trims; the account
                // name is also sent untrimmed here.
                String s = edt_login_pwd.getText().toString();
                String str = EncryptionUtils.MD5(s);
                loginPresenter.getIds(context, edt_login_name.getText().toString(), str, token, SpUtils.getRegId(context,"regId"));
                break;
            case R.id.txt_login_forget:
                intent.setClass(context, ForgetFirstActivity.class);
                // "out" is sent as the string "false", not a boolean, so the receiver has to read
                // it with getStringExtra.
                intent.putExtra("out","false");
                startActivity(intent);
                break;
            case R.id.txt_login_new:
                intent.setClass(context, RegisterFirstActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void bool(Boolean bool) {

    }

    @Override
    public String getPwd() {
        return edt_login_pwd.getText().toString().trim();
    }

    @Override
    public String getName() {
        return edt_login_name.getText().toString().trim();
    }

    public void showLoadingCircle() {

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideLoadingCircle() {
        // The isShowing guard makes a repeated hide call a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String s) {
        ControlsToast.show(LoginActivity.this,s);
    }

    @Override
    public void startRenzheng(LoginInfo loginInfo) {
        // Hashes the field again in the same way as the login click, so the certification screen
        // gets the same MD5 value the presenter was sent, as long as the field has not changed.
        String s = edt_login_pwd.getText().toString();
        String pwd = EncryptionUtils.MD5(s);
        Intent intent = new Intent(this, AttestationActivity.class);
        intent.putExtra("name", edt_login_name.getText().toString().trim());
        intent.putExtra("pwd", pwd);
        // putExtra with an object needs LoginInfo to be Serializable or Parcelable.
        intent.putExtra("loginInfo", loginInfo);
        startActivity(intent);
    }

    @Override
    public void startActivity(int id) {
        // The id argument is not used; finish() takes login off the back stack, so Back from the
        // menu does not return here.
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    public void startIntent(){
        // Opens ExaminationActivity without finishing, so Back comes back to login.
        Intent intent = new Intent(this, ExaminationActivity.class);
        startActivity(intent);
    }

}
