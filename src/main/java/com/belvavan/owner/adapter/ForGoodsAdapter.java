/*
 * Renders goods orders available to truck owners: start and destination, loading date, a
 * cargo/loading/length/type line, publish time, and either a quoted price or an owner-bidding
 * label. Rows are recycled through a tagged ViewHolder. Tapping a row's booking icon hands that
 * row's bidding flag and id to ForGoodsFragmentAble.startActivity.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.ForGoods;
import com.belvavan.owner.view.forgoods.ForGoodsFragmentAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 找货订单列表
 */

public class ForGoodsAdapter extends BaseAdapter {

    private List<ForGoods.ResultBean> list = new ArrayList<>();
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    private Context context;
    private ForGoodsFragmentAble forGoodsFragmentAble;
    public ForGoodsAdapter(Context context, List<ForGoods.ResultBean> list, ForGoodsFragmentAble forGoodsFragmentAble) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.forGoodsFragmentAble=forGoodsFragmentAble;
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
        final int positionS=position;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_forgoods, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //始发地
        if(!TextUtils.isEmpty(list.get(position).getStarting())){
            // Shown only when getStarting is non-empty, but the displayed text comes from
            // getStartingcode. The destination below works the same way, with getDestination and
            // getStopingcode.
            viewHolder.txt_forgoods_starting_item.setText(list.get(position).getStartingcode());

        }
        //目的地
        if(!TextUtils.isEmpty(list.get(position).getDestination())){
            viewHolder.txt_forgoods_stoping_item.setText(list.get(position).getStopingcode());

        }
        //装货日期
        if(!TextUtils.isEmpty(list.get(position).getLoadingTime())){
            String time=list.get(position).getLoadingTime();
            // The loading time is followed by a space and 装货.
            viewHolder.txt_forgoods_loadtime_item.setText(time +" 装货");
        }

        //车型/车长/货名
        if(!TextUtils.isEmpty(list.get(position).getTrucklenght())&&!TextUtils.isEmpty(list.get(position).getScutcheon())&&!TextUtils.isEmpty(list.get(position).getCargoname())&&list.get(position).getLoading()!=null){
            /*
            含"/"时只取其后面的部分
             */
            String s=list.get(position).getLoading();
            // Only the segment after the first slash is kept, so "A/B" gives "B" and "A/B/C" also
            // gives "B". The -1 limit keeps trailing empty strings, so "A/" gives "" instead of
            // leaving split with a single element and failing on index 1.
            if(s.indexOf("/")!=-1){
                 s=s.split("/", -1)[1];
            }

            // The line is built as cargo name/loading/length/type. With cargo X, loading P/Q,
            // length 9.6 and type Y it reads X/Q/9.6/Y. It is written only when all four values
            // are present.
            viewHolder.txt_forgoods_carmodel_item.setText(list.get(position).getCargoname()+"/"+s+"/"+list.get(position).getTrucklenght()
            +"/"+ list.get(position).getScutcheon());
        }

        //下单时间
        if(!TextUtils.isEmpty(list.get(position).getPublishTime())){
        viewHolder.txt_forgoods_createtime_item.setText(list.get(position).getPublishTime());
        }

        // getBidding must be non-null. "0" shows the owner-bidding label and no price; any other
        // value shows the price in yuan, so 500 gives 报价: 500 元.
        if(list.get(position).getBidding().equals("0")){
            viewHolder.txt_forgoods_money_item.setText("车主竞价");
        }else{
            viewHolder.txt_forgoods_money_item.setText("报价: "+list.get(position).getPrice()+" 元");
        }
        /*
        设置约车按钮事件
         */
            viewHolder.img_forgoods_yueche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // positionS is captured on each bind and the listener is replaced on each
                    // call, so a recycled view sends the row it currently shows.
                    forGoodsFragmentAble.startActivity(list.get(positionS).getBidding(),list.get(positionS).getId());
                }
            });
        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.txt_forgoods_starting_item)
        private TextView txt_forgoods_starting_item;//始发地
        @ViewInject(R.id.txt_forgoods_stoping_item)
        private TextView txt_forgoods_stoping_item;//目的地
        @ViewInject(R.id.txt_forgoods_loadtime_item)
        private TextView txt_forgoods_loadtime_item;//装货日期
        @ViewInject(R.id.txt_forgoods_carmodel_item)
        private TextView txt_forgoods_carmodel_item;//车型/货物名称
        @ViewInject(R.id.txt_forgoods_createtime_item)
        private TextView txt_forgoods_createtime_item;//下单时间
        @ViewInject(R.id.img_forgoods_yueche)
        private ImageView img_forgoods_yueche;//约车
        @ViewInject(R.id.txt_forgoods_money_item)
        private TextView txt_forgoods_money_item;//运费价格
    }
}
