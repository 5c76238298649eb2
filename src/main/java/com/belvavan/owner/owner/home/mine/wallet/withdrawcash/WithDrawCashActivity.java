package com.belvavan.owner.owner.home.mine.wallet.withdrawcash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.entity.WithDrawRate;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist.BankListActivity;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.BankUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.WithdrawConfirmDialog;

/**
 * Withdrawal screen. The balance arrives as the string extra "walletmoney". It must parse as a
 * number because several checks call Double.valueOf on it.
 */
public class WithDrawCashActivity extends MainActivity implements WithDrawCashView {

    private BankResult bankResult;

    @BindView(R.id.tv_with_draw_beizhu)
    TextView tv_with_draw_beizhu;
    @BindView(R.id.et_withdrawcash)
    EditText et_withdrawcash;
    @BindView(R.id.btn_with_draw_commit)
    Button btn_with_draw_commit;
    @BindView(R.id.re_with_draw_bank_list)
    RelativeLayout re_with_draw_bank_list;
    @BindView(R.id.bank_pic)
    ImageView bankPic;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_num)
    TextView bankNum;
    @BindView(R.id.tv_infomation)
    TextView tvInfomation;
    private String bankCode;
    private String bankCardNum;
    private BankResult.ResultBean selectedBank;
    private String walletName = "";

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_cash);
    }

    protected WithDrawCashPresenter createPresenter() {
        return new WithDrawCashPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.withdrawcash_title);
        titleView.setTitle("提现");

        tv_with_draw_beizhu.setText(Html.fromHtml("预计提现到账时间在"
                +
                "<font color=#499efb>48小时内<font/>"));

        tvInfomation.setText("可用余额"+" "+getIntent().getStringExtra("walletmoney")+"元");

        walletName = getIntent().getStringExtra("name");
        // Sets the button's starting state. After this, the text watcher below decides it on every
        // edit.
        if (TextUtils.isEmpty(et_withdrawcash.getText().toString())) {
            btn_with_draw_commit.setEnabled(false);
        } else {
            btn_with_draw_commit.setEnabled(true);
        }
        et_withdrawcash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text starting with ".", empty text, and any value equal to zero keep the button
                // disabled. For example, "0.00" stays disabled and "0.5" enables it.
                int index = 1;
                if (s.toString().indexOf(".") == 0) {
                    index = 0;
                }
                if ((s.length() > 0 && index != 0 && Double.valueOf(s.toString()) != 0)) {
                    btn_with_draw_commit.setEnabled(true);
                    btn_with_draw_commit.setBackgroundResource(R.drawable.shape_circle_btn_blue);

                    // Going over the balance only changes the info line. The button stays enabled,
                    // and the click handler repeats this check.
                    if (Double.valueOf(s.toString())  > Double.valueOf(getIntent().getStringExtra("walletmoney") )){
                        tvInfomation.setText("金额已超过可提现金额");
                        tvInfomation.setTextColor(getResources().getColor(R.color.text_orange2));
                    }else{
                        tvInfomation.setText("可用余额"+" "+getIntent().getStringExtra("walletmoney")+"元");
                        tvInfomation.setTextColor(getResources().getColor(R.color.text_gray_3));
                    }

                } else {
                    btn_with_draw_commit.setEnabled(false);
                    btn_with_draw_commit.setBackgroundResource(R.drawable.shape_circle_btn_lightblue);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Normalizes input. ".5" becomes "0.5". An 8th integer digit is removed, keeping
                // 7. "00" becomes "0" and "05" becomes "5". "1.234" becomes "1.23". Each edit
                // re-enters this watcher, so one character is removed per pass.
                String editable2 = editable.toString();
                int idx = editable2.indexOf(".");
                if (idx == 0) {
                    editable.insert(0, "0");
                }
                if (idx < 0 && editable2 != null) {
                    //整数
                    if (editable2.length() > 7) {
                        editable.delete(7, 8);
                        return;
                    }
                    if (editable2.length() > 1) {
                        if (Double.valueOf(editable2) == 0) {
                            editable.delete(1, editable.length());
                        } else if (editable2.indexOf("0") == 0) {
                            editable.delete(0, 1);
                        }
                    }

                } else if (editable2.length() - idx - 1 > 2){
                    //超过两位小数删除多余的小数位
                    editable.delete(idx + 3, idx + 4);
                }
            }
        });
        // The back button in the title bar closes the screen with RESULT_OK, the same as
        // finishWithResult.
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finishWithResult();
            }
        });
    }

    /**
     * Cards are loaded by AppConstants.walletId. The result arrives in showBankCard.
     */
    @Override
    protected void onPresenterReady() {
        ((WithDrawCashPresenter) presenter).loadBankCards(AppConstants.walletId);
    }

    @OnClick({R.id.re_with_draw_bank_list, R.id.btn_with_draw_commit, R.id.tv_all_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_with_draw_bank_list:
                // 102 is the code that onActivityResult matches to read the chosen card.
                Intent intent = new Intent(WithDrawCashActivity.this, BankListActivity.class);
                intent.putExtra("bean", bankResult);
                intent.putExtra("banknum", bankCardNum);
                intent.putExtra("name", AppConstants.accountName);
                intent.putExtra("walletid", AppConstants.walletId);
                startActivityForResult(intent, 102);
                break;
            case R.id.btn_with_draw_commit:
                // Checks run in this order: zero, above 1000000, above balance. Only an amount
                // passing all three reaches the fee request.
                if (Double.valueOf(et_withdrawcash.getText().toString()) == 0){
                    showToast("提现金额不能为0");
                }else if (Double.valueOf(et_withdrawcash.getText().toString()) > 1000000) {
                    showToast("提现金额最大为1000000");
                }else if (Double.valueOf(et_withdrawcash.getText().toString())> Double.valueOf(getIntent().getStringExtra("walletmoney"))){
                    showToast("金额已超过可提现金额");
                } else{
                    ((WithDrawCashPresenter) presenter).requestWithdrawRate(UserUtils.getUserId(WithDrawCashActivity.this),
                            et_withdrawcash.getText().toString(), "0",
                            bankCardNum);
                }
                break;
            case R.id.tv_all_withdraw:
                // Withdraw-all sends the balance string itself, so no balance comparison is
                // needed.
                if (Double.valueOf(getIntent().getStringExtra("walletmoney")) == 0){
                    showToast("提现金额不能为0");
                }else if (Double.valueOf(getIntent().getStringExtra("walletmoney")) > 1000000) {
                    showToast("提现金额最大为1000000");
                }else {
                    ((WithDrawCashPresenter) presenter).requestWithdrawRate(UserUtils.getUserId(this), getIntent().getStringExtra("walletmoney"), "0"
                            , bankCardNum);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            //如果未选择银行
            return;
        }
        switch (requestCode) {
            case 102:
                // The card number must have at least 6 characters for the prefix and 4 for the
                // tail. The first six digits are looked up in BankUtils' map; an unknown prefix
                // shows "通用卡".
                selectedBank = (BankResult.ResultBean) data.getSerializableExtra("databean");
                bankCardNum = selectedBank.getCardnum();
                bankCode = bankCardNum.substring(0, 6);
                String bankName2;
                if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(bankCode))) {
                    bankName2 = BankUtils.getBankNameMap().get(bankCode);
                } else {
                    bankName2 = "通用卡";
                }
                bankName.setText(bankName2);
                bankNum.setText("尾号:" + bankCardNum.substring(bankCardNum.length() - 4,
                        bankCardNum.length()));
                // The icon is chosen by substring of the displayed name. Any name not matched
                // falls back to the generic card icon.
                if (bankName.getText().toString().contains("工商银行")) {
                    bankPic.setBackgroundResource(R.mipmap.icon_bank_icbc);
                } else if (bankName.getText().toString().contains("建设银行")) {
                    bankPic.setBackgroundResource(R.mipmap.icon_bank_ccb);
                } else if (bankName.getText().toString().contains("农业银行")) {
                    bankPic.setBackgroundResource(R.mipmap.icon_bank_abc);
                } else if (bankName.getText().toString().contains("中国银行")) {
                    bankPic.setBackgroundResource(R.mipmap.icon_bank_boc);
                } else if (bankName.getText().toString().contains("交通银行")) {
                    bankPic.setBackgroundResource(R.mipmap.icon_bank_bcm);
                } else {
                    bankPic.setBackgroundResource(R.mipmap.yinhangka_tongyong);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showBankCard(BankResult bankResult) {
        // A null result keeps the current card. Otherwise the first card in the list becomes the
        // default, so the list must not be empty.
        if (bankResult != null) {
            this.bankResult = bankResult;

            bankCardNum = bankResult.getResult().get(0).getCardnum();
            bankCode =
                    bankResult.getResult().get(0).getCardnum().substring(0, 6);

            String bankName;
            if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(bankCode))) {
                bankName = BankUtils.getBankNameMap().get(bankCode);
            } else {
                bankName = "通用卡";
            }

            String bankNum = bankResult.getResult().get(0).getCardnum().substring(bankResult.getResult().get(0).getCardnum().length() - 4,
                    bankResult.getResult().get(0).getCardnum().length());

            this.bankNum.setText("尾号" + bankNum);

            this.bankName.setText(bankName);

            if (bankName.contains("工商银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_icbc);
            } else if (bankName.contains("建设银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_ccb);
            } else if (bankName.contains("农业银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_abc);
            } else if (bankName.contains("中国银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_boc);
            } else if (bankName.contains("交通银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_bcm);
            } else {
                bankPic.setBackgroundResource(R.mipmap.yinhangka_tongyong);
            }
        }
    }

    @Override
    public void finishWithResult() {
        Intent intent  = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void submitWithdraw(String password, String money) {
        ((WithDrawCashPresenter) presenter).withdraw(UserUtils.getUserId(this),
                bankCardNum, money, password);
    }

    @Override
    public void showWithdrawFee(WithDrawRate withDrawRate, final String money) {
        // The confirm dialog shows the formatted fee and total. Confirming opens the password
        // dialog with the same formatted values.
        new WithdrawConfirmDialog(WithDrawCashActivity.this,"", StringUtils.formatMoney(withDrawRate.getResult().getRate()), StringUtils.formatMoney(withDrawRate.getResult().getMoney()),
        new WithdrawConfirmDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                showPayDialog(StringUtils.formatMoney(withDrawRate.getResult().getRate()), StringUtils.formatMoney(withDrawRate.getResult().getMoney()), money);
            }
        }).show();
        // The field is overwritten with the amount sent for the fee request, so after withdraw-all
        // it shows the full balance.
        et_withdrawcash.setText(money);
    }

    /**
     * The password is verified together with both the total including the fee and the original
     * amount.
     */
    private void showPayDialog(final String rate, final String total, final String money_orginal){
        new WalletPayDialog(this, rate, total, new WalletPayDialog.WalletPayCallback() {
            @Override
            public void onPasswordEntered(String password) {
                ((WithDrawCashPresenter) presenter).verifyPayPassword(UserUtils.getUserId(WithDrawCashActivity.this),
                        password, total, money_orginal);
            }

            @Override
            public void onForgetPassword() {
                Intent intent = new Intent(WithDrawCashActivity.this, ChangePhoneActivity.class);
                intent.putExtra("type", "forget_paypwd");
                // Code 119 falls to the default branch in onActivityResult, so returning from the
                // reset screen changes nothing here.
                startActivityForResult(intent, 119);
            }
        }).show();
    }

}
