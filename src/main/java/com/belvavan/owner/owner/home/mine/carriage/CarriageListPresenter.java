/*
 * Fetches the owner's freight entries for one date from the server and shows them in the view's
 * list through an adapter built anew on each successful answer. The view supplies two lists: one
 * whose refresh spinner is stopped, and one that receives the adapter. Once the view is still
 * attached, every answer, success or failure, ends with onLoadFinished, and a detached view makes
 * the callback do nothing.
 */
package com.belvavan.owner.owner.home.mine.carriage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.BaseListAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.CarriageEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

import java.util.List;

/**
 * 运费明细: the owner's freight entries, all of them or those of one day (yyyy-MM-dd).
 */
public class CarriageListPresenter extends BasePresenter<CarriageActionListener> {

    /**
     * ownerId and date go to the server as given; nothing here checks them before the request.
     */
    public void loadCarriageList(Context context, String ownerId, String date) {
        HttpClient.get().url(ApiConstants.BASE_URL + "/mine/czmine/carriageList")
                .param("ownerid", ownerId)
                .param("date", date)
                .build().execute(new HttpCallback<CarriageEntity>() {
            @Override
            public void onSuccess(CarriageEntity entity, int code) {
                // The answer can arrive after the screen has gone, so the callback returns before
                // it touches the view.
                if (!isViewAttached()) {
                    return;
                }
                getView().getRefreshRecyclerView().stopRefresh();
                // A status other than "0", or a missing result, only shows the server's message
                // and leaves the current adapter and empty view as they were.
                if (!"0".equals(entity.getStatus()) || entity.getResult() == null) {
                    getView().showToast(entity.getMessage());
                } else {
                    List<CarriageEntity.ResultBean.DataBean> entries = entity.getResult().getData();
                    // Each successful load replaces the whole list with a new adapter, so nothing
                    // is appended or merged here; a null entries list is handled like an empty one
                    // by the check below.
                    getView().getRecyclerView().setAdapter(new CarriageAdapter(entries));
                    if (entries == null || entries.isEmpty()) {
                        getView().showEmptyView();
                    } else {
                        getView().hideEmptyView();
                    }
                }
                // Runs after both branches, so the screen leaves its loading state even after a
                // refused answer.
                getView().onLoadFinished();
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().getRefreshRecyclerView().stopRefresh();
                    getView().showToast(message);
                    getView().onLoadFinished();
                }
            }
        });
    }

    /**
     * One row per entry: who paid, how much and when; a tap opens its detail.
     */
    class CarriageAdapter extends BaseListAdapter<CarriageEntity.ResultBean.DataBean, CarriageAdapter.ViewHolder> {
        CarriageAdapter(List<CarriageEntity.ResultBean.DataBean> entries) {
            super(entries);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carriage, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // bean is final so the click listener below keeps the entry that was bound at this
            // position.
            final CarriageEntity.ResultBean.DataBean bean = data.get(position);
            holder.nameTV.setText(bean.getName());
            // The amount is shown as String.valueOf renders it, with no currency sign or rounding
            // added.
            holder.moneyTV.setText(String.valueOf(bean.getMoney()));
            holder.timeTV.setText(bean.getOperation_time());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap can come after the presenter's view has detached; the check then stops
                    // openDetail.
                    if (isViewAttached()) {
                        getView().openDetail(bean);
                    }
                }
            });
        }

        /**
         * The three text views are looked up once per holder, so binding only sets their text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView nameTV;
            final TextView moneyTV;
            final TextView timeTV;

            ViewHolder(View itemView) {
                super(itemView);
                nameTV = (TextView) itemView.findViewById(R.id.carriage_item_tv_name);
                moneyTV = (TextView) itemView.findViewById(R.id.carriage_item_tv_money);
                timeTV = (TextView) itemView.findViewById(R.id.carriage_item_tv_time);
            }
        }
    }
}
