/*
 * Keeps two pieces of state: the level the list shows, and an index picked at each level.
 * areasOf() walks down the area data by the picks above a level; showLevel() points the list at
 * that level's areas, scrolls to its pick and redraws the tabs. onItemClick() stores a pick,
 * clears the picks below it, and either moves down a level or, when there is nothing below,
 * reports the pick through notifySelected(). notifySelected() sends the indexes and turns each
 * picked area into a Province, City or County object. Tapping a tab calls showLevel() for that
 * level, and the close button only tells its listener.
 */
package com.belvavan.owner.owner.view.addresspicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.AddressEntity;
import com.belvavan.owner.owner.entity.City;
import com.belvavan.owner.owner.entity.County;
import com.belvavan.owner.owner.entity.Province;
import com.belvavan.owner.owner.utils.AssetFileUtils;
import com.belvavan.owner.owner.view.address.AddressSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county picked one after another from one list, with a tab per level above
 * it: a tab shows the name picked at its level (or "请选择") and goes back to that level when
 * tapped. The areas are the app's area data (AddressSelector.addressData, read from
 * china_address.json when not loaded yet). The pick is complete at a county, or at a level that
 * has nothing below it.
 */
public class AddressPicker implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * These constants serve as the level value and as indexes into tabs and picked.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[3];
    private final View indicator;
    private final ListView listView;
    private final AreaAdapter adapter = new AreaAdapter();

    /**
     * The level the list shows, and the index picked at each level (-1: none yet).
     */
    private int level = PROVINCE;
    private final int[] picked = {-1, -1, -1};

    private int textSelectedColor = 0xFFE64340;
    private int textUnSelectedColor = 0xFF333333;

    private OnAddressSelectedListener addressSelectedListener;
    private OnDialogCloseListener dialogCloseListener;
    private OnSelectorAreaPositionListener areaPositionListener;

    public AddressPicker(Context context) {
        this.context = context;
        // The area data is a static field on AddressSelector, so the JSON asset is read and parsed
        // only by the first picker; later pickers reuse it.
        if (AddressSelector.addressData == null) {
            String addressString = AssetFileUtils.readAssetFile(context, "china_address.json");
            AddressSelector.addressData = new Gson().fromJson(addressString, AddressEntity.class);
        }
        view = LayoutInflater.from(context).inflate(R.layout.address_picker, null);
        tabs[PROVINCE] = (TextView) view.findViewById(R.id.address_picker_tv_province);
        tabs[CITY] = (TextView) view.findViewById(R.id.address_picker_tv_city);
        tabs[COUNTY] = (TextView) view.findViewById(R.id.address_picker_tv_county);
        indicator = view.findViewById(R.id.address_picker_indicator);
        listView = (ListView) view.findViewById(R.id.address_picker_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        view.findViewById(R.id.address_picker_tv_close).setOnClickListener(this);
        // The picker starts at the province level with no picks, so the city and county tabs start
        // hidden.
        showLevel(PROVINCE);
    }

    public View getView() {
        return view;
    }

    /**
     * The areas of a level under what is picked above it; null when there are none.
     */
    private List<? extends AddressEntity.AresBean> areasOf(int level) {
        // Each level below the province needs the picks above it. For example, with picked {3, 1,
        // -1}, areasOf(COUNTY) is the counties of city 1 of province 3.
        List<AddressEntity.ProvincesBean> provinces = AddressSelector.addressData.getProvinces();
        if (level == PROVINCE) {
            return provinces;
        }
        AddressEntity.ProvincesBean province = provinces.get(picked[PROVINCE]);
        if (level == CITY) {
            return province.getCities();
        }
        return province.getCities().get(picked[CITY]).getCounties();
    }

    private void showLevel(int level) {
        this.level = level;
        // The adapter is given the data's own list, and the rows are rebuilt from it by
        // notifyDataSetChanged().
        adapter.areas = areasOf(level);
        adapter.notifyDataSetChanged();
        // Scrolls to the picked row of this level, or to the top when nothing is picked here yet.
        listView.setSelection(picked[level] == -1 ? 0 : picked[level]);
        for (int i = 0; i < tabs.length; i++) {
            // A tab below the shown level is hidden only while it has no pick. With picked {3, 1,
            // 5}, going back to the province tab keeps the city and county tabs visible with their
            // names, so the user can jump forward again.
            if (i > level && picked[i] == -1) {
                tabs[i].setVisibility(View.GONE);
                continue;
            }
            tabs[i].setVisibility(View.VISIBLE);
            tabs[i].setText(picked[i] == -1 ? "请选择" : areasOf(i).get(picked[i]).getAreaName());
            // Only the tab of the shown level gets the selected colour.
            tabs[i].setTextColor(i == level ? textSelectedColor : textUnSelectedColor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position indexes the list the adapter shows, which is areasOf(level), so it can be used
        // as this level's pick directly.
        picked[level] = position;
        // A new pick clears the picks below it.
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = -1;
        }
        if (level < COUNTY) {
            List<? extends AddressEntity.AresBean> below = areasOf(level + 1);
            // A null or empty list below means there is nothing more to pick, so the pick is
            // complete at this level. A county pick is always complete.
            if (below != null && below.size() > 0) {
                showLevel(level + 1);
                return;
            }
        }
        // Stays on the same level so the tabs show the new name and the list highlights the picked
        // row, then reports the pick.
        showLevel(level);
        notifySelected();
    }

    @Override
    public void onClick(View v) {
        // The picker never hides itself; closing is up to the close listener.
        if (v.getId() == R.id.address_picker_tv_close) {
            if (dialogCloseListener != null) {
                dialogCloseListener.dialogClose();
            }
        } else if (v.getId() == R.id.address_picker_tv_province) {
            showLevel(PROVINCE);
        } else if (v.getId() == R.id.address_picker_tv_city) {
            showLevel(CITY);
        } else if (v.getId() == R.id.address_picker_tv_county) {
            showLevel(COUNTY);
        }
    }

    /**
     * The index listener is told first, with -1 for levels that were not picked. The address
     * listener then gets objects built from the picked areas.
     */
    private void notifySelected() {
        if (areaPositionListener != null) {
            areaPositionListener.selectorAreaPosition(picked[PROVINCE], picked[CITY], picked[COUNTY]);
        }
        if (addressSelectedListener == null) {
            return;
        }
        AddressEntity.AresBean area = areasOf(PROVINCE).get(picked[PROVINCE]);
        Province province = new Province();
        // The area id string is kept as code and parsed for id; an id that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        province.id = Integer.parseInt(area.getAreaId());
        province.code = area.getAreaId();
        province.name = area.getAreaName();
        // City and county stay null when the pick ended above them, for example at a province with
        // no cities.
        City city = null;
        if (picked[CITY] != -1) {
            area = areasOf(CITY).get(picked[CITY]);
            city = new City();
            city.id = Integer.parseInt(area.getAreaId());
            city.code = area.getAreaId();
            city.name = area.getAreaName();
        }
        County county = null;
        if (picked[COUNTY] != -1) {
            area = areasOf(COUNTY).get(picked[COUNTY]);
            county = new County();
            county.id = Integer.parseInt(area.getAreaId());
            county.code = area.getAreaId();
            county.name = area.getAreaName();
        }
        addressSelectedListener.onAddressSelected(province, city, county);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.addressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(OnSelectorAreaPositionListener listener) {
        this.areaPositionListener = listener;
    }

    /**
     * Text size of the tabs and the list, in sp.
     */
    public void setTextSize(float size) {
        // The tabs change at once; the list rows take the size through the adapter when they are
        // rebuilt.
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        adapter.textSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        // colorRes is a colour resource id, looked up here, not a colour value.
        indicator.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        textSelectedColor = context.getResources().getColor(colorRes);
        // Redrawing the level repaints the tabs in the new colour, and notifyDataSetChanged()
        // inside showLevel() repaints the rows.
        showLevel(level);
    }

    public void setTextUnSelectedColor(int colorRes) {
        textUnSelectedColor = context.getResources().getColor(colorRes);
        showLevel(level);
    }

    /**
     * Told when the picker's close button is tapped.
     */
    public interface OnDialogCloseListener {
        void dialogClose();
    }

    /**
     * Told the indexes of a complete pick in the area data; -1 for a level that wasn't picked.
     */
    public interface OnSelectorAreaPositionListener {
        void selectorAreaPosition(int provinceIndex, int cityIndex, int countyIndex);
    }

    /**
     * Reads the outer level and picked fields to colour the picked row of the shown level.
     */
    private class AreaAdapter extends BaseAdapter {
        List<? extends AddressEntity.AresBean> areas = new ArrayList<>();
        float textSize = 14f;

        @Override
        public int getCount() {
            // A null list, which areasOf() can return, shows as an empty list rather than failing.
            return areas != null ? areas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated only when the ListView has no recycled view to reuse.
                convertView = LayoutInflater.from(context).inflate(R.layout.address_picker_item, parent, false);
            }
            TextView nameTV = (TextView) convertView.findViewById(R.id.address_picker_item_tv);
            nameTV.setText(areas.get(position).getAreaName());
            nameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Recycled rows always get a colour set, so a highlight cannot carry over to another
            // row. The -1 for no pick never matches a position.
            nameTV.setTextColor(position == picked[level] ? textSelectedColor : textUnSelectedColor);
            return convertView;
        }
    }
}
