/*
 * Binds WuzhangqiInfo.ResultBean records to rows of the prepaymentadapter layout, showing the
 * plate number, amount and card number of each record. getView inflates a row once, injects its
 * views into a ViewHolder kept in the row's tag, and reuses that holder when the ListView recycles
 * the row. The caller's list is held by reference and drives getCount and getItem directly.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WuzhangqiAdapter extends BaseAdapter{
    private Context context;
    private List<WuzhangqiInfo.ResultBean> list;
    private ViewHolder viewHolder;
    /**
     * Set by setTrue to a row position; it is -1 until then.
     */
    private int positionPu=-1;
    private int i=0;
    private ETCActivityAble etcActivityAble;
    public WuzhangqiAdapter(Context context, List<WuzhangqiInfo.ResultBean> list,ETCActivityAble etcActivityAble){
        this.context=context;
        this.etcActivityAble=etcActivityAble;
        this.list=list;
    }
    /**
     * Stores the given position in positionPu, replacing its -1 start value.
     */
    public void setTrue(int position){
        positionPu=position;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On first use the layout is inflated and an injected ViewHolder is stored in its tag;
        // later uses read that holder back from the tag.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.prepaymentadapter,null);
            viewHolder=new ViewHolder();
            x.view().inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // An empty plate, amount or card field is skipped rather than written to its view.
        if(!TextUtils.isEmpty(list.get(position).getPlateNo())){
            viewHolder.tv_license_number.setText(list.get(position).getPlateNo());
        }

        if(!TextUtils.isEmpty(list.get(position).getState())){
            if(list.get(position).getState().equals("0")){

            }
        }
        if(!TextUtils.isEmpty(list.get(position).getAmount())){
            viewHolder.tv_money.setText(list.get(position).getAmount());
        }
        if(!TextUtils.isEmpty(list.get(position).getCardNo())){
            viewHolder.tv_number.setText(list.get(position).getCardNo());
        }
        return convertView;
    }
    private class ViewHolder{

        @ViewInject(R.id.tv_license_number)
        private TextView tv_license_number;//车牌号

        @ViewInject(R.id.tv_detail)
        private TextView tv_detail;

        @ViewInject(R.id.tv_number)
        private TextView tv_number;

        @ViewInject(R.id.iv_state)
        private ImageView iv_state;

        @ViewInject(R.id.tv_money)
        private TextView tv_money;
    }

}
