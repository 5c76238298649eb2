/*
 * Shows a list of cancellation reasons, each with a check box, and lets at most one be chosen.
 * getView reuses rows through the holder stored as the view's tag, sets the reason text, and
 * checks the box only at the position held in selectedPosition. Tapping a box selects that row, or
 * clears the choice if the row was already selected, then redraws the list. getSelectedItem
 * returns the chosen reason, or null when none is chosen.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CancelReasonEntity;

import java.util.List;

public class CancelReasonAdapter extends BaseAdapter {
    Context context;
    List<CancelReasonEntity.ResultBean> items;

    // -1 while no reason is selected
    int selectedPosition = -1;
    public CancelReasonAdapter(Context context, List<CancelReasonEntity.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_cancel_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CancelReasonEntity.ResultBean item = items.get(position);
        holder.tv.setText(item.getName());
        // The listener is set again on every bind, so a reused row's box reports the position it
        // now shows.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row again clears the choice. For example, with 2 selected,
                // tapping 2 gives -1 and tapping 4 gives 4.
                if (position!=selectedPosition) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                // Redrawing all rows is what unchecks the box that was selected before.
                notifyDataSetChanged();
            }
        });
        if (selectedPosition==position){
            holder.cb.setChecked(true);
        }else {
            holder.cb.setChecked(false);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.order_cancel_item_tv)
        TextView tv;
        @BindView(R.id.order_cancel_item_cb)
        CheckBox cb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CancelReasonEntity.ResultBean getSelectedItem(){
        return this.selectedPosition !=-1?items.get(selectedPosition):null;
    }
}
