/*
 * Lists published recruiting posts from HistoryInfo results in rows inflated from
 * R.layout.recrutimentadapter. Each row shows a truck-type title, salary, company, license,
 * workplace, publish day and two counters. Two clickable areas per row first report the row to the
 * RecruitmentActivityAble callback through setVoiture. Then, only when the row equals the position
 * stored by setTrue, they open startIntent or startActivity with the item's recruiting id. The
 * shared fields positionPu and i link these steps: positionPu is set from outside, and i records
 * which area was tapped.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecrutimentAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryInfo.ResultBean> list;
    private ViewHolder viewHolder;
    private RecruitmentActivityAble recruitmentActivityAble;
    /**
     * Row whose clicks may navigate. At -1 no position matches, so clicks only reach setVoiture
     * until setTrue stores a real index.
     */
    private  int positionPu=-1;
    /**
     * Only stores the index for the next click check; it does not redraw any row.
     */
    public void setTrue(int position) {
        this.positionPu=position;

    }
    /**
     * Set to 1 by the ll_number handler and to 2 by the ll_tuijian handler just before it is read.
     * That value decides between startIntent and startActivity.
     */
    private int i=0;
    public RecrutimentAdapter(Context context, List<HistoryInfo.ResultBean> list, RecruitmentActivityAble recruitmentActivityAble) {
        this.context = context;
        this.recruitmentActivityAble=recruitmentActivityAble;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recrutimentadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //车型
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getTrunkType().toString())) {
            String type=list.get(position).getRecruitingInformation().getTrunkType().toString();
            // Removes each "不限" marker, with or without an adjoining slash. For example, "不限/平板"
            // and "平板/不限" both become "平板", and "货车司机" is then appended for the title.
            type=type.replace("不限/","").replace("/不限","").replace("不限","");
            viewHolder.tv_title.setText(type+"货车司机");
        }
        //薪资
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getSalary())) {
            viewHolder.tv_salary.setText(list.get(position).getRecruitingInformation().getSalary());
        }
        //公司
        if (!TextUtils.isEmpty(list.get(position).getCompanyInformation().getName())) {
            viewHolder.tv_address.setText(list.get(position).getCompanyInformation().getName()
            );
        }
        //驾照类型
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getLicense())) {
            // The license value is shown with "本" appended.
            viewHolder.tv_type.setText(list.get(position).getRecruitingInformation().getLicense()+"本");
        }
        //地址
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getWorkingSpace())) {
            viewHolder.tv_company_address.setText(list.get(position).getRecruitingInformation().getWorkingSpace());
        }
        //时间
        if (!TextUtils.isEmpty(list.get(position).getPublishTime())) {
            // Dashes become dots, and characters 5 to 9 are kept, so a value shaped "yyyy-MM-dd
            // hh:mm" shows "MM.dd" followed by "发布". A value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            String time = list.get(position).getPublishTime().replaceAll("-", ".");
            viewHolder.tv_timee.setText(time.substring(5, 10) + "发布");
        }
        //内荐
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getInsideReccommend())) {
            // The counter and its label turn #51aaf0 when the count is above zero and #959595 at
            // zero. Both branches set both colors, so a recycled row never keeps the other item's
            // color.
            if (list.get(position).getCommendNum()>0){
                viewHolder.tv_neitui.setTextColor(Color.parseColor("#51aaf0"));
                viewHolder.tv_tuijian.setTextColor(Color.parseColor("#51aaf0"));
            }else {
                viewHolder.tv_neitui.setTextColor(Color.parseColor("#959595"));
                viewHolder.tv_tuijian.setTextColor(Color.parseColor("#959595"));
            }
            viewHolder.tv_tuijian.setText(list.get(position).getCommendNum()+"");
        }
        //招聘
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getWebRecruiting())) {
            // Applies the same color rule to the resume count and its label.
            if (list.get(position).getResumeNum()>0){
                viewHolder.tv_zhaopin_number.setTextColor(Color.parseColor("#51aaf0"));
                viewHolder.iv_zhaopin.setTextColor(Color.parseColor("#51aaf0"));
            }else {
                viewHolder.tv_zhaopin_number.setTextColor(Color.parseColor("#959595"));
                viewHolder.iv_zhaopin.setTextColor(Color.parseColor("#959595"));
            }
            viewHolder.tv_zhaopin_number.setText(list.get(position).getResumeNum()+"");
        }
        //查看
        viewHolder.ll_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=1;
                // setVoiture runs before the positionPu comparison, so a setTrue call made during
                // setVoiture already counts for this same click.
                recruitmentActivityAble.setVoiture(position);

                if(positionPu==position){
                    // An empty recruiting id stops navigation, even for the accepted row.
                    if(!TextUtils.isEmpty(list.get(position).getRecruitingID())){
                        // i was set to 1 just above, so a tap on this area calls startIntent.
                        if(i==1){

                        recruitmentActivityAble.startIntent(list.get(position).getRecruitingID());
                        }else {
                            recruitmentActivityAble.startActivity(list.get(position).getRecruitingID());
                        }
                    }


                }


            }
        });
        //推荐司机
        viewHolder.ll_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=2;
                recruitmentActivityAble.setVoiture(position);
                if(positionPu==position){
                    if(!TextUtils.isEmpty(list.get(position).getRecruitingID())){
                        // i was set to 2 just above, so a tap on this area goes to startActivity.
                        if(i==1){

                            recruitmentActivityAble.startIntent(list.get(position).getRecruitingID());
                        }else {
                            recruitmentActivityAble.startActivity(list.get(position).getRecruitingID());
                        }
                    }


                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_title)
        private TextView tv_title;
        @ViewInject(R.id.tv_salary)
        private TextView tv_salary;
        @ViewInject(R.id.tv_address)
        private TextView tv_address;
        @ViewInject(R.id.tv_company_address)
        private TextView tv_company_address;
        @ViewInject(R.id.tv_type)
        private TextView tv_type;
        @ViewInject(R.id.tv_neitui)
        private TextView tv_neitui;
        @ViewInject(R.id.tv_zhaopin_number)
        private TextView tv_zhaopin_number;
        /**
         * Injected as a TextView; getView only sets its text color.
         */
        @ViewInject(R.id.iv_zhaopin)
        private TextView iv_zhaopin;
        @ViewInject(R.id.tv_timee)
        private TextView tv_timee;
        @ViewInject(R.id.tv_tuijian)
        private TextView tv_tuijian;
        @ViewInject(R.id.ll_number)
        private LinearLayout ll_number;
        @ViewInject(R.id.ll_tuijian)
        private LinearLayout ll_tuijian;
    }
}
