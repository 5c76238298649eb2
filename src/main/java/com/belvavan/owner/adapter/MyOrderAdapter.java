/*
 * Binds MyOrder.ResultBean entries to item_myorder rows showing start and stop codes, licence
 * plate, creation date and a combined vehicle description. The adapter-wide state, set through
 * setState, decides whether each row also shows a cancellation status. Only when the state is "5"
 * is that view shown and filled from the entry's czstate; otherwise it is hidden. Rows are
 * recycled through a ViewHolder kept in the view's tag and filled by xUtils injection.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyOrder;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的订单的适配器
 */

public class MyOrderAdapter extends BaseAdapter {

    private List<MyOrder.ResultBean> list;
    private Context context;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    /**
     * Starts at "0", which hides the cancellation status until setState passes "5". A change takes
     * effect on the next getView call for each row.
     */
    private String state = "0";

    public void setState(String state) {
        this.state = state;
    }

    public MyOrderAdapter(Context context, List<MyOrder.ResultBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_myorder, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        if (!TextUtils.isEmpty(list.get(position).getStartingcode())) {
            viewHolder.txt_myorder_starting_item.setText(list.get(position).getStartingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getStopingcode())) {
            viewHolder.txt_myorder_stoping_item.setText(list.get(position).getStopingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getLicenseplate())) {
            viewHolder.txt_myorder_license_item.setText(list.get(position).getLicenseplate());
        }
        if (!TextUtils.isEmpty(list.get(position).getCreatedate())) {
            viewHolder.txt_myorder_createtime_item.setText(list.get(position).getCreatedate());
        }
        // The vehicle description is written only when scutcheon, truck length and loading are all
        // non-empty, as scutcheon/length/loading.
        if (!TextUtils.isEmpty(list.get(position).getScutcheon()) && !TextUtils.isEmpty(list.get(position).getTrucklenght()) && !TextUtils.isEmpty(list.get(position).getLoading())) {
            String s = list.get(position).getLoading();
            // When loading contains a slash, only the part after the first slash is kept, so A/B
            // gives B. The limit -1 keeps trailing empty strings, so A/ gives an empty part at
            // index 1 instead of a one-element array.
            if(s.indexOf("/")!=-1){
                s = s.split("/", -1)[1];
            }
            viewHolder.txt_myorder_carmodel_item.setText(list.get(position).getScutcheon() + "/" + list.get(position).getTrucklenght() + "/" + s);
        }
        // Each of czstate 5, 6, 0 and 10 picks a status text. States 6 and 0 also set their own
        // text colour, while 5 and 10 keep the view's current colour. Any other czstate leaves the
        // text as it was.
        if (state.equals("5") ) {
            viewHolder.txt_wode_chedanstate.setVisibility(View.VISIBLE);
            if(list.get(position).getCzstate().equals("5")){
                viewHolder.txt_wode_chedanstate.setText("申请撤单中");
            }else if(list.get(position).getCzstate().equals("6")){
                viewHolder.txt_wode_chedanstate.setTextColor(Color.parseColor("#ec3317"));
                viewHolder.txt_wode_chedanstate.setText("撤单成功");
            }else if(list.get(position).getCzstate().equals("0")){
                viewHolder.txt_wode_chedanstate.setText("撤单失败");
                viewHolder.txt_wode_chedanstate.setTextColor(Color.parseColor("#f29a76"));
            }else if(list.get(position).getCzstate().equals("10")){
                viewHolder.txt_wode_chedanstate.setText("对方申请撤单中");
            }
        } else {
            viewHolder.txt_wode_chedanstate.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.txt_myorder_starting_item)
        private TextView txt_myorder_starting_item;
        @ViewInject(R.id.txt_myorder_stoping_item)
        private TextView txt_myorder_stoping_item;
        @ViewInject(R.id.txt_myorder_license_item)
        private TextView txt_myorder_license_item;
        @ViewInject(R.id.txt_myorder_carmodel_item)
        private TextView txt_myorder_carmodel_item;
        @ViewInject(R.id.txt_myorder_createtime_item)
        private TextView txt_myorder_createtime_item;
        @ViewInject(R.id.txt_wode_chedanstate)
        private TextView txt_wode_chedanstate;
    }


}
