/*
 * Lists TransferListEntity.ResultBean contacts as item_transfer_men rows with photo, name and
 * masked phone. When a row's container is tapped, it hands the full phone number to an optional
 * listener. The list reference is kept as passed in and read on each bind and click, and
 * getItemCount calls size on it directly, so it must not be null.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.TransferListEntity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.PhoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TransferAdapter extends RecyclerView.Adapter {
    private List<TransferListEntity.ResultBean> items;
    OnPhoneClickListener listener;

    public TransferAdapter(List<TransferListEntity.ResultBean> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transfer_men, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Loads the photo through ImageLoader with transfer_men_default as the fallback resource, sets
     * the name, and shows PhoneUtils.maskPhone of the phone. The click goes on re_transfer, not
     * itemView, so only taps on that container are reported, and it sends the raw phone rather
     * than the masked text.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        if (items.get(pos) != null && items.size() > 0) {
            // A contact without a photo, name or phone shows the default picture or an empty text,
            // not what a recycled row showed before.
            ImageLoader.loadImage(holder.itemView.getContext(), items.get(pos).getPhoto(), R.mipmap.transfer_men_default, ((ViewHolder) holder).ivTransfermen);
            ((ViewHolder) holder).tvTransfername.setText(items.get(pos).getName());
            ((ViewHolder) holder).tvTransferphone.setText(PhoneUtils.maskPhone(items.get(pos).getPhone()));
            ((ViewHolder) holder).re_transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhoneClick(items.get(pos).getPhone());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_transfermen)
        CircleImageView ivTransfermen;
        @BindView(R.id.tv_transfername)
        TextView tvTransfername;
        @BindView(R.id.tv_transferphone)
        TextView tvTransferphone;
        @BindView(R.id.re_transfer)
        RelativeLayout re_transfer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after binding and passes the row to AutoUtils.auto for the AutoLayout library's
            // size adjustment.
            AutoUtils.auto(itemView);
        }
    }

    public void setListener(OnPhoneClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the unmasked phone string of the tapped contact.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(String tel);
    }
}
