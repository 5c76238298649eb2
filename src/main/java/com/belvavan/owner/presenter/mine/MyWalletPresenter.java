/*
 * Backs the wallet screen with several checks. It asks whether a payment password is set, whether
 * a bank card is bound, and what the balance is. It also checks the ID card before opening another
 * screen and runs a balance operation. Each request goes to its own model with its own Handler, or
 * an xUtils callback for the ID-card query. Replies are therefore told apart by which handler gets
 * them, not by message code, and they run on the thread that built the presenter.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.entity.BankResult;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.idcard.CheckIdCardStateModel;
import com.belvavan.owner.model.idcard.CheckIdCardStateModelAble;
import com.belvavan.owner.model.remote.BankModelAble;
import com.belvavan.owner.model.remote.MyWalletModelAble;
import com.belvavan.owner.model.remote.PayPassWordModelAble;
import com.belvavan.owner.model.remote.mine.BankModel;
import com.belvavan.owner.model.remote.mine.MyWalletModel;
import com.belvavan.owner.model.remote.mine.PayPassWordModel;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.mine.MyWalletActivityAble;

import org.xutils.common.Callback;

public class MyWalletPresenter {
    private MyWalletActivityAble myWalletActivityAble;
    private PayPassWordModelAble payPassWordModelAble;
    private MyWalletModelAble myWalletModelAble;
    private BankModelAble bankModelAble;
    private CheckIdCardStateModelAble checkIdCardStateModelAble;



    public MyWalletPresenter(MyWalletActivityAble myWalletActivityAble){
        this.myWalletActivityAble=myWalletActivityAble;
        myWalletModelAble=new MyWalletModel();
        payPassWordModelAble=new PayPassWordModel();
        bankModelAble=new BankModel();
        checkIdCardStateModelAble = new CheckIdCardStateModel();
    }

    /**
     * Shows the loading circle, and payPassHandler hides it for both reply codes.
     */
    public void getPayPass(Context context,String personalid){
       myWalletActivityAble.showLoadingCircle();
       payPassWordModelAble.judgePayPWD(context,personalid,payPassHandler);
    }

    /**
     * Shows no loading circle of its own, but bankHandler still calls hideLoadingCircle on either
     * reply.
     */
    public void getBank(Context context,String personalid){
        bankModelAble.getBank(context,personalid,bankHandler);
    }
    private Handler payPassHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    SendNoResult sendNoResult= (SendNoResult) msg.obj;
                    // Only "2" and "3" change the view. "2" enables the controls; "3" disables
                    // them and asks the user to set a payment password first. Any other status
                    // changes nothing but still hides the circle.
                    switch (sendNoResult.getStatus()){
                        case "2": //已设置密码
                            myWalletActivityAble.setEnabledTrue();
                            break;
                        case "3": //未设置密码
                            myWalletActivityAble.setEnabledFalse();
                            myWalletActivityAble.showToast("请先设置支付密码！");
                            break;
                    }
                    myWalletActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myWalletActivityAble.showToast("网络不给力，请检查网络设置");
                    myWalletActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };
    private Handler bankHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    BankResult bankResult= (BankResult) msg.obj;
                    myWalletActivityAble.hideLoadingCircle();
                    // A card counts as bound only when the status is "0" and the bank name is
                    // non-empty. For example, status "0" with a blank name still calls
                    // sendBankFalse.
                    if(bankResult.getStatus().equals("0")
                            && !TextUtils.isEmpty(bankResult.getResult().getBankName())){
                        myWalletActivityAble.sendBankTrue();
                    }else{
                        myWalletActivityAble.sendBankFalse();
                    }
                   break;
                case 102:
                    myWalletActivityAble.hideLoadingCircle();
                    // A network failure is treated like an unbound card, so the view gets
                    // sendBankFalse as well as the toast.
                    myWalletActivityAble.sendBankFalse();
                    myWalletActivityAble.showToast("获取银行卡信息失败");
                    break;
            }
        }
    };

    /*
   获取余额
    */
    public void getWalletMoney(Context context,String personalid){
        myWalletActivityAble.showLoadingCircle();
        // retHandler passes the MyWallet to sendMoney on status "0"; otherwise it shows the server
        // message.
        myWalletModelAble.getWalletMoney(context,personalid,retHandler);
    }

    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    MyWallet myWallet= (MyWallet) msg.obj;
                    if(myWallet.getStatus().equals("0")){
                        myWalletActivityAble.sendMoney(myWallet);
                    }else{
                        myWalletActivityAble.showToast(myWallet.getMessage());
                    }
                    myWalletActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myWalletActivityAble.showToast("网络不给力，请检查网络设置");
                    myWalletActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };


    public void queryIdentityCard(final Context context, final Intent intent){
        // The shipper id is read from saved preferences under "personalid" rather than taken as a
        // parameter, and the query is sent with the role "owner".
        String shipperId = SpUtils.getID(context, "personalid");
        // Status "0" shows the no-ID-card dialog, and any other status starts the given intent. On
        // error a network message is shown. On cancel the callback is empty, so nothing opens.
        checkIdCardStateModelAble.queryIdentityCard(context, shipperId, "owner", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The reply is parsed here in the callback rather than through a Handler. The
                // context and intent used below are the final method arguments.
                final SendNoResult sendNoResult = gson.fromJson(result, SendNoResult.class);
                if (sendNoResult.getStatus().equals("0")) {
                    myWalletActivityAble.showNoIdCardDialog();
                } else {
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myWalletActivityAble.showToast("网络不给力，请检查网络设置");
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
     * Serves getBalance. The entity goes to sendEntity rather than sendMoney, and a non-"0" status
     * also calls sendError before the toast.
     */
    private Handler balanceHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                   MyWallet myWallet = (MyWallet) msg.obj;
                    if(myWallet.getStatus().equals("0")){
                        myWalletActivityAble.sendEntity(myWallet);
                    }else{
                        myWalletActivityAble.sendError();
                        myWalletActivityAble.showToast(myWallet.getMessage());
                    }
                    myWalletActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myWalletActivityAble.showToast("网络不给力，请检查网络设置");
                    myWalletActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

    /**
     * amount, operationType and paymentType go to the model unchanged. The reply reaches
     * balanceHandler, which hides the loading circle although this method does not show it.
     */
    public void getBalance(Context context, String personnelId, String amount, String operationType, String paymentType){
        myWalletModelAble.getBalance(context,personnelId,amount,operationType,paymentType,balanceHandler);
    }
}
