/*
 * Lists past policies, one row per element of a list shared with the caller. Each row shows the
 * policy name, the underwriter, the coverage names joined into one line and the period after a
 * "期限：" prefix. Rows are reused through a ViewHolder filled by xUtils injection and kept in the
 * row's tag.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.view.serverfuncation.guarantee.PolicyHistoryActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：历史保单Adapter
 */

public class PolicyHistoryAdapter extends BaseAdapter {

    private Context context;
    private PolicyHistoryActivityAble policyHistoryActivityAble;
    private LayoutInflater mInflater;

    /**
     * Reassigned on every getView call to the holder of the row being bound; it refers to no
     * single row.
     */
    private ViewHolder viewHolder;

    /**
     * Held by reference; getCount and getView read the caller's list directly.
     */
    private List<Policy.ResultBean> list;

    public PolicyHistoryAdapter(Context context, List<Policy.ResultBean> list, PolicyHistoryActivityAble policyHistoryActivityAble) {
        this.policyHistoryActivityAble = policyHistoryActivityAble;
        this.list = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        // A fresh row is inflated and injected once; a recycled row gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_policyhistory, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String contentName = "";
        // Name, underwriter, coverage and period are all overwritten on every call, so nothing
        // from a recycled row's earlier content remains.
        viewHolder.txt_policyhistory_name_item.setText(list.get(position).getName());
        viewHolder.txt_policyhistory_agent_item.setText(list.get(position).getUnderwriter());
        // 保险内容，有多个时用"|"间隔
        for (int i = 0; i < list.get(position).getInsuranceContent().size(); i++) {
            if (i == 0) {
                contentName = list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            } else {
                contentName += " | " + list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            }
        }
        viewHolder.txt_policyhistory_subtitle_item.setText(contentName);
        // The period value is shown after the "期限：" prefix.
        viewHolder.txt_policyhistory_time_item.setText("期限：" + list.get(position).getInsurancePeriod());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_policyhistory_img_item)
        private ImageView img_policyhistory_img_item;
        @ViewInject(R.id.txt_policyhistory_name_item)
        private TextView txt_policyhistory_name_item;
        @ViewInject(R.id.txt_policyhistory_agent_item)
        private TextView txt_policyhistory_agent_item;
        @ViewInject(R.id.txt_policyhistory_subtitle_item)
        private TextView txt_policyhistory_subtitle_item;
        @ViewInject(R.id.txt_policyhistory_time_item)
        private TextView txt_policyhistory_time_item;
    }
}
