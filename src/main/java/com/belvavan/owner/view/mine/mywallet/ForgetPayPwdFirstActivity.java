/*
 * First step of resetting the payment password: the user requests an SMS code and submits it
 * together with the phone number. init builds a blocking progress dialog, shows the stored phone
 * number and creates the presenter with this view. The send button calls getNote; the next button
 * calls subNote with phoneText and noteText once the code is four characters long. The presenter
 * reports back through the view callbacks: countDownStart and countDownStop lock and unlock the
 * send button, and startIntent moves on to ForgetPayPwdSecondActivity.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.ForgetPayPwdFirstPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.ForgetPayPwdFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_forgetpaypwdfirst)
public class ForgetPayPwdFirstActivity extends MainActivity implements ForgetPayPwdFirstActivityAble {

    private Context context;
    @ViewInject(R.id.title_forgetpaypwd_first)
    private ActionBar title_forgetpaypwd_first;
    @ViewInject(R.id.edt_forgetpaypwd_phone)
    private EditText edt_forgetpaypwd_phone;
    @ViewInject(R.id.btn_forgetpaypwd_sendnote)
    private Button btn_forgetpaypwd_sendnote;
    @ViewInject(R.id.edt_forgetpaypwd_note)
    private EditText edt_forgetpaypwd_note;
    @ViewInject(R.id.btn_forgetpaypwd_next)
    private Button btn_forgetpaypwd_next;
    @ViewInject(R.id.txt_out_phone)
    private TextView txt_out_phone;
    @ViewInject(R.id.txt_forgetpaypwd_toast)
    private TextView txt_forgetpaypwd_toast;
    private ForgetPayPwdFirstPresenter forgetPayPwdFirstPresenter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before init, so that the injected views and the @Event click binding exist when
        // init uses them.
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled with the back key or an outside touch; only
            // hideLoadingCircle closes it.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_forgetpaypwd_first.setTxt_title("重置支付密码");
        title_forgetpaypwd_first.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        forgetPayPwdFirstPresenter = new ForgetPayPwdFirstPresenter(context, this);
        // Shows the number saved under "telnum"; the number sent with the code comes from
        // edt_forgetpaypwd_phone instead.
        txt_out_phone.setText(SpUtils.getTelNum(context, "telnum"));
    }

    @Event(value = {R.id.btn_forgetpaypwd_sendnote, R.id.btn_forgetpaypwd_next})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgetpaypwd_sendnote:
                // 发送短信验证码
                forgetPayPwdFirstPresenter.getNote();
                break;
            case R.id.btn_forgetpaypwd_next:
                // 下一步
                if (edt_forgetpaypwd_note.getText().length()==4){
                    forgetPayPwdFirstPresenter.subNote(phoneText(),noteText());
                }else{
                    showToast("请输入正确格式验证码");
                }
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
    public void showNoteJudge() {
        txt_forgetpaypwd_toast.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteJudge() {
        // INVISIBLE rather than GONE keeps the hint's space, so the layout does not shift when the
        // hint toggles.
        txt_forgetpaypwd_toast.setVisibility(View.INVISIBLE);
    }

    @Override
    public String phoneText() {
        // Trimmed so that surrounding spaces are not sent.
        return edt_forgetpaypwd_phone.getText().toString().trim();
    }

    @Override
    public String noteText() {
        return edt_forgetpaypwd_note.getText().toString().trim();
    }

    @Override
    public void countDownStart(String number) {
        btn_forgetpaypwd_sendnote.setText(number);
        btn_forgetpaypwd_sendnote.setBackgroundResource(R.color.SendBtnFalse);
        btn_forgetpaypwd_sendnote.setEnabled(false);
    }

    @Override
    public void countDownStop() {
        btn_forgetpaypwd_sendnote.setText("发   送");
        btn_forgetpaypwd_sendnote.setBackgroundResource(R.color.LoginBtnTrue);
        btn_forgetpaypwd_sendnote.setEnabled(true);
    }

    @Override
    public void startIntent() {
        // Opens the second step; this activity is not finished and stays on the back stack.
        startActivity(new Intent(this,ForgetPayPwdSecondActivity.class));
    }
}
