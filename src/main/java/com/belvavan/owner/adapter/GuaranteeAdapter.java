/*
 * Binds a list of Guarantee.ResultBean entries to rows of item_guarantee for a BaseAdapter list
 * view. getView reuses a recycled row when one is given and takes its ViewHolder from the view's
 * tag. Otherwise it inflates a new row, lets xUtils fill the holder's @ViewInject fields and
 * stores the holder as the tag. Each row shows the name, the underwriter, a price and the
 * insurance content names joined into one subtitle.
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
import com.belvavan.owner.entity.Guarantee;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GuaranteeAdapter extends BaseAdapter {
    private List<Guarantee.ResultBean> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holds the holder of the row that getView is filling at that moment, and is overwritten on
     * every call.
     */
    private ViewHolder viewHolder;

    public GuaranteeAdapter(Context context,
                            List<Guarantee.ResultBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_guarantee, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String content="";
        viewHolder.txt_guarantee_name.setText(list.get(position).getName());
        viewHolder.txt_guarantee_agent.setText(list.get(position).getUnderwriter());
        // Only the part before the first slash is kept and 起 is appended, so a unit price of 300/x
        // is shown as 300起.
        viewHolder.txt_guarantee_money.setText(list.get(position).getUnitPrice().split("/")[0]+"起");
        // Joins every content name with " | ", so names A, B and C give "A | B | C". content is
        // reset on each call, so an entry with no content names shows a blank subtitle rather than
        // a reused row's text.
        for(int i=0;i<list.get(position).getInsuranceContent().size();i++){
            if(i==0) {
                content = list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            }else {
                 content = content +" | "+list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            }
        }
        viewHolder.txt_guarantee_subtitle.setText(content);
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_guarantee_logo)
        private ImageView img_guarantee_logo;
        @ViewInject(R.id.txt_guarantee_name)
        private TextView txt_guarantee_name;
        @ViewInject(R.id.txt_guarantee_agent)
        private TextView txt_guarantee_agent;
        @ViewInject(R.id.txt_guarantee_subtitle)
        private TextView txt_guarantee_subtitle;
        @ViewInject(R.id.txt_guarantee_money)
        private TextView txt_guarantee_money;
    }

}
