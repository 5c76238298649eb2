/*
 * Loads pages of past truck postings and routes each reply to the view. getHistory shows the
 * loading circle and passes retHandler to HistoryPublishTruckModel. On 101 the Handler reads a
 * PublishTruck from obj; on 102 it treats the request as failed. The circle is hidden in both
 * cases, and the Handler runs on the Looper of the thread that builds the presenter.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.model.remote.HistoryPublishTruckModelAble;
import com.belvavan.owner.model.remote.publishtruck.HistoryPublishTruckModel;
import com.belvavan.owner.view.publishtruck.HistoryPublishTruckActivityAble;

public class HistoryPublishTruckPresenter {
	private HistoryPublishTruckActivityAble historyPublishTruckActivityAble;
	private HistoryPublishTruckModelAble historyPublishTruckModelAble;
	public HistoryPublishTruckPresenter(
			HistoryPublishTruckActivityAble historyPublishTruckActivityAble) {
		this.historyPublishTruckActivityAble = historyPublishTruckActivityAble;
		historyPublishTruckModelAble = new HistoryPublishTruckModel();
	}
	public void getHistory(Context context, String personalid, String pageNo,String pageCount) {
		historyPublishTruckActivityAble.showLoadingCircle();
		historyPublishTruckModelAble.getHistory(context, personalid, pageNo, pageCount, retHandler);
	}
	private Handler retHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获取成功
			case 101:
				PublishTruck publishTruck = (PublishTruck) msg.obj;
				if (publishTruck.getStatus().equals("0")) {
					// Status "0" with the message "没有数据" means there are no rows, so
					// sendEntityError is called without a toast. A non-zero status also calls
					// sendEntityError but then toasts the server message.
					if(publishTruck.getMessage().equals("没有数据")){
						historyPublishTruckActivityAble.sendEntityError();
					}else{
						historyPublishTruckActivityAble.sendEntity(publishTruck);
					}
				}else{
					historyPublishTruckActivityAble.sendEntityError();
					historyPublishTruckActivityAble.showToast(publishTruck.getMessage());
				}
				historyPublishTruckActivityAble.hideLoadingCircle();
				break;
				// 网络错误
			case 102:
				// A network failure reports sendEntityError, as the non-zero branch does, and then
				// toasts a fixed text.
				historyPublishTruckActivityAble.sendEntityError();
				historyPublishTruckActivityAble.hideLoadingCircle();
				historyPublishTruckActivityAble.showToast("网络不给力，请检查网络设置");
				break;
			default:
				break;
			}
		};
	};
}
