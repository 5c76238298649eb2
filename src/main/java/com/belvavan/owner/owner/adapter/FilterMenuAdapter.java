/*
 * Shows a list of filter types as text rows, with one row selectable at a time. A tap records the
 * row's position and passes that row's TypeBean to the listener, if one is set. It then redraws
 * every row so onBindViewHolder can colour the selected row apart from the rest. selectedPosition
 * is the only state that clicks and binds share.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CarConditionDataEntity;

import java.util.List;

public class FilterMenuAdapter extends RecyclerView.Adapter<FilterMenuAdapter.ViewHolder> {

    private List<CarConditionDataEntity.ResultBean.TypeBean> items;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public FilterMenuAdapter(List<CarConditionDataEntity.ResultBean.TypeBean> items) {
        this.items = items;
    }

    public void setItems(List<CarConditionDataEntity.ResultBean.TypeBean> items) {
        this.items = items;
        // selectedPosition is not reset here, so the same index stays highlighted after the list
        // is replaced.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.filterTV.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                if(itemClickListener != null){
                    itemClickListener.onFilterSelected(items.get(position));
                }
                // A full redraw is what removes the colour from the row selected before, because
                // only onBindViewHolder sets colours.
                notifyDataSetChanged();
            }
        });
        if(selectedPosition==position){//表示当前title被选中
            holder.filterTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_red_1));
        }else{
            holder.filterTV.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_gray_1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filter_menu_item_tv)
        TextView filterTV;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFilterSelectedListener{
        void onFilterSelected(CarConditionDataEntity.ResultBean.TypeBean typeBean);
    }

    /**
     * Null until setItemClickListener is called; until then a tap only changes the selection.
     */
    OnFilterSelectedListener itemClickListener;

    public void setItemClickListener(OnFilterSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
