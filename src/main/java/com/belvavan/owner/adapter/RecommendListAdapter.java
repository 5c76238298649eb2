/*
 * Binds recommended drivers to talentesadapter rows. A row view is inflated and injected into a
 * ViewHolder only when none is handed back for reuse, and the holder is kept in the view tag. Each
 * bind takes the driver at its position and writes name, age, driving years, truck type and city.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.RecommendListInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Recommended drivers in the talentesadapter rows: name, age, driving years, truck type and
 * city.
 */
public class RecommendListAdapter extends BaseAdapter {
    private Context context;
    private List<RecommendListInfo.ResultBean> list;
    /**
     * Holds the last bound holder; it is only read inside the same getView call.
     */
    private ViewHolder viewHolder;

    /**
     * The list is kept as given and must not be null, since getCount calls size on it.
     */
    public RecommendListAdapter(Context context, List<RecommendListInfo.ResultBean> list) {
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
            convertView = View.inflate(context, R.layout.talentesadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecommendListInfo.ResultBean driver = list.get(position);
        viewHolder.tv_name.setText(driver.getName());
        // Prefixing "" makes the age a String whatever its type, so setText takes it as text; an
        // int passed alone would pick the resource-id overload.
        viewHolder.tv_years.setText("" + driver.getAge());
        viewHolder.tv_driving.setText(driver.getWorkYears());
        viewHolder.tv_motorcycle_type.setText(driver.getTruckType());
        // An empty city is cleared rather than skipped, so a reused row does not keep the previous
        // driver's city.
        if (!TextUtils.isEmpty(driver.getCity())) {
            viewHolder.tv_start.setText(driver.getCity());
        } else {
            viewHolder.tv_start.setText("");
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;//姓名
        @ViewInject(R.id.tv_years)
        private TextView tv_years;//年龄
        @ViewInject(R.id.tv_driving)
        private TextView tv_driving;//驾龄
        @ViewInject(R.id.tv_motorcycle_type)
        private TextView tv_motorcycle_type;//车型
        @ViewInject(R.id.tv_start)
        private TextView tv_start;//城市
    }
}
