/*
 * Shows one row per policy in the list, then one extra final row that opens the policy history.
 * getCount adds one to the list size, and getItemViewType marks the index equal to the list size
 * as the second type. getView uses that type to pick the layout and holder, to reuse rows, and to
 * bind them: policy rows get name, underwriter, joined coverage names and period, and the final
 * row gets a click listener that calls startHistoryPolicy on the activity interface.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.view.serverfuncation.guarantee.PolicyActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：保单Adapter
 */

public class PolicyAdapter extends BaseAdapter {

    private Context context;
    private PolicyActivityAble policyActivityAble;
    private LayoutInflater mInflater;

    private ViewHolder1 viewHolder1;
    private ViewHolder2 viewHolder2;

    private List<Policy.ResultBean> list;

    /**
     * View type ids must lie in the range 0 to getViewTypeCount() - 1, as Android's adapter
     * contract requires for view recycling; they are 0 and 1 here.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;

    public PolicyAdapter(Context context, List<Policy.ResultBean> list, PolicyActivityAble policyActivityAble) {
        this.policyActivityAble = policyActivityAble;
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The extra row is the history entry; with an empty list the count is 1 and only that
        // entry appears.
        return list.size() + 1;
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
    public int getViewTypeCount() {
        return 2;
    }

    // 最后一项为"历史保单"入口
    @Override
    public int getItemViewType(int position) {
        // With 3 policies, positions 0 to 2 are policy rows and position 3 is the history row.
        if (list.size() != position) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed once and used for three things: choosing the layout, casting the
        // tag, and choosing the binding. The list only hands back a convertView built for the same
        // type, so the cast matches the holder stored in the tag.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = mInflater.inflate(R.layout.item_policy, null);
                    viewHolder1 = new ViewHolder1();
                    x.view().inject(viewHolder1, convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    convertView = mInflater.inflate(R.layout.item_policy_more, null);
                    viewHolder2 = new ViewHolder2();
                    x.view().inject(viewHolder2, convertView);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_1:
                String contentName = "";
                viewHolder1.txt_policy_name_item.setText(list.get(position).getName());
                viewHolder1.txt_policy_agent_item.setText(list.get(position).getUnderwriter());
                // 保险内容，有多个时用"|"间隔
                for (int i = 0; i < list.get(position).getInsuranceContent().size(); i++) {
                    if (i == 0) {
                        contentName = list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
                    } else {
                        contentName += " | " + list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
                    }
                }
                viewHolder1.txt_policy_subtitle_item.setText(contentName);

                // The period value is shown after the "期限：" prefix.
                viewHolder1.txt_policy_time_item.setText("期限：" + list.get(position).getInsurancePeriod());
                break;
            case TYPE_2:
                // The listener is replaced on every bind and forwards the click to the activity
                // interface.
                viewHolder2.rela_history_policy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        policyActivityAble.startHistoryPolicy();
                    }
                });
                break;
        }

        return convertView;
    }

    private class ViewHolder1 {
        @ViewInject(R.id.img_policy_img_item)
        private ImageView img_policy_img_item;
        @ViewInject(R.id.txt_policy_name_item)
        private TextView txt_policy_name_item;
        @ViewInject(R.id.txt_policy_agent_item)
        private TextView txt_policy_agent_item;
        @ViewInject(R.id.txt_policy_subtitle_item)
        private TextView txt_policy_subtitle_item;
        @ViewInject(R.id.txt_policy_time_item)
        private TextView txt_policy_time_item;
    }

    /**
     * Holder for the final row, whose only view is the clickable container.
     */
    private class ViewHolder2 {
        @ViewInject(R.id.rela_history_policy)
        private RelativeLayout rela_history_policy;
    }
}
