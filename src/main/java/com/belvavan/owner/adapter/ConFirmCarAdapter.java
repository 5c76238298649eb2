/*
 * Shows published truck rows for choosing one carrier vehicle: start, destination, type and
 * length, plate, publish time, and a selection icon. The caller stores the chosen index with
 * setPosition, and getView highlights only that row. Tapping a row's icon only reports the index
 * to ConFirmCarActivityAble.selectPosition. The highlight follows whatever index setPosition
 * stored before the next redraw.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.view.forgoods.ConFirmCarActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 确定承运车辆
 */

public class ConFirmCarAdapter extends BaseAdapter {

    private ConFirmCarActivityAble conFirmCarActivityAble;
    private List<PublishTruck.ResultBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Index of the selected row. The initial -1 matches no row, so nothing is highlighted until
     * setPosition is called.
     */
    private int position = -1;

    public ConFirmCarAdapter(Context context, List<PublishTruck.ResultBean> list, ConFirmCarActivityAble conFirmCarActivityAble) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.conFirmCarActivityAble = conFirmCarActivityAble;
    }

    /**
     * Only stores the index. The list has to be redrawn for the new highlight to appear.
     */
    public void setPosition(int position) {
        this.position = position;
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
        final int positionP=position;
        // Row views are recycled through the tagged ViewHolder, so every field below is rewritten
        // on each call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_confirmcar, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //始发地
        viewHolder.txt_publishtruck_starting_item.setText(list.get(position).getStartLocal());
        //目的地
        if (!list.get(position).getStoping().equals("")) {
            // getStoping must not be null, since equals is called on it. An empty value clears the
            // field.
            viewHolder.txt_publishtruck_stoping_item.setText(list.get(position).getStoping());
        } else {
            viewHolder.txt_publishtruck_stoping_item.setText("");
        }
        //车型
        viewHolder.txt_publishtruck_carmodel_item.setText(list.get(position).getScutcheon() + "/" + list.get(position).getTrucklenght());
        //车牌
        viewHolder.txt_publishtruck_license_item.setText(list.get(position).getLicenseplate());
        //车辆发布时间
        viewHolder.txt_publishtruck_createtime_item.setText(list.get(position).getCreateTime());
        // this.position is the stored selection, while position is the row being drawn. Both
        // branches set an icon, so recycled rows never keep a highlight from another row.
        if(this.position==position){
            viewHolder.img_publishtruck_confirmcar.setBackgroundResource(R.mipmap.icon_selectgoods_true);
        }else{
            viewHolder.img_publishtruck_confirmcar.setBackgroundResource(R.mipmap.icon_selectgoods_false);
        }
        // A new listener replaces the old one on every bind. A recycled view therefore reports its
        // current index, captured in positionP, not the index it was first made for.
        viewHolder.img_publishtruck_confirmcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conFirmCarActivityAble.selectPosition(positionP);
            }
        });

        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.txt_publishtruck_starting_item)
        private TextView txt_publishtruck_starting_item;//始发地
        @ViewInject(R.id.txt_publishtruck_stoping_item)
        private TextView txt_publishtruck_stoping_item;//目的地
        @ViewInject(R.id.txt_publishtruck_carmodel_item)
        private TextView txt_publishtruck_carmodel_item;//车型
        @ViewInject(R.id.txt_publishtruck_license_item)
        private TextView txt_publishtruck_license_item;//车牌
        @ViewInject(R.id.txt_publishtruck_createtime_item)
        private TextView txt_publishtruck_createtime_item;//车辆发布时间
        @ViewInject(R.id.img_publishtruck_confirmcar)
        private ImageView img_publishtruck_confirmcar;//是否选中
    }
}
