/*
 * Backs a screen that lists the owner's published trucks and then assigns one of them to a goods
 * order. getCarModel fetches a page of the truck list through PublishTruckListModel, with the
 * reply going to retHandler. setCarModel sends money, publishCarId and goodsid through
 * ConFirmCarModel, with the reply going to setHandler. Both methods show the loading circle first,
 * and each handler hides it on 101 and on 102. Keeping two handlers means a list reply is never
 * read as an assignment reply.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.ConFirmCarModelAble;
import com.belvavan.owner.model.remote.PublishTruckListModelAble;
import com.belvavan.owner.model.remote.forgoods.ConFirmCarModel;
import com.belvavan.owner.model.remote.publishtruck.PublishTruckListModel;
import com.belvavan.owner.view.forgoods.ConFirmCarActivityAble;

/**
 * 选择车辆的p
 *
 */
public class ConFirmCarPresenter {
	private ConFirmCarActivityAble conFirmCarActivityAble;
	private PublishTruckListModelAble publishTruckListModelAble;
	private ConFirmCarModelAble conFirmCarModelAble;
	public ConFirmCarPresenter(ConFirmCarActivityAble conFirmCarActivityAble) {
		this.conFirmCarActivityAble = conFirmCarActivityAble;
		publishTruckListModelAble = new PublishTruckListModel();
		conFirmCarModelAble = new ConFirmCarModel();
	}
	/**
	 * 得到车源列表
	 * @param personalid
	 * @param pageNo
	 * @param pageCount
	 */
	public void getCarModel(Context context,String personalid,String pageNo,String pageCount) {
		conFirmCarActivityAble.showLoadingCircle();
		// pageNo and pageCount are forwarded untouched as strings; any paging arithmetic is up to
		// the caller.
		publishTruckListModelAble.getTruckList(context, personalid, pageNo, pageCount, retHandler);
	}
	public void setCarModel(Context context,String money,String publishCarId,String goodsid) {
		conFirmCarActivityAble.showLoadingCircle();
		// money, publishCarId and goodsid are all Strings, so setCarGoods must expect them in this
		// same order.
		conFirmCarModelAble.setCarGoods(context, money, publishCarId, goodsid, setHandler);;
	}
	
	private Handler setHandler = new Handler() {
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                // 获取成功
                case 101:
                	SendNoResult sendNoResult = (SendNoResult) msg.obj;
					// Status "0" opens the view's dialog; any other status toasts the server's
					// message.
					if (sendNoResult.getStatus().equals("0")) {
						conFirmCarActivityAble.showDialog();
					} else {
						conFirmCarActivityAble.showToast(sendNoResult.getMessage());
					}
					conFirmCarActivityAble.hideLoadingCircle();
                    break;
                // 网络错误
                case 102:
                        conFirmCarActivityAble.hideLoadingCircle();
                        conFirmCarActivityAble.showToast("网络不给力，请检查网络设置");
                        break;
                default:
                        break;
                }
        };
	};
	
	// 得到车源
	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// 获取成功
				case 101:
					PublishTruck publishTruck = (PublishTruck) msg.obj;
					// Status "0" with the message "没有数据" is treated as an empty list and reported
					// through sendError, exactly like a non-zero status. The view therefore cannot
					// tell an empty page apart from a refusal.
					if (publishTruck.getStatus().equals("0")) {
						if(publishTruck.getMessage().equals("没有数据"))
                            conFirmCarActivityAble.sendError();
                        else
						    conFirmCarActivityAble.sendEntity(publishTruck);
					}else{
						conFirmCarActivityAble.sendError();
					}
					conFirmCarActivityAble.hideLoadingCircle();
					break;
				// 网络错误
				case 102:
                    // A network failure also calls sendError, and unlike a refusal it additionally
                    // shows a toast.
                    conFirmCarActivityAble.hideLoadingCircle();
                    conFirmCarActivityAble.sendError();
                    conFirmCarActivityAble.showToast("网络不给力，请检查网络设置");
					break;
				default:
					break;
			}
		};
	};
}
