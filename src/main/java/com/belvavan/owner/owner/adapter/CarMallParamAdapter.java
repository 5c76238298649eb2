/*
 * Shows car model parameters as group rows and child rows in a RecyclerView, with the grouping
 * handled by GroupChildAdapter. Each on-callback forwards to a typed helper. The create helpers
 * inflate a row layout and wrap it in a holder whose ButterKnife.bind fills its text views. The
 * bind helpers cast the holder and copy name, tag and content from the inherited items list into
 * those views. The casts rely on the superclass handing group callbacks group holders and child
 * callbacks child holders.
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

import java.util.List;

/**
 * 商城 车型参数 Adapter
 */
public class CarMallParamAdapter extends GroupChildAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroupItem((CarMallParamAdapter.GroupViewHolder) holder, groupPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int childPosition) {
        bindChildItem((CarMallParamAdapter.ChildViewHolder) holder, childPosition);
    }
    public CarMallParamAdapter(List items) {
        super(items);
    }

    public CarMallParamAdapter.GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_param_item_father, parent, false);
        return new CarMallParamAdapter.GroupViewHolder(view);
    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_param_item_child, parent, false);
        return new ChildViewHolder(view);
    }

    public void bindGroupItem(CarMallParamAdapter.GroupViewHolder holder, int groupPosition) {
        // groupPosition is used directly as an index into items.
        holder.nameTV.setText(items.get(groupPosition).getName());
    }

    public void bindChildItem(CarMallParamAdapter.ChildViewHolder holder, int childPosition) {
        // childPosition indexes the same items list that the group rows read from.
        holder.tagTV.setText(items.get(childPosition).getTag());
        holder.contentTV.setText(items.get(childPosition).getContent());
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.car_param_item_father_name)
        TextView nameTV;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // Fills nameTV through the matching _ViewBinding class; a missing view throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.car_param_item_c_tag)
        TextView tagTV;

        @BindView(R.id.car_param_item_c_content)
        TextView contentTV;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
