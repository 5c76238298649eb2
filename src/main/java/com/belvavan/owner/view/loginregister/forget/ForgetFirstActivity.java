/*
 * First step of the forgot-password flow: collects a phone number and SMS code, asks a presenter
 * to send the code, and moves to the second step. An "out" extra picks the phone source: when it
 * is "true", the stored "telnum" value is shown read-only and used, and otherwise the typed field
 * is used. The send button goes to ForgetFirstPresenter and the next button to
 * ForgetFirstsPresenter, which passes the typed number. Both presenters call back through the view
 * methods for toasts, the countdown and startIntent, which forwards the phone and the "out" flag
 * to ForgetSecondActivity. The activity serves both the forget and register-first contracts.
 */
package com.belvavan.owner.view.loginregister.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.loginregister.ForgetFirstPresenter;
import com.belvavan.owner.presenter.loginregister.ForgetFirstsPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.EditTextWatcher;
import com.belvavan.owner.utils.function.LoginEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.ForgetFirstActivityAble;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 第一次忘记密码---
 * <p>
 * 完成的功能
 * 1.获取验证码
 */
@ContentView(R.layout.activity_registerfirst)
public class ForgetFirstActivity extends MainActivity implements ForgetFirstActivityAble, RegisterFirstActivityAble {
    private static final int REQUEST_CODE = 3;
    //用于判断是通过上一个页面传递进来的是true还是false
    private String out = "false";
    //本类全局的上下文，用于传递
    private Context context;
    //presenter
    private ForgetFirstPresenter forgetFirstPresenter;
    //第二个presenter
    private ForgetFirstsPresenter forgetFirstsPresenter;
    @ViewInject(R.id.title_register)
    private ActionBar title_register;
    @ViewInject(R.id.edt_register_name)
    private EditText edt_register_name;
    @ViewInject(R.id.edt_register_note)
    private EditText edt_register_note;
    @ViewInject(R.id.btn_register_next)
    private Button btn_register_next;
    @ViewInject(R.id.btn_register_note_send)
    private Button btn_register_note_send;
    //手机号
    @ViewInject(R.id.txt_out_phone)
    private TextView txt_out_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();

    }

    /**
     * @desc 所有布局界面初始化
     */

    private void init() {
        title_register.setTxt_back("忘记密码");
        title_register.setLl_vertical(0);
        title_register.setTxt_title("");
        title_register.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //使后边按钮变为可点击状态的改变事件
        LoginEditTextWatcher mEditTextWatcher = new LoginEditTextWatcher(btn_register_next);
        mEditTextWatcher.noteEdit(edt_register_name, edt_register_note);
        // Enables the send-code button from the phone field's content alone, separately from the
        // next button.
        EditTextWatcher editTextWatchers = new EditTextWatcher(btn_register_note_send);
        edt_register_name.addTextChangedListener(editTextWatchers);
        // Both presenters get this activity as their view, so their results come back through the
        // overridden methods below.
        forgetFirstPresenter = new ForgetFirstPresenter(context, this);
        forgetFirstsPresenter = new ForgetFirstsPresenter(context, this);
        //得到上一个页面传递进来的数据，用以判断是那个页面传递进来的
        if (getIntent().getStringExtra("out").equals("true")) {
            edt_register_name.setVisibility(View.GONE);
            txt_out_phone.setVisibility(View.VISIBLE);
            // The stored number also goes into the hidden edit field, because the next button
            // reads that field, not getName.
            txt_out_phone.setText(SpUtils.getTelNum(context, "telnum"));
            edt_register_name.setText(SpUtils.getTelNum(context, "telnum"));
            // getName and startIntent both read this flag from here on.
            out = "true";
        } else {
            // Typed mode: the phone field is shown and the fixed label is hidden.
            edt_register_name.setVisibility(View.VISIBLE);
            txt_out_phone.setVisibility(View.GONE);
        }

    }

    /**
     * @param view
     * @desc 所有点击事件的集合
     */
    @Event({R.id.btn_register_note_send,
            R.id.btn_register_next})
    private void getEvent(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_register_note_send:
                forgetFirstPresenter.getNote();
                break;
            case R.id.btn_register_next:
                //获取手机号，用于判断该手机号是否存在
                forgetFirstsPresenter.getPhone(context, edt_register_name.getText().toString().trim());
                break;
        }
    }

    @Override
    public String getNote() {
        // Trimmed, so leading or trailing spaces never reach the presenter.
        return edt_register_note.getText().toString().trim();
    }

    @Override
    public String getName() {
        // In "out" mode this rereads the stored number on each call, so edits to the hidden field
        // are ignored.
        return out.equals("true") ? SpUtils.getTelNum(context, "telnum") : edt_register_name.getText().toString().trim();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent(this, ForgetSecondActivity.class);
        intent.putExtra("name", getName());
        // Forwarded so the second step can pick where to go after the reset.
        intent.putExtra("out", out);
        startActivity(intent);
    }

    @Override
    public void countDownStart(String num) {
        // Shows the countdown text from the presenter and disables the button, so no second code
        // can be requested until countDownStop.
        btn_register_note_send.setText(num);
        btn_register_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_register_note_send.setEnabled(false);
    }

    //验证码时间到
    @Override
    public void countDownStop() {
        // Restores the label, colour and enabled state set before the countdown.
        btn_register_note_send.setText("发   送");
        btn_register_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_register_note_send.setEnabled(true);
        edt_register_name.setClickable(true);
    }

    @Override
    public void subNote() {
        // Submits the current phone from getName together with the trimmed code.
        forgetFirstPresenter.subNote(getName(), getNote());


    }

    @Override
    public void showLoadingCircle() {
        // progressDialog comes from MainActivity; when it is null, loading simply shows nothing.
        if (progressDialog != null) {
            progressDialog.show();
        }

    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only while the dialog is showing, so repeated hide calls do nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public void change() {


        // Each call adds one more listener, so calling change twice sets the button twice per
        // edit.
        edt_register_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone re-enables sending at once, with the label "发送" rather
                // than the spaced "发   送" used by countDownStop.
                btn_register_note_send.setText("发送");
                btn_register_note_send.setEnabled(true);

            }
        });

    }

}
