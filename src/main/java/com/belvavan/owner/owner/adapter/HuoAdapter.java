/*
 * Lists Guarantee.ResultBean items in a RecyclerView using the item_guarantee layout.
 * onCreateViewHolder inflates a row into a ViewHolder whose fields are bound by layout id.
 * onBindViewHolder casts the holder and calls bindViewHolder, which fills in the name, synopsis,
 * agent-label visibility and logo from the bean at that position. A tap on the whole row is sent
 * to the listener stored by setOnGuaranteeClickListener, if one is set.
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

public class HuoAdapter extends BaseListAdapter<Guarantee.ResultBean,RecyclerView.ViewHolder> {

    /**
     * Null until setOnGuaranteeClickListener is called; row taps are ignored while it is null.
     */
    OnGuaranteeClickListener guaranteeClickListener;
    public HuoAdapter(List<Guarantee.ResultBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's inner ViewHolder.
        bindViewHolder((ViewHolder) holder,position);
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
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guarantee, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Name and synopsis are set to "" when empty, so a reused row never keeps the previous bean's
     * text in those views.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            holder.txt_guarantee_name.setText(data.get(position).getName());
        } else {
            holder.txt_guarantee_name.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getSynopsis())) {
            holder.txt_guarantee_subtitle.setText(data.get(position).getSynopsis());
        } else {
            holder.txt_guarantee_subtitle.setText("");
        }
        // State "0" hides the agent label and "2" shows it; an empty or other state leaves its
        // visibility as it was.
        if (!TextUtils.isEmpty(data.get(position).getState())) {
            if (data.get(position).getState().equals("0")) {
                holder.txt_guarantee_agent.setVisibility(View.GONE);

            }else if (data.get(position).getState().equals("2")) {
                holder.txt_guarantee_agent.setVisibility(View.VISIBLE);

            }
        }

        if (data.get(position).getImgAddress()!=null) {
            // The single address is wrapped in a one-element array because CarouselView takes a
            // list of URLs.
            holder.img_guarantee_logo.setImageUrls(new String[]{data.get(position).getImgAddress()});

        }

        // Uses the whole itemView, and reports the bean at the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(guaranteeClickListener!=null){
                    guaranteeClickListener.onGuaranteeClick(data.get(position));
                }
            }
        });
    }
    public void setOnGuaranteeClickListener(HuoAdapter.OnGuaranteeClickListener l){
        this.guaranteeClickListener=l;
    }
    public interface OnGuaranteeClickListener{
        void onGuaranteeClick(Guarantee.ResultBean car);
    }

}
