/*
 * Lists fleet vehicles for evaluation. Each row combines truck data from getTruckInfo with driver
 * data from getDriverInfo: plate, idle or en-route icon, truck type, driver name, driver level
 * badge and today's mileage. Rows are recycled through a tagged ViewHolder. Every field is written
 * only when its source value is non-empty, and each row needs non-null truck and driver objects.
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
import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.view.serverfuncation.evaluate.EvaluateListActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评价
 */

public class EvaluateAdapter extends BaseAdapter {
    private EvaluateListActivityAble evaluateActivityAble;
    private List<EvaluateListInfo.ResultBean.CarBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    private Context context;
    private int positionPu=-1;
    /**
     * Keeps the caller's list itself, so getCount and getView follow its current size and content.
     */
    public EvaluateAdapter(Context context, List<EvaluateListInfo.ResultBean.CarBean> list,EvaluateListActivityAble evaluateActivityAble) {
        this.list = list;
        this.context = context;
        this.evaluateActivityAble=evaluateActivityAble;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * setTrue and setPosition both store the same index in positionPu.
     */
    public void setTrue(int position) {
        positionPu=position;
    }
    public void setPosition(int position) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation and injection happen only for a new row; a recycled row takes its holder from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_evaluate, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //车牌号
        if(!TextUtils.isEmpty(list.get(position).getTruckInfo().getPlateNo())){

            // TextUtils.isEmpty treats null and "" alike, so both skip the plate.
            viewHolder.tv_chepaihao.setText(list.get(position).getTruckInfo().getPlateNo());
        }
        // "0"空闲 “1”在途
        if(!TextUtils.isEmpty(list.get(position).getTruckInfo().getTruckState())){


        // State "0" shows the idle icon and "1" the en-route icon. Any other non-empty value
        // leaves the icon as it was before.
        String state=list.get(position).getTruckInfo().getTruckState();
        if (state.equals("0")) {
            viewHolder.iv_zhuangtai.setImageResource(R.mipmap.icon_wodechedui_kongxian);
        } 
        else if(state.equals("1"))
         {
            viewHolder.iv_zhuangtai.setImageResource(R.mipmap.icon_wodechedui_fabu);
        }
        }
        //车型
        if(!TextUtils.isEmpty(list.get(position).getTruckInfo().getTruckType())){

            viewHolder.tv_chexing.setText(list.get(position).getTruckInfo().getTruckType());
        }
        //姓名
        if(!TextUtils.isEmpty(list.get(position).getDriverInfo().getName())){

        viewHolder.tv_xingming.setText(list.get(position).getDriverInfo().getName());
        }
        //评价等级
        if(!TextUtils.isEmpty(list.get(position).getDriverInfo().getLeval())){

        // The level string is matched against six rank names, each with its own badge. A name
        // outside these six leaves the badge unchanged.
        String level=list.get(position).getDriverInfo().getLeval();

        if (level.equals("车手")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_cheshou);
        } else if (level.equals("车神")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_cheshen);
        } else if (level.equals("车皇")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_chehuang);
        } else if (level.equals("车圣")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_chesheng);
        } else if (level.equals("车王")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_chewang);
        } else if (level.equals("车侠")) {
            viewHolder.iv_dengji.setBackgroundResource(R.mipmap.icon_chexia);
        }
        }
        //今日里程
        if(!TextUtils.isEmpty(list.get(position).getTruckInfo().getTodayMeleage())){

        // Mileage is shown with the unit appended, so 35 becomes 35公里.
        viewHolder.tv_licheng.setText(list.get(position).getTruckInfo().getTodayMeleage() + "公里");
        }
        return convertView;

    }

    /**
     * The field annotations map each view id for x.view().inject.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_chepaihao)//车牌号
        private TextView tv_chepaihao;
        @ViewInject(R.id.iv_zhuangtai)//空闲在途
        private ImageView iv_zhuangtai;
        @ViewInject(R.id.tv_chexing)//车型
        private TextView tv_chexing;
        @ViewInject(R.id.tv_xingming)//姓名
        private TextView tv_xingming;
        @ViewInject(R.id.iv_dengji)//司机等级
        private ImageView iv_dengji;
        @ViewInject(R.id.tv_licheng)//今日里程
        private TextView tv_licheng;
        @ViewInject(R.id.tv_mingxi)//评价明细
        private ImageView tv_mingxi;
    }
}
