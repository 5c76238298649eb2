/*
 * Fetches the available yellow page tags and hands them to the details view as a ready adapter.
 * getTags asks YellowPageEditModel for the tag JSON, parses it with Gson into YellowTagsEntity,
 * and wraps its result list in a YellowTagsAdapter before calling setTags.
 */
package com.belvavan.owner.presenter.serverfuncation.yellowpages;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.owner.adapter.YellowTagsAdapter;
import com.belvavan.owner.entity.YellowTagsEntity;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesdetailsActivityAble;
import com.belvavan.owner.view.serverfuncation.yellowpages.edit.YellowPageEditModel;
import com.belvavan.owner.view.serverfuncation.yellowpages.edit.YellowPageEditModelAble;

import org.xutils.common.Callback;

public class YellowPagesdetailsActivityPresenter implements YellowPagesdetailsActivityPresenterAble{
    YellowPagesdetailsActivityAble yellowPagesdetailsActivityAble;
    YellowPageEditModelAble yellowPageEditModelAble;
    /**
     * Holds the adapter from the latest successful getTags; each success replaces it.
     */
    YellowTagsAdapter adapter;

    public YellowPagesdetailsActivityPresenter(YellowPagesdetailsActivityAble yellowPagesdetailsActivityAble){
        this.yellowPagesdetailsActivityAble =yellowPagesdetailsActivityAble;
        yellowPageEditModelAble = new YellowPageEditModel();
    }

    @Override
    public void getTags(final Context context){
        yellowPageEditModelAble.getTags(context, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                YellowTagsEntity entity = new Gson().fromJson(result, YellowTagsEntity.class);
                adapter = new YellowTagsAdapter(context,entity.getResult());
                yellowPagesdetailsActivityAble.setTags(adapter);
            }

            // Failures and cancellation are only printed; the view gets no callback and keeps any
            // earlier tags.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
