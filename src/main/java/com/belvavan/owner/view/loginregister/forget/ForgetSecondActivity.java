/*
 * Second step of the forgot-password flow: takes the new password twice and asks
 * ForgetSecondPresenter to submit it for the phone passed in the "name" extra. The submit button
 * is enabled only while both fields have content, which AllEditTextWatcher tracks. The presenter
 * reports back through showToast, sendEntity and startIntent, and startIntent uses the "out" extra
 * to open the change-password screen or the login screen.
 */
package com.belvavan.owner.view.loginregister.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.ForgetInfo;
import com.belvavan.owner.presenter.loginregister.ForgetSecondPresenter;
import com.belvavan.owner.utils.function.AllEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.ForgetSecondActivityAble;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.tochange.ChangePassWordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 忘记密码第二次页面
 */
@ContentView(R.layout.activity_forgetsecond)
public class ForgetSecondActivity extends MainActivity implements ForgetSecondActivityAble {

    private Context context;

    private LinearLayout linear_forget_vis;

    @ViewInject(R.id.edt_register_pwd)
    private EditText edt_register_pwd;
    @ViewInject(R.id.edt_register_pwd_again)
    private EditText edt_register_pwd_again;

    /**
     * Set only through sendEntity; it stays null until the presenter calls that.
     */
    private ForgetInfo forgetInfo;

    @ViewInject(R.id.btn_modification)
    private Button btn_modification;

    private ForgetSecondPresenter forgetSecondPresenter;

    private String name;
    @ViewInject(R.id.title_register_pwdd)
    private ActionBar title_register_pwdd;

    /**
     * Starts false; only an "out" extra equal to "true" sets it.
     */
    private Boolean out = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        title_register_pwdd.setTxt_back("忘记密码");
        title_register_pwdd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AllEditTextWatcher workEditText = new AllEditTextWatcher(btn_modification);
        workEditText.addAllEditText(edt_register_pwd, edt_register_pwd_again);
        forgetSecondPresenter = new ForgetSecondPresenter(context, this);
        // The phone from the first step, the only value passed to the presenter on submit.
        name = getIntent().getStringExtra("name");
        // As in the first step, the "out" extra must be present, or equals throws on null.
        if (getIntent().getStringExtra("out").equals("true")) {
            out=true;
        }
    }

    @Override
    public String getPwd() {
        // Not trimmed, unlike the first step's fields, so spaces count as part of the password.
        return edt_register_pwd.getText().toString();
    }

    @Override
    public String getPwdAgain() {
        return edt_register_pwd_again.getText().toString();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // The "true" path from the first step leads to the change-password screen, and every other
        // case leads to login. This screen is not finished in either case.
        if (out) {
            Intent intent = new Intent(this,ChangePassWordActivity.class);
            startActivity(intent);
        }else {
            Intent intent =new Intent(this,LoginActivity.class);
            startActivity(intent);

        }

    }


    @Override
    public void sendEntity(Object object) {
        // The presenter must pass a ForgetInfo; any other type throws ClassCastException here.
        forgetInfo = (ForgetInfo) object;
    }


    @Event({
            R.id.btn_modification})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_modification:
                // Only the phone is passed; the presenter reads the passwords back through getPwd
                // and getPwdAgain.
                forgetSecondPresenter.getNote(name);
                break;
        }
    }

}
