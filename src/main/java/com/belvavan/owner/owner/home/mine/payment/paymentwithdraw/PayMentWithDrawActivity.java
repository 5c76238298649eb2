/*
 * Runs a withdrawal from the wallet to a bank card. On start it shows the amount from the money
 * extra and asks the presenter for the cards of AppConstants.walletId. showBankResult selects the
 * first card, and BankListActivity can swap it through request code 102. The commit button opens a
 * pay-password dialog whose entry goes to the presenter to be checked. performWithdraw sends the
 * request with the selected cardNum and the money, withdrawmoney, orderid and type extras.
 * finishWithResult closes the screen with RESULT_OK.
 */
package com.belvavan.owner.owner.home.mine.payment.paymentwithdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist.BankListActivity;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.BankUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;

public class PayMentWithDrawActivity extends MainActivity implements PayMentWithDrawView{

    @BindView(R.id.tv_withdrawcash)
    TextView tvWithdrawcash;
    @BindView(R.id.bank_pic)
    ImageView bankPic;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_num)
    TextView bankNum;
    @BindView(R.id.re_with_draw_bank_list)
    RelativeLayout reWithDrawBankList;
    @BindView(R.id.btn_with_draw_commit)
    Button btnWithDrawCommit;
    @BindView(R.id.tv_with_draw_beizhu)
    TextView tvWithDrawBeizhu;
    /**
     * This is the whole card list from the last load, passed unchanged to BankListActivity so it
     * can show every card.
     */
    private BankResult bankResult;
    /**
     * This is the card returned by BankListActivity; only its number is used afterwards.
     */
    private BankResult.ResultBean selectedBank;
    /**
     * bankPrefix is the first six digits of the card number and is the key into
     * BankUtils.getBankNameMap(). cardNum is the full number, which goes to the bank list and into
     * the withdraw request.
     */
    private String bankPrefix;
    private String cardNum;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ment_with_draw);
        ButterKnife.bind(this);
    }

    protected PayMentWithDrawPresenter createPresenter() {
        return new PayMentWithDrawPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.payment_withdraw_title);
        titleView.setTitle("提现");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The right title icon places a call through PhoneUtils to a fixed service number.
                PhoneUtils.callPhone(PayMentWithDrawActivity.this, "4000000000");
            }
        });
        // Html.fromHtml renders the font tag so that part of the note appears in a different
        // color.
        tvWithDrawBeizhu.setText(Html.fromHtml("预计充值到账在<font color=#499efb>24小时内<font/>"));
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finishWithResult();
            }
        });
        // The amount is displayed as passed. performWithdraw reads the same money extra again, so
        // the shown and submitted amounts match.
        tvWithdrawcash.setText(getIntent().getStringExtra("money"));
    }

    /**
     * This relies on AppConstants.walletId having been set earlier, for example by the wallet
     * screen's showWallet.
     */
    @Override
    protected void onPresenterReady() {
        ((PayMentWithDrawPresenter)presenter).loadBankList(AppConstants.walletId);
    }

    /**
     * Takes the first card in the list as the default and expects that list to hold at least one
     * card with at least six digits. Example: the number 6222021234567890 gives bankPrefix 622202
     * and tail 7890, shown as 尾号7890. The prefix is looked up in BankUtils.getBankNameMap(), and a
     * missing or empty entry falls back to a generic-card label.
     */
    @Override
    public void showBankResult(BankResult bankResult) {
        if (bankResult != null) {
            this.bankResult = bankResult;
            //默认获取集合中第一张银行卡的卡号的前六位
            cardNum = bankResult.getResult().get(0).getCardnum();
            bankPrefix = bankResult.getResult().get(0).getCardnum().substring(0, 6);
            String bankname;
            String banknum;
            if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(bankPrefix))) {
                bankname = BankUtils.getBankNameMap().get(bankPrefix);
            } else {
                bankname = "通用卡";
            }
            //默认获取银行卡卡号的后四位
            banknum = bankResult.getResult().get(0).getCardnum().substring((bankResult.getResult().get(0).getCardnum().length() - 4), (bankResult.getResult().get(0).getCardnum().length()));
            bankNum.setText("尾号" + banknum);
            bankName.setText(bankname);
            // The icon is chosen by substring match on the resolved name. Five bank names have
            // their own icon; every other name, including the generic label, gets the generic card
            // icon.
            if (bankname.contains("工商银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_icbc);
            } else if (bankname.contains("建设银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_ccb);
            } else if (bankname.contains("农业银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_abc);
            } else if (bankname.contains("中国银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_boc);
            } else if (bankname.contains("交通银行")) {
                bankPic.setBackgroundResource(R.mipmap.icon_bank_bcm);
            } else {
                bankPic.setBackgroundResource(R.mipmap.yinhangka_tongyong);
            }
        }
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * The bank row opens the card picker with the full list, the current card number and the
     * wallet id. The commit button asks for the pay password before anything is submitted.
     */
    @OnClick({R.id.re_with_draw_bank_list, R.id.btn_with_draw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_with_draw_bank_list:
                Intent intent = new Intent(this, BankListActivity.class);
                intent.putExtra("bean", bankResult);
                intent.putExtra("banknum", cardNum);
                intent.putExtra("walletid", AppConstants.walletId);
                startActivityForResult(intent, 102);
                break;
            case R.id.btn_with_draw_commit:
                new WalletPayDialog(this, new WalletPayDialog.WalletPayCallback() {
                    // The entered password goes to the presenter with the user id to be verified;
                    // this callback sends no withdrawal itself.
                    @Override
                    public void onPasswordEntered(String paypwd) {
                        ((PayMentWithDrawPresenter)presenter).verifyPayPassword(UserUtils.getUserId(PayMentWithDrawActivity.this),paypwd);
                    }

                    @Override
                    public void onForgetPassword() {
                        // The forgot-password path opens ChangePhoneActivity in forget_paypwd mode
                        // under request code 119, and onActivityResult does not act on that
                        // result.
                        Intent intent = new Intent(PayMentWithDrawActivity.this, ChangePhoneActivity.class);
                        intent.putExtra("type", "forget_paypwd");
                        startActivityForResult(intent, 119);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK with request code 102 is handled. The chosen card arrives as the databean
     * extra and replaces cardNum, so the next performWithdraw uses it. Name, tail and icon are
     * resolved as in showBankResult, except that the tail is shown with a colon and the icon check
     * reads the name back from the text view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    selectedBank = (BankResult.ResultBean) data.getSerializableExtra("databean");
                    cardNum = selectedBank.getCardnum();
                    bankPrefix = cardNum.substring(0, 6);
                    String bankname;
                    if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(bankPrefix))) {
                        bankname = BankUtils.getBankNameMap().get(bankPrefix);
                    } else {
                        bankname = "通用卡";
                    }
                    bankName.setText(bankname);
                    bankNum.setText("尾号:" + cardNum.substring(cardNum.length() - 4, cardNum.length()));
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
            }

        }
    }

    /**
     * Uses cardNum, which is the first loaded card unless another was picked in BankListActivity,
     * together with the amount, order id and type extras from the starting intent.
     */
    @Override
    public void performWithdraw() {
        ((PayMentWithDrawPresenter)presenter).submitWithdraw(UserUtils.getUserId(PayMentWithDrawActivity.this),cardNum,
                getIntent().getStringExtra("money"),getIntent().getStringExtra("withdrawmoney"),
                getIntent().getStringExtra("orderid"),getIntent().getStringExtra("type"));
    }
}
