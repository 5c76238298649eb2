/*
 * Fetches a PCEnteringCar result for a personalid and hands it to the view. getPCEnteringCar shows
 * the loading circle and passes retHandler to PCEnteringCarModel. The Handler is bound to the
 * creating thread's Looper and hides the circle after every 101 or 102 message.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PCEnteringCar;
import com.belvavan.owner.model.remote.PCEnteringCarModelAble;
import com.belvavan.owner.model.remote.publishtruck.PCEnteringCarModel;
import com.belvavan.owner.view.publishtruck.PCEnteringCarActivityAble;

public class PCEnteringCarPresenter {
	private PCEnteringCarActivityAble pcEnteringCarActivityAble;
	private PCEnteringCarModelAble pcEnteringCarModelAble;
	public PCEnteringCarPresenter(
			PCEnteringCarActivityAble pcEnteringCarActivityAble) {
		this.pcEnteringCarActivityAble = pcEnteringCarActivityAble;
		pcEnteringCarModelAble = new PCEnteringCarModel();
	}

	public void getPCEnteringCar(Context context,String personalid) {
		pcEnteringCarActivityAble.showLoadingCircle();
		pcEnteringCarModelAble.getPCEnteringCar(context, personalid, retHandler);
	}
	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获取成功
			case 101:
				PCEnteringCar pcEnteringCar = (PCEnteringCar) msg.obj;
				// Only status "0" delivers the PCEnteringCar. Any other status calls
				// sendErrorEntity without a toast, whereas a network failure calls it and also
				// toasts.
				if (pcEnteringCar.getStatus().equals("0")) {
					pcEnteringCarActivityAble.sendEntity(pcEnteringCar);
				}else{
					pcEnteringCarActivityAble.sendErrorEntity();
				}
				pcEnteringCarActivityAble.hideLoadingCircle();
				break;
				// 网络错误
			case 102:
				pcEnteringCarActivityAble.sendErrorEntity();
				pcEnteringCarActivityAble.showToast("网络不给力，请检查网络设置");
				pcEnteringCarActivityAble.hideLoadingCircle();
				break;
			default:
				break;
			}
		};
	};
}
