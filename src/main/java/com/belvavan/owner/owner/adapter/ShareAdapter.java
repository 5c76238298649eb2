/*
 * Lists ShareItem entries as share_item rows, each showing an icon and a name, and passes the
 * tapped item's id to an optional listener. The list reference is kept as passed in and read on
 * every bind, count and click.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.bean.ShareItem;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {
    List<ShareItem> items;
    OnItemClickListener listener;

    public ShareAdapter(List<ShareItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_item, parent, false);
        return new ViewHolder(view);

    }

    /**
     * The icon resource, set as the background, and the name both come from the item at position
     * and are set on every bind, so a recycled row shows the new item's values.
     */
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).iv.setBackgroundResource(items.get(position).getIconRes());
        ((ViewHolder) holder).tv.setText(items.get(position).getName());
        ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setListener may come after binding. The
                // listener gets only the item's id, not the item.
                if (listener != null) {
                    listener.onItemSelected(items.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_item_iv)
        ImageView iv;
        @BindView(R.id.share_item_tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemSelected(final int id);
    }
}
