/*
 * Renders MyDutyinfo.ResultBean task entries into item_my_duty rows. Each row shows start and stop
 * codes, creation date, goods and loading, load time, start address and a state icon. getView
 * reuses a recycled row's ViewHolder from its tag, or inflates a row with View.inflate and lets
 * xUtils fill the holder's annotated fields. Every text view is written on each call, either with
 * a value or with an empty string or no background. As a result, a reused row keeps nothing from
 * the entry it held before.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyDutyinfo;
import com.belvavan.owner.view.MyDutyActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的任务的适配器
 */
public class MyDutyAdapter extends BaseAdapter {

    private List<MyDutyinfo.ResultBean> list;
    private Context context;
    /**
     * Points at the holder of whichever row getView filled last.
     */
    private ViewHolder viewHolder;
    private MyDutyActivityAble myDutyActivityAble;
    /**
     * Starts at -1, which is no valid list position, until setTrue records one.
     */
    private int positionPu = -1;

    public void setTrue(int position) {
        positionPu = position;
    }

    /**
     * Keeps the list and the callback by reference, so getCount and getView read the list as it is
     * at each call.
     */
    public MyDutyAdapter(Context context, List<MyDutyinfo.ResultBean> list, MyDutyActivityAble myDutyActivityAble) {
        this.context = context;
        this.list = list;
        this.myDutyActivityAble = myDutyActivityAble;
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
        // A null convertView means no recycled row is available. A row is then inflated, and its
        // holder is built once and stored as the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_duty, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each field is written when its value is non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(list.get(position).getStartingcode())) {
            viewHolder.txt_mytask_starting.setText(list.get(position).getStartingcode());
        } else {
            viewHolder.txt_mytask_starting.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getStopingcode())) {
            viewHolder.txt_mytask_stoping.setText(list.get(position).getStopingcode());
        } else {
            viewHolder.txt_mytask_stoping.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateDate())) {
            viewHolder.tv_time_found.setText(list.get(position).getCreateDate());
        } else {
            viewHolder.tv_time_found.setText("");
        }

        // Truck goods name and loading are joined with a slash and no empty check, so A and B give
        // A/B.
        viewHolder.mytask_goods_list.setText(list.get(position).getTruckgoname() + "/" + list.get(position).getLoading());

        if (!TextUtils.isEmpty(list.get(position).getLoadtime())) {
            viewHolder.mytask_time_list.setText(list.get(position).getLoadtime());
        } else {
            viewHolder.mytask_time_list.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getStarting())) {
            viewHolder.mytask_address_list.setText(list.get(position).getStarting());
        } else {
            viewHolder.mytask_address_list.setText("");
        }
        // State "2" gives icon_renwu_yizhuanghuo and "9" gives icon_renwu_weisongda. Any other
        // non-empty state gives icon_renwu_yisongda, and an empty state clears the background.
        if (!TextUtils.isEmpty(list.get(position).getState())) {
            if (list.get(position).getState().equals("2")) {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yizhuanghuo);
            } else if (list.get(position).getState().equals("9")) {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_weisongda);
            } else {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yisongda);
            }
        } else {
            viewHolder.txt_publishresources_item.setBackgroundResource(0);
        }
        return convertView;
    }

    /**
     * Each annotated field is looked up by its id inside the inflated row when x.view().inject
     * runs.
     */
    private class ViewHolder {
        @ViewInject(R.id.txt_mytask_starting)
        private TextView txt_mytask_starting;
        @ViewInject(R.id.txt_mytask_stoping)
        private TextView txt_mytask_stoping;
        @ViewInject(R.id.tv_time_found)
        private TextView tv_time_found;
        @ViewInject(R.id.mytask_goods_list)
        private TextView mytask_goods_list;
        @ViewInject(R.id.mytask_time_list)
        private TextView mytask_time_list;
        @ViewInject(R.id.mytask_address_list)
        private TextView mytask_address_list;
        @ViewInject(R.id.txt_publishresources_item)
        private TextView txt_publishresources_item;
    }


}
