/*
 * Shows one bank card passed in by the list screen and walks the user through unbinding it.
 * initView reads the card from the intent, masks its number, looks up the bank name from the first
 * six digits and picks a matching icon and colors. Tapping the unbind view opens a confirmation
 * dialog; confirming opens a wallet password dialog, which hands the entered password to the
 * presenter's checkPayPassword. onConfirm from BankView sends the delete request, and on status
 * "0" the screen returns RESULT_OK so the list screen reloads.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.BankUtils;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ConfirmDialog2;
import com.belvavan.owner.owner.view.XRecyclerView;

public class UnbindBankActivity extends MainActivity implements BankView {

    @BindView(R.id.view_color)
    View view_color;

    @BindView(R.id.re_bank)
    LinearLayout re_bank;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_card);
        // ButterKnife looks the annotated views up in the content view, so this call must follow
        // setContentView.
        ButterKnife.bind(this);
    }

    protected BankPresenter newPresenter() {
        return new BankPresenter();
    }

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;

    private BankResult.ResultBean bankInfo;


    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.unbindbank_title);
        titleView.setTitle("银行服务");

        Intent intent = getIntent();
        // The intent must carry a card under "datebean". A null bean, or a card number shorter
        // than six characters, makes the lines below throw.
        bankInfo = (BankResult.ResultBean) intent.getSerializableExtra("datebean");
        tvBankNum.setText(MoneyUtils.maskCardNumber(bankInfo.getCardnum()));
        // The first six digits are the key into BankUtils' name map. For example, card number
        // 6222021234567890 gives the key 622202.
        String numberBin = bankInfo.getCardnum().substring(0, 6);
        String bankName;
        // A missing or empty map entry falls back to a generic card label.
        if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(numberBin))) {
            bankName = BankUtils.getBankNameMap().get(numberBin);
        } else {
            bankName = "通用卡";
        }
        tvBankName.setText(bankName);
        // Names are matched by substring, so any name that contains one of the five bank names
        // gets that bank's styling. Anything else, including the fallback label, gets the generic
        // icon and colors in the last branch.
        if (bankName.contains("工商银行")) {
            ivBankIcon.setBackgroundResource(R.mipmap.icon_bank_icbc);
            re_bank.setBackgroundResource(R.drawable.linear_bank_icbc);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_icbc);
            view_color.setBackgroundResource(R.color.bank_icbc);
        } else if (bankName.contains("建设银行")) {
            ivBankIcon.setBackgroundResource(R.mipmap.icon_bank_ccb);
            re_bank.setBackgroundResource(R.drawable.linear_bank_ccb);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_ccb);
            view_color.setBackgroundResource(R.color.bank_ccb);
        } else if (bankName.contains("农业银行")) {
            ivBankIcon.setBackgroundResource(R.mipmap.icon_bank_abc);
            re_bank.setBackgroundResource(R.drawable.linear_bank_abc);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_abc);
            view_color.setBackgroundResource(R.color.stroke_green);
        } else if (bankName.contains("中国银行")) {
            ivBankIcon.setBackgroundResource(R.mipmap.icon_bank_boc);
            re_bank.setBackgroundResource(R.drawable.linear_bank_boc);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_boc);

            view_color.setBackgroundResource(R.color.bank_boc);
        } else if (bankName.contains("交通银行")) {
            ivBankIcon.setBackgroundResource(R.mipmap.icon_bank_bcm);
            re_bank.setBackgroundResource(R.drawable.linear_bank_bcm);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_bcm);
            view_color.setBackgroundResource(R.color.bank_bcm);
        }else{
            ivBankIcon.setBackgroundResource(R.mipmap.yinhangka_tongyong);
            re_bank.setBackgroundResource(R.drawable.linear_bank_all);
            tvBankName.setBackgroundResource(R.drawable.txt_bank_all);
            view_color.setBackgroundResource(R.color.bank_all);
        }
    }

    /**
     * Nothing is loaded here, because the whole screen is built from the card carried in the
     * intent.
     */
    @Override
    protected void onPresenterReady() {

    }

    /**
     * This BankView callback and the list-related ones below it do nothing on this single-card
     * screen, and getRecyclerView returns null.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showListView() {

    }

    @Override
    public void openUnbindBank(BankResult.ResultBean bankResult) {

    }

    @Override
    public XRecyclerView getRecyclerView() {
        return null;
    }

    ConfirmDialog2 unbindDialog;
    /**
     * Confirming the unbind prompt does not delete anything yet; it only asks for the wallet
     * password.
     */
    ConfirmDialog2.ConfirmDialogListener unbindDialogListener = new ConfirmDialog2.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            showPasswordDialog();
        }
    };

    @OnClick(R.id.tv_unbind)
    public void onViewClicked() {

        // A new dialog is created on each tap, and the "unbindbank" argument is passed to
        // ConfirmDialog2 as given.
        unbindDialog = new ConfirmDialog2(UnbindBankActivity.this, "unbindbank", unbindDialogListener);
        unbindDialog.show();

    }

    @Override
    public void onConfirm() {
        // This is the only caller of unbindCard, so the card is deleted only when onConfirm fires.
        unbindCard();
    }

    private void showPasswordDialog(){
        WalletPayDialog walletPayDialog =new WalletPayDialog(this,new WalletPayDialog.WalletPayCallback() {
            // The entered password goes to checkPayPassword together with the current user id;
            // this screen does nothing else with it.
            @Override
            public void onPasswordEntered(String psw) {
                ((BankPresenter)presenter).checkPayPassword(UserUtils.getUserId(UnbindBankActivity.this),psw);
            }

            @Override
            public void onForgetPassword() {
                // A forgotten password opens ChangePhoneActivity in its "forget_paypwd" mode under
                // request 119. onActivityResult only passes that result on to the superclass.
                Intent changePhoneIntent = new Intent(UnbindBankActivity.this, ChangePhoneActivity.class);
                changePhoneIntent.putExtra("type", "forget_paypwd");
                startActivityForResult(changePhoneIntent, 119);
            }
        });
        walletPayDialog.show();
    }
    /**
     * 解绑银行卡
     */
    private void unbindCard(){

        // Sends the owner id and the card's own id to the deleteBankCard endpoint.
        HttpClient.getInstance()
                .url(ApiConstants.BASE_URL + "/mine/czmine/deleteBankCard")
                .addParam("ownerid", UserUtils.getUserId(this))
                .addParam("id", bankInfo.getId())
                .build()
                .execute(new HttpCallback<BaseEntity>() {

                    @Override
                    public void onSuccess(BaseEntity json, int id) {

                        // Only status "0" shows the server message and closes with RESULT_OK,
                        // which makes BankActivity reload under request 110. Any other status
                        // shows nothing and keeps the screen open.
                        if (json.getStatus().equals("0")) {

                            Toast.makeText(UnbindBankActivity.this, json.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String e, int id) {

                        // A request failure shows the error text and leaves the screen open, so
                        // the user can try again.
                        Toast.makeText(UnbindBankActivity.this, e, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
