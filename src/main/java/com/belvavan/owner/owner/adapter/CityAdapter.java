/*
 * Backs a list of cities with one extra cell at the end; tapping that cell asks the
 * OnAddClickListener for a new city, which the caller then appends with addCity. The list passed
 * in is kept rather than copied. So addCity and the removals in edit mode also change the caller's
 * list. setEditMode decides whether city cells show the delete mark and whether a tap removes
 * them. getSelectedCity reads the current list out for saving.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.Address;

import java.util.List;

/**
 * The chosen cities of one list of the end-city screen, plus one trailing cell that adds a city.
 * type 1 (主要城市) shows red cells, 2 (其他城市) gray ones. In edit mode a tap on a city removes it.
 */
public class CityAdapter extends BaseAdapter {
    private final Context context;
    private final List<Address.CitiesBean> cities;
    private final int type;
    private boolean editMode = false;
    private OnAddClickListener onAddClickListener;

    public CityAdapter(Context context, List<Address.CitiesBean> cities, int type) {
        this.context = context;
        this.cities = cities;
        this.type = type;
    }

    public void addCity(Address.CitiesBean city) {
        cities.add(city);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The cities as {ids, names}, each joined with commas, e.g. {"110100,130100", "北京市,石家庄市"};
     * two empty strings when there is none.
     */
    public String[] getSelectedCity() {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (Address.CitiesBean city : cities) {
            // The separator goes before every city but the first, so a single city gives
            // {"110100", "北京市"} with no commas.
            if (ids.length() > 0) {
                ids.append(',');
                names.append(',');
            }
            ids.append(city.getAreaId());
            names.append(city.getAreaName());
        }
        return new String[]{ids.toString(), names.toString()};
    }

    @Override
    public int getCount() {
        // The extra one is the add cell, so with no cities the count is 1 and position 0 is the
        // add cell.
        return cities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no city behind it, so it yields null.
        return position < cities.size() ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_end_city, parent, false);
        }
        RelativeLayout bg = (RelativeLayout) view.findViewById(R.id.city_item_rl_bg);
        TextView name = (TextView) view.findViewById(R.id.city_item_tv_name);
        ImageView add = (ImageView) view.findViewById(R.id.city_item_iv_add);
        TextView delete = (TextView) view.findViewById(R.id.city_item_tv_delete);
        // Views are recycled between city cells and the add cell, so every bind sets the
        // visibility, the text and the listener anew.
        final boolean addCell = position == cities.size();
        add.setVisibility(addCell ? View.VISIBLE : View.GONE);
        name.setText(addCell ? "" : cities.get(position).getAreaName());
        delete.setVisibility(!addCell && editMode ? View.VISIBLE : View.GONE);
        // Every cell, the add cell included, takes the colours of the list's type; any type other
        // than 1 gets the gray ones.
        if (type == 1) {
            bg.setBackgroundResource(R.drawable.shape_red_red_corner);
            name.setTextColor(Color.parseColor("#ff0000"));
        } else {
            bg.setBackgroundResource(R.drawable.shape_gray_gray_corner);
            name.setTextColor(Color.parseColor("#8e8e8e"));
        }
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCell) {
                    if (onAddClickListener != null) {
                        onAddClickListener.onAddClick();
                    }
                } else if (editMode) {
                    // position was captured at bind time. notifyDataSetChanged rebinds every cell,
                    // so the later cells get their new positions before the next tap.
                    cities.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
