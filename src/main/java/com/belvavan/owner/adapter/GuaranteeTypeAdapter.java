/*
 * Binds the covers of one insurance to item_guaranteetype rows showing name, amount and detail. A
 * row is inflated and injected only when no view is handed back for reuse, and its ViewHolder
 * travels in the view's tag. Each bind reads the item at its position from the list once per
 * field.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Guarantee;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

/**
 * 保险种类Adapter: each cover of an insurance with its amount (万) and what it pays for.
 */
public class GuaranteeTypeAdapter extends BaseAdapter {
    private Context context;
    private List<Guarantee.ResultBean.InsuranceContentBean> list;

    /**
     * The list is kept as given and must not be null, as getCount calls size on it.
     */
    public GuaranteeTypeAdapter(Context context, List<Guarantee.ResultBean.InsuranceContentBean> list) {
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
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guaranteetype, null);
            holder = new ViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_guaranteetype_name.setText(list.get(position).getInsuranceContentName());
        // The coverage is joined to the unit as text, so a coverage of 50 shows as 50万; no scaling
        // is done.
        holder.txt_guaranteetype_money.setText(list.get(position).getCoverage() + "万");
        holder.txt_guaranteetype_detail.setText(list.get(position).getInsuranceContentDetail());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.txt_guaranteetype_name)
        private TextView txt_guaranteetype_name;
        @ViewInject(R.id.txt_guaranteetype_money)
        private TextView txt_guaranteetype_money;
        @ViewInject(R.id.txt_guaranteetype_detail)
        private TextView txt_guaranteetype_detail;
    }
}
