/*
 * Drives the bank card screen through two separate requests. getBank fetches the card details from
 * BankModel and reports to retHandler. judgePayPass asks PayPassWordModel whether a payment
 * password exists and reports to judgeHandler. Each method shows the loading indicator before its
 * request, and each handler hides it on both 101 and 102.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.BankResult;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.BankModelAble;
import com.belvavan.owner.model.remote.PayPassWordModelAble;
import com.belvavan.owner.model.remote.mine.BankModel;
import com.belvavan.owner.model.remote.mine.PayPassWordModel;
import com.belvavan.owner.view.mine.BankActivityAble;

public class BankPresenter {
    private BankActivityAble bankActivityAble;
    private PayPassWordModelAble payPassWordModelAble;
    private BankModelAble bankModelAble;

    public BankPresenter(BankActivityAble bankActivityAble) {
        this.bankActivityAble = bankActivityAble;
        payPassWordModelAble = new PayPassWordModel();
        bankModelAble = new BankModel();
    }

    /**
     * 获取银行卡详情
     */

    public void getBank(final Context context, String personalid) {
        bankActivityAble.showLoadingCircle();
        bankModelAble.getBank(context, personalid, retHandler);
    }

    /**
     * 判断是否有支付密码
     */

    public void judgePayPass(final Context context, String personalid) {
        bankActivityAble.showLoadingCircle();
        // The reply goes to judgeHandler, not retHandler, so its statuses are read by that
        // handler's own rules.
        payPassWordModelAble.judgePayPWD(context, personalid, judgeHandler);
    }

    /**
     * A non-"0" status shows the no-card view with a fixed notice instead of the server message. A
     * failed request (102) also hides the card view.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    BankResult bankResult = (BankResult) msg.obj;
                    if (bankResult.getStatus().equals("0")) {
                        bankActivityAble.showBankCard(bankResult);
                    } else {
                        bankActivityAble.showWuKa();
                        bankActivityAble.showToast("银行卡获取失败");
                    }
                    bankActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    bankActivityAble.showWuKa();
                    bankActivityAble.showToast("网络请求错误");
                    bankActivityAble.hideLoadingCircle();
                    bankActivityAble.hideBankCard();
                    break;
            }
        }
    };
    private Handler judgeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only statuses "2" and "3" are acted on: "2" continues through sendBank and
                    // "3" shows the server message. Any other status, including "0", changes
                    // nothing except hiding the indicator.
                    switch (sendNoResult.getStatus().toString()) {
                        case "2":
                            bankActivityAble.sendBank();
                            break;
                        case "3":
                            bankActivityAble.showToast(sendNoResult.getMessage());
                            break;
                    }
                    bankActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    bankActivityAble.hideLoadingCircle();
                    bankActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
}
