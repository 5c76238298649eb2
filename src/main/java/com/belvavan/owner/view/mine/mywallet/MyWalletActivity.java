/*
 * Shows the wallet screen and decides which wallet actions the user may reach. On creation and
 * again in onNewIntent it asks MyWalletPresenter for data about the "personalid" stored in
 * SpUtils. The presenter answers through the MyWalletActivityAble callbacks: sendMoney fills the
 * balance, sendBankTrue/False set syBank, and setEnabledTrue/False set syPay. syPay, together with
 * the cached "paypassword" flag, decides whether the bank row opens BankActivity or asks the user
 * to set a pay password. Top-up, bank and pay-password clicks pass their prepared intent to the
 * presenter's identity-card check, which can call back showNoIdCardDialog.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.presenter.mine.MyWalletPresenter;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.loginregister.CardActivity;
import com.belvavan.owner.view.mine.MyWalletActivityAble;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mywallet)
public class MyWalletActivity extends MainActivity implements MyWalletActivityAble {



    private Context context;

    /**
     * One Intent is shared by every row click, and setClass only replaces the target. Extras
     * therefore carry over: after a top-up click, the "source"="topup" extra is still present on
     * the next intent.
     */
    private Intent intent;

    @ViewInject(R.id.linear_mywallet_bill_detail)
    private LinearLayout linear_mywallet_bill_detail;

    @ViewInject(R.id.linear_mywallet_topup)
    private LinearLayout linear_mywallet_topup;

    @ViewInject(R.id.linear_mywallet_withdraw_deposit)
    private LinearLayout linear_mywallet_withdraw_deposit;

    @ViewInject(R.id.linear_mywallet_bank)
    private LinearLayout linear_mywallet_bank;

    @ViewInject(R.id.linear_mywallet_paypassword)
    private LinearLayout linear_mywallet_paypassword;
    /*标题*/
    @ViewInject(R.id.title_mywallet_bar)
    private ActionBar title_mywallet_bar;

    @ViewInject(R.id.txt_account_balance)
    private TextView txt_account_balance;

    private MyWalletPresenter myWalletPresenter;

    private ProgressDialog progressDialog = null;

    /**
     * True once the pay password is known to be set. setEnabledTrue and setEnabledFalse keep it in
     * step with the cached "paypassword" flag, and the bank row reads it.
     */
    private boolean syPay=false;

    /**
     * Holds the last bank state reported through sendBankTrue or sendBankFalse.
     */
    private boolean syBank=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    private void init(){
        // The null check makes sure only one progress dialog is built, so showLoadingCircle and
        // hideLoadingCircle always act on the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        myWalletPresenter=new MyWalletPresenter(this);

        intent=new Intent();

        title_mywallet_bar.setTxt_title("我的钱包");
        title_mywallet_bar.setBackGround(R.color.titleRedColor);

        title_mywallet_bar.setTxtColor_title(ContextCompat.getColor(context, R.color.White));
        title_mywallet_bar.setImgWhite_back();
        title_mywallet_bar.setLinear_xian();
        title_mywallet_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletActivity.this.finish();
            }
        });
        // The balance and bank requests go out on every creation, whatever the pay-password state.
        myWalletPresenter.getWalletMoney(context, SpUtils.getID(context,"personalid"));

        myWalletPresenter.getBank(context,SpUtils.getID(context,"personalid"));

        // A cached true flag skips the server check and enables pay features at once. A false or
        // missing flag asks the presenter, which replies with setEnabledTrue or setEnabledFalse.
        if (!SpUtils.getPayBoolean(context,"paypassword"))
        {
            myWalletPresenter.getPayPass(context,SpUtils.getID(context,"personalid"));
        }
        else
        {
            setEnabledTrue();
        }

    }

    @Event({R.id.linear_mywallet_bill_detail,R.id.linear_mywallet_topup,R.id.linear_mywallet_withdraw_deposit,R.id.linear_mywallet_bank,R.id.linear_mywallet_paypassword})
    private void onClick(View view){
        switch (view.getId())
        {
            case R.id.linear_mywallet_bill_detail:
                intent.setClass(context,BillDetailActivity.class);
                // Bill details are not started directly; the intent goes through
                // CheckAuthStateUtils.checkAuthState with -1 as its last argument.
                CheckAuthStateUtils.checkAuthState(this, intent, -1);
                break;
            case R.id.linear_mywallet_topup:
                intent.setClass(context, MyOrderPayActivity.class);
                intent.putExtra("source","topup");
                // The presenter's identity-card check receives the intent; if no ID card is on
                // file, showNoIdCardDialog is the callback for that case.
                myWalletPresenter.queryIdentityCard(this,intent);
                break;
            case R.id.linear_mywallet_withdraw_deposit:
                // Withdrawal never navigates anywhere; it only shows this toast.
                showToast("您还没有提现资格");

                break;
            case R.id.linear_mywallet_bank:


                // The bank screen is reachable only once syPay is true; otherwise the user is
                // prompted to set a pay password first.
                if (syPay)
                {
                    intent.setClass(context,BankActivity.class);
                    myWalletPresenter.queryIdentityCard(this,intent);
                }
                else
                {
                    setPayPassWordDialog();
                }

                break;
            case R.id.linear_mywallet_paypassword:

                intent.setClass(context,PayPassWordActivity.class);

                myWalletPresenter.queryIdentityCard(this,intent);
                break;

        }
    }

    @Override
    public void sendEntity(Object o) {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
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
    public void sendMoney(MyWallet myWallet) {
        // A balance of exactly "0" is shown as "0.00". Any other string is shown unchanged, so
        // "12.5" stays "12.5".
        if (myWallet.getResult().getTotalBalance().equals("0"))
        {
            txt_account_balance.setText("0.00");
        }
        else
        {
            txt_account_balance.setText(myWallet.getResult().getTotalBalance());
        }
    }

    @Override
    public void sendError() {

    }

    @Override
    public void showNoIdCardDialog() {
        new MyDialog(MyWalletActivity.this).setAButton(false).setTitle("提示").setInfo("为了保证您的支付信息安全，需要您上传身份证信息\n").setSureText("去上传").setOnSureTVClickListener(new MyDialog.OnSureTVClickListener() {
            @Override
            public void onSureClick() {
                startActivity(new Intent(MyWalletActivity.this,CardActivity.class));

            }
        }).show();
    }

    /**
     * Reached when this activity is brought back to the top with a new intent. It refreshes the
     * balance and pay-password state but does not re-query the bank.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        myWalletPresenter.getWalletMoney(context, SpUtils.getID(context,"personalid"));
        if (!SpUtils.getPayBoolean(context,"paypassword"))
        {
            myWalletPresenter.getPayPass(context,SpUtils.getID(context,"personalid"));
        }
        else
        {
            setEnabledTrue();
        }

    }

    @Override
    public void setEnabledFalse() {
        // Persists false so that the next init or onNewIntent asks the server again, and prompts
        // the user right away to set a pay password.
        SpUtils.putPayBoolean(context,"paypassword",false);
        setPayPassWordDialog();
        syPay=false;
    }

    @Override
    public void setEnabledTrue() {
        // Persists true so later visits skip the getPayPass request.
        SpUtils.putPayBoolean(context,"paypassword",true);
        syPay=true;

    }

    @Override
    public void sendBankTrue() {
        syBank=true;
    }

    @Override
    public void sendBankFalse() {
        syBank=false;
    }

    /**
     * The left button ("确定") opens PayPassWordActivity; the right button only closes the dialog.
     */
    private void setPayPassWordDialog()
    {
        AppleDialog.Builder builder = new AppleDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("请设置支付密码");
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {

                startActivity(new Intent(context,PayPassWordActivity.class));
                dialog.dismiss();
            }
        });
        builder.setRightButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
