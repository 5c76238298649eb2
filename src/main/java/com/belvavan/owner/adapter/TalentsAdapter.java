/*
 * Shows driver talent entries from TalentsListInfo in recycled rows inflated from
 * R.layout.talentesadapter. An xUtils-injected ViewHolder is kept as each row's tag. For each
 * position, getView writes the sending date, truck type, city, name, age and work years. It then
 * loads a rounded portrait from the API base address and maps the driver's level text to one of
 * six grade icons. The rows set no click handlers.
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
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 人才适配器
 */
public class TalentsAdapter extends BaseAdapter {
    private Context context;
    private List<TalentsListInfo.ResultBean > list;
    /**
     * Reassigned at the start of every getView call, so it holds no state between rows.
     */
    private ViewHolder viewHolder;
    /**
     * The list is kept by reference, so getCount and getView read whatever the caller has put in
     * it at that moment.
     */
    public TalentsAdapter(Context context, List<TalentsListInfo.ResultBean > list, RecruitmentActivityAble recruitmentActivityAble) {
        this.context = context;
        this.list = list;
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
        // Ids are plain positions and shift when items before them are added or removed.
        return position;
    }

    /**
     * Row views are recycled. Each field is written from its value when non-empty and cleared
     * otherwise, so a reused row shows nothing left from the previous item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and injected only when no recycled view is offered. Otherwise the
        // stored tag gives back the holder created with that view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.talentesadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //时间
        if (!TextUtils.isEmpty(list.get(position).getSendingTime())) {
            // Keeps the first ten characters, e.g. "yyyy-MM-dd hh:mm:ss" becomes "yyyy-MM-dd". A
            // non-empty value shorter than ten characters throws StringIndexOutOfBoundsException.
            viewHolder.tv_time.setText(list.get(position).getSendingTime().substring(0,10));
        } else {
            viewHolder.tv_time.setText("");
        }
        //车型
        if (!TextUtils.isEmpty(list.get(position).getTruckType())) {
            viewHolder.tv_motorcycle_type.setText(list.get(position).getTruckType());
        } else {
            viewHolder.tv_motorcycle_type.setText("");
        }
        //城市
        if (!TextUtils.isEmpty(list.get(position).getCity())) {
            // In this layout tv_start shows only the city.
            viewHolder.tv_start.setText(list.get(position).getCity());
        } else {
            viewHolder.tv_start.setText("");
        }
        //姓名
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            viewHolder.tv_name.setText(list.get(position).getName());
        } else {
            viewHolder.tv_name.setText("");
        }
        //年龄
        if (!TextUtils.isEmpty(""+list.get(position).getAge())) {
            viewHolder.tv_years.setText(""+list.get(position).getAge());
        }
        //驾龄
        if (!TextUtils.isEmpty(list.get(position).getWorkYears())) {
            viewHolder.tv_driving.setText(list.get(position).getWorkYears());
        } else {
            viewHolder.tv_driving.setText("");
        }
        //头像
        if (!TextUtils.isEmpty(list.get(position).getPortrait())) {
            ImageOptions options = new ImageOptions.Builder().setRadius(20).build();

            // The portrait path is joined to the API base with a slash and a millisecond timestamp
            // query, so each bind requests a URL not used before. The image corners are rounded
            // with a radius of 20.
            x.image().bind(viewHolder.iv_taletshead, ApiUrl.BASE_API_URL+"/"+list.get(position).getPortrait()+"?"+new Date().getTime(),  options);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous driver's
            // portrait.
            viewHolder.iv_taletshead.setImageDrawable(null);
        }
        //等级
        viewHolder.iv_grade.setBackgroundResource(0);
        if (!TextUtils.isEmpty(list.get(position).getLevel())) {
          // Levels must match one of these six strings exactly. Any other value shows no grade
          // icon.
          String  level=list.get(position).getLevel();

            if(level.equals("车手")){//车手
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_cheshou);

            }else if(level.equals("车神")){//车神
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_cheshen);

            }else if(level.equals("车皇")){//车皇
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_chehuang);

            }else if(level.equals("车圣")){//车圣
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_chesheng);

            }else if(level.equals("车王")){//车王
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_chewang);

            }else if(level.equals("车侠")){//车侠
                viewHolder.iv_grade.setBackgroundResource(R.mipmap.icon_dengji_chexia);

            }
        }

        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_motorcycle_type)
        private TextView tv_motorcycle_type;
        @ViewInject(R.id.tv_driving)
        private TextView tv_driving;
        @ViewInject(R.id.tv_start)
        private TextView tv_start;
        @ViewInject(R.id.iv_taletshead)
        private ImageView iv_taletshead;
        @ViewInject(R.id.tv_years)
        private TextView tv_years;
        @ViewInject(R.id.iv_grade)
        private ImageView iv_grade;
        @ViewInject(R.id.iv_look)
        private ImageView iv_look;
    }
}
