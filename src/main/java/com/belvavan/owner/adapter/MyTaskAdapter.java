/*
 * Lists task records from a list shared with the caller, one row per element. getView copies each
 * bean's fields into the row's text views, joins cargo name with load and driver name with phone
 * into single strings, and picks a status icon from the state code. The fields name, load,
 * consignee and phone are scratch space that every getView call overwrites, so their values never
 * belong to one row for longer than one call.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyTaskinfo;
import com.belvavan.owner.view.mine.MyTaskListActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyTaskAdapter extends BaseAdapter {
    private Context context;
    private MyTaskListActivityAble myTaskActivityAble;
    /**
     * Held by reference, not copied; getCount and getView read it directly, so changes the caller
     * makes to the list show on the next redraw.
     */
    private List<MyTaskinfo.ResultBean> list;
    private ViewHolder viewHolder;
    private int positionPu = -1;
    /**
     * Scratch values for composing row text; name, consignee and phone are reset to "" on each
     * call, but load is only assigned when a value is present.
     */
    private String name;
    private String load;
    private String consignee;
    private String phone;

    public MyTaskAdapter(Context context, List<MyTaskinfo.ResultBean> list, MyTaskListActivityAble myTaskActivityAble) {
        this.context = context;
        this.list = list;
        this.myTaskActivityAble = myTaskActivityAble;
    }

    public void setTrue(int position) {
        positionPu = position;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_task, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each text is set only when its value is non-empty; otherwise the view keeps whatever a
        // recycled row last held.
        if (!TextUtils.isEmpty(list.get(position).getStartingcode())) {
            viewHolder.txt_mytask_starting.setText(list.get(position).getStartingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getStopingcode())) {
            viewHolder.txt_mytask_stoping.setText(list.get(position).getStopingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getCreatetime())) {
            viewHolder.tv_time_found.setText(list.get(position).getCreatetime());
        }
        name = "";
        if (!TextUtils.isEmpty(list.get(position).getCargoname())) {
            name = list.get(position).getCargoname() + "/";
        }
        // The value is turned into a string by concatenation first. If it contains "/", only the
        // part after the first slash is kept: "10/20" gives "20", and "10/20/30" also gives "20".
        if (!TextUtils.isEmpty("" + list.get(position).getLoad())) {
            load = "" + list.get(position).getLoad();
            if (load.indexOf("/") != -1) {
                load = load.split("/", -1)[1];
            }
        }
        // The result is "cargo/" followed by the load, or just the load when the cargo name is
        // empty.
        viewHolder.mytask_goods_list.setText(name + load);
        if (!TextUtils.isEmpty(list.get(position).getLoadtime())) {
            viewHolder.mytask_time_list.setText(list.get(position).getLoadtime());
        }
        if (!TextUtils.isEmpty(list.get(position).getCarNumber())) {
            viewHolder.mytask_vehicle_list.setText(list.get(position).getCarNumber());
        }
        consignee = "";
        phone = "";
        if (!TextUtils.isEmpty(list.get(position).getDrivername())) {
            consignee = list.get(position).getDrivername() + "/";
        }
        if (!TextUtils.isEmpty(list.get(position).getDriverpahone())) {
            phone = list.get(position).getDriverpahone();
        }
        // State "9" and state "2" each pick their own icon, and every other non-empty code gets
        // the third icon; an empty state leaves the icon unchanged.
        if (!TextUtils.isEmpty(list.get(position).getState())){
            if (list.get(position).getState().equals("9")){
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_weisongda);
            }else if (list.get(position).getState().equals("2")){
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yizhuanghuo);
            }else{
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yisongda);
            }

        }
        // Reads as driver name, "/", then phone; either part is an empty string when its value is
        // missing.
        viewHolder.mytask_driver_list.setText(consignee + phone);

        return convertView;
    }

    private class ViewHolder {
        //订单起始地和目的地
        @ViewInject(R.id.txt_mytask_starting)
        private TextView txt_mytask_starting;
        @ViewInject(R.id.txt_mytask_stoping)
        private TextView txt_mytask_stoping;
        // 时间
        @ViewInject(R.id.tv_time_found)
        private TextView tv_time_found;
        // 货物名称/载重
        @ViewInject(R.id.mytask_goods_list)
        private TextView mytask_goods_list;
        // 时间
        @ViewInject(R.id.mytask_time_list)
        private TextView mytask_time_list;
        // 车辆信息
        @ViewInject(R.id.mytask_vehicle_list)
        private TextView mytask_vehicle_list;
        // 司机+联系电话
        @ViewInject(R.id.mytask_driver_list)
        private TextView mytask_driver_list;
        @ViewInject(R.id.txt_publishresources_item)
        private TextView txt_publishresources_item;
    }
}
