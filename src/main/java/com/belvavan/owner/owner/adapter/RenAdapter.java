/*
 * Shows a list of Guarantee.ResultBean entries in a RecyclerView, one item_guarantee row each, and
 * reports row taps to an optional listener. Rows come from the data list held by BaseListAdapter.
 * onCreateViewHolder inflates a row and its ViewHolder binds the four views, then onBindViewHolder
 * copies name, synopsis, agent visibility and logo into it. setListener may be called before or
 * after binding, because each click reads the listener field at the moment it happens.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.Guarantee;
import com.belvavan.owner.owner.view.CarouselView;

import java.util.List;

public class RenAdapter extends BaseListAdapter<Guarantee.ResultBean, RecyclerView.ViewHolder> {

    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    OnGuaranteeClickListener listener;

    public RenAdapter(List<Guarantee.ResultBean> items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout parameters apply, but not attached, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guarantee, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Name and synopsis are set when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(data.get(pos).getName())) {
            holder.txt_guarantee_name.setText(data.get(pos).getName());
        } else {
            holder.txt_guarantee_name.setText("");
        }
        if (!TextUtils.isEmpty(data.get(pos).getSynopsis())) {
            holder.txt_guarantee_subtitle.setText(data.get(pos).getSynopsis());
        } else {
            holder.txt_guarantee_subtitle.setText("");
        }
        // State "0" hides the agent label and "2" shows it. An empty state, or any other value,
        // hides it as well.
        if (!TextUtils.isEmpty(data.get(pos).getState())) {
            if (data.get(pos).getState().equals("0")) {
                holder.txt_guarantee_agent.setVisibility(View.GONE);
            } else if (data.get(pos).getState().equals("2")) {
                holder.txt_guarantee_agent.setVisibility(View.VISIBLE);
            } else {
                holder.txt_guarantee_agent.setVisibility(View.GONE);
            }
        } else {
            holder.txt_guarantee_agent.setVisibility(View.GONE);
        }
        // Only a non-null address is passed on, wrapped as a one-element array, which is the form
        // setImageUrls takes.
        if (data.get(pos).getImgAddress() != null) {
            holder.img_guarantee_logo.setImageUrls(new String[]{data.get(pos).getImgAddress()});
        }
        // The click listener is replaced on every bind, so a recycled row reports the item at the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGuaranteeSelected(data.get(pos));
                }
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_guarantee_logo)
        CarouselView img_guarantee_logo;
        @BindView(R.id.txt_guarantee_name)
        TextView txt_guarantee_name;
        @BindView(R.id.txt_guarantee_subtitle)
        TextView txt_guarantee_subtitle;
        @BindView(R.id.txt_guarantee_agent)
        TextView txt_guarantee_agent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnGuaranteeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean of the tapped row, read from the data list at the bound position.
     */
    public interface OnGuaranteeClickListener {
        void onGuaranteeSelected(Guarantee.ResultBean guaranteeBean);
    }
}
