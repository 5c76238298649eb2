/*
 * Lists published trucks, one row per element of a list shared with the caller. Each row shows
 * origin and destination, body type with length, plate and creation time, plus a "待选货物 N" button.
 * When N is above zero the button is green and a click passes the row index to setSelectCar on the
 * fragment interface; when N is zero it is grey and a click does nothing.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.view.publishtruck.PublishTruckListFragmentAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PublishTruckListAdapter extends BaseAdapter {
    private PublishTruckListFragmentAble publishTruckListFragmentAble;
    private Context context;
    private LayoutInflater mInflater;
    private PublishTruckListAdapter.ViewHolder viewHolder;

    private List<PublishTruck.ResultBean> list;

    /**
     * The raw List is assigned to a typed field without a check, so every element must be a
     * PublishTruck.ResultBean, or the first list.get cast fails when a row is bound.
     */
    public PublishTruckListAdapter(Context context, List list, PublishTruckListFragmentAble publishTruckListFragmentAble) {
        this.list = list;
        this.context = context;
        this.publishTruckListFragmentAble = publishTruckListFragmentAble;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The click listener reads this index when it fires, so it refers to the row this view
        // showed at bind time.
        final int positionSe = position;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_publishtruck, null);
            viewHolder = new PublishTruckListAdapter.ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PublishTruckListAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.txt_publishtruck_starting_item.setText(list.get(position).getStartingcode());
        // 没有目的地时显示"全国"
        if (!(list.get(position).getStoping().equals(""))) {
            viewHolder.txt_publishtruck_stoping_item.setText(list.get(position).getStopingcode());
        } else {
            viewHolder.txt_publishtruck_stoping_item.setText("全国");
        }
        // Body type and truck length are joined with "/".
        viewHolder.txt_publishtruck_carmodel_item.setText(list.get(position).getScutcheon() + "/" + list.get(position).getTrucklenght());
        viewHolder.txt_publishtruck_license_item.setText(list.get(position).getLicenseplate());
        viewHolder.txt_publishtruck_createtime_item.setText(list.get(position).getCreateTime());
        // Set visible on every bind, so a recycled row always shows the button.
        viewHolder.txt_choose_goods.setVisibility(View.VISIBLE);
        viewHolder.txt_choose_goods.setText("待选货物 " + list.get(position).getGoodsNum());
        // The count chooses both the background and the text colour: green for a count above zero,
        // grey for zero.
        if (list.get(position).getGoodsNum() > 0) {
            viewHolder.txt_choose_goods.setBackgroundResource(R.drawable.txt_choose_goods);
            viewHolder.txt_choose_goods.setTextColor(Color.parseColor("#45cf5f"));
        } else {
            viewHolder.txt_choose_goods.setBackgroundResource(R.drawable.txt_choose_hui_goods);
            viewHolder.txt_choose_goods.setTextColor(Color.parseColor("#818181"));
        }

        // Replaced on every bind; the count is checked again at click time against the current
        // list element, so a zero count blocks the selection callback.
        viewHolder.txt_choose_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(positionSe).getGoodsNum() > 0){
                    publishTruckListFragmentAble.setSelectCar(positionSe);
                }

            }
        });

        return convertView;
    }
    /**
     * Returns its argument unchanged.
     */
    private String setTextLenght(String text) {
        return text;
    }

    /**
     * Views of one truck row, found by id through xUtils injection in getView.
     */
    private class ViewHolder {
        // 起点、目的地
        @ViewInject(R.id.txt_publishtruck_starting_item)
        private TextView txt_publishtruck_starting_item;
        @ViewInject(R.id.txt_publishtruck_stoping_item)
        private TextView txt_publishtruck_stoping_item;
        // 车厢类型/车长
        @ViewInject(R.id.txt_publishtruck_carmodel_item)
        private TextView txt_publishtruck_carmodel_item;
        // 车牌
        @ViewInject(R.id.txt_publishtruck_license_item)
        private TextView txt_publishtruck_license_item;
        // 创建时间
        @ViewInject(R.id.txt_publishtruck_createtime_item)
        private TextView txt_publishtruck_createtime_item;
        @ViewInject(R.id.txt_choose_goods)
        private TextView txt_choose_goods;
    }
}
