/*
 * Feeds a list view from a list of insured persons, one row each. getView inflates
 * item_applicantorder only when the list view hands back no row to reuse, lets xUtils fill the
 * ViewHolder's fields from their @ViewInject ids, and keeps that holder in the row's tag so reused
 * rows skip both steps. Each row then takes its three texts from the item at its position.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Policy;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

/**
 * 被保人订单号Adapter: each insured person of a policy with the number and state of their order.
 */
public class ApplicantOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Policy.ResultBean.InsuredBean> list;

    /**
     * The list is kept as given, not copied, and must not be null, since getCount calls size on
     * it.
     */
    public ApplicantOrderAdapter(Context context, List<Policy.ResultBean.InsuredBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row and holder are built.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_applicantorder, null);
            holder = new ViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_applicantorder_name.setText(list.get(position).getInsuredName());
        holder.txt_applicantorder_number.setText(list.get(position).getInsuredOrderNo());
        holder.txt_applicantorder_state.setText(list.get(position).getInsuredOrderState());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.txt_applicantorder_name)
        private TextView txt_applicantorder_name;
        @ViewInject(R.id.txt_applicantorder_number)
        private TextView txt_applicantorder_number;
        @ViewInject(R.id.txt_applicantorder_state)
        private TextView txt_applicantorder_state;
    }
}
