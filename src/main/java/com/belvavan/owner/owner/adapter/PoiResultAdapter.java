/*
 * Shows POI search results as a selectable list in which at most one row shows a check mark. Rows
 * are inflated from one layout and filled from the PoiInfo at their position. Tapping a row first
 * notifies the registered listener, then records that position as selected and redraws the whole
 * list. The selection is an index into the current data, so setData discards it.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.belvavan.owner.R;

import java.util.List;

public class PoiResultAdapter extends BaseListAdapter<PoiInfo, PoiResultAdapter.ViewHolder> {

    OnPoiClickListener clickListener;

    /**
     * Index of the selected row, or -1 when none is selected; each bind compares its position
     * against this to decide whether to show the check mark.
     */
    int selectedPosition = -1;

    public PoiResultAdapter(List<PoiInfo> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.select_address_location_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PoiInfo poiInfo = data.get(position);
        if (poiInfo != null) {
            holder.nameTV.setText(poiInfo.name);
            holder.addressTV.setText(poiInfo.address);
            // The position is captured at bind time; the handler relies on notifyDataSetChanged
            // rebinding every row so that captured positions stay current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPoiClick(v, position, poiInfo);
                    }
                    selectedPosition = position;
                    // A full refresh is needed because the previously checked row must also hide
                    // its mark; selecting row 4 after row 2 rebinds both.
                    notifyDataSetChanged();
                }
            });
            // Visibility is set in both branches because holders are recycled; a holder that last
            // showed row 2 checked would otherwise keep the mark when reused for row 5.
            if (selectedPosition == position) {
                holder.selectedIV.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setData(List<PoiInfo> data) {
        super.setData(data);
        // Reset after the base call so that a new result list does not inherit a check mark at the
        // old index.
        selectedPosition = -1;
    }

    public void setOnPoiClickListener(OnPoiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPoiClickListener {
        void onPoiClick(View view, int position, PoiInfo info);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_location_item_tv_name)
        TextView nameTV;

        @BindView(R.id.address_location_item_tv_address)
        TextView addressTV;

        @BindView(R.id.address_location_item_fm_selected)
        FrameLayout selectedFM;

        @BindView(R.id.address_location_item_iv_selected)
        ImageView selectedIV;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
