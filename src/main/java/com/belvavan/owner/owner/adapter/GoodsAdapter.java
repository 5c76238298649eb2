/*
 * Lists QueryCarsEntity DataBean items as numbered route rows, drawn from the data list held by
 * BaseListAdapter. Each bind writes a one-based index and the start and stop names, and picks a
 * background from the item's demand value. It also attaches a click handler that passes the row's
 * item to the listener, if one is set.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.QueryCarsEntity;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<QueryCarsEntity.ResultBean.DataBean, GoodsAdapter.ViewHolder> {

    public GoodsAdapter(List list) {
        super(list);
    }

    @Override
    public void setData(List items) {
        // Only delegates to the base class and adds no work of its own.
        super.setData(items);
    }

    public void clear() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_route_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions start at zero, so the first row shows 1.
        holder.carRouteItemNumber.setText(String.valueOf(position + 1));

        // An empty name clears the text, so the view does not keep whatever an earlier bind of this
        // recycled row wrote.
        if(!TextUtils.isEmpty(data.get(position).getStartName())){
            holder.carRouteItemQi.setText(data.get(position).getStartName());
        }else{
            holder.carRouteItemQi.setText("");
        }

        if(!TextUtils.isEmpty(data.get(position).getStopName())){
            holder.carRouteItemShi.setText(data.get(position).getStopName());
        }else{
            holder.carRouteItemShi.setText("");
        }

        // The listener goes on the LinearLayout container, so only taps inside it report the item.
        holder.carRouteItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    // Reads data at the position captured when this row was bound.
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
        // A demand of "0" picks the first background and any other value picks the second. The
        // value must be non-null, because equals is called on it.
        if(data.get(position).getDemand().equals("0")){
            holder.carRouteItemStart.setBackgroundResource(R.mipmap.wodecheyuan_zhengche);
        }else{
            holder.carRouteItemStart.setBackgroundResource(R.mipmap.wodecheyuan_lingdan);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of data with no extra rows, so data must not be null.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.car_route_item_ll)
        LinearLayout carRouteItemLl;
        @BindView(R.id.car_route_item_number)
        TextView carRouteItemNumber;
        @BindView(R.id.car_route_item_qi)
        TextView carRouteItemQi;
        @BindView(R.id.car_route_item_shi)
        TextView carRouteItemShi;
        @BindView(R.id.car_route_item_start)
        TextView carRouteItemStart;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnGoodsClickListener{
        void onItemClick(QueryCarsEntity.ResultBean.DataBean item);
    }

    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    OnGoodsClickListener itemClickListener;

    public void setItemClickListener(OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
