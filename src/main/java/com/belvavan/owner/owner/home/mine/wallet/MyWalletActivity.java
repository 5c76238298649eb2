/*
 * Runs the wallet home screen: when the presenter is ready it loads the wallet for the current
 * user id. The presenter calls back with the balance text, the wallet record and the user name,
 * which are cached in fields. Each menu entry opens a child screen with request code 108. All
 * entries but the bill list and the wallet help text first require UserUtils.isLoggedIn, and
 * otherwise offer to set a payment password. Any child that finishes with RESULT_OK under 108
 * triggers a full wallet reload, so balance and card state are fetched again.
 */
package com.belvavan.owner.owner.home.mine.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.MyWallet;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.BillDetail.BillDetailActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.BankActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.PayPassWordActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.WithDrawCashActivity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ConfirmDialog2;
import com.belvavan.owner.owner.view.MessageDialog;

/**
 * 我的钱包
 */

public class MyWalletActivity extends MainActivity implements MyWalletView {

    @BindView(R.id.txt_account_balance)
    TextView txt_account_balance;

    /**
     * One Intent is reused across navigations. setClass only swaps the target, so extras added by
     * earlier clicks stay on it. The withdraw branch replaces it with a fresh Intent, which later
     * clicks then reuse.
     */
    private Intent intent;
    /**
     * walletId and cardNum stay null until bindWallet runs. Taps before that pass a null wallet
     * id, and the withdraw entry does nothing.
     */
    private String walletId;
    private String cardNum;
    private String userName;   //用户名字
    ConfirmDialog2 bindBankDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_mall_title);
        titleView.setTitle("我的钱包");
        intent = new Intent();
    }

    protected MyWalletPresenter newPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((MyWalletPresenter) presenter).loadWallet(MyWalletActivity.this, UserUtils.getUserId(MyWalletActivity.this));
    }

    @Override
    public void showBalance(String balance) {
        txt_account_balance.setText(balance);
    }

    @Override
    public void bindWallet(MyWallet wallet) {
        // The id is also written to the static AppConstants.walletId, where code outside this
        // activity can read it.
        walletId = wallet.getResult().getId();
        cardNum = wallet.getResult().getCardnum();
        AppConstants.walletId = wallet.getResult().getId();
    }

    @Override
    public void showUserName(String name) {
        this.userName = name;
    }

    @OnClick({R.id.linear_mywallet_bill_detail, R.id.linear_mywallet_bank, R.id.linear_mywallet_topup,
            R.id.linear_mywallet_withdraw_deposit, R.id.linear_mywallet_transfer, R.id.linear_mywallet_paypassword, R.id.tv_mywallet_prodect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_mywallet_bill_detail://账单明细
                // Bill detail is opened without the login check. Its title back button returns
                // RESULT_OK, so coming back that way reloads the wallet.
                intent.setClass(MyWalletActivity.this, BillDetailActivity.class);
                startActivityForResult(intent, 108);
                break;
            case R.id.linear_mywallet_bank://银行卡
                // When the user is not logged in, the set-payment-password prompt is shown instead
                // of the bank card screen.
                if (UserUtils.isLoggedIn(MyWalletActivity.this)) {
                    intent.setClass(MyWalletActivity.this, BankActivity.class);
                    intent.putExtra("name", userName);
                    intent.putExtra("walletid", walletId);
                    startActivityForResult(intent, 108);
                } else {
                    showSetPayPwdDialog();
                }
                break;
            case R.id.linear_mywallet_topup://充值
                if (UserUtils.isLoggedIn(MyWalletActivity.this)) {
                    intent.setClass(MyWalletActivity.this, CashierActivity.class);
                    intent.putExtra("whichPayType", "recharge");
                    intent.putExtra("type", "3");
                    startActivityForResult(intent, 108);
                } else {
                    showSetPayPwdDialog();
                }
                break;
            case R.id.linear_mywallet_withdraw_deposit://提现
                /**
                 * 如果已登录
                 *      如果没有绑定银行卡 显示绑定银行卡弹窗
                 *      如果已绑定 跳转提现界面
                 * 如果未登录
                 *      显示设置支付密码弹窗
                 */
                if (UserUtils.isLoggedIn(MyWalletActivity.this)) {
                    // A null cardNum means bindWallet has not run yet, so the tap is ignored.
                    if (cardNum == null) {
                        break;
                    }
                    // The value "0" opens the bind-card dialog, whose confirm goes to
                    // AddBankActivity; any other value opens the withdrawal screen.
                    if (cardNum.equals("0")) {
                        bindBankDialog = new ConfirmDialog2(MyWalletActivity.this, "bindbank", bindBankListener);
                        bindBankDialog.show();
                    } else {
                        intent = new Intent(MyWalletActivity.this, WithDrawCashActivity.class);
                        intent.putExtra("walletid", walletId);
                        // The balance is passed as the text currently shown, in whatever format
                        // showBalance set.
                        intent.putExtra("walletmoney", txt_account_balance.getText().toString());
                        intent.putExtra("name", userName);
                        startActivityForResult(intent, 108);
                    }
                } else {
                    showSetPayPwdDialog();
                }
                break;
            case R.id.linear_mywallet_transfer://转账
                if (UserUtils.isLoggedIn(MyWalletActivity.this)) {
                    intent.setClass(MyWalletActivity.this, TransferActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    showSetPayPwdDialog();
                }
                break;
            case R.id.linear_mywallet_paypassword://密码设置
                if (UserUtils.isLoggedIn(MyWalletActivity.this)) {
                    intent.setClass(MyWalletActivity.this, PayPassWordActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    showSetPayPwdDialog();
                }
                break;
            case R.id.tv_mywallet_prodect://钱包说明
                intent.setClass(MyWalletActivity.this, UsualProblemDetailActivity.class);
                intent.putExtra("problemname", "钱包说明");
                intent.putExtra("problemfrom", "我的钱包");
                startActivityForResult(intent, 108);
                break;
        }
    }

    /**
     * The 设置 button launches UnRemberPayPwdActivity with type setpaypwd under request 108. If that
     * screen returns OK, the wallet is reloaded.
     */
    private void showSetPayPwdDialog() {
        new MessageDialog.Builder(MyWalletActivity.this)
                .setTitle("提示")
                .setMessage("为了您的钱包安全，请先设置您的支付密码。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(MyWalletActivity.this, UnRemberPayPwdActivity.class).putExtra("type", "setpaypwd"), 108);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * This uses the shared intent, so the name and wallet id extras overwrite any earlier values
     * under those keys.
     */
    ConfirmDialog2.ConfirmDialogListener bindBankListener = new ConfirmDialog2.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            intent.setClass(MyWalletActivity.this, AddBankActivity.class);
            intent.putExtra("name", userName);
            intent.putExtra("walletid", walletId);
            startActivityForResult(intent, 108);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 108 reloads. Cancelled children leave the current balance
        // and card state as they are.
        if (resultCode == RESULT_OK) {
            switch(requestCode){
                case 108:
                    ((MyWalletPresenter) presenter).loadWallet(MyWalletActivity.this, UserUtils.getUserId(MyWalletActivity.this));
                    break;
                default:
                    break;
            }
        }
    }
}
