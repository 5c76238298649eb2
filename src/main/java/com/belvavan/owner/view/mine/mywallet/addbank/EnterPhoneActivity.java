/*
 * Middle step of adding a card: it takes the name, card number, bank name, card type and ID from
 * EnterBankActivity, collects a phone number, and forwards all six values to EnterNoteActivity.
 * Next is enabled only when the phone field holds exactly 11 characters; the number is not
 * otherwise checked here. The agreement text opens ClauseActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.EnterPhoneActivityAble;
import com.belvavan.owner.view.mine.mineinformation.ClauseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enterphone)
public class EnterPhoneActivity extends MainActivity implements EnterPhoneActivityAble {
    private Context context;
    @ViewInject(R.id.title_addbank_enterphone)
    private ActionBar title_addbank_enterphone;
    @ViewInject(R.id.edt_addbank_enterphone)
    private EditText edt_addbank_enterphone;
    @ViewInject(R.id.txt_agreement_pay)
    private TextView txt_agreements;
    @ViewInject(R.id.btn_addphone_enterphone_next)
    private Button btn_addphone_enterphone_next;
    /**
     * Built once in init as non-cancelable, so only hideLoadingCircle closes it.
     */
    private ProgressDialog progressDialog=null;
    private String bankNumber;
    private String bankName;
    private String cardType;
    private String name;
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
        title_addbank_enterphone.setTxt_title("输入手机号");
        title_addbank_enterphone.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null for a missing key; the values are only relayed, so any null
        // passes on to EnterNoteActivity as is.
        if (getIntent()!=null){
            name=getIntent().getStringExtra("name");
            bankNumber=getIntent().getStringExtra("bank");
            bankName=getIntent().getStringExtra("bankName");
            cardType=getIntent().getStringExtra("cardType");
            idCard=getIntent().getStringExtra("idCard");
        }
        edt_addbank_enterphone.addTextChangedListener(new EditTextWatchText());
    }

    @Event({R.id.btn_addphone_enterphone_next,R.id.txt_agreement_pay})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addphone_enterphone_next:
             // No request is made on this screen; the number is only passed on and first used by
             // the next screen.
             startIntent();
                break;
            case R.id.txt_agreement_pay:
                Intent intent=new Intent(this,ClauseActivity.class);
                // ClauseActivity receives "3" under the key "state".
                intent.putExtra("state","3");
                startActivity(intent);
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
    public void startIntent() {
        Intent intent=new Intent();
        intent.setClass(this, EnterNoteActivity.class);
        intent.putExtra("name",name);
        // The phone is read at click time, so it is the same text whose length enabled the button.
        intent.putExtra("phone",edt_addbank_enterphone.getText().toString().trim());
        intent.putExtra("bank",bankNumber);
        intent.putExtra("bankName",bankName);
        intent.putExtra("cardType",cardType);
        intent.putExtra("idCard",idCard);
        startActivity(intent);
    }

    /**
     * 手机号文本监听器
     */
    private class EditTextWatchText  implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Length is the only rule: 11 characters of any kind enable next, and typing a twelfth
            // disables it again.
            if (s.length()==11){
              btn_addphone_enterphone_next.setBackgroundResource(R.drawable.btn_circle_true);
                btn_addphone_enterphone_next.setEnabled(true);
            }
            else {
                btn_addphone_enterphone_next.setBackgroundResource(R.drawable.btn_circle_false);
                btn_addphone_enterphone_next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
