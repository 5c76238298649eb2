/*
 * Loads yellow page listings and the user's own yellow page state, and turns that state into a
 * view action. getIds sends the filters to YellowPagesModel with setHandler as the reply channel.
 * getState calls the model with an xUtils callback and parses the JSON with Gson. Both paths write
 * the shared state field, which checkSate later reads to choose between under review, review
 * failed, offline or opening the editor. Calling checkSate before any reply leaves state at "0",
 * which opens the editor.
 */
package com.belvavan.owner.presenter.serverfuncation.yellowpages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.entity.YellowPageStateEntity;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.model.yellowpages.YellowPagesModel;
import com.belvavan.owner.model.yellowpages.YellowPagesModelAble;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesActivityAble;

/** 黄页PresenterImpl
 */
public class YellowPagesPresenter {


    private Context context;
    private YellowPagesActivityAble yellowPagesActivityAble;
    private YellowPagesModelAble yellowPagesModelAble;
    /**
     * Last known state value; it stays "0" until a listing reply or getState updates it, and
     * checkSate reads it.
     */
    String state="0";

    public YellowPagesPresenter(YellowPagesActivityAble yellowPagesActivityAble, Context context){
        this.context = context;
        this.yellowPagesActivityAble = yellowPagesActivityAble;
        yellowPagesModelAble = new YellowPagesModel();
    }

    /**
     * Bound to the Looper of the constructing thread, so the presenter must be built on a thread
     * that has a Looper.
     */
    private Handler setHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    YellowPages yellowPages = (YellowPages) msg.obj;
                    if (yellowPages.getStatus().equals("0")) {
                        yellowPagesActivityAble.sendEntity(yellowPages);
                        yellowPagesActivityAble.hideLoadingCircle();
                        // A listing reply with status "0" also refreshes state, so a later
                        // checkSate uses the newest value.
                        state = yellowPages.getResult().getState();
                    }
                    yellowPagesActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    yellowPagesActivityAble.hideLoadingCircle();
                    yellowPagesActivityAble.showToast("网络不给力，请检查网络设置");
                    yellowPagesActivityAble.hideLoadingCircle();
                    yellowPagesActivityAble.sendEntityError();
                    break;
                // Code 111 clears loading and reports the error with no toast.
                case 111:
                    yellowPagesActivityAble.hideLoadingCircle();
                    yellowPagesActivityAble.sendEntityError();
                    break;
            }
        }
    };

    /**获取黄页详情
     *
     * @param personid 自己ID
     */
    public void getIds(String personalType,String personid,String originCode,String destinationCode,
                       String goodsType,String pageCount,String pageNo){
        yellowPagesActivityAble.showLoadingCircle();
        yellowPagesModelAble.getId(context,personalType,personid,originCode
                ,destinationCode,goodsType,pageCount,pageNo,setHandler);
    }

    /**
     * The context argument, not the field, is used both for the request and to read the stored
     * "personalid" through SpUtils. With flag 1, state "4" or "2" shows a toast. With flag 2 the
     * call continues into checkSate. Any other flag only pushes the state to the view.
     */
    public void getState(Context context,int flag){
        yellowPagesActivityAble.showLoadingCircle();
        yellowPagesModelAble.getState(context, SpUtils.getID(context,"personalid"),new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                YellowPageStateEntity entity= new Gson().fromJson(result,YellowPageStateEntity.class);
                // On a status other than "0", the server message is shown and state keeps its
                // previous value.
                if(entity.getStatus().equals("0")){
                    state=entity.getResult().getState();
                    yellowPagesActivityAble.getState(state);
                    if(flag==1&&state.equals("4")){
                        yellowPagesActivityAble.showToast("已成功提交审核，请耐心等待");
                    }else if(flag==1&&state.equals("2")){
                        yellowPagesActivityAble.showToast("您的信息发布成功");
                    }
                    if(flag==2){
                        checkSate();
                    }


                }else{
                    yellowPagesActivityAble.showToast(entity.getMessage());
                }
                yellowPagesActivityAble.hideLoadingCircle();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                yellowPagesActivityAble.hideLoadingCircle();
                yellowPagesActivityAble.showToast("网络不给力，请检查网络设置");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
                yellowPagesActivityAble.hideLoadingCircle();
            }

            @Override
            public void onFinished() {
                // hideLoadingCircle also runs in the earlier callbacks, so the view must accept
                // repeated calls.
                yellowPagesActivityAble.hideLoadingCircle();
            }
        });

    }
    /**
     * Example: state "1" calls showReviewFailed, while "2", "0" or any unlisted value falls
     * through to startYellowPageEdit.
     */
    public void checkSate(){
        if(state.equals("4")){
            yellowPagesActivityAble.showUnderReview();
        }else if(state.equals("1")){
            yellowPagesActivityAble.showReviewFailed();
        }else  if(state.equals("3")){
            yellowPagesActivityAble.showOffline();
        }else{
            yellowPagesActivityAble.startYellowPageEdit();
        }
    }

}
