/*
 * Runs a paged list query for an ETC view. getIds shows the spinner and passes its five string
 * arguments to a SeekActivityModel, which reports back through retHandler. On what 101 with status
 * "0" the view gets the WuzhangqiInfo and is told to refresh; any other status shows the server's
 * message. What 102 shows the network-error toast and calls sendEntityError, and each handled
 * reply closes the spinner.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.model.etc.SeekActivityModel;
import com.belvavan.owner.model.etc.WuzhangqiModelAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

public class SeekActivityPresenter {
    private ETCActivityAble etcActivityAble;
    private Context context;
    private WuzhangqiModelAble wuzhangqiModelAble;
    public SeekActivityPresenter(Context context, ETCActivityAble etcActivityAble){
        this.etcActivityAble=etcActivityAble;
        this.context=context;
        this.wuzhangqiModelAble=new SeekActivityModel();
    }
    public void getIds(String companyid,String cardtype,String platematch,String pageCount,String pageNo){
        etcActivityAble.showLoadingCircle();
        wuzhangqiModelAble.getid(context,companyid,cardtype,platematch,pageCount,pageNo,retHandler);
    }
    /**
     * Bound to the Looper of the constructing thread, so replies are handled there; codes other
     * than 101 and 102 fall through the switch and leave the spinner showing.
     */
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101: // result received
                    WuzhangqiInfo wuzhangqiInfo=(WuzhangqiInfo)msg.obj;
                    if (wuzhangqiInfo.getStatus().equals("0")){
                        etcActivityAble.sendWuzhangqiEntity(wuzhangqiInfo);
                        etcActivityAble.setRefresh();
                    }else{
                        etcActivityAble.showToast(wuzhangqiInfo.getMessage());
                    }
                    etcActivityAble.hideLoadingCircle();
                    break;
                case 102: // network error
                    etcActivityAble.showToast("网络不给力，请检查网络设置");
                    etcActivityAble.sendEntityError();
                    etcActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

}
