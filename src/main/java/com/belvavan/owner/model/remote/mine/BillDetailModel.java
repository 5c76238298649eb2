/*
 * Loads one page of a person's bill records and delivers it through a Handler. getBillDetail
 * stores the context and forwards the id and paging values to loadBillDetail, which sends them as
 * GET parameters personalid, pageNo and pageCount. The response JSON becomes a BillDetail posted
 * as message 101, while a failed request posts 102 with obj null.
 */
package com.belvavan.owner.model.remote.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.BillDetail;
import com.belvavan.owner.model.remote.BillDetailModelAble;
import com.belvavan.owner.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class BillDetailModel implements BillDetailModelAble {
    private Context context;
    @Override
    public void getBillDetail(Context context, String personalid, String pageNO, String pageCount, Handler handler) {
        this.context = context;
        loadBillDetail(personalid, pageNO, pageCount, handler);
    }

    private void loadBillDetail(String personalid, String pageNo, String pageCount, final Handler handler) {
        String url = ApiUrl.BASE_API_URL_V1 + "/mine/billinfos";
        Map<String, String> map = new HashMap<>();
        map.put("personalid", personalid);
        // Paging values are passed through as strings with no parsing or range check. For example,
        // pageNO "2" and pageCount "10" land in the map under pageNo and pageCount unchanged.
        map.put("pageNo", pageNo);
        map.put("pageCount", pageCount);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BillDetail billDetail = new Gson().fromJson(result, BillDetail.class);
                Message msg = new Message();
                msg.what = 101;
                msg.obj = billDetail;
                // Whoever owns the handler must switch on what: 101 carries the BillDetail in obj,
                // and 102 carries nothing.
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = new Message();
                msg.what = 102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
