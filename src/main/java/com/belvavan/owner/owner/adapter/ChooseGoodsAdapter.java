/*
 * Lists goods as rows with route, load time, cargo text and pay type, plus a checkbox that lets at
 * most one row be checked. The single choice lives in selectedPosition. A checkbox tap sets or
 * clears it and redraws every row, and each bind checks only the row whose position matches.
 * setData replaces the list and drops the choice, and getSelectedItem reads it back. A tap
 * elsewhere on a row reports that row's goods to the listener and does not change the choice.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.StartEndView;

import java.util.List;

public class ChooseGoodsAdapter extends BaseListAdapter<GoodsListEntity.ResultBean,ChooseGoodsAdapter.ViewHolder>{
    /**
     * Position of the checked row, or -1 when no row is checked.
     */
    int selectedPosition = -1;
    public ChooseGoodsAdapter(List list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_resource_choose_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GoodsListEntity.ResultBean bean = data.get(position);
        // stoplocal is split on semicolons and only its first two parts are shown. For example,
        // A;B gives end1 A and end2 B, A gives end1 A and an empty end2, and in A;B;C the C is
        // ignored.
        if(!TextUtils.isEmpty(bean.getStoplocal())) {
            String[] temp = bean.getStoplocal().split(";");
            if(temp!=null){
                holder.addresSEV.setEnd1(temp[0]);
                if(temp.length ==1) {
                    holder.addresSEV.setEnd2("");
                }
                else{
                    holder.addresSEV.setEnd2(temp[1]);
                }
            }
        }
        else{
            // An empty or null stoplocal clears both ends, so a recycled row shows no stale
            // destination.
            holder.addresSEV.setEnd1("");
            holder.addresSEV.setEnd2("");
        }
        holder.addresSEV.setStart(bean.getStartLocal());
        holder.timeTV.setText(bean.getLoadtime());
        // Without a cubic volume, the pieces end at the tonnage unit 吨 and keep its trailing
        // slash. With a volume, they continue to the volume and its unit 方.
        if(TextUtils.isEmpty(bean.getCargocube())) {
            holder.infoTV.setText(StringUtils.concat(bean.getCargoname(),"/", bean.getLoading(), "吨/"));
        }
        else{
            holder.infoTV.setText(StringUtils.concat(bean.getCargoname(),"/",bean.getLoading(),"吨/",bean.getCargocube(),"方"));
        }
        holder.payTypeTV.setText(bean.getPaytype());
        holder.checkCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when onClick runs, so isChecked gives
                // the new state. Unchecking the selected row clears the choice back to -1.
                if(holder.checkCB.isChecked()){
                    selectedPosition = position;
                }
                else{
                    selectedPosition = -1;
                }
                // Redrawing all rows unchecks the previously chosen row, which is what limits the
                // choice to one.
                notifyDataSetChanged();
            }
        });
        // The checked state is set on every bind, because a recycled holder keeps the state of the
        // row it showed before.
        if(selectedPosition == position){
            holder.checkCB.setChecked(true);
        }
        else{
            holder.checkCB.setChecked(false);
        }
        // onSelect fires whatever the checkbox state is, and it leaves selectedPosition untouched.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelect(bean);
                }
            }
        });
    }


    @Override
    public void setData(List list) {
        super.setData(list);
        // The choice is reset after the base update, because an old position could point to a
        // different item in the new list, or past its end.
        selectedPosition = -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_goods_item_tv_time)
        TextView timeTV;
        @BindView(R.id.choose_goods_item_tv_goods_info)
        TextView infoTV;
        @BindView(R.id.choose_goods_item_tv_money)
        TextView moneyTV;
        @BindView(R.id.choose_goods_item_tv_pay_type)
        TextView payTypeTV;
        @BindView(R.id.choose_goods_item_cb_check)
        CheckBox checkCB;
        @BindView(R.id.choose_goods_item_sev_address)
        StartEndView addresSEV;

        public ViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    GoodsSelectListener listener;
    public void setListener(GoodsSelectListener listener){
        this.listener = listener;
    }
    public interface GoodsSelectListener{
        void onSelect(GoodsListEntity.ResultBean goods);
    }

    /**
     * Returns null when nothing is checked. Otherwise it returns the item at the stored position
     * in the current data.
     */
    public GoodsListEntity.ResultBean getSelectedItem(){
        return selectedPosition != -1?data.get(selectedPosition):null;
    }
}
