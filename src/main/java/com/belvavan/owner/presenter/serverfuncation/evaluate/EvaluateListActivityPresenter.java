/*
 * Loads one page of evaluations through EvaluateListActivityModel and feeds the result to the list
 * view. getID shows the loading circle first, then hands the paging values and retHandler to the
 * model. handleMessage hides the circle on both the 101 and 102 branches, so any request answered
 * with either code ends with the circle hidden.
 */
package com.belvavan.owner.presenter.serverfuncation.evaluate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.model.evaluate.EvaluateListActivityModel;
import com.belvavan.owner.model.evaluate.EvaluatelistActivityModelAble;
import com.belvavan.owner.view.serverfuncation.evaluate.EvaluateListActivityAble;

public class EvaluateListActivityPresenter  {
		private Context context;
		private EvaluateListActivityAble evaluateActivityAble;
		private EvaluatelistActivityModelAble evaluateActivityModelAble;
		
		public EvaluateListActivityPresenter(Context context,EvaluateListActivityAble evaluateActivityAble){
			this.evaluateActivityAble =evaluateActivityAble;
			this.context = context;
			evaluateActivityModelAble = new EvaluateListActivityModel();
		}
		
		public void getID( String id,String pageCount,String pageNo,String name){
			evaluateActivityAble.showLoadingCircle();
			evaluateActivityModelAble.getId(context, id, pageCount, pageNo, name, retHandler);
		}
	
		
	    /**
	     * Runs on the Looper of the thread that built the presenter. A 101 message must carry an
	     * EvaluateListInfo with a non-null status in obj.
	     */
	    private Handler retHandler = new Handler() {
	    	
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	                case 101:
	                    EvaluateListInfo evaluateInfo = (EvaluateListInfo)msg.obj;
	                    // For status "0", sendEntity runs before setRefresh. Any other status
	                    // shows the server's message instead and passes no entity to the view.
	                    if (evaluateInfo.getStatus().equals("0")) {
	                    	evaluateActivityAble.sendEntity(evaluateInfo);
	                    	evaluateActivityAble.setRefresh();
	                    }else{
	                    	evaluateActivityAble.showToast(evaluateInfo.getMessage());
	                    }
	                    // Reached after either status branch, so the circle is hidden whether or
	                    // not the data was accepted.
	                    evaluateActivityAble.hideLoadingCircle();;
	                    break;
	                case 102:
	                	evaluateActivityAble.hideLoadingCircle();;
	                    evaluateActivityAble.showToast("网络不给力，请检查网络设置");
	                    break;
	                default:
	                    break;
	            }
	        };

	    };
}
