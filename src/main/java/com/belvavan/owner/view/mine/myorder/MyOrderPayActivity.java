/*
 * Runs a payment screen: it takes an amount and a payment method, passes the payment to
 * presenters, and then sends the user on according to the result. The intent extra "source" picks
 * one mode in init. In top-up mode the user types the amount; in the order, top-placement and
 * default modes the amount comes from the "money" extra. The confirm button switches on the
 * selected list row to wallet balance, WeChat, payTreasure or UnionPay; top placement first
 * queries a count and continues in setTop. Results come back through presenter callbacks, the
 * "msg" extra in onNewIntent and onActivityResult, which all read the shared mode fields to choose
 * the next screen.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.MyOrderPayAdapter;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.entity.YellowTopCount;
import com.belvavan.owner.presenter.mine.MyOrderPayPresenter;
import com.belvavan.owner.presenter.mine.MyWalletPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.controls.walletpay.WalletPayActivity;
import com.belvavan.owner.view.mine.MyOrderPayActivityAble;
import com.belvavan.owner.view.mine.MyWalletActivityAble;
import com.belvavan.owner.view.mine.mywallet.MyWalletActivity;
import com.belvavan.owner.view.mine.mywallet.SettingPayPassWordActivity;
import com.belvavan.owner.view.serverfuncation.guarantee.GuaranteeDetailActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesActivityAble;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopActivityAble;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopCountPresenter;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopPresenter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myorderpay)
public class MyOrderPayActivity extends MainActivity implements MyOrderPayActivityAble, MyWalletActivityAble, YellowPagesActivityAble, YellowTopActivityAble {

    @ViewInject(R.id.title_myorderpay_bar)
    private ActionBar title_myorderpay_bar;

    @ViewInject(R.id.list_myorderpay_paymethod)
    private ListView list_myorderpay_paymethod;

    @ViewInject(R.id.txt_myorderpay_money)
    private TextView txt_myorderpay_money;

    @ViewInject(R.id.btn_myorderpay_queding)
    private Button btn_myorderpay_queding;

    @ViewInject(R.id.edt_myorderpay_money)
    private EditText edt_myorderpay_money;

    private Context context;

    /**
     * Index of the selected row in the payment list. It starts at 0, so the first method applies
     * until the user taps another row. Its meaning depends on the mode: in top-up 0 is WeChat, in
     * the other modes 0 is wallet balance.
     */
    private int position = 0;

    private MyOrderPayAdapter myOrderPayAdapter;

    private ProgressDialog progressDialog = null;

    private MyOrderPayPresenter myOrderPayPresenter;

    private MyWalletPresenter myWalletPresenter;

    //获取剩余次数
    private YellowTopCountPresenter yellowTopCountPresenter;

    YellowTopPresenter presenter;

    private IWXAPI iwxapi;

    //银联支付模式
    private final String mMode = "00";

    //充值
    private boolean source = false;


    /**
     * Amount in major units, e.g. 12.34. Every gateway call except payTreasure receives
     * Math.round(money * 100), so 12.34 becomes 1234. In top-up mode init resets it to 0 and each
     * confirm reads it again from the edit text.
     */
    private double money;

    /**
     * Set by setPasswordState after judgePayPWD answers. Until that callback arrives it stays
     * false, so choosing balance pay in that window opens the set-password dialog.
     */
    private boolean passwordState = false;

    /**
     * Each of these three holds its source string only when init matched it and otherwise stays
     * empty; the rest of the class compares them with equals against the same literal to tell the
     * modes apart.
     */
    private String myorder = "";

    private String yellowtop = "";

    private String guarantee = "";

    /**
     * Both are handed to the top-placement presenter in sendError and stay null when their extras
     * are absent.
     */
    private String moneytv;
    private String days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the @Event button handler; init uses those views, so it
        // must run after this.
        x.view().inject(this);
        init();
    }

    private void init() {
        presenter = new YellowTopPresenter(this);

        // Only the first matching branch runs. A missing or unrecognised source leaves source
        // false and all three mode strings empty; that gives the default title and RESULT_OK
        // handling, but sendEntity then opens nothing.
        if (getIntent().getStringExtra("source") != null && getIntent().getStringExtra("source").equals("topup")) {
            source = true;
        } else if (getIntent().getStringExtra("source") != null && getIntent().getStringExtra("source").equals("guarantee")) {
            guarantee = getIntent().getStringExtra("source");
            source = false;
        } else if (getIntent().getStringExtra("source") != null && getIntent().getStringExtra("source").equals("myorder")) {
            source = false;
            myorder = getIntent().getStringExtra("source");
        } else if (getIntent().getStringExtra("source") != null && getIntent().getStringExtra("source").equals("yellowtop")) {
            source = false;
            yellowtop = getIntent().getStringExtra("source");
        }

        if (getIntent().getStringExtra("days") != null) {
            days = getIntent().getStringExtra("days");
        }

        if (getIntent().getStringExtra("moneytv") != null) {
            moneytv = getIntent().getStringExtra("moneytv");
        }

        // Not cancelable, so the user cannot dismiss it while a presenter request runs; in this
        // class only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // This single instance is checked for install and API support and is passed to payWeChat,
        // so it must be created and registered before any confirm.
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");


        // Top-up is tested first, because its mode strings all stay empty; guarantee and
        // unrecognised sources both fall through to the last title.
        if (source) {
            title_myorderpay_bar.setTxt_title("充值");
        } else if (myorder.equals("myorder")) {
            title_myorderpay_bar.setTxt_title("定位支付");
        } else if (yellowtop.equals("yellowtop")) {
            title_myorderpay_bar.setTxt_title("置顶支付");
        } else {
            title_myorderpay_bar.setTxt_title("保险支付");
        }

        //订单ID
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsid"))) {
            goodsid = getIntent().getStringExtra("goodsid");
        }

        title_myorderpay_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to 0 when the extra is missing. Java's double-to-string makes 50 show as
        // "50.0".
        money = getIntent().getDoubleExtra("money", 0);

        txt_myorderpay_money.setText(money+"");

        myOrderPayAdapter = new MyOrderPayAdapter(context, this, source);


        // In top-up mode the passed amount is discarded and the editable field replaces the fixed
        // text; the other modes show the fixed amount read-only.
        if (source) {
            money = 0;
            txt_myorderpay_money.setVisibility(View.GONE);
            edt_myorderpay_money.setVisibility(View.VISIBLE);
        } else {
            txt_myorderpay_money.setVisibility(View.VISIBLE);
            edt_myorderpay_money.setVisibility(View.GONE);
        }

        myOrderPayPresenter = new MyOrderPayPresenter(this);
        myWalletPresenter = new MyWalletPresenter(this);
        yellowTopCountPresenter = new YellowTopCountPresenter(this);

        list_myorderpay_paymethod.setAdapter(myOrderPayAdapter);
        // Saves the tapped index for onClick and hands it to the adapter, so the list redraws with
        // the new selection.
        list_myorderpay_paymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrderPayActivity.this.position = position;
                myOrderPayAdapter.setPostition(position);
                myOrderPayAdapter.notifyDataSetChanged();
            }
        });

        // The pay-password check is asynchronous; its answer arrives later through
        // setPasswordState.
        myOrderPayPresenter.judgePayPWD(this, SpUtils.getID(this, "personalid"));
    }

    @Event(R.id.btn_myorderpay_queding)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myorderpay_queding:
                // Top placement first asks yellowTopCountPresenter for the count; the payment
                // itself starts in setTop once that result comes back.
                if (yellowtop.equals("yellowtop")) {
                    yellowTopCountPresenter.topCount(context, "1");
                } else {
                    if (source) {
                        if (TextUtils.isEmpty(edt_myorderpay_money.getText().toString().trim())) {
                            showToast("请输入金额");
                            return;
                        }

                        // Parsed again on every confirm, so edits made after a failed attempt take
                        // effect.
                        money = NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim());
                        // Top-up rows: 0 WeChat, 1 payTreasure, 2 UnionPay; any other index does
                        // nothing.
                        switch (position) {
                            case 0:
                                // Rounding before the int cast absorbs binary error: 0.1 * 100 is
                                // 10.000000000000002, which rounds to 10.
                                myOrderPayPresenter.payWeChat(context, (int) Math.round(money * 100), iwxapi);
                                break;
                            case 1:
                                // payTreasure gets the decimal amount as text, not hundredths;
                                // 12.5 is sent as "12.5" and 100 as "100.0".
                                myOrderPayPresenter.payTreasure(this, "" + money, source);
                                break;
                            case 2:
                                // Parses the field text again instead of using money; the text is
                                // the same, so the value in hundredths matches.
                                myOrderPayPresenter.payUnion(context, "" + (int) Math.round(NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim()) * 100));
                                break;
                        }
                    } else {
                        switch (position) {
                            //余额支付
                            case 0:
                                // Opens the wallet password page with request code 1001;
                                // onActivityResult continues the wallet payment only when that
                                // page returns RESULT_OK.
                                if (passwordState) {
                                    startActivityForResult(new Intent(MyOrderPayActivity.this, WalletPayActivity.class), 1001);
                                } else {
                                    noPayPassDialog();
                                }
                                break;
                            case 1:
                                // WeChat is tried only when the app is installed and supports the
                                // API; each failure shows its own toast and makes no request.
                                if (iwxapi.isWXAppInstalled()) {
                                    if (iwxapi.isWXAppSupportAPI()) {
                                        myOrderPayPresenter.payWeChat(context, (int) Math.round(money * 100), iwxapi);
                                    } else {
                                        showToast("您的微信不支持此项功能");
                                    }
                                } else {
                                    showToast("您未安装微信");
                                }
                                break;
                            case 2:
                                myOrderPayPresenter.payTreasure(this, "" + money, source);
                                break;
                            case 3:
                                myOrderPayPresenter.payUnion(context, "" + (int) Math.round(money * 100));
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setEnabledFalse() {

    }

    @Override
    public void setEnabledTrue() {

    }

    @Override
    public void sendBankTrue() {

    }

    @Override
    public void sendBankFalse() {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEntity(YellowPages yellowPages) {

    }

    @Override
    public void sendEntityinfo(YellowPages yellowPages) {

    }

    @Override
    public void showLoadingCircle() {
        // Null check keeps presenter callbacks safe however they are timed against init.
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
    public void sendEntityError() {

    }


    /**
     * Repeats the non-top-placement dispatch from onClick once the count returns. init sets
     * yellowtop and the top-up flag in separate exclusive branches, so a top-placement payment
     * reaches here with source false and takes the four-way switch.
     */
    @Override
    public void setTop(YellowTopCount yellowTopCount) {
        if (source) {
            if (TextUtils.isEmpty(edt_myorderpay_money.getText().toString().trim())) {
                showToast("请输入金额");
                return;
            }

            money = NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim());
            switch (position) {
                case 0:
                    myOrderPayPresenter.payWeChat(context, (int) Math.round(money * 100), iwxapi);
                    break;
                case 1:
                    myOrderPayPresenter.payTreasure(this, "" + money, source);
                    break;
                case 2:
                    myOrderPayPresenter.payUnion(context, "" + (int) Math.round(NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim()) * 100));
                    break;
            }
        } else {
            switch (position) {
                //余额支付
                case 0:
                    if (passwordState) {
                        startActivityForResult(new Intent(MyOrderPayActivity.this, WalletPayActivity.class), 1001);
                    } else {
                        noPayPassDialog();
                    }
                    break;
                case 1:
                    if (iwxapi.isWXAppInstalled()) {
                        if (iwxapi.isWXAppSupportAPI()) {
                            myOrderPayPresenter.payWeChat(context, (int) Math.round(money * 100), iwxapi);
                        } else {
                            showToast("您的微信不支持此项功能");
                        }
                    } else {
                        showToast("您未安装微信");
                    }
                    break;
                case 2:
                    myOrderPayPresenter.payTreasure(this, "" + money, source);
                    break;
                case 3:
                    myOrderPayPresenter.payUnion(context, "" + (int) Math.round(money * 100));
                    break;
            }
        }
    }

    /**
     * Returns defaultValue for null, empty or unparsable text: ("1.5", 0) gives 1.5, while ("abc",
     * 0) and (null, 0) give 0.
     */
    public static double convertToDouble(String strNumber, double defaultValue) {
        if (!TextUtils.isEmpty(strNumber)) {
            try {
                return Double.parseDouble(strNumber);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    @Override
    public void showUnderReview() {

    }

    @Override
    public void showReviewFailed() {

    }

    @Override
    public void startYellowPageEdit() {

    }

    @Override
    public void showOffline() {

    }

    @Override
    public void getState(String state) {

    }

    @Override
    public void sendMoney(MyWallet myWallet) {

    }

    private String goodsid;

    /**
     * A payment result arrives as the "msg" extra of a new intent sent to this running instance.
     * Only the exact text "支付成功！", with its full-width exclamation mark, counts as success; any
     * other non-empty message goes to sendError. On success the checks run in order: top placement
     * returns to YellowTopActivity, top-up posts the top-up, and anything else sets RESULT_OK and
     * finishes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("msg"))) {
            String moneyString = intent.getStringExtra("msg");
            showToast(moneyString);
            if (moneyString.equals("支付成功！")) {
                if (yellowtop.equals("yellowtop")) {
                    Intent newTopActivity = new Intent(this, YellowTopActivity.class);
                    newTopActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newTopActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(newTopActivity);
                } else if (source) {
                    setTopUp();
                } else {
                    Intent intentSuc = new Intent();
                    setResult(RESULT_OK, intentSuc);
                    finish();
                }
            } else {
                sendError();
            }
            // Runs on both outcomes so the loading dialog never stays up after a result.
            hideLoadingCircle();
        }
    }

    /**
     * Receives the trade number from the payUnion request and starts the UnionPay control with it;
     * the outcome returns through onActivityResult as the "pay_result" extra.
     */
    @Override
    public void setUnionOrder(String tn) {
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

    @Override
    public void setInsureDriver() {
        Intent intentSuc = new Intent();
        setResult(RESULT_OK, intentSuc);
        finish();
    }

    @Override
    public void showNoIdCardDialog() {

    }

    @Override
    public void setPasswordState(boolean state) {
        this.passwordState = state;
    }

    @Override
    public void setWalletOrderSuccess(String orderNumber) {

        myWalletPresenter.getBalance(context, SpUtils.getID(context, "personalid"), "" + (int) Math.round(money * 100), "9", "0");


    }

    /**
     * CLEAR_TOP with SINGLE_TOP hands this intent and its "pay" extra to a MenuActivity already in
     * the task and closes everything above it; otherwise a new one starts. This screen then
     * finishes either way.
     */
    @Override
    public void paySuccess() {
        final Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        intent.putExtra("pay", "paysuccess");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Top placement returns to YellowTopActivity without setting a result. Other modes return
     * RESULT_OK with "flag" true and finish.
     */
    @Override
    public void setResultFinish() {
        if (yellowtop.equals("yellowtop")) {
            Intent newTopActivity = new Intent(this, YellowTopActivity.class);
            newTopActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newTopActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(newTopActivity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Handles three returns in this order: the wallet password page (1001), the set-password page
     * (152), and the UnionPay control's "pay_result". The 1001 branch sits before the null check,
     * so it runs even when data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if(resultCode == RESULT_OK && requestCode == 1001){
                // Order and top-placement payments charge the balance through getBalance with
                // different type arguments; top-up and the default mode go through payment
                // instead.
                if(myorder.equals("myorder")) {
                    myWalletPresenter.getBalance(context, SpUtils.getID(context, "personalid"), "" + (int) Math.round(money * 100), "10", "0");
                }else if(yellowtop.equals("yellowtop")){
                    myWalletPresenter.getBalance(context, SpUtils.getID(context, "personalid"), "" + (int) Math.round(money * 100), "11", "0");
                }else {
                    myOrderPayPresenter.payment(context, "" + (int) Math.round(money * 100));
                }
            }

        if (data == null) {
            return;
        }

        if (requestCode == 152) {
            // Queries the password state again, so a password set on that page enables balance pay
            // without reopening this screen.
            myOrderPayPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"));
        }

        String msg = "";
        /*
         * 处理银联手机支付控件返回的支付结果
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // "cancel" shows the same failure text as "fail"; any other value changes nothing.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功";
            // A String is not a YellowPages, so this call goes to the sendEntity(Object) overload,
            // which opens the detail screen for the current mode.
            sendEntity("");
            if (source) {
                setTopUp();
            }
            hideLoadingCircle();
            showToast(msg);
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败";
            sendError();
            showToast(msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "支付失败";
            sendError();
            showToast(msg);
        }
    }

    @Override
    public void topUpSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, MyWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void setTopUp() {
        // Posts the amount text as typed, not the hundredths the gateways get, so "12.345" is sent
        // unchanged.
        myOrderPayPresenter.postTopUp(context, SpUtils.getID(context, "personalid")
                , edt_myorderpay_money.getText().toString().trim());
    }

    //没有设置支付密码dialog
    private void noPayPassDialog() {
        // The left button opens the set-password page with request code 152; onActivityResult
        // answers that by running judgePayPWD again.
        new AppleDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未设置支付密码,去设置")
                .setLeftButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyOrderPayActivity.this.startActivityForResult(new Intent(context, SettingPayPassWordActivity.class).putExtra("settingpay", "myorder"), 152);
                        dialog.dismiss();
                    }
                })
                .setRightButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void sendEntity(Object bottomDetail) {
        if (myorder.equals("myorder")) {
            final Intent intent = new Intent(this, MyOrderDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (yellowtop.equals("yellowtop")) {
            final Intent intent = new Intent(this, YellowTopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if(guarantee.equals("guarantee")){
            Intent intent = new Intent(this,GuaranteeDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void sendError() {
        if (yellowtop.equals("yellowtop")) {
            presenter.setDays(days);
            presenter.setMoney(moneytv);
            presenter.toTop(this, "1");
        }
    }

}
