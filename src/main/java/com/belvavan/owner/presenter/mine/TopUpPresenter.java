/*
 * Starts top-up payments through WeChat Pay or Alipay and reports the results to the view. For
 * WeChat, setTopUpWeChat builds a signed order XML and posts it to the unified-order endpoint. The
 * reply is parsed with SAX into beautyList, and a 405 message on handler then turns the first
 * parsed entry into a PayReq sent through the IWXAPI created earlier. For Alipay, the signed order
 * string is paid on a worker thread, and the result map is posted back to payTreasureHandler for
 * the toast.
 */
package com.belvavan.owner.presenter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvavan.owner.entity.Beauty;
import com.belvavan.owner.entity.PayResult;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.OrderInfoUtils;
import com.belvavan.owner.utils.xmlsax.XmlJoinString;
import com.belvavan.owner.utils.xmlsax.XmlSAXHandler;
import com.belvavan.owner.view.mine.TopUpActivityAble;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TopUpPresenter {

    private TopUpActivityAble topUpActivityAble;
    /**
     * XmlSAXHandler fills this list during doMyMission, and handler reads it at index 0, so the
     * 405 message relies on the parse having added at least one entry.
     */
    private ArrayList<Beauty> beautyList;
    private String xmlstr = "https://wx.qq.com/";
    /**
     * setTopUpWeChat creates and registers this, and topUpWeChat then uses it, so the WeChat flow
     * has to start through setTopUpWeChat.
     */
    private IWXAPI iwxapi;

    public TopUpPresenter(TopUpActivityAble topUpActivityAble) {
        this.topUpActivityAble = topUpActivityAble;
        beautyList = new ArrayList<>();
    }
    public void setTopUpBank(Context context) {
        //银联充值
    }

    public void setTopUpWeChat(Context context, int total_fee) {
        //微信充值
        iwxapi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID",false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        String randomNumber = NumberUtils.getOutTradeNo();//订单编号
        String ipMassage = NumberUtils.getIpMassage(context);//获取本地Ip地址
        String randomString = NumberUtils.getRandomString(32);//生成随机字符串
        // Builds the request body from the app id, merchant id, the 32-character nonce, the
        // signing key, the description, the trade number, the fee, the client IP, the notify URL
        // and the trade type APP.
        String s = XmlJoinString.xmlToString("YOUR_WECHAT_APP_ID", "YOUR_MCH_ID", randomString, "YOUR_WECHAT_API_KEY", "示例货运-货币充值", randomNumber, total_fee, ipMassage, "http://notify.example","APP");
        getWeChatResult(s);
    }

    private void getWeChatResult(String s){

        RequestParams requestParams=new RequestParams("https://api.mch.weixin.qq.com/pay/unifiedorder");
        requestParams.setBodyContent(s);
        // xUtils posts the request asynchronously, and only the success callback continues the
        // flow, parsing the reply before it signals handler.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                StringReader stringReader = new StringReader(result);
                doMyMission(stringReader);
                // The 405 message is sent only after doMyMission returns, so handler reads the
                // list after parsing is done.
                Message msg = new Message();
                msg.what = 405;
                handler.sendMessage(msg);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void doMyMission(StringReader stringReader) {
        // A parse exception is only printed, and onSuccess still sends the 405 message afterwards.
        try {
            InputSource is = new InputSource(stringReader);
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
            XmlSAXHandler msh = new XmlSAXHandler(beautyList);//创建用于处理数据的事件处理类
            xr.setContentHandler(msh);//注册处理类
            xr.parse(is);//解析数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 405) {
                topUpWeChat(beautyList.get(0));
            }
        }
    };

    private void topUpWeChat(Beauty beauty) {
        try {
            PayReq request = new PayReq();
            // Converts to seconds since the epoch: for example, 12345678 ms becomes 12345. The
            // same value goes into the signature and into the request's timeStamp, so the two stay
            // identical.
            String time = NumberUtils.longToString(System.currentTimeMillis() / 1000);
            // The signature covers the same app id, merchant id, prepay id, nonce and time that
            // are set on the request below.
            String s = XmlJoinString.appPayParameter(beauty.getAppid(), "YOUR_MCH_ID", beauty.getPrepay_id(), beauty.getNonce_str(), time);
            request.appId = beauty.getAppid();
            request.partnerId = "YOUR_MCH_ID";
            request.prepayId = beauty.getPrepay_id();
            request.nonceStr = beauty.getNonce_str();
            request.timeStamp =time;
            // This is the fixed package value of WeChat Pay's app payment request.
            request.packageValue = "Sign=WXPay";
            request.sign = s;
            topUpActivityAble.showToast("正常调起支付");
            iwxapi.sendReq(request);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            topUpActivityAble.showToast("异常：" + e.getMessage());
        }
    }

    private Handler payTreasureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        topUpActivityAble.showToast("支付成功");
                    } else {
                        topUpActivityAble.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Because this is a compile-time constant, it can serve as the case label above even though it
     * is declared later.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void setTopUpPayTreasure(final Activity activity, String time, String total_amount) {
        topUpPayTreasure(activity,time,total_amount);
    }
    private void topUpPayTreasure(final Activity activity, String time, String total_amount) {
        // The parameter map is built once, so the query string and the signature both come from
        // the same values.
        Map<String, String> paramMap=OrderInfoUtils.buildOrderParamMyOrderPayMap(time,total_amount);//订单参数Map
        final String orderParam = OrderInfoUtils.buildOrderParam(paramMap);//订单参数
        String sign = OrderInfoUtils.getSign(paramMap);//签名字符串
        // The order string Alipay receives is the encoded parameters, then "&", then the sign
        // field.
        final String orderInfo =orderParam+"&"+sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes in the Alipay UI, which is why this runs on
                // a separate thread; its result map goes back through payTreasureHandler.
                Map<String, String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payTreasureHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
