/*
 * Runs one paged list query for an ETC view through a YouzhangqiModel typed as WuzhangqiModelAble.
 * getIds shows the spinner, then passes its five strings and retHandler to the model; the reply
 * comes back as a Message on the Looper of the thread that built the presenter.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.model.etc.WuzhangqiModelAble;
import com.belvavan.owner.model.etc.YouzhangqiModel;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

public class YouzhangqiPresenter {
    private ETCActivityAble etcActivityAble;
    private Context context;
    private WuzhangqiModelAble wuzhangqiModelAble;
    public YouzhangqiPresenter(Context context, ETCActivityAble etcActivityAble){
        this.etcActivityAble=etcActivityAble;
        this.context=context;
        this.wuzhangqiModelAble=new YouzhangqiModel();
    }
    public void getIds(String companyid,String cardtype,String platematch,String pageCount,String pageNo){
        etcActivityAble.showLoadingCircle();
        wuzhangqiModelAble.getid(context,companyid,cardtype,platematch,pageCount,pageNo,retHandler);
    }
    private Handler retHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101: // result received
                    WuzhangqiInfo wuzhangqiInfo=(WuzhangqiInfo)msg.obj;
                    // Status "0" sends the data to sendYouzhangqiEntity and refreshes; otherwise
                    // the server message is toasted, and the spinner closes either way.
                    if (wuzhangqiInfo.getStatus().equals("0")){
                        etcActivityAble.sendYouzhangqiEntity(wuzhangqiInfo);
                        etcActivityAble.setRefresh();
                    }else{
                        etcActivityAble.showToast(wuzhangqiInfo.getMessage());
                    }
                    etcActivityAble.hideLoadingCircle();
                    break;
                // The spinner closes before sendEntityError here; what values other than 101 and
                // 102 are ignored.
                case 102: // network error
                    etcActivityAble.showToast("网络不给力，请检查网络设置");
                    etcActivityAble.hideLoadingCircle();
                    etcActivityAble.sendEntityError();
                    break;
            }
        }
    };

}
