/*
 * Last step of adding a card: it receives the name, phone, card number, bank name, card type and
 * ID from EnterPhoneActivity, and EnterNotePresenter sends a verification code and checks the
 * four-character code typed in. The presenter drives the send button through countDownStart and
 * countDownStop. sendBankInfor submits the carried values with the user id from SpUtils. success()
 * returns to BankActivity, closing the screens stacked above it.
 */
package com.belvavan.owner.view.mine.mywallet.addbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.EnterNotePresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.SuccessDialog;
import com.belvavan.owner.view.controls.SuccessDialogListener;
import com.belvavan.owner.view.mine.EnterNoteActivityAble;
import com.belvavan.owner.view.mine.mywallet.BankActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enternote)
public class EnterNoteActivity extends MainActivity implements EnterNoteActivityAble, SuccessDialogListener {
    private Context context;
    @ViewInject(R.id.title_addbank_enternote)
    private ActionBar title_addbank_enternote;
    @ViewInject(R.id.btn_addbank_enternote_send)
    private Button btn_addbank_enternote_send;
    @ViewInject(R.id.edt_addbank_enternote)
    private EditText edt_addbank_enternote;
    @ViewInject(R.id.btn_addbank_enternote_next)
    private Button btn_addbank_enternote_next;
    private SuccessDialog successDialog;
    private EnterNotePresenter enterNotePresenter;
    private String name;
    private String phone;
    private String cardNum;
    private String bankName;
    private String cardType;
    /**
     * Built once in init as non-cancelable, so only hideLoadingCircle closes it.
     */
    private ProgressDialog progressDialog=null;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_addbank_enternote.setTxt_title("输入验证码");
        title_addbank_enternote.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        successDialog=new SuccessDialog(context,this);
        enterNotePresenter=new EnterNotePresenter(context,this);
        edt_addbank_enternote.addTextChangedListener(new EditTextWatcher());
        // getStringExtra returns null for any missing key; these values are not checked here and
        // reach setBankCar unchanged.
        if (getIntent()!=null){
            name=getIntent().getStringExtra("name");
            phone=getIntent().getStringExtra("phone");
            cardNum=getIntent().getStringExtra("bank");
            cardType=getIntent().getStringExtra("cardType");
            bankName=getIntent().getStringExtra("bankName");
            idCard=getIntent().getStringExtra("idCard");
        }
    }

    @Event({R.id.btn_addbank_enternote_send,R.id.btn_addbank_enternote_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addbank_enternote_send:
                enterNotePresenter.getNote();
                break;
            case R.id.btn_addbank_enternote_next:
              // The typed code is checked against the phone carried over from the previous screen;
              // the button is only enabled when the field holds exactly four characters.
              enterNotePresenter.subNote(phone, noteText());
                break;
        }
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startDialog() {
        successDialog.show();
    }

    @Override
    public void startIntent() {
        Intent intent=new Intent();
        intent.setClass(this, BankActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if BankActivity is already in the task, every activity
        // above it, including this add-card chain, is finished and the existing instance receives
        // the intent in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public String phoneText() {
       return phone;
    }

    @Override
    public String noteText() {
        return edt_addbank_enternote.getText().toString().trim();
    }

    @Override
    public void countDownStop() {
        // Restores the idle label and re-enables sending once the countdown ends.
        btn_addbank_enternote_send.setText("发   送");
        btn_addbank_enternote_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_addbank_enternote_send.setEnabled(true);
    }

    @Override
    public void countDownStart(String number) {
        // The countdown value becomes the label, and the button is disabled so no new code can be
        // requested mid-countdown.
        btn_addbank_enternote_send.setText(number);
        btn_addbank_enternote_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_addbank_enternote_send.setEnabled(false);
    }

    @Override
    public void sendBankInfor() {
        // Every card value here comes from the intent extras read in init; only the user id is
        // read fresh from SpUtils under "personalid".
        enterNotePresenter.setBankCar(context,SpUtils.getID(context,"personalid"),bankName,cardType,cardNum,idCard,phone,name);
    }

    @Override
    public void success() {
        startIntent();
    }

    /**
     * 添加银行卡文本监听器
     */
    private class EditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Exactly four characters; any other length, including more than four, disables next.
            if (s.length()==4){
                btn_addbank_enternote_next.setEnabled(true);
                btn_addbank_enternote_next.setBackgroundResource(R.drawable.btn_circle_true);
            }
            else {
                btn_addbank_enternote_next.setEnabled(false);
                btn_addbank_enternote_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
