/*
 * Drives the withdraw-deposit screen through three remote calls: a bank-card lookup, a payout
 * (setDaiFu) and a top-up (setwithdraw). Each public method shows the view's loading circle, hands
 * its arguments and one of three Handlers to a model, and returns at once. The model later posts a
 * Message: 101 carries a result object in obj, and 102 reports a network failure. Each Handler
 * hides the circle and then either calls the view on status "0" or shows a toast. The Handlers use
 * the no-argument constructor, so they are bound to the Looper of the thread that builds the
 * presenter, and all view calls run on that thread.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.BankResult;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.TopUp;
import com.belvavan.owner.model.remote.BankModelAble;
import com.belvavan.owner.model.remote.WithdrawDepositModelAble;
import com.belvavan.owner.model.remote.mine.BankModel;
import com.belvavan.owner.model.remote.mine.WithdrawDepositModel;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.view.mine.WithdrawDepositActivityAble;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawDepositPresenter {
	private WithdrawDepositActivityAble withdrawDepositActivityAble;
	private WithdrawDepositModelAble withdrawDepositModelAble;
	private BankModelAble bankModelAble;
	/**
	 * The view is held for the presenter's lifetime and both models are created here. The three
	 * Handler fields are already set by this point, because field initializers run before this
	 * constructor body.
	 */
	public WithdrawDepositPresenter(
			WithdrawDepositActivityAble withdrawDepositActivityAble) {
		this.withdrawDepositActivityAble = withdrawDepositActivityAble;
		withdrawDepositModelAble = new WithdrawDepositModel();
		bankModelAble = new BankModel();
	}

	/**
	 * 银行卡信息
	 * @param context
	 * @param personalid
	 */
	public void getBankModel(Context context,String personalid) {
		withdrawDepositActivityAble.showLoadingCircle();
		// Completion is reported only through bankHandler; the loading circle shown above stays up
		// until that Handler receives 101 or 102.
		bankModelAble.getBank(context, personalid, bankHandler);
	}
	// 银行卡信息回调
	private Handler bankHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 获取成功
				case 101:
					BankResult bankResult = (BankResult) msg.obj;
					withdrawDepositActivityAble.hideLoadingCircle();
					// Only status "0" passes the BankResult on to the view; any other status
					// toasts the server's own message instead.
					if (bankResult.getStatus().equals("0")) {
						withdrawDepositActivityAble.sendBankEntity(bankResult);
					}else{
						withdrawDepositActivityAble.showToast(bankResult.getMessage());
					}
					break;
				// 网络错误
				case 102:
					withdrawDepositActivityAble.hideLoadingCircle();
					withdrawDepositActivityAble.showToast("获取银行卡信息失败");
					break;
				default:
					break;
			}
		};
	};
	/**
	 * 代付
	 * @param personalid
	 * @param money
	 *
	 */
	public void setDaiFu(Context context,String personalid,String money) {
		withdrawDepositActivityAble.showLoadingCircle();
		//生成的订单交易号码
		String orderNumber = NumberUtils.getRandomString(32);
		String txnTime = getStrTime(System.currentTimeMillis());
		withdrawDepositModelAble.setDaiFu(context, personalid, money,orderNumber,txnTime,daiFuHandler);
	}

	private Handler daiFuHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 获取成功
				case 101:
					SendNoResult sendNoResult = (SendNoResult) msg.obj;
					withdrawDepositActivityAble.hideLoadingCircle();
					if (sendNoResult.getStatus().equals("0")) {
						withdrawDepositActivityAble.showToast("提现成功");
						withdrawDepositActivityAble.sendSuccess();
					} else {
						withdrawDepositActivityAble.showToast(sendNoResult.getMessage());
					}
					break;
				// 网络错误
				case 102:
					withdrawDepositActivityAble.showToast("网络不给力，请检查网络设置");
					withdrawDepositActivityAble.hideLoadingCircle();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * 转换时间
	 * @param cc_time
	 * @return
	 */
	public String getStrTime(long cc_time) {
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared. The
		// pattern yields 14 digits: four for the year, then two each for month, day, 24-hour hour,
		// minute and second, in the device's default time zone.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		String strTime = sdf.format(new Date(cc_time));
		return strTime;
	}
	/**
	 * 充值
	 * @param personalid
	 * @param money
	 */
	public void setwithdraw(Context context,String personalid,String money){
		withdrawDepositActivityAble.showLoadingCircle();
		withdrawDepositModelAble.setTopUp(context, personalid, money, retHandler);
	}
	// 充值结果回调
	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 获取成功
				case 101:
					TopUp topUp = (TopUp) msg.obj;
					// On status "0" the view continues through sendMyServer; the circle is hidden
					// after either branch, not before.
					if (topUp.getStatus().equals("0")) {
						withdrawDepositActivityAble.sendMyServer();
					} else {
						withdrawDepositActivityAble.showToast(topUp.getMessage());
					}
					withdrawDepositActivityAble.hideLoadingCircle();
					break;
				// 网络错误
				case 102:
					withdrawDepositActivityAble.hideLoadingCircle();
					withdrawDepositActivityAble.showToast("网络不给力，请检查网络设置");
					break;
				default:
					break;
			}
		};
	};
}
