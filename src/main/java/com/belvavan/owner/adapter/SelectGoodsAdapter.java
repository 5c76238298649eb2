/*
 * Shows goods offers as selectable rows, filled from SelectGoods results with route codes, truck
 * type with loading, load time, quoted money and creation date. Only one row is selected at a
 * time, and the caller controls which. setPostition stores that index, and getView compares each
 * row with it to pick the true or false icon. Tapping a row's icon only forwards the row's index
 * to SelectGoodsActivityAble.selectPosition. The adapter never changes its stored selection on its
 * own.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.SelectGoods;
import com.belvavan.owner.view.publishtruck.SelectGoodsActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选货适配器
 */
public class SelectGoodsAdapter extends BaseAdapter {
    private List<SelectGoods.ResultBean> list;
    private Context context;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;
    /**
     * Index of the highlighted row. -1 matches no position, so no row starts selected.
     */
    private int position = -1;
    private SelectGoodsActivityAble selectGoodsActivityAble;

    public SelectGoodsAdapter(Context context, List<SelectGoods.ResultBean> list, SelectGoodsActivityAble selectGoodsActivityAble) {
        this.list = list;
        this.selectGoodsActivityAble = selectGoodsActivityAble;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only changes the stored index; rows show the new icon the next time getView binds them.
     */
    public void setPostition(int position) {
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
        final int positionN = position;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_selectgoods, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_selectgoods_starting_item.setText(list.get(position).getStartingcode());//起点
        viewHolder.txt_selectgoods_stoping_item.setText(list.get(position).getStopingcode());//终点
        // Joins the truck name and loading with a slash, e.g. "A" and "B" give "A/B".
        viewHolder.txt_selectgoods_carmodel_item.setText(list.get(position).getTruckgoname() + "/" + list.get(position).getLoading());//车型
        viewHolder.txt_selectgoods_loadtime_item.setText(list.get(position).getLoadtime() + "装货");//装货时间
        viewHolder.txt_selectgoods_money_item.setText("报价:" + list.get(position).getMoney() + " 元");//运价
        viewHolder.txt_selectgoods_createtime_item.setText(list.get(position).getCreateDate());//发布时间
        //列表选中
        if (this.position == position) {
            viewHolder.img_select_goods.setBackgroundResource(R.mipmap.icon_selectgoods_true);
        } else {
            viewHolder.img_select_goods.setBackgroundResource(R.mipmap.icon_selectgoods_false);
        }
        viewHolder.img_select_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not mark the row here; the icon changes only after the index
                // reaches setPostition.
                selectGoodsActivityAble.selectPosition(positionN);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.txt_selectgoods_starting_item)
        private TextView txt_selectgoods_starting_item;
        @ViewInject(R.id.txt_selectgoods_stoping_item)
        private TextView txt_selectgoods_stoping_item;
        @ViewInject(R.id.txt_selectgoods_carmodel_item)
        private TextView txt_selectgoods_carmodel_item;
        @ViewInject(R.id.txt_selectgoods_money_item)
        private TextView txt_selectgoods_money_item;
        @ViewInject(R.id.txt_selectgoods_loadtime_item)
        private TextView txt_selectgoods_loadtime_item;
        @ViewInject(R.id.txt_selectgoods_createtime_item)
        private TextView txt_selectgoods_createtime_item;
        /**
         * Declared as a TextView; only its background and click listener are used.
         */
        @ViewInject(R.id.img_select_goods)
        private TextView img_select_goods;
    }
}
