/*
 * Routes each row of a flat RecyclerView list to group or child handling by the item's isGroup
 * flag, and leaves subclasses to create and bind both kinds of holder. getItemViewType decides the
 * type, and onCreateViewHolder and onBindViewHolder use it to pick which abstract method runs.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvavan.owner.owner.entity.CarParamEntity;

import java.util.List;

/**
 * A list of group titles, each followed by its rows, in one item list: an item that is a group
 * gets a group row, the others child rows.
 */
public abstract class GroupChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    protected List<CarParamEntity.ParamBean> items;

    public GroupChildAdapter(List<CarParamEntity.ParamBean> items) {
        this.items = items;
    }

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int childPosition);

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isGroup() ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_GROUP) {
            // The position passed on is the row's place in the whole list, not its place within a
            // group, so subclasses index items with it directly.
            onBindGroupViewHolder(holder, position);
        } else {
            onBindChildViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so getItemViewType is never asked for a position.
        return items != null ? items.size() : 0;
    }
}
