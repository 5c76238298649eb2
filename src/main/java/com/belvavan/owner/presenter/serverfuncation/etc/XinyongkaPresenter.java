/*
 * Runs one paged list query for an ETC view through an XinyongkaModel, held under the
 * WuzhangqiModelAble interface. getIds shows the spinner and hands the model its five string
 * arguments and retHandler; the reply Message is handled on the Looper of the thread that built
 * the presenter.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.model.etc.WuzhangqiModelAble;
import com.belvavan.owner.model.etc.XinyongkaModel;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

public class XinyongkaPresenter {
    private ETCActivityAble etcActivityAble;
    private Context context;
    private WuzhangqiModelAble wuzhangqiModelAble;
    public XinyongkaPresenter(Context context, ETCActivityAble etcActivityAble){
        this.etcActivityAble=etcActivityAble;
        this.context=context;
        this.wuzhangqiModelAble=new XinyongkaModel();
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
                    // Status "0" routes the data to sendXinyongkaEntity rather than
                    // sendWuzhangqiEntity, then refreshes; other statuses toast the server
                    // message.
                    if (wuzhangqiInfo.getStatus().equals("0")){
                        etcActivityAble.sendXinyongkaEntity(wuzhangqiInfo);
                        etcActivityAble.setRefresh();
                    }else{
                        etcActivityAble.showToast(wuzhangqiInfo.getMessage());
                    }
                    // The spinner closes after either branch of the status check.
                    etcActivityAble.hideLoadingCircle();
                    break;
                // Here the spinner closes before sendEntityError is called; codes other than 101
                // and 102 are ignored.
                case 102: // network error
                    etcActivityAble.showToast("网络不给力，请检查网络设置");
                    etcActivityAble.hideLoadingCircle();
                    etcActivityAble.sendEntityError();
                    break;
            }
        }
    };

}
