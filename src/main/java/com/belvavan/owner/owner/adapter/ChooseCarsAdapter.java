/*
 * Shows a list of cars and forwards row, phone and choose taps to one CarActionListener. Each row
 * shows a name, a number/model/length line and a quoted price. onBindViewHolder reads the row's
 * car from the base class's data list and fills the views that ButterKnife bound in the holder.
 * chooseMode is fixed at construction and decides whether the choose button is shown and wired.
 * Set the listener before rows are bound, because click handlers are attached only while it is
 * non-null.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.ChooseCarsListEntity;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.List;

public class ChooseCarsAdapter extends BaseListAdapter<ChooseCarsListEntity.ResultBean.CarListBean,ChooseCarsAdapter.ViewHolder>{
    // 1: choose button shown, 2: choose button hidden
    int chooseMode = 0;
    public ChooseCarsAdapter(List<ChooseCarsListEntity.ResultBean.CarListBean> list,int chooseMode) {
        super(list);
        this.chooseMode = chooseMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_matching_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChooseCarsListEntity.ResultBean.CarListBean car = data.get(position);
        holder.nameTV.setText(car.getName());
        // Passes the car number, model and length to StringUtils.concat with a slash between each
        // pair, e.g. number, model and length become number/model/length.
        holder.infoTV.setText(StringUtils.concat(car.getCar_number(),"/",car.getCar_model(),"/",car.getCar_length()));
        // The quoted price goes through StringUtils.formatMoney first, and the yuan sign 元 is
        // passed after it.
        holder.moneyTV.setText(StringUtils.concat(StringUtils.formatMoney(car.getQuoted_price()),"元"));
        // With no listener, no click handler is attached at all. The choose button's visibility is
        // then left as the layout or an earlier binding set it.
        if(listener!=null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // car is final, so each handler captures the item of the row as it was when
                    // bound.
                    listener.onItemClick(car);
                }
            });
            holder.phoneLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCall(car);
                }
            });
            // Mode 1 shows the choose button and routes its tap to onChoose, and mode 2 hides it.
            // Any other value, including the default 0, changes neither the visibility nor the
            // handler.
            if(chooseMode == 1){
                holder.chooseLL.setVisibility(View.VISIBLE);
                holder.chooseLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onChoose(car);
                    }
                });
            }else if(chooseMode == 2){
                holder.chooseLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one row's views. The ButterKnife.bind call in the constructor fills the annotated
     * fields through the matching binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.matching_item_tv_name)
        TextView nameTV;
        @BindView(R.id.matching_item_tv_grade)
        TextView gradeTV;
        @BindView(R.id.goods_matching_item_tv_info)
        TextView infoTV;
        @BindView(R.id.goods_matching_item_tv_money)
        TextView moneyTV;
        @BindView(R.id.matching_item_ll_phone)
        LinearLayout phoneLL;
        @BindView(R.id.matching_item_ll_choose)
        LinearLayout chooseLL;
        public ViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    /**
     * One listener is shared by all rows. It stays null until setListener is called.
     */
    CarActionListener listener;
    public void setListener(CarActionListener listener){
        this.listener = listener;
    }
    /**
     * Callbacks for the three tap targets of a row, each given the car of the tapped row.
     */
    public interface CarActionListener {
        void onItemClick(ChooseCarsListEntity.ResultBean.CarListBean car);

        void onCall(ChooseCarsListEntity.ResultBean.CarListBean car);
        void onChoose(ChooseCarsListEntity.ResultBean.CarListBean car);
    }
}
