/*
 * Runs one paged list query for an ETC view through a WuzhangqiModel. getIds shows the spinner and
 * passes companyid, cardtype, platematch, pageCount and pageNo to the model along with retHandler,
 * which the model later sends its reply to.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.model.etc.WuzhangqiModel;
import com.belvavan.owner.model.etc.WuzhangqiModelAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

public class WuzhangqiPresenter {
    private ETCActivityAble etcActivityAble;
    private Context context;
    private WuzhangqiModelAble wuzhangqiModelAble;
    public WuzhangqiPresenter(Context context, ETCActivityAble etcActivityAble){
        this.etcActivityAble=etcActivityAble;
        this.context=context;
        this.wuzhangqiModelAble=new WuzhangqiModel();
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
                // Success is status "0": the WuzhangqiInfo goes to sendWuzhangqiEntity and the
                // list refreshes; otherwise the server message is toasted. The spinner closes in
                // both branches.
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
                // A network failure toasts, reports sendEntityError to the view and then closes
                // the spinner; any what other than 101 and 102 is ignored.
                case 102: // network error
                    etcActivityAble.showToast("网络不给力，请检查网络设置");
                    etcActivityAble.sendEntityError();
                    etcActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

}
