/*
 * Shows one check box per tag and tracks which are ticked by tag id in checkedIds, which each
 * box's listener updates as the user taps. setTagIds loads an earlier choice and rebinds.
 * getTagIds reads the choice back as a comma-joined string for submitting.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belvavan.owner.owner.entity.YellowTagsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 擅长业务 tags of the entry editor, one check box each.
 */
public class YellowTagAdapter extends BaseAdapter {
    private final Context context;
    private final List<YellowTagsEntity.ResultBean> tags;
    private final List<String> checkedIds = new ArrayList<>();

    public YellowTagAdapter(Context context, List<YellowTagsEntity.ResultBean> tags) {
        this.context = context;
        // A null list is replaced with an empty one, so the count is 0 and getTagIds returns "".
        this.tags = tags != null ? tags : new ArrayList<YellowTagsEntity.ResultBean>();
    }

    /**
     * The ids of the checked tags, joined with commas in list order; "" when none is checked.
     */
    public String getTagIds() {
        StringBuilder ids = new StringBuilder();
        for (YellowTagsEntity.ResultBean tag : tags) {
            // Walking tags rather than checkedIds puts the ids in list order: with tags a, b and
            // c, where c and a are checked, it gives "a,c". An id that no tag has is left out.
            if (checkedIds.contains(tag.getId())) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(tag.getId());
            }
        }
        return ids.toString();
    }

    /**
     * Checks these tags (and no others).
     */
    public void setTagIds(String[] ids) {
        checkedIds.clear();
        for (String id : ids) {
            checkedIds.add(id);
        }
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        CheckBox box = view instanceof CheckBox ? (CheckBox) view : new CheckBox(context);
        final YellowTagsEntity.ResultBean tag = tags.get(position);
        // The listener is cleared before setChecked, because a recycled box's old listener would
        // otherwise change the id of the tag it showed before.
        box.setOnCheckedChangeListener(null);
        box.setText(tag.getName());
        box.setChecked(checkedIds.contains(tag.getId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Removing first means a repeated tick does not add the same id twice.
                checkedIds.remove(tag.getId());
                if (isChecked) {
                    checkedIds.add(tag.getId());
                }
            }
        });
        return box;
    }
}
