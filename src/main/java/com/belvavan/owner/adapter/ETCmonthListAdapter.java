/*
 * Lists the months of an ETC card, one etcbilladapter row per month, with the month string shown
 * in the row's time field. Rows are reused through a ViewHolder kept in each view's tag, so
 * inflation and injection happen once per row view.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.ETCmonthListInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Rows of an ETC card's month list, each showing its month.
 */
public class ETCmonthListAdapter extends BaseAdapter {
    private Context context;
    private List<ETCmonthListInfo.ResultBean> list;
    /**
     * Holds the last holder bound; it is only read within the same getView call.
     */
    private ViewHolder viewHolder;

    /**
     * The list must not be null, since getCount calls size on it without a check.
     */
    public ETCmonthListAdapter(Context context, List<ETCmonthListInfo.ResultBean> list) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.etcbilladapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Setting the text on each bind overwrites whatever a reused row showed before.
        viewHolder.tv_time.setText(list.get(position).getMonth());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
    }
}
