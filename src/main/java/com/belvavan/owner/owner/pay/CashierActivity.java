/*
 * Runs a checkout screen that either takes a typed recharge amount or shows a fixed amount passed
 * in the launching intent. It then routes the submit to the presenter according to the channel
 * selected in the pay-type list. initView copies the intent extras (whichPayType, type, money,
 * time, unionparam) into fields that every later call reuses, so it must run before any click. The
 * presenter answers through the CashierView methods, which open SDKs, show the wallet password
 * dialog, query results or finish. SDK and helper-screen replies come back through
 * onActivityResult and onNewIntent, which close the screen with RESULT_OK on success.
 */
package com.belvavan.owner.owner.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.AllinpayEntity;
import com.belvavan.owner.owner.entity.Beauty;
import com.belvavan.owner.owner.entity.YellowTopCount;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.paypsd.unremberpaypwd.UnRemberPayPwdActivity;
import com.belvavan.owner.owner.home.service.guarantee.ModificationtimeActivity;
import com.belvavan.owner.owner.home.service.yellowpages.top.YellowPagesTopHelper;
import com.belvavan.owner.owner.pay.allinpay.AllinpayParamsFactory;
import com.belvavan.owner.owner.pay.beauty.BeautyPayHandler;
import com.belvavan.owner.owner.pay.launcher.PayLauncher;
import com.belvavan.owner.owner.pay.query.checker.PayStatusChecker;
import com.belvavan.owner.owner.pay.query.entity.PayQueryResult;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.DeviceUtils;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.PayChannelRegistry;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.MessageDialog;
import com.belvavan.owner.owner.view.ScrollListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierActivity extends MainActivity implements View.OnClickListener,
        CashierView {
    private Context appContext;
    EditText amountEdit;
    ScrollListView typeListView;
    Button sureButton;
    private String amountText = "";
    PayTypeAdapter payTypeAdapter;
    /**
     * Business type from the "type" extra, "-1" when none is given. "1" adds the start-time check
     * on submit. "3" adds live amount filtering and a 10000 cap. "3" and "4" use the user id as
     * unionParam. "4" goes to the top-service helper instead of the selected channel.
     */
    private String payType = "-1";
    /**
     * Either "recharge", where the amount is editable, or "pay", where it is fixed from the
     * "money" extra. It is also handed to PayTypeAdapter.
     */
    private String whichPayType = "";
    /**
     * Fixed amount in pay mode. The UNIONPAY path overwrites it with the parsed field value, and
     * refreshPayInfo sends it as a string.
     */
    private double payMoney;
    /**
     * Extra key sent with every order request: the user id for types "3" and "4", otherwise the
     * "unionparam" extra. It is also passed as "baoxianid" to the time-change screen.
     */
    private String unionParam = "";
    private String discountCode;
    private String payTime;
    /**
     * Start time in yyyy-MM-dd HH:mm from the "time" extra. It is replaced when the time-change
     * screen returns RESULT_OK.
     */
    private String serviceTime = "";
    private String orderTime = "";
    private static final int REQUEST_MODIFY_TIME = 11;
    /**
     * Gate checked by submitPayment. Only checkServiceTime changes it, so for types other than "1"
     * it stays true.
     */
    private boolean canPay = true;
    private YellowPagesTopHelper topServiceHelper;
    /**
     * Order id stored by showBeautyPayment, so the status query in onNewIntent knows which order
     * to ask about.
     */
    private String pendingOrderId = "";

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_ac);
    }

    @Override
    protected void initView() {
        appContext = this;
        amountEdit = findViewById(R.id.cashier_ac_et_amount);
        typeListView = findViewById(R.id.cashier_ac_lv_type);
        sureButton = findViewById(R.id.cashier_ac_btn_sure);
        titleView = findViewById(R.id.cashier_title);
        // A null or empty whichPayType leaves both the title and the amount field as the layout
        // sets them.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("whichPayType"))) {
            whichPayType = getIntent().getStringExtra("whichPayType");
            if (getIntent().getStringExtra("whichPayType").equals("recharge")) {
                amountEdit.setEnabled(true);
                titleView.setTitle("充值");
            } else if (getIntent().getStringExtra("whichPayType").equals("pay")) {
                titleView.setTitle("支付");
                // A missing "money" extra gives 0. The value is shown with two decimals, so 12.5
                // becomes "12.50".
                payMoney = getIntent().getDoubleExtra("money", 0);
                amountText = String.format("%.2f", payMoney);
                amountEdit.setText(amountText);
                amountEdit.setEnabled(false);
                sureButton.setBackgroundResource(R.drawable.shape_circle_btn_blue);
                sureButton.setClickable(true);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            payType = getIntent().getStringExtra("type");
        }
        serviceTime = getIntent().getStringExtra("time");
        // Types "3" and "4" ignore any "unionparam" extra and always send the current user id.
        if (payType.equals("3") || payType.equals("4")) {
            unionParam = UserUtils.getUserId(this);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("unionparam"))) {
            unionParam = getIntent().getStringExtra("unionparam");
        }
        discountCode = "0";
        payTypeAdapter = new PayTypeAdapter(this, whichPayType);
        typeListView.setAdapter(payTypeAdapter);
        sureButton.setOnClickListener(this);
        orderTime = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date(System.currentTimeMillis()));
        topServiceHelper = new YellowPagesTopHelper(this);
        // The button starts enabled only when the field already holds text, as in pay mode, where
        // the amount was filled in just above.
        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
            sureButton.setEnabled(true);
        } else {
            sureButton.setEnabled(false);
        }
        //加上金额输入框限制订正
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only type "3" gets live validation; for other types the button keeps its initial
                // state.
                if (payType.equals("3")) {
                    boolean pointFirst = s.toString().indexOf(".") == 0 ? false : true;
                    //筛选后输入框内容大于0，并且金额不能等于零也不能以.开头，按钮才可用
                    if (s.length() > 0 && pointFirst && Double.valueOf(s.toString()) != 0) {
                        sureButton.setBackgroundResource(R.drawable.shape_circle_btn_blue);
                        sureButton.setEnabled(true);
                    } else {
                        sureButton.setBackgroundResource(R.drawable.shape_circle_btn_lightblue);
                        sureButton.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises type "3" input in place. ".5" gets a leading zero and becomes "0.5".
                // "00" collapses to "0", "05" drops its zero to become "5", and a sixth integer
                // digit is removed, so "123456" becomes "12345".
                if (payType.equals("3")) {
                    String amount = s.toString();
                    int index = amount.indexOf(".");
                    if (index == 0) {   //开头为点第一个字符处插入零
                        s.insert(0, "0");
                    }
                    if (index < 0) {
                        //没有小数点时，整数部分最多5位
                        if (amount.length() <= 5) {
                            if (amount.length() > 1) {
                                if (Double.valueOf(amount) == 0) {  //全为零时只保留一个零
                                    s.delete(1, s.length());
                                } else if (amount.indexOf("0") == 0) {
                                    s.delete(0, 1);
                                }
                            }
                        } else {
                            s.delete(5, 6);
                        }
                    } else {
                        if (amount.length() - index - 1 > 2) {
                            // With a dot, a third decimal is cut. In "1.234" the dot is at index
                            // 1, so the character at index 4 is deleted, giving "1.23".
                            s.delete(index + 3, index + 4);//小数点后输入的数字最多为2位
                        }
                    }
                }
            }
        });
    }

    protected CashierPresenter createPresenter() {
        return new CashierPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cashier_ac_btn_sure) {
            submitPayment(amountEdit.getText().toString());
        }
    }

    private void submitPayment(String amount) {
        // The cap applies only to type "3", and exactly 10000 is still accepted.
        if (Double.valueOf(amount) > 10000 && payType.equals("3")) {
            showToast("金额最大值为10000");
        } else {
            if (payType.equals("1")) {
                // Type "1" compares the current minute with serviceTime. checkServiceTime then
                // sets canPay and, when the start is too close, opens the time-change screen.
                payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                        new Date(System.currentTimeMillis()));
                try {
                    // A parse failure, including a missing "time" extra, is only printed, and
                    // canPay keeps its earlier value.
                    checkServiceTime(payTime, serviceTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (canPay) {
                if (payType.equals("4")) {
                    topServiceHelper.startPay(appContext, "1");
                } else {
                    // No default branch, so a selected type matching none of these cases sends
                    // nothing.
                    switch (payTypeAdapter.getSelectedType()) {
                        case PayTypeAdapter.WALLET:
                            ((CashierPresenter) presenter).payByWallet(UserUtils.getUserId(this));
                            break;
                        case PayTypeAdapter.ALIPAY:
                            ((CashierPresenter) presenter).createOrder(this, StringUtils.sign(new String[]
                                            {String.valueOf(System.currentTimeMillis()), MoneyUtils.randomString(15)}),
                                    amountEdit.getText().toString(), DeviceUtils.getDeviceId(appContext),
                                    PayChannelRegistry.getChannelMap().get(payType), payType, discountCode,
                                    unionParam);
                            break;
                        case PayTypeAdapter.ALLINPAY:
                            ((CashierPresenter) presenter).createOrderQuick(this, StringUtils.sign(new String[]
                                            {String.valueOf(System.currentTimeMillis()), MoneyUtils.randomString(15)}),
                                    PayChannelRegistry.getChannelMap().get(payType),
                                    amountEdit.getText().toString(), payType, discountCode,
                                    unionParam);
                            break;
                        case PayTypeAdapter.WECHAT:
                            Toast.makeText(this, "暂时没有集成", Toast.LENGTH_SHORT).show();
                            break;
                        case PayTypeAdapter.UNIONPAY:
                            // The amount is parsed from the field into payMoney before being sent
                            // as a string.
                            payMoney = MoneyUtils.parseAmount((amountEdit.getText().toString().trim()));
                            ((CashierPresenter) presenter).createOrderWithParams(String.valueOf(payMoney), discountCode,
                                    UserUtils.getUserId(appContext), payType, unionParam, "",
                                    "", PayChannelRegistry.getChannelMap().get(payType));
                            break;
                    }

                }
            }
        }

    }

    @Override
    public void showPasswordSetDialog() {
        new MessageDialog.Builder(appContext)
                .setTitle("提示")
                .setMessage("为了您的钱包安全，请先设置您的支付密码。")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the password-setup screen with type "setpaypwd" under request code
                        // 119.
                        startActivityForResult(new Intent(CashierActivity.this, UnRemberPayPwdActivity.class).putExtra("type", "setpaypwd"), 119);//去设置支付密码
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onWalletClick() {
        showWalletPayDialog();
    }

    private void showWalletPayDialog() {
        // An entered password goes to the presenter for verification. "Forgot password" opens the
        // phone screen with type "forget_paypwd" under code 119.
        WalletPayDialog dialog = new WalletPayDialog(this, new WalletPayDialog.WalletPayCallback() {
            @Override
            public void onPasswordEntered(String password) {
                ((CashierPresenter) presenter).verifyPayPwd(
                        UserUtils.getUserId(appContext), password);
            }

            @Override
            public void onForgetPassword() {
                Intent i = new Intent(CashierActivity.this, ChangePhoneActivity.class);
                i.putExtra("type", "forget_paypwd");
                startActivityForResult(i, 119);
            }
        });
        dialog.show();
    }

    /**
     * 重新获取支付信息
     */
    @Override
    public void refreshPayInfo(boolean canPay) {
        ((CashierPresenter) presenter).fetchPayInfo(
                UserUtils.getUserId(appContext), String.valueOf(payMoney), payType, unionParam);
    }

    @Override
    public void showBeautyPayment(Beauty.ResultBean result, String orderId) {
        // Stored so that the query in onNewIntent, made when the SDK returns, targets this order.
        pendingOrderId = orderId;
        BeautyPayHandler handler = new BeautyPayHandler();
        handler.handle(this, result);
    }

    /**
     * 查询支付结果
     */
    @Override
    public void queryPayResult(String tradeNo, String extra1, String extra2) {
        // Success and failure both forward status, order number and message, plus the two extras,
        // to the presenter. A pending status does nothing, so no further call follows from here.
        new PayStatusChecker(this).check(tradeNo, new PayStatusChecker.StatusCallback() {
            @Override
            public void onSuccess(PayQueryResult result) {
                ((CashierPresenter) presenter).submitQueryResult(
                        result.getStatus(), result.getOrderNo(), result.getMessage(), extra1, extra2);
            }

            @Override
            public void onFail(PayQueryResult result) {
                ((CashierPresenter) presenter).submitQueryResult(
                        result.getStatus(), result.getOrderNo(), result.getMessage(), extra1, extra2
                );
            }

            @Override
            public void onPending(PayQueryResult result) {
            }
        });
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 打开支付SDK
     */
    @Override
    public void openPaySdk(String payParamsJson) {
        // The JSON string built by the presenter is handed to PayLauncher to start the payment
        // SDK.
        PayLauncher launcher = new PayLauncher();
        launcher.launch(this, payParamsJson);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any non-empty "msg" triggers a status query for pendingOrderId, with "0" as the second
        // argument.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("msg"))) {
            intent.getStringExtra("msg");
            /**查询支付状态*/
            ((CashierPresenter) presenter).queryOrder(pendingOrderId, "0");
        }
    }

    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        finishAfterPay();
    }

    /**
     * Order number and time kept between startAllinpayPay and the request-1356 result, so the
     * success notice can quote them. Both are reset to "" after every 1356 result.
     */
    String allinpayOrderNo = null;
    String allinpayOrderTime = null;

    @Override
    public void startAllinpayPay(AllinpayEntity allEntity) {
        /**组装支付参数*/
        JSONObject bodyObj = AllinpayParamsFactory.build(allEntity);
        // Saved before launch, because the SDK result returned to onActivityResult is not used for
        // them.
        allinpayOrderTime = allEntity.getResult().getOrderDatetime();
        allinpayOrderNo = allEntity.getResult().getOrderNo();
        /**参数收集完成*/
        com.allinpay.appayassistex.APPayAssistEx.startPay(CashierActivity.this,
                bodyObj.toString(), "00", "com.belvavan.owner");
    }

    @Override
    public void dispatchPayType(YellowTopCount yellowTopCount) {
        switch (payTypeAdapter.getSelectedType()) {
            case PayTypeAdapter.WALLET:
                ((CashierPresenter) presenter).payByWallet(UserUtils.getUserId(this));
                break;
            case PayTypeAdapter.ALIPAY:
                ((CashierPresenter) presenter).createOrder(this, StringUtils.sign(new String[]
                                {String.valueOf(System.currentTimeMillis()), MoneyUtils.randomString(15)}),
                        amountEdit.getText().toString(), DeviceUtils.getDeviceId(appContext),
                        PayChannelRegistry.getChannelMap().get(payType), payType, discountCode,
                        unionParam);
                break;
            case PayTypeAdapter.ALLINPAY:
                ((CashierPresenter) presenter).createOrderQuick(this, StringUtils.sign(new String[]
                                {String.valueOf(System.currentTimeMillis()), MoneyUtils.randomString(15)}),
                        PayChannelRegistry.getChannelMap().get(this.payType),
                        amountEdit.getText().toString(), this.payType, discountCode,
                        unionParam);
                break;
            case PayTypeAdapter.WECHAT:
                Toast.makeText(this, "暂时没有集成", Toast.LENGTH_SHORT).show();
                break;
            case PayTypeAdapter.UNIONPAY:
                payMoney = MoneyUtils.parseAmount((amountEdit.getText().toString().trim()));
                ((CashierPresenter) presenter).createOrderWithParams(String.valueOf(payMoney), discountCode,
                        UserUtils.getUserId(appContext), payType, unionParam, "",
                        "", PayChannelRegistry.getChannelMap().get(payType));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent is ignored entirely. The three checks below are independent, so one
        // reply can match more than one.
        if (data != null) {
            // The start time moved on ModificationtimeActivity is the one the next payment checks.
            if (requestCode == REQUEST_MODIFY_TIME && resultCode == RESULT_OK) {
                serviceTime = data.getStringExtra("time");
            }
            /**支付通道返回的结果*/
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("pay_result"))) {
                String msg = data.getExtras().getString("pay_result");
                if (TextUtils.isEmpty(msg))
                    return;
                if (msg.equalsIgnoreCase("success")) {
                    setResult(RESULT_OK);
                    finish();
                } else if (msg.equalsIgnoreCase("fail")) {

                } else if (msg.equalsIgnoreCase("cancel")) {

                }
            }
            /**通联支付的回调结果***/
            if (1356 == requestCode && data != null) {
                // Request 1356 carries a JSON string under "result". A parse error leaves res
                // null, which falls into the failure branch.
                String res = null;
                try {
                    JSONObject dataObject = new JSONObject(data.getExtras().getString("result"));
                    res = dataObject.getString("allinpay_pay_res");
                    dataObject.getString("payAmount");
                    dataObject.getString("payTime");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (res != null && res.equals("allinpay_pay_success")) {
                    //通知服务器告知支付成功
                    ((CashierPresenter) presenter).notifyPaySuccess(allinpayOrderNo, allinpayOrderTime);
                    allinpayOrderNo = "";
                    allinpayOrderTime = "";
                } else {
                    allinpayOrderNo = "";
                    allinpayOrderTime = "";
                    showToast("支付失败！");
                }
            }
        }
    }

    @Override
    public void finishAfterPay() {
        setResult(RESULT_OK);
        finish();
    }

    //判断起运时间是否有效
    public void checkServiceTime(String payTime, String serviceTime) throws Exception {
        // Both times use minute precision, so the gap is whole minutes. A parse error throws to
        // the caller before canPay is touched.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = df.parse(payTime);
        Date afterDate = df.parse(serviceTime);
        long diff = afterDate.getTime() - nowDate.getTime();
        long minutes = diff / (1000 * 60);
        // Now 10:00 with a start at 10:10 gives 10 minutes and allows paying. A start at 10:09
        // gives 9 and blocks it, as does any start already past.
        if (minutes >= 10) {
            canPay = true;

        } else {
            canPay = false;
            showToast("请在起运时间十分钟前支付");
            Intent intent5 = new Intent(CashierActivity.this, ModificationtimeActivity.class);
            intent5.putExtra("baoxianid", unionParam);
            // When the time-change screen returns RESULT_OK, onActivityResult replaces
            // serviceTime, so the next submit checks the new time.
            startActivityForResult(intent5, REQUEST_MODIFY_TIME);

        }
    }
}
