/*
 * Shows saved contacts with a name, a phone and an address built from province, city, county and
 * street, labelled as sender or receiver by role. onBindViewHolder reads each entry from the base
 * class's data list. A row tap calls onItemClick, and while edit mode is on a delete area calls
 * onDelete; both pass the row's position and entry. setEditable switches edit mode and redraws
 * every row, so the delete area appears or hides at once.
 */
package com.belvavan.owner.owner.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.LoadAndUnloadAddressEntity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.LineView;

import java.util.List;

public class ContactAdapter extends BaseListAdapter<LoadAndUnloadAddressEntity.ResultBean.DataBean,ContactAdapter.ViewHolder>{

    /**
     * Edit mode. Only setEditable changes it, and it decides whether each row shows the delete
     * area.
     */
    private boolean editable = false;
    // 0: sender, otherwise receiver
    private int role = 0;

    public ContactAdapter(List list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both connector lines get a fixed pair of colours on every bind.
        holder.line1IV.setColor(Color.parseColor("#40c4e9"), Color.parseColor("#42c6e5"));
        holder.line2IV.setColor(Color.parseColor("#53dfa4"), Color.parseColor("#44cadb"));
        final LoadAndUnloadAddressEntity.ResultBean.DataBean item = data.get(position);
        if(role == 0) {
            holder.nameTV.setText(StringUtils.concat("发货人:",item.getName()));
        }
        else{
            holder.nameTV.setText(StringUtils.concat("收货人:",item.getName()));
        }
        holder.phoneTV.setText(item.getPhone());
        // getPro, getCity and getCountry are dereferenced without checks, so every entry needs all
        // three area objects. Their names and the street address are passed to concat in that
        // order, with no separator between them.
        String province = item.getPro().getAreaName();
        String city = item.getCity().getAreaName();
        String country = item.getCountry().getAreaName();
        holder.addressTV.setText(StringUtils.concat(province,city,country,item.getAddress()));
        // The icon area is hidden on every row.
        holder.iconFL.setVisibility(View.GONE);
        // Both branches set the delete area's visibility, so a recycled row never keeps the other
        // mode's state.
        if(editable){
            holder.deleteFM.setVisibility(View.VISIBLE);
            holder.deleteFM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // position is the value captured at bind time through the final parameter.
                        listener.onDelete(position,item);
                    }
                }
            });
        }
        else {
            holder.deleteFM.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position,item);
                }
            }
        });
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contact_item_iv_line1)
        LineView line1IV;
        @BindView(R.id.contact_item_iv_icon)
        ImageView icIV;
        @BindView(R.id.contact_item_iv_line2)
        LineView line2IV;
        @BindView(R.id.contact_list_item_icon)
        RelativeLayout iconFL;

        @BindView(R.id.contact_list_fm_delete)
        FrameLayout deleteFM;
        @BindView(R.id.contact_item_tv_name)
        TextView nameTV;
        @BindView(R.id.contact_item_tv_phone)
        TextView phoneTV;
        @BindView(R.id.contact_item_tv_address)
        TextView addressTV;
        @BindView(R.id.contact_list_ll_item)
        LinearLayout itemLL;

        ViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
    /**
     * Shared by all rows. While it is null, taps on rows and on the delete area are ignored.
     */
    ContactActionListener listener;
    public void setListener(ContactActionListener listener){
        this.listener = listener;
    }
    public interface ContactActionListener{
        void onDelete(int position,LoadAndUnloadAddressEntity.ResultBean.DataBean item);
        void onItemClick(int position,LoadAndUnloadAddressEntity.ResultBean.DataBean item);
    }

    public boolean isEditable(){
        return editable;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each one reads the new editable value.
     */
    public void setEditable(boolean editable){
        this.editable = editable;
        notifyDataSetChanged();
    }
}
