/*
 * Lists companies for picking one, grouped under their initial letters, and tells an
 * OnItemSelectListener which company was tapped. The constructor copies the given companies into
 * all and sorts them once. filter rebuilds shown from all, so the sort order and the letter
 * headers carry over to any filtered view. getPositionForSection serves a letter bar, giving the
 * first shown row of a letter.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CompanyEntity;
import com.belvavan.owner.owner.view.sortlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 所属公司列表: sorted by the first letter of the name, the letter shown above the first company
 * of each letter; filter keeps the companies whose name holds the text.
 */
public class CompanyAdapter extends SortAdapter {
    private final Context context;
    private final List<CompanyEntity.ResultBean> all = new ArrayList<>();
    private List<CompanyEntity.ResultBean> shown = new ArrayList<>();
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelect(CompanyEntity.ResultBean bean);
    }

    public CompanyAdapter(Context context, List<CompanyEntity.ResultBean> companies) {
        this.context = context;
        if (companies != null) {
            all.addAll(companies);
        }
        // Companies sort by letter first and by full name within a letter. A company without an
        // initial falls under "#", which sorts before "A" because '#' comes earlier in character
        // order.
        Collections.sort(all, new Comparator<CompanyEntity.ResultBean>() {
            @Override
            public int compare(CompanyEntity.ResultBean a, CompanyEntity.ResultBean b) {
                int byLetter = letter(a).compareTo(letter(b));
                return byLetter != 0 ? byLetter : a.getCompanyname().compareTo(b.getCompanyname());
            }
        });
        shown.addAll(all);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows only the companies whose name holds the text; an empty text shows them all.
     */
    public void filter(String text) {
        // A new list replaces shown and all is never changed, so filtering again with a shorter
        // text brings companies back.
        shown = new ArrayList<>();
        for (CompanyEntity.ResultBean bean : all) {
            // contains is case-sensitive and matches anywhere in the name, e.g. the text "物流"
            // keeps every name that holds those two characters.
            if (text == null || text.isEmpty() || bean.getCompanyname().contains(text)) {
                shown.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    private static String letter(CompanyEntity.ResultBean bean) {
        String initial = bean.getInitial();
        // Only the first character counts, and it is upper-cased, so the initials "bj" and "B"
        // share the header "B".
        return initial == null || initial.isEmpty() ? "#" : initial.substring(0, 1).toUpperCase();
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < shown.size(); i++) {
            // section is compared as a character code, so a letter bar passes 'B' (66) to find the
            // first row under "B". A result of -1 means no shown company has that letter.
            if (letter(shown.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.auth_company_item, parent, false);
        }
        final CompanyEntity.ResultBean bean = shown.get(position);
        TextView letterTV = (TextView) convertView.findViewById(R.id.company_item_tv_letter);
        TextView nameTV = (TextView) convertView.findViewById(R.id.company_item_tv_name);
        String letter = letter(bean);
        // The letter heads the first company of its letter only.
        if (position == 0 || !letter(shown.get(position - 1)).equals(letter)) {
            letterTV.setVisibility(View.VISIBLE);
            letterTV.setText(letter);
        } else {
            letterTV.setVisibility(View.GONE);
        }
        nameTV.setText(bean.getCompanyname());
        nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelect(bean);
                }
            }
        });
        return convertView;
    }
}
