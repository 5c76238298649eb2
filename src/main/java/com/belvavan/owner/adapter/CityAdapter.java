/*
 * Shows area names as plain text views built in code, with no layout file. setList swaps the whole
 * backing list and getId picks the highlighted index; neither calls notifyDataSetChanged, so the
 * caller must refresh the list view for either to show.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 省市区列表: one row per area name; the row at the chosen index is highlighted.
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Index of the highlighted row; -1 highlights none.
     */
    private int id = -1;

    public CityAdapter(Context context) {
        this.context = context;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    /**
     * Highlights the row at this index.
     */
    public void getId(int id) {
        this.id = id;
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
        TextView tv;
        if (convertView == null) {
            // New rows get fixed padding (30 and 25 pixels) and a 16sp text size once; reused rows
            // keep them.
            tv = new TextView(context);
            tv.setPadding(30, 25, 30, 25);
            tv.setTextSize(16);
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(list.get(position));
        // The colour is set on every bind so a reused row loses an old highlight; with id 2 only
        // the third row is orange, and with -1 no position matches.
        tv.setTextColor(position == id ? Color.rgb(255, 138, 0) : Color.rgb(60, 60, 60));
        return tv;
    }
}
