/*
 * Supplies a list widget with one text row per car type entry, showing each entry's name. Rows are
 * recycled: a new row is inflated only when no convertView is offered. Its holder is kept in the
 * view tag, so later calls reuse the bound text view instead of looking it up again.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CarMallImageEntity;

import java.util.List;

public class CarMallTagsAdapter extends BaseAdapter {
    Context context;
    List<CarMallImageEntity.ResultBean.TypelistBean> items;

    public CarMallTagsAdapter(Context context, List<CarMallImageEntity.ResultBean.TypelistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the widget asks for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // No parent is passed, so the layout_ attributes on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.car_mall_tag_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Views handed back here were tagged with a ViewHolder when first inflated, so the
            // cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

            CarMallImageEntity.ResultBean.TypelistBean bean = items.get(position);

            holder.tv.setText(bean.getName());
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.car_tags_item_tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
