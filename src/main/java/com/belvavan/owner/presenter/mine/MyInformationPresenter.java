/*
 * Drives the user-information screen by fetching the user's profile data and saving a changed
 * address through remote models, then reporting back through the view interface. Each public
 * method shows the loading circle, starts a model request and passes a Handler for the model's
 * reply. That handler reads msg.what, casts msg.obj to the result type, treats status "0" as
 * success and hides the circle. Each request has its own handler, so its reply reaches the
 * matching view callback.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.model.remote.MyInformationModelAble;
import com.belvavan.owner.model.remote.MyPageModelAble;
import com.belvavan.owner.model.remote.mine.MyInformationModel;
import com.belvavan.owner.model.remote.mine.MyPageModel;
import com.belvavan.owner.view.mine.MyInformationActivityAble;

public class MyInformationPresenter {



    private MyInformationModelAble myInformationModelAble;
    private MyPageModelAble myPageModelAble;
    private MyInformationActivityAble myInformationActivityAble;


    /**
     * Both models are built here, so the caller supplies only the view; the handler fields are
     * already assigned by the time this body runs.
     */
    public MyInformationPresenter(MyInformationActivityAble myInformationActivityAble) {
        this.myInformationActivityAble = myInformationActivityAble;
        myInformationModelAble = new MyInformationModel();
        myPageModelAble = new MyPageModel();
    }

    /**
     *  设置地址，成功后返回用户界面
     *
     * @param context
     * @param personalid 用户id
     * @param address 地址
     */
    public void setAddress(Context context, String personalid, String address) {
        myInformationActivityAble.showLoadingCircle();
        // The reply comes back later on retHandler, which is the only place the loading circle is
        // hidden for this request.
        myInformationModelAble.setAddress(context, personalid, address, retHandler);
    }


    /**
     * A Handler made with no arguments binds to the Looper of the thread that builds the
     * presenter, so the view is called back on that thread.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    SendNoResult sendNoResult = (SendNoResult) msg.obj;
                    // Only status "0" leads to startIntent; any other status shows the server's
                    // own message instead.
                    if (sendNoResult.getStatus().equals("0")) {
                        myInformationActivityAble.startIntent();
                    } else {
                        myInformationActivityAble.showToast(sendNoResult.getMessage());
                    }
                    myInformationActivityAble.hideLoadingCircle();
                    break;
                // Code 102 carries no result object, so a fixed address-failure text is shown;
                // codes other than 101 and 102 are ignored.
                case 102:
                    myInformationActivityAble.hideLoadingCircle();
                    myInformationActivityAble.showToast("修改地址失败");
                    break;
            }
        }
    };

    /**
     *  获取用户信息
     * @param context
     * @param personalid 用户id
     */
    public void getInformation(Context context, String personalid) {
        myInformationActivityAble.showLoadingCircle();
        myPageModelAble.getNameOrPhone(personalid, context, inforHandler);
    }

    private Handler inforHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    MyPageInfo myPageInfo = (MyPageInfo) msg.obj;
                    if (myPageInfo.getStatus().equals("0")) {
                        myInformationActivityAble.sendEntity(myPageInfo);
                    } else {
                        myInformationActivityAble.showToast(myPageInfo.getMessage());

                    }
                    myInformationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    myInformationActivityAble.hideLoadingCircle();
                    myInformationActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };


}
