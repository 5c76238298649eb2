/*
 * Starts order payments by wallet, WeChat app, Alipay and UnionPay, tops up the account and checks
 * the pay password, then reports each outcome to the MyOrderPayActivityAble view. Most public
 * methods show the loading circle and pass a model or network call one of the Handler fields. That
 * handler later gets a Message whose what code picks the view calls; the model-backed flows use
 * 101 for a result and 102 for a failure. The handlers use the no-argument Handler constructor, so
 * they run on the Looper of the thread that builds the presenter. iwxapi and beautyList carry
 * WeChat state across the asynchronous step, and source carries Alipay state.
 */
package com.belvavan.owner.presenter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.Beauty;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.entity.PayResult;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.TopUp;
import com.belvavan.owner.model.remote.MyOrderDetailModelAble;
import com.belvavan.owner.model.remote.MyOrderPayModelAble;
import com.belvavan.owner.model.remote.PayPassWordModelAble;
import com.belvavan.owner.model.remote.RememberPayPwdModelAble;
import com.belvavan.owner.model.remote.TopUpModelAble;
import com.belvavan.owner.model.remote.mine.MyOrderDetailModel;
import com.belvavan.owner.model.remote.mine.MyOrderPayModel;
import com.belvavan.owner.model.remote.mine.PayPassWordModel;
import com.belvavan.owner.model.remote.mine.RememberPayPwdModel;
import com.belvavan.owner.model.remote.mine.TopUpModel;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.OrderInfoUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.xmlsax.XmlJoinString;
import com.belvavan.owner.utils.xmlsax.XmlSAXHandler;
import com.belvavan.owner.view.controls.walletpay.WalletPayModel;
import com.belvavan.owner.view.controls.walletpay.WalletPayModelAble;
import com.belvavan.owner.view.mine.MyOrderPayActivityAble;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyOrderPayPresenter {

    /**
     * The what code that tags Alipay results posted from the payment thread to payTreasureHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the result of judgePayPWD: what 101 carries a SendNoResult, and what 102 means the
     * request failed.
     */
    private Handler yesOrNoHandler= new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    myOrderPayActivityAble.hideLoadingCircle();
                    // Only status "2" or "3" changes the view's password state; any other status
                    // just hides the loading circle.
                    switch (sendNoResult.getStatus().toString()){
                        case "2":
                            myOrderPayActivityAble.setPasswordState(true);
                            break;
                        case "3":
                            myOrderPayActivityAble.setPasswordState(false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络不给力，请检查网络设置");
                    break;

                default:
                    break;
            }
        }
    };
    /*
    判断是否输入支付密码

     */
    public void judgePayPWD(Context context,String personalid){
        // The loading circle shown here is hidden by yesOrNoHandler on both the 101 and 102 paths.
        myOrderPayActivityAble.showLoadingCircle();
        payPassWordModelAble.judgePayPWD(context,personalid,yesOrNoHandler);
    }

    /**
     * Receives the result of jedgePayPWDQ. Status "4" shows a wrong-password toast, and status "5"
     * marks the wallet order as successful with "2". Any other status only hides the loading
     * circle, which is hidden after the switch whatever the status.
     */
    private Handler judgeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    switch (sendNoResult.getStatus()){
                        case "4":
                            myOrderPayActivityAble.showToast("密码错误");
                            break;
                        case "5":
                            myOrderPayActivityAble.setWalletOrderSuccess("2");
                            break;
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;

                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络不给力，请检查网络设置");
                    break;

                default:
                    break;
            }
        }
    };
    /*
    校验支付密码
     */
    private RememberPayPwdModelAble rememberPayPwdModelAble;
    /**
     * Sends the entered password for checking; judgeHandler turns the reply into view calls.
     */
    public void jedgePayPWDQ(Context context,String personalid,String pwd){
        myOrderPayActivityAble.showLoadingCircle();
        rememberPayPwdModelAble.judgePayPWD(context,personalid,pwd,judgeHandler);
    }
    private MyOrderDetailModelAble myOrderDetailModelAble;

    /**
     * Receives the wallet payment result. Status "0" counts as success; any other status shows the
     * server's message, and the loading circle is hidden in every case.
     */
    private Handler walletHandler=new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult=(SendNoResult)msg.obj;
                    if(sendNoResult.getStatus().equals("0")){
                        myOrderPayActivityAble.showToast("支付成功");
                        myOrderPayActivityAble.paySuccess();
                    }else {
                        myOrderPayActivityAble.showToast(sendNoResult.getMessage());
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderPayActivityAble.showToast("支付失败");
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * Requests payment for goodsid and type through the order-detail model, and walletHandler
     * reports the outcome.
     */
    public void payWallet(Context context, double money, String goodsid,String type){
        myOrderPayActivityAble.showLoadingCircle();
        myOrderDetailModelAble.getPayM(context,goodsid,type,walletHandler);

    }

    private WalletPayModelAble walletPayModelAble;
    /**
     * Pays through the wallet model using the personalid stored in SpUtils, the fixed argument "9"
     * and an empty string. The JSON reply is parsed into MyWallet, and status "0" finishes the
     * screen with setResultFinish. This path shows no loading circle.
     */
    public void payment(Context context, String amount){
        walletPayModelAble.payment(context, SpUtils.getID(context,"personalid"),amount,"9","",new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyWallet userName = gson.fromJson(result, MyWallet.class);
                if (userName.getStatus().equals("0")) {
                    myOrderPayActivityAble.setResultFinish();
                } else {
                    myOrderPayActivityAble.showToast(userName.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myOrderPayActivityAble.showToast("网络不给力，请检查网络设置");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });
    }
    /*
    微信支付
     */
    private ArrayList<Beauty> beautyList;
    /**
     * Kept so that topUpWeChat, which runs after the unified-order reply arrives, can send the pay
     * request.
     */
    private IWXAPI iwxapi;
    /**
     * Builds the unified-order XML from a generated out-trade number, the device IP and a random
     * 32-character nonce, then posts it. iwxapi must be stored before the request, because the
     * reply is handled later through weChatHandler.
     */
    public void payWeChat(Context context, int total_fee, IWXAPI iwxapi){
        myOrderPayActivityAble.showLoadingCircle();
        this.iwxapi = iwxapi;
        String outTradeNo=NumberUtils.getOutTradeNo();
        String ip=NumberUtils.getIpMassage(context);
        String nonce_str=NumberUtils.getRandomString(32);
        String result=XmlJoinString.xmlToString("YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_MCH_ID",nonce_str,
                "YOUR_WECHAT_API_KEY",
                "示例商城-货币充值",outTradeNo,
                total_fee,ip,"http://www.shop.example","APP");

        getWeChatResult(result);
    }
    /**
     * Posts the XML body to the unifiedorder endpoint. On success, the reply is parsed into
     * beautyList before what 405 is sent, so the handler sees the parsed entries. doMyMission
     * swallows parse errors, so 405 is sent even when parsing fails. On error, what 404 carries
     * the exception text.
     */
    private void getWeChatResult(String result){
        RequestParams requestParams = new RequestParams(ApiUrl.WECHAT_PAY_URL + "/pay/unifiedorder");
        requestParams.setBodyContent(result);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                StringReader stringReader = new StringReader(result);
                doMyMission(stringReader);

                Message msg=new Message();
                msg.what=405;
                weChatHandler.sendMessage(msg);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg=new Message();
                msg.what=404;
                msg.obj=ex.toString();
                weChatHandler.sendMessage(msg);
            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Parses the XML reply with SAX, and XmlSAXHandler adds the parsed entries to beautyList. Any
     * exception is printed and not rethrown, so a bad reply leaves the list as it was.
     */
    private void doMyMission(StringReader stringReader){
        try{
            InputSource is2 = new InputSource(stringReader);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // 不加载外部实体
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            XmlSAXHandler msh = new XmlSAXHandler(beautyList);
            xr.setContentHandler(msh);
            xr.parse(is2);
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * What 405 starts the app payment with the first parsed entry in beautyList; what 404 hides
     * the loading circle and shows a network toast.
     */
    private Handler weChatHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 405:
                    topUpWeChat(beautyList.get(0));
                    break;
                case 404:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
                default:break;
            }
        }
    };
    /**
     * Fills a PayReq from the parsed entry and signs it over the same appid, merchant id, prepay
     * id, nonce and timestamp that are set on the request. Those values must stay identical to the
     * signed ones. The timestamp is in seconds: for example, 5,000,999 ms becomes "5000". Any
     * exception is logged and shown as a toast.
     */
    private void topUpWeChat(Beauty beauty){
        try {
            PayReq req = new PayReq();


            String timeS=NumberUtils.longToString(System.currentTimeMillis()/1000);
            String sign= XmlJoinString.appPayParameter(beauty.getAppid(),
                    "YOUR_WECHAT_MCH_ID",
                    beauty.getPrepay_id(),
                    beauty.getNonce_str(),
                    timeS);

            req.appId = beauty.getAppid();
            req.partnerId = "YOUR_WECHAT_MCH_ID";
            req.prepayId = beauty.getPrepay_id();
            req.nonceStr = beauty.getNonce_str();
            req.timeStamp =timeS;
            req.packageValue = "Sign=WXPay";
            req.sign = sign;
            iwxapi.sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常："+e.getMessage());
            myOrderPayActivityAble.showToast("异常："+e.getMessage());
        }
    }

    /**
     * Wraps the Alipay result map in PayResult. Only resultStatus "9000" counts as success. The
     * source flag stored by payTreasure then chooses between setTopUp and setInsureDriver; any
     * other status reports an error.
     */
    private Handler payTreasureHandler=new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what){
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(source){
                            myOrderPayActivityAble.showToast("支付成功");
                            myOrderPayActivityAble.hideLoadingCircle();
                            myOrderPayActivityAble.setTopUp();
                            myOrderPayActivityAble.sendEntity("");
                        }else{
                            myOrderPayActivityAble.showToast("支付成功");
                            myOrderPayActivityAble.hideLoadingCircle();
                            myOrderPayActivityAble.setInsureDriver();
                            myOrderPayActivityAble.sendEntity("");
                        }
                    } else {
                        myOrderPayActivityAble.showToast("支付失败");
                        myOrderPayActivityAble.sendError();
                        myOrderPayActivityAble.hideLoadingCircle();
                    }
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * source must be set before the payment starts, because payTreasureHandler reads it only when
     * the result comes back.
     */
    public void payTreasure(Activity activity, String total_amount,boolean source){
        this.source=source;
        myOrderPayActivityAble.showLoadingCircle();
        String time= NumberUtils.getStrTime(System.currentTimeMillis());


        topUpPayTreasure(activity,time,total_amount);
    }
    /**
     * The order string is the built parameters, then "&", then the signature. payV2 is called on a
     * new thread, and its result map goes back through payTreasureHandler, so the view is updated
     * on the handler's thread.
     */
    private void topUpPayTreasure(final Activity activity, String time, String total_amount){
        Map<String, String> params = OrderInfoUtils.buildOrderParamMyOrderPayMap(time,total_amount);
        final String orderParam = OrderInfoUtils.buildOrderParam(params);
        final String sign = OrderInfoUtils.getSign(params);
        final String orderInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payTreasureHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /*
银联支付
 */
    public void payUnion(Context context, String money){
        // The order number is a random 32-character string, and the transaction time comes from
        // getStrTime. unionHandler passes a 101 result string to setUnionOrder, and a 102 only
        // hides the loading circle.
        myOrderPayActivityAble.showLoadingCircle();
        String orderNumber= NumberUtils.getRandomString(32);
        String txnTime=getStrTime(System.currentTimeMillis());
        topUpModelAble.getUnionOrder(context,money,orderNumber,txnTime, unionHandler);
    }
    /**
     * Formats milliseconds as 14 digits in the device's default time zone: four-digit year, then
     * two-digit month, day, 24-hour hour, minute and second. A new SimpleDateFormat is made on
     * each call, so no instance is shared.
     */
    public String getStrTime(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        re_StrTime = sdf.format(new Date(cc_time));

        return re_StrTime;

    }
    /**
     * The 101 branch leaves the loading circle shown while the view handles the UnionPay order
     * string.
     */
    private Handler unionHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    myOrderPayActivityAble.setUnionOrder((String)msg.obj);
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    /*
    充值
     */
    private Handler topUpHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Top-up status "0" counts as success, any other status as failure; a 102 message also
            // reports failure.
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    TopUp topUp=(TopUp)msg.obj;
                    if(topUp.getStatus().equals("0")){
                        myOrderPayActivityAble.showToast("充值成功");
                        myOrderPayActivityAble.topUpSuccess();
                    }else{
                        myOrderPayActivityAble.showToast("充值失败");
                    }
                    myOrderPayActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myOrderPayActivityAble.hideLoadingCircle();
                    myOrderPayActivityAble.showToast("充值失败");
                    break;
            }
        }
    };
    /**
     * The top-up result comes back on topUpHandler, which hides the loading circle in both
     * branches.
     */
    public void postTopUp(Context context, String personalid, String money){
        myOrderPayActivityAble.showLoadingCircle();
        topUpModelAble.setTopUp(context,personalid,money,topUpHandler);
    }
    /**
     * onReq only prints a marker for request types 0, -1 and -2, and onResp does nothing.
     */
    private class WeChatHandler implements IWXAPIEventHandler {

        @Override
        public void onReq(BaseReq baseReq) {
            switch (baseReq.getType()) {
                case 0:
                    System.out.println("0000000000");

                    break;
                case -1:
                    System.out.println("1111111111");

                    break;
                case -2:
                    System.out.println("2222222222");

                    break;
                default:

                    break;
            }
        }



        @Override
        public void onResp(BaseResp baseResp) {

        }
    }
    private MyOrderPayActivityAble myOrderPayActivityAble;
    /**
     * Defaults to true, which takes the setTopUp branch in payTreasureHandler.
     */
    private boolean source=true;
    private MyOrderPayModelAble myOrderPayModelAble;
    private TopUpModelAble topUpModelAble;
    private PayPassWordModelAble payPassWordModelAble;
    /**
     * Creates the concrete models for every flow. The handler fields are initialised before this
     * body runs, on the same thread.
     */
    public MyOrderPayPresenter(MyOrderPayActivityAble myOrderPayActivityAble){
        this.myOrderPayActivityAble=myOrderPayActivityAble;
        myOrderPayModelAble=new MyOrderPayModel();
        topUpModelAble=new TopUpModel();
        beautyList=new ArrayList<Beauty>();
        payPassWordModelAble=new PayPassWordModel();
        rememberPayPwdModelAble=new RememberPayPwdModel();
        myOrderDetailModelAble=new MyOrderDetailModel();
        walletPayModelAble=new WalletPayModel();

    }
}
