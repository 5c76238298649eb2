/*
 * Checks for an app update for the About Us screen. getUpdate shows the loading indicator and asks
 * AboutUsModel for update info, and the model replies to retHandler with a Message. what 101
 * carries an UpdateEntity: status "0" passes it to setUpdate, and any other status shows the
 * server message. what 102 shows a network notice. Both outcomes hide the indicator.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.model.remote.AboutUsModelAble;
import com.belvavan.owner.model.remote.mine.AboutUsModel;
import com.belvavan.owner.view.mine.AboutUsActivityAble;

public class AboutUsPresenter {
    AboutUsActivityAble aboutUsActivityAble;
    AboutUsModelAble aboutUsModelAble;

    public AboutUsPresenter(AboutUsActivityAble aboutUsActivityAble) {
        this.aboutUsActivityAble = aboutUsActivityAble;
        aboutUsModelAble = new AboutUsModel();
    }

    public void getUpdate(Context context) {
        aboutUsActivityAble.showLoadingCircle();
        aboutUsModelAble.getUpdate(context, retHandler);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the presenter.
     */
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    UpdateEntity updateEntity = (UpdateEntity) msg.obj;
                    if (updateEntity.getStatus().equals("0")) {
                        aboutUsActivityAble.setUpdate(updateEntity);
                    } else {
                        aboutUsActivityAble.showToast(updateEntity.getMessage());
                    }
                    aboutUsActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    aboutUsActivityAble.showToast("网络不给力，请检查网络设置");
                    aboutUsActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

}
