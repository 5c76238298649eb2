/*
 * Loads one page of published trucks for a personal id and feeds it to a list fragment.
 * getTruckList forwards the paging strings and retHandler to the model. The reply comes back as a
 * Message: the 101 branch sorts the PublishTruck result into data, an empty list or a server
 * error, and the 102 branch is handled as a network failure.
 */
package com.belvavan.owner.presenter.publishtruck;

import android.content.Context;
import android.os.Handler;

import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.model.remote.PublishTruckListModelAble;
import com.belvavan.owner.model.remote.publishtruck.PublishTruckListModel;
import com.belvavan.owner.view.publishtruck.PublishTruckListFragmentAble;

public class PublishTruckListPresenter {
    private PublishTruckListFragmentAble publishTruckListFragmentAble;
    private PublishTruckListModelAble publishTruckListModelAble;

    public PublishTruckListPresenter(PublishTruckListFragmentAble publishTruckListFragmentAble) {
        this.publishTruckListFragmentAble = publishTruckListFragmentAble;
        publishTruckListModelAble = new PublishTruckListModel();
    }

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates the presenter, so the fragment callbacks run there.
     */
    private Handler retHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    PublishTruck publishTruck = (PublishTruck) msg.obj;
                    // The circle is hidden before the status is checked, so every 101 outcome
                    // hides it.
                    publishTruckListFragmentAble.hideLoadingCircle();
                    if (publishTruck.getStatus().equals("0")) {
                        // Status "0" is not enough on its own: a message equal to the fixed
                        // no-data text is reported to the fragment as an error instead of passing
                        // an empty entity, and no toast is shown.
                        if (publishTruck.getMessage().equals("没有数据")) publishTruckListFragmentAble.sendEntityError();
                        else publishTruckListFragmentAble.sendEntity(publishTruck);
                    } else {
                        // For a non-"0" status, the server's own message text becomes the toast.
                        publishTruckListFragmentAble.sendEntityError();
                        publishTruckListFragmentAble.showToast(publishTruck.getMessage());
                    }
                    break;
                case 102:
                    publishTruckListFragmentAble.sendEntityError();
                    publishTruckListFragmentAble.hideLoadingCircle();
                    publishTruckListFragmentAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }

        ;
    };

    /**
     * pageNo and pageCount pass through unchanged as strings. Unlike the other presenters, this
     * method does not call showLoadingCircle, although the handler hides it.
     */
    public void getTruckList(Context context, String personalid,
                             String pageNo, String pageCount) {
        publishTruckListModelAble.getTruckList(context, personalid, pageNo, pageCount, retHandler);
    }
}
