/*
 * Shows the balance of an advance-freight wallet and routes the user to bills, repayment or a help
 * page. Once the presenter is ready it loads the wallet for the current user id. showWallet then
 * fills in the balance and stores the wallet id, card flag and pay-password flag. The id and
 * password flag go into static AppConstants fields that other screens read. Every child screen is
 * started with request code 130, and any RESULT_OK return reloads the wallet so the balance and
 * flags pick up changes made there.
 */
package com.belvavan.owner.owner.home.mine.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.PayMentWalletEntity;
import com.belvavan.owner.owner.home.mine.payment.repayment.RePaymentActivity;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ConfirmDialog2;
import com.belvavan.owner.owner.view.MessageDialog;
import com.belvavan.owner.owner.view.XRecyclerView;

public class PayMentWalletActivity extends MainActivity implements PaymentView{

    @BindView(R.id.tv_payfreightbalance)
    TextView tvPayfreightbalance;
    /**
     * Only "1" counts as a bound card. Because it starts as "", repayment asks the user to bind a
     * card until showWallet stores a flag. It keeps its old value when a response has no wallet
     * id.
     */
    private String ifExistBankCard = "";
    private Intent intent;

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ment_wallet);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.paymentwallet_title);
        titleView.setTitle("我的垫付运费钱包");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                PayMentWalletActivity.this.finish();
            }
        });
    }

    protected PayMentPresenter createPresenter() {
        return new PayMentPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((PayMentPresenter) presenter).loadWalletInfo(UserUtils.getUserId(this));
    }

    /**
     * This screen has no list, so it returns null instead of a recycler view.
     */
    @Override
    public XRecyclerView getRecycleView() {
        return null;
    }

    /**
     * The balance is always formatted through MoneyUtils.formatMoney. Wallet id and card flag are
     * taken only when the id is non-empty, so an empty id keeps the previous
     * AppConstants.walletId. The pay-password flag is overwritten on every call.
     */
    @Override
    public void showWallet(PayMentWalletEntity walletData) {
        tvPayfreightbalance.setText(MoneyUtils.formatMoney(walletData.getResult().getBalance()));
        //如果钱包Id不为空，就去赋值并且检测银行卡是否存在
        if (!TextUtils.isEmpty(walletData.getResult().getMineWalletid())) {
            AppConstants.walletId = walletData.getResult().getMineWalletid();
            ifExistBankCard = walletData.getResult().getIfexistBankCard();
        }
        AppConstants.hasPayPassword = walletData.getResult().isFlag();
    }



    /**
     * Neither the empty nor the content state changes anything on this screen, so both are left
     * empty.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @OnClick({R.id.re_bills,R.id.re_repayment,R.id.tv_wallet_prodect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_bills:
                intent = new Intent(this,PaymentActivity.class);
                startActivityForResult(intent,130);
                break;
            case R.id.re_repayment:
                // The password check comes first: without a pay password the user is sent to set
                // one, and a missing card is only reported once a password exists.
                if (AppConstants.hasPayPassword) {
                    if(ifExistBankCard.equals("1")){
                        intent = new Intent(this,RePaymentActivity.class);
                        startActivityForResult(intent,130);
                    }else{
                        // Confirming opens AddBankActivity with the stored user name and wallet
                        // id. A RESULT_OK from there reloads the wallet, which refreshes
                        // ifExistBankCard.
                        new ConfirmDialog2(this, "bindbank", new ConfirmDialog2.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                intent = new Intent(PayMentWalletActivity.this, AddBankActivity.class);
                                intent.putExtra("name", AppConstants.userName);
                                intent.putExtra("walletid", AppConstants.walletId);
                                startActivityForResult(intent, 130);
                            }
                        }).show();
                    }
                } else {
                    showPasswordDialog();
                }
                break;
            case R.id.tv_wallet_prodect:
                intent = new Intent(this,UsualProblemDetailActivity.class);
                intent.putExtra("problemname","钱包说明");
                intent.putExtra("problemfrom","垫付钱包");
                startActivityForResult(intent,130);
                break;
        }
    }

    /**
     * The positive button opens UnRemberPayPwdActivity in setpaypwd mode under request code 130,
     * so a successful return reloads the wallet and picks up the new password flag.
     */
    private void showPasswordDialog() {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了您的钱包安全，请先设置您的支付密码。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(PayMentWalletActivity.this, UnRemberPayPwdActivity.class).putExtra("type", "setpaypwd"), 130);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * requestCode is not checked, so a RESULT_OK from any launched screen reloads the wallet. For
     * example, leaving the bill list by its title back button sets RESULT_OK and refreshes the
     * balance here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ((PayMentPresenter)presenter).loadWalletInfo(UserUtils.getUserId(this));
        }
    }


}
