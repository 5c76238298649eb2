/*
 * Binds each entry of a recruitment reply list to a recycled row inflated from
 * R.layout.postadapter. xUtils injection fills a private ViewHolder, which is stored as the row's
 * tag. For the given position, getView writes the name, sending date, truck type, route, work
 * years and age, and loads the portrait through xUtils image binding. It also picks an eye icon
 * and an optional status label from the reply status. The constructor keeps the caller's list by
 * reference, so edits to that list appear once the adapter redraws.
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
import com.belvavan.owner.entity.RecruitmentListInfo;

import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecruitmentListAdapter extends BaseAdapter {
    private Context context;
    private List<RecruitmentListInfo.ResultBean> list;
    /**
     * Holder for the current getView call; it is reassigned at the start of every call before any
     * use, so it carries nothing from one row to the next.
     */
    private ViewHolder viewHolder;
    public RecruitmentListAdapter(Context context, List<RecruitmentListInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted or removed
        // ahead of it.
        return position;
    }

    /**
     * Row views are recycled. Each field is written from its value when non-empty and cleared
     * otherwise, so a reused row shows nothing left from the previous item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. The new row's holder is injected
        // once and stored as its tag, so later reuse reads the tag instead of looking views up
        // again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.postadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(""+list.get(position).getAge())) {
            viewHolder.tv_years.setText(""+list.get(position).getAge());
        }
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            viewHolder.tv_name.setText(list.get(position).getName());
        } else {
            viewHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getSendingTime())) {
            // Keeps only the first ten characters, so a value shaped "yyyy-MM-dd hh:mm:ss" shows
            // as "yyyy-MM-dd". A non-empty value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            viewHolder.tv_time.setText(list.get(position).getSendingTime().substring(0,10));
        } else {
            viewHolder.tv_time.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getTruckType())) {
            viewHolder.tv_motorcycle_type.setText(list.get(position).getTruckType());
        } else {
            viewHolder.tv_motorcycle_type.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getStarting())) {
            viewHolder.tv_start.setText(list.get(position).getStarting()+"-"+list.get(position).getStopping());

        } else {
            viewHolder.tv_start.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getWorkYears())) {
            viewHolder.tv_driving.setText(list.get(position).getWorkYears());
        } else {
            viewHolder.tv_driving.setText("");
        }
        if (!TextUtils.isEmpty(""+list.get(position).getAge())) {
            viewHolder.tv_years.setText(""+list.get(position).getAge());
        }
        if (!TextUtils.isEmpty(list.get(position).getPortrait())) {
            ImageOptions options = new ImageOptions.Builder().setRadius(20).build();

            // The portrait path is joined to the API base with a slash, and the current time in
            // milliseconds is added as a query string, so every bind requests a URL not used
            // before. setRadius(20) rounds the image corners.
            x.image().bind(viewHolder.iv_head, ApiUrl.BASE_API_URL+"/"+list.get(position).getPortrait()+"?"+new Date().getTime(),  options);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous item's
            // portrait.
            viewHolder.iv_head.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(list.get(position).getReplyStatus())) {
          String  status=list.get(position).getReplyStatus();
          // Only the exact string "0" gets the plain eye icon; any other non-empty status,
          // including "2" and "3", gets the red one.
          if(status.equals("0")){
              viewHolder.iv_look.setBackgroundResource(R.mipmap.icon_zhaopinsiji_eye);
          }else {
              viewHolder.iv_look.setBackgroundResource(R.mipmap.icon_zhaopinsiji_eye_red);
          }
            // Only statuses "2" and "3" show a label. Every other status hides txt_choose with
            // GONE, so it takes no layout space.
            if(status.equals("2")){//邀请面试

                viewHolder.txt_choose.setVisibility(View.VISIBLE);
                viewHolder.txt_choose.setText("邀请面试");
            }else if(status.equals("3")){//不合适
                viewHolder.txt_choose.setVisibility(View.VISIBLE);
                viewHolder.txt_choose.setText("不合适");

            }else {
                viewHolder.txt_choose.setVisibility(View.GONE);
            }
        } else {
            // Background resource 0 removes the icon, and the label is hidden, so a recycled row
            // shows no status from its previous item.
            viewHolder.iv_look.setBackgroundResource(0);
            viewHolder.txt_choose.setVisibility(View.GONE);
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
        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_years)
        private TextView tv_years;
        @ViewInject(R.id.iv_grade)
        private ImageView iv_grade;
        @ViewInject(R.id.iv_look)
        private ImageView iv_look;
        @ViewInject(R.id.txt_choose)
        private TextView txt_choose;
    }
}
