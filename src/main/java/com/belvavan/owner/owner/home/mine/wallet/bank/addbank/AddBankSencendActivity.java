/*
 * Second step of adding a card: the phone number and the SMS code are entered here. The code
 * button calls BankCardPresenter.sendCode, Next calls checkCode, and the agreement text opens
 * ClauseActivity. Card details from the earlier step arrive as intent extras: name, idNumber,
 * cardNum, walletid, bankCardName, bankAddress and bankName. They are read again each time
 * submitBankInfo or bindBankCard sends them with the phone. AddBankendActivity is started under
 * request 109, and its RESULT_OK makes this screen finish with RESULT_OK. Back or the title's left
 * button instead return RESULT_CANCELED with name, idNumber and cardNum echoed.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.pay.ClauseActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.TimeCountTextView;

public class AddBankSencendActivity extends MainActivity implements BankCardView {
    @BindView(R.id.et_add_bank_sencend_phone)
    EditText etAddBankSencendPhone;
    @BindView(R.id.get_add_bank_sencend_phonecode)
    TimeCountTextView getAddBankSencendPhonecode;
    @BindView(R.id.et_add_bank_sencend_phonecode)
    EditText etAddBankSencendPhonecode;
    @BindView(R.id.add_bank_sencend_next)
    Button addBankSencendNext;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_sencend);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected BankCardPresenter newPresenter(){
        return new BankCardPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.addbank_sencend_title);
        titleView.setTitle("填写银行卡信息");
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity, "4000000000");
            }
        });
        // The arguments are 60 000 ms and 1000 ms; the countdown starts only in startCodeTimer,
        // not when this is set.
        getAddBankSencendPhonecode.setTime(1000 * 60, 1000);
        String xieyi= "点击下一步即表示同意并遵守"
                +"<font color="
                +"#499efb"
                +">《示例公司支付协议》<font/>";

        // Html.fromHtml renders the font tag so the agreement title shows in that colour; the
        // click target is the whole TextView, not just the title.
        tv_xieyi.setText(Html.fromHtml(xieyi));
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // This builds the same extras and result as onBackPressed, so the title arrow and
                // system back both hand the entered values back as RESULT_CANCELED.
                Intent intent = new Intent();
                intent.putExtra("name",getIntent().getStringExtra("name"));
                intent.putExtra("idNumber",getIntent().getStringExtra("idNumber"));
                intent.putExtra("cardNum",getIntent().getStringExtra("cardNum"));
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.get_add_bank_sencend_phonecode, R.id.add_bank_sencend_next, R.id.tv_xieyi})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.get_add_bank_sencend_phonecode:
                ((BankCardPresenter) presenter).sendCode(etAddBankSencendPhone.getText().toString());
                break;
            case R.id.add_bank_sencend_next:
                ((BankCardPresenter) presenter).checkCode(etAddBankSencendPhone.getText().toString(), etAddBankSencendPhonecode.getText().toString());
                break;
            case R.id.tv_xieyi:
                Intent intent=new Intent(this, ClauseActivity.class);
                intent.putExtra("state","3");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void startCodeTimer() {
        getAddBankSencendPhonecode.startTimer();
    }

    /**
     * The holder name, ID and card number come from the launching intent rather than from fields
     * on this screen; only the phone is supplied by the caller.
     */
    @Override
    public void submitBankInfo(String phone) {
        ((BankCardPresenter) presenter).checkBankCardPhone(getIntent().getStringExtra("name"),
                getIntent().getStringExtra("idNumber"),
                getIntent().getStringExtra("cardNum"),
                phone);
    }

    @Override
    public void navigateToNext() {
        Intent intent =new Intent(this,AddBankendActivity.class);
        startActivityForResult(intent,109);
    }

    /**
     * Any extra missing from the launching intent is passed as null. bankCardName, bankAddress and
     * bankName are read only here, and the phone is taken from the field at the moment of the
     * call.
     */
    @Override
    public void bindBankCard() {
        ((BankCardPresenter) presenter).bindBankCard(getIntent().getStringExtra("walletid"),
                getIntent().getStringExtra("name"),
                getIntent().getStringExtra("idNumber"),
                getIntent().getStringExtra("cardNum"),
                etAddBankSencendPhone.getText().toString(),
                getIntent().getStringExtra("bankCardName"),
                getIntent().getStringExtra("bankAddress"),
                getIntent().getStringExtra("bankName"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 109 is handled; any other result leaves this screen open.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 109://绑定成功
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name",getIntent().getStringExtra("name"));
        intent.putExtra("idNumber",getIntent().getStringExtra("idNumber"));
        intent.putExtra("cardNum",getIntent().getStringExtra("cardNum"));
        // 结果须在 finish 之前设置才能传回
        setResult(RESULT_CANCELED,intent);
        super.onBackPressed();
    }
}
