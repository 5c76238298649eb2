/*
 * Shows tags as check boxes and keeps the checked ones in checkedIds, which each bind reads and
 * each click updates. getTagIds turns that list into a comma string, and setTagIds fills it from
 * an array and redraws the rows. Because the state lives in the adapter and not in the views, a
 * recycled check box shows the right state for its new position.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.YellowTagsEntity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯标签Adapter: one check box per tag; the checked tags are the entry's features.
 */
public class YellowTagsAdapter extends BaseAdapter {
    private Context context;
    private List<YellowTagsEntity.ResultBean> tags;
    /** Ids of the checked tags, in the order they were checked. */
    private List<String> checkedIds = new ArrayList<>();

    public YellowTagsAdapter(Context context, List<YellowTagsEntity.ResultBean> tags) {
        this.context = context;
        // A null tag list becomes an empty one, so getCount never calls size on null.
        this.tags = tags != null ? tags : new ArrayList<YellowTagsEntity.ResultBean>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yellow_tag, null);
            holder = new ViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String id = tags.get(position).getId();
        holder.tagCB.setText(tags.get(position).getName());
        // Any checked-change listener is cleared before setChecked, so setting a reused box's
        // state fires none; the click listener below reacts only to taps.
        holder.tagCB.setOnCheckedChangeListener(null);
        holder.tagCB.setChecked(checkedIds.contains(id));
        holder.tagCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked gives its new state;
                // the contains test keeps each id at most once.
                if (((CheckBox) v).isChecked()) {
                    if (!checkedIds.contains(id)) {
                        checkedIds.add(id);
                    }
                } else {
                    checkedIds.remove(id);
                }
            }
        });
        return convertView;
    }

    /**
     * The checked tag ids joined with commas, "" when none is checked.
     */
    public String getTagIds() {
        StringBuilder ids = new StringBuilder();
        for (String id : checkedIds) {
            // A comma goes before every id but the first, so ids 3 then 1 give 3,1.
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
        }
        return ids.toString();
    }

    /**
     * Checks the tags with these ids (an entry's features when it is edited again).
     */
    public void setTagIds(String[] ids) {
        checkedIds.clear();
        for (String id : ids) {
            // Null, empty and repeated ids are dropped; the array itself must not be null.
            if (id != null && id.length() > 0 && !checkedIds.contains(id)) {
                checkedIds.add(id);
            }
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        @ViewInject(R.id.cb_yellow_tag)
        private CheckBox tagCB;
    }
}
