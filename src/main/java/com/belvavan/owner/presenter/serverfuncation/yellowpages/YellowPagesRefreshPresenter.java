/*
 * Fetches a single yellow page card by id and delivers it to the view. getcardid shows the loading
 * circle and passes setHandler to YellowPagesRefreshModel, which replies with a message. Code 101
 * with status "0" forwards the YellowPages through sendEntityinfo, and code 102 shows the network
 * toast and reports an error.
 */
package com.belvavan.owner.presenter.serverfuncation.yellowpages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.model.yellowpages.YellowPagesRefreshModel;
import com.belvavan.owner.model.yellowpages.YellowPagesRefreshModelAble;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesActivityAble;

/** 黄页刷新PresenterImpl
 */
public class YellowPagesRefreshPresenter {


    private Context context;
    private YellowPagesActivityAble yellowPagesActivityAble;
    private YellowPagesRefreshModelAble yellowPagesRefreshModelAble;

    public YellowPagesRefreshPresenter(YellowPagesActivityAble yellowPagesActivityAble, Context context){
        this.context = context;
        this.yellowPagesActivityAble = yellowPagesActivityAble;
        yellowPagesRefreshModelAble = new YellowPagesRefreshModel();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the presenter,
     * which must have a Looper.
     */
    private Handler setHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    YellowPages yellowPages = (YellowPages) msg.obj;
                    if (yellowPages.getStatus().equals("0")) {
                        yellowPagesActivityAble.sendEntityinfo(yellowPages);
                        yellowPagesActivityAble.hideLoadingCircle();
                    }
                    yellowPagesActivityAble.hideLoadingCircle();
                    break;
                // Codes other than 101 and 102 match no case and leave the loading circle as it
                // is.
                case 102:
                    yellowPagesActivityAble.hideLoadingCircle();
                    yellowPagesActivityAble.showToast("网络不给力，请检查网络设置");
                    yellowPagesActivityAble.hideLoadingCircle();
                    yellowPagesActivityAble.sendEntityError();
                    break;
            }
        }
    };

    /**获取黄页详情
     *
     * @param cardid 自己ID
     */
    public void getcardid(String cardid){
        yellowPagesActivityAble.showLoadingCircle();
        yellowPagesRefreshModelAble.getId(context,cardid,setHandler);
    }


}
