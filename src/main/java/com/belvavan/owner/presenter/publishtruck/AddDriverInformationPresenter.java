/*
 * Sends a driver's name and phone number and turns the reply into either navigation or a toast.
 * postDriverInformation shows the loading circle and passes retHanler to
 * AddDriverInformationModel. That Handler is tied to the creating thread's Looper and receives
 * either 101 with an AddDriverInformation in obj or 102 on a network failure.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.AddDriverInformation;
import com.belvavan.owner.model.remote.AddDriverInformationModelAble;
import com.belvavan.owner.model.remote.publishtruck.AddDriverInformationModel;
import com.belvavan.owner.view.publishtruck.AddDriverInformationActivityAble;

/**
 * 发布车源页添加司机信息的presenter
 *
 */
public class AddDriverInformationPresenter {
	private AddDriverInformationActivityAble addDriverInformationActivityAble;
	private AddDriverInformationModelAble addDriverInformationModelAble;
	public AddDriverInformationPresenter(
			AddDriverInformationActivityAble addDriverInformationActivityAble) {
		this.addDriverInformationActivityAble = addDriverInformationActivityAble;
		addDriverInformationModelAble = new AddDriverInformationModel();
	}
	public void postDriverInformation(Context context, String personalid, String drivername,String driverphone) {
		addDriverInformationActivityAble.showLoadingCircle();
		// drivername and driverphone are both Strings, so their order must match the model's
		// signature.
		addDriverInformationModelAble.postDriverInformation(context, personalid, drivername, driverphone, retHanler);
	}
	private Handler retHanler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 获取成功
			case 101:
				AddDriverInformation addCarInformation = (AddDriverInformation) msg.obj;
				// On status "0" the result goes to startIntent; otherwise the server's own message
				// is toasted. The circle is hidden after either branch, so navigation begins while
				// it is still showing.
				if(addCarInformation.getStatus().equals("0")){
					addDriverInformationActivityAble.startIntent(addCarInformation);
				}else{
					addDriverInformationActivityAble.showToast(addCarInformation.getMessage());
				}
				addDriverInformationActivityAble.hideLoadingCircle();
				break;
			// 网络错误
			case 102:
				addDriverInformationActivityAble.showToast("网络不给力，请检查网络设置");
				addDriverInformationActivityAble.hideLoadingCircle();
				break;
			default:
				break;
			}
		};
	};
}
