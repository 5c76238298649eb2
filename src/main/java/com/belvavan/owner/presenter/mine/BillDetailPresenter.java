/*
 * Loads one page of the user's bill records for the bill detail screen. getBillDetail shows the
 * loading indicator and passes the id, page number and page size to BillDetailModel, which replies
 * to retHandler. what 101 carries a BillDetail: status "0" hands it to sendEntity, and any other
 * status shows the server message. what 102 shows a fixed error. The indicator is hidden in both
 * cases.
 */
package com.belvavan.owner.presenter.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.BillDetail;
import com.belvavan.owner.model.remote.BillDetailModelAble;
import com.belvavan.owner.model.remote.mine.BillDetailModel;
import com.belvavan.owner.view.mine.BillDetailActivityAble;

public class BillDetailPresenter {
    private BillDetailActivityAble billDetailActivityAble;
    private BillDetailModelAble billDetailModelAble;

    public BillDetailPresenter(BillDetailActivityAble billDetailActivityAble) {
        this.billDetailActivityAble = billDetailActivityAble;
        billDetailModelAble = new BillDetailModel();
    }

    /**
     * pageNo and pageCount are passed through as strings exactly as given. No range or number
     * check is done here.
     */
    public void getBillDetail(Context context, String presonal, String pageNo, String pageCount) {
        billDetailActivityAble.showLoadingCircle();
        billDetailModelAble.getBillDetail(context, presonal, pageNo, pageCount, retHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    BillDetail billDetail = (BillDetail) msg.obj;
                    if (billDetail.getStatus().equals("0")) {
                        billDetailActivityAble.sendEntity(billDetail);
                    } else {
                        billDetailActivityAble.showToast(billDetail.getMessage());
                    }
                    billDetailActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    billDetailActivityAble.showToast("网络请求错误");
                    billDetailActivityAble.hideLoadingCircle();
                    break;
            }
        }
    };

}
