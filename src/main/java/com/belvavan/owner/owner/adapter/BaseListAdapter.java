package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. A null list counts as empty.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> data;

    public BaseListAdapter(List<T> data) {
        this.data = data;
    }

    /**
     * Shows this list instead of the current one.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends the items after those shown, e.g. the next page.
     */
    public void addData(List<T> more) {
        if (more == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
