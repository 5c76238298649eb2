/*
 * Shows CarNeedEntity.ResultBean entries in an AdapterView as a single-choice list of radio
 * buttons and remembers which one is chosen. getView reuses rows through a ViewHolder kept in the
 * view tag, and it checks only the button whose position equals selectedPosition. A click that
 * leaves a button checked moves selectedPosition there and redraws all rows. setSelectedItem picks
 * an entry by id, and getSelectedItem returns the entry at selectedPosition.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CarNeedEntity;

import java.util.List;

public class TagRadioAdapter extends BaseAdapter {
    Context context;
    List<CarNeedEntity.ResultBean> items;
    /**
     * Index of the chosen entry. It starts at 0, so the first entry counts as chosen until a click
     * or setSelectedItem changes it, and getSelectedItem needs the list to hold that index.
     */
    int selectedPosition = 0;
    int mode = 0;//0：使用 cb，1：隐藏 cb，使用 cb1

    public TagRadioAdapter(Context context, List<CarNeedEntity.ResultBean> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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

        final CarNeedEntity.ResultBean item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_add_car_need_item, null);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag, so a recycled convertView skips the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mode == 0) {
            holder.cb.setText(item.getName());
            final ViewHolder currentHolder = holder;
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a click that leaves the button checked moves the selection.
                    // notifyDataSetChanged then redraws every row so the previous choice is
                    // unchecked.
                    if (currentHolder.cb.isChecked()) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
            // Checked state is set from selectedPosition on every call, because convertView may
            // carry another row's state.
            if (selectedPosition == position) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
        } else if (mode == 1) {
            // Mode 1 hides cb and shows cb1, which then carries the text, the click and the
            // checked state.
            holder.cb.setVisibility(View.GONE);
            holder.cb1.setVisibility(View.VISIBLE);
            holder.cb1.setText(item.getName());
            final ViewHolder currentHolder = holder;
            holder.cb1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentHolder.cb1.isChecked()) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
            if (selectedPosition == position) {
                holder.cb1.setChecked(true);
            } else {
                holder.cb1.setChecked(false);
            }
        }

        return convertView;
    }

    /**
     * Returns items.get(selectedPosition) with no bounds check.
     */
    public CarNeedEntity.ResultBean getSelectedItem() {
        return items.get(selectedPosition);
    }

    public void setSelectedItem(CarNeedEntity.ResultBean item) {
        // Compares ids with equals, so each entry checked needs a non-null id. The first match
        // wins, and with no match the selection stays where it was.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(item.getId())) {
                selectedPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    static class ViewHolder {

        @BindView(R.id.car_need_item_cb)
        RadioButton cb;
        @BindView(R.id.car_need_item_cb1)
        RadioButton cb1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
