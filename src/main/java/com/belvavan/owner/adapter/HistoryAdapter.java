/*
 * Fills history_adapter rows with recruitment entries and hands a row's entry to the
 * RecruitmentActivityAble callback when its send button is pressed. Each press first reports the
 * row's position through setPosition. send receives the entry only if that position already equals
 * the one last passed to setTrue, so the callback owner approves a position through setTrue and a
 * later press on that row sends it. Rows are recycled through a ViewHolder kept in the view's tag
 * and filled by xUtils injection.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HistoryAdapter extends BaseAdapter {

    private List<HistoryInfo.ResultBean> list;
    private Context context;
    private ViewHolder viewHolder;
    private RecruitmentActivityAble recruitmentActivityAble;
    /**
     * Position last approved through setTrue. At -1 it matches no row, so no press reaches send
     * until setTrue has been called.
     */
    private int positionPu = -1;
    private int i = 0;

    public void setTrue(int position) {
        positionPu = position;
    }

    public HistoryAdapter(Context context, List<HistoryInfo.ResultBean> list, RecruitmentActivityAble recruitmentActivityAble) {
        this.context = context;
        this.recruitmentActivityAble = recruitmentActivityAble;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.history_adapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final int positionP = position;

        // Every 不限 token and its slash are removed from the truck type, so 不限/X becomes X, and
        // 货车司机 is appended to form the title.
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getTrunkType())) {
            String type = list.get(position).getRecruitingInformation().getTrunkType().toString();
            type = type.replace("不限/", "").replace("/不限", "").replace("不限", "");
            viewHolder.tv_history_title.setText(type + "货车司机");

        } else {
            viewHolder.tv_history_title.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getSalary())) {
            viewHolder.tv_history_salary.setText(list.get(position).getRecruitingInformation().getSalary());
        } else {
            viewHolder.tv_history_salary.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getCompanyInformation().getName())) {
            viewHolder.tv_history_address.setText(list.get(position).getCompanyInformation().getName());
        }

        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getLicense())) {
            viewHolder.tv_history_type.setText(list.get(position).getRecruitingInformation().getLicense() + "本");
        }

        if (!TextUtils.isEmpty(list.get(position).getRecruitingInformation().getWorkingSpace())) {
            viewHolder.tv_history_company_address.setText(list.get(position).getRecruitingInformation().getWorkingSpace());
        }
        // Dashes in the publish time become dots and characters 5 to 9 are shown, so a value
        // shaped yyyy-MM-dd... is shown as MM.dd followed by 发布. The value must have at least 10
        // characters.
        if(!TextUtils.isEmpty(list.get(position).getPublishTime())) {
            String time = list.get(position).getPublishTime().replaceAll("-", ".");
            viewHolder.tv_history_time.setText(time.substring(5, 10) + "发布");
        } else {
            viewHolder.tv_history_time.setText("");
        }
        // The listener is set again on every call, so a recycled button reports this row's
        // position and not the position of the row it was first built for. The anonymous class
        // captures positionP for that.
        viewHolder.bt_next_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recruitmentActivityAble.setPosition(positionP);
                if (positionPu == positionP) {
                    recruitmentActivityAble.send(list.get(positionP));
                }
            }
        });
        return convertView;
    }

    /**
     * xUtils looks up each annotated field by its id inside the inflated row when x.view().inject
     * runs.
     */
    private class ViewHolder {
        @ViewInject(R.id.tv_history_title)
        private TextView tv_history_title;
        @ViewInject(R.id.tv_history_salary)
        private TextView tv_history_salary;
        @ViewInject(R.id.tv_history_address)
        private TextView tv_history_address;
        @ViewInject(R.id.tv_history_type)
        private TextView tv_history_type;
        @ViewInject(R.id.tv_history_company_address)
        private TextView tv_history_company_address;
        @ViewInject(R.id.bt_next_send)
        private TextView bt_next_send;
        @ViewInject(R.id.tv_history_time)
        private TextView tv_history_time;

    }


}
