/*
 * Posts a load time for a given publishid and reports the outcome to the view. getTimeNumber shows
 * the loading circle and passes retHandler to AddPublishTimeModel. The Handler is bound to the
 * Looper of the thread that builds the presenter, receives either 101 with a SendNoResult or 102
 * on a network failure, and hides the circle in both cases.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.AddPublishTimeModelAble;
import com.belvavan.owner.model.remote.publishtruck.AddPublishTimeModel;
import com.belvavan.owner.view.publishtruck.AddPublishTimeActivityAble;

public class AddPublishTimePresenter {
	private AddPublishTimeActivityAble addPublishTimeActivityAble;
	private AddPublishTimeModelAble addPublishTimeModelAble;
	public AddPublishTimePresenter(
			AddPublishTimeActivityAble addPublishTimeActivityAble) {
		this.addPublishTimeActivityAble = addPublishTimeActivityAble;
		addPublishTimeModelAble = new AddPublishTimeModel();
	}
	public void getTimeNumber(Context context, String personalid, String publishid,String loadtime) {
		addPublishTimeActivityAble.showLoadingCircle();
		// personalid, publishid and loadtime are all Strings, so setTime must take them in this
		// same order.
		addPublishTimeModelAble.setTime(context, personalid, publishid,loadtime, retHandler);
	}
	private Handler retHandler = new Handler() {
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                // 获取成功
                case 101:
                        SendNoResult sendNoResult = (SendNoResult) msg.obj;
                        // Only status "0" counts as success; a refusal shows the server message.
                        if (sendNoResult.getStatus().equals("0")) {
                        	addPublishTimeActivityAble.sendEntity();
						} else {
							// A server refusal both toasts and calls sendError. The 102 branch
							// only toasts, so sendError fires solely on a refusal, never on a
							// network failure.
							addPublishTimeActivityAble.showToast(sendNoResult.getMessage());
							addPublishTimeActivityAble.sendError();
						}
                        addPublishTimeActivityAble.hideLoadingCircle();
                        break;
                // 网络错误
                case 102:
                        addPublishTimeActivityAble.showToast("网络不给力，请检查网络设置");
                        addPublishTimeActivityAble.hideLoadingCircle();
                        break;
                default:
                        break;
                }
        };	};
}
