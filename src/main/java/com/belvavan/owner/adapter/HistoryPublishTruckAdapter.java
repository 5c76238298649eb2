/*
 * Binds trucks published earlier to item_historypublish rows. getView reuses the row view and its
 * ViewHolder from the view tag when the list view hands one back; otherwise it inflates with the
 * inflater made once in the constructor and lets xUtils inject the holder. Each bind reads one
 * bean and fills start, destination, body type with length, plate and creation time.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.PublishTruck;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史发布车源: one row per truck published earlier, as in the published list but without the
 * goods button. The rows open the detail screen through the list's item click.
 */
public class HistoryPublishTruckAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the holder of the row bound last; it is only used within one getView call.
     */
    private ViewHolder viewHolder;
    /**
     * The screen's own list instance; it refills it and calls notifyDataSetChanged.
     */
    private List<PublishTruck.ResultBean> list;

    /**
     * The list is stored by reference, not copied, and must not be null, since getCount calls size
     * on it.
     */
    public HistoryPublishTruckAdapter(Context context, List<PublishTruck.ResultBean> list) {
        this.context = context;
        this.list = list;
        // The inflater is built once here so getView need not look it up for every new row.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_historypublish, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PublishTruck.ResultBean bean = list.get(position);
        viewHolder.txt_historypublish_starting_item.setText(bean.getStartingcode());
        // 没有目的地时显示"全国"
        if (bean.getStoping() == null || bean.getStoping().equals("")) {
            viewHolder.txt_historypublish_stoping_item.setText("全国");
        } else {
            // Otherwise the text comes from getStopingcode, the same kind of field the start
            // column shows with getStartingcode.
            viewHolder.txt_historypublish_stoping_item.setText(bean.getStopingcode());
        }
        // Body type and length are joined with a slash, so values A and 9.6 show as A/9.6.
        viewHolder.txt_historypublish_carmodel_item.setText(bean.getScutcheon() + "/" + bean.getTrucklenght());
        viewHolder.txt_historypublish_license_item.setText(bean.getLicenseplate());
        // Every field is set on every bind, so a reused row shows nothing of its previous truck.
        viewHolder.txt_historypublish_createtime_item.setText(bean.getCreateTime());
        return convertView;
    }

    private class ViewHolder {
        // 起点、目的地
        @ViewInject(R.id.txt_historypublish_starting_item)
        private TextView txt_historypublish_starting_item;
        @ViewInject(R.id.txt_historypublish_stoping_item)
        private TextView txt_historypublish_stoping_item;
        // 车厢类型/车长
        @ViewInject(R.id.txt_historypublish_carmodel_item)
        private TextView txt_historypublish_carmodel_item;
        // 车牌
        @ViewInject(R.id.txt_historypublish_license_item)
        private TextView txt_historypublish_license_item;
        // 发布时间
        @ViewInject(R.id.txt_historypublish_createtime_item)
        private TextView txt_historypublish_createtime_item;
    }
}
