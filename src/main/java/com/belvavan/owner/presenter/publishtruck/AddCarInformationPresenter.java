/*
 * Submits a new vehicle's details (licencePlateNum, trucklenght, load, scutcheon, vipNum and
 * photo) to AddCarInformationModel and maps the reply to the view. postCarInformation shows the
 * loading circle and returns. retHandler is bound to the Looper of the thread that creates the
 * presenter and later receives either 101 with an AddCarInformation in obj or 102 on a network
 * failure. Every branch hides the circle and then calls exactly one of startIntent or showToast,
 * so each reply produces a single visible outcome.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.AddCarInformation;
import com.belvavan.owner.model.remote.AddCarInformationModelAble;
import com.belvavan.owner.model.remote.publishtruck.AddCarInformationModel;
import com.belvavan.owner.view.publishtruck.AddCarInformationActivityAble;

public class AddCarInformationPresenter {
	private AddCarInformationActivityAble addCarInformationActivityAble;
	private AddCarInformationModelAble addCarInformationModelAble;
	public AddCarInformationPresenter(
			AddCarInformationActivityAble addCarInformationActivityAble) {
		this.addCarInformationActivityAble = addCarInformationActivityAble;
		addCarInformationModelAble = new AddCarInformationModel();
	}
	public void postCarInformation(Context context, String personalid, String licencePlateNum,String trucklenght,String load
			,String scutcheon,String vipNum,String photo) {
		addCarInformationActivityAble.showLoadingCircle();
		// The arguments are forwarded in this exact order. All of them are Strings, so the model's
		// parameter order must match; a swapped pair would still compile.
		addCarInformationModelAble.postCarInformation(context, personalid, licencePlateNum, trucklenght, load,scutcheon,vipNum, photo, retHandler);
	}
	private Handler retHandler = new Handler() {
	        public void handleMessage(Message msg) {
	                super.handleMessage(msg);
	                switch (msg.what) {
                    // 获取成功
                    case 101:
                            AddCarInformation addCarInformation = (AddCarInformation) msg.obj;
                            // Status "0" hands the whole result object to startIntent, so the next
                            // step receives the reply exactly as the server returned it.
                            if(addCarInformation.getStatus().equals("0")){
                                addCarInformationActivityAble.hideLoadingCircle();
                                addCarInformationActivityAble.startIntent(addCarInformation);
                            }else{
                                // Status "1" means the vehicle already exists. Any other status
                                // hides the circle and shows a generic failure message.
                                if(addCarInformation.getStatus().equals("1")){
                    				addCarInformationActivityAble.hideLoadingCircle();
                                    addCarInformationActivityAble.showToast("车辆已存在");
                                }else{
                                    addCarInformationActivityAble.hideLoadingCircle();
                                    addCarInformationActivityAble.showToast("提交失败，请重试");
                                }
                    		}
                    		break;
                    // 网络错误
                    case 102:
                    		// A network failure shows a fixed text rather than any server message,
                    		// because no result object is available in this case.
                    		addCarInformationActivityAble.hideLoadingCircle();
                    		addCarInformationActivityAble.showToast("网络不给力，请检查网络设置");
                            break;
                    default:
                            break;
	                }
	        };
	};
}
