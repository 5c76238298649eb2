/*
 * Shows a list of chosen cities as tappable cells followed by one trailing cell that asks a
 * listener to add a city, and exports the selection as comma-joined id and name strings. The
 * caller owns the list: update swaps in a new one, while addUpdate, addCity and a tap in edit mode
 * change the held list in place and then refresh the view. The edit flag, set by setEdit, decides
 * whether delete markers show and whether tapping a city removes it. The flag field picks one
 * color scheme for every cell.
 */
package com.belvavan.owner.adapter;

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
import com.belvavan.owner.entity.Address;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowEndCityAdapter extends BaseAdapter{

    /**
     * A value of 1 selects the red background and text, and 2 selects the gray ones; any other
     * value leaves the layout's own styling.
     */
    int flag = 0;
    List<Address.CitiesBean> cities;
    Context context;
    private boolean edit = false;

    public YellowEndCityAdapter(Context context, List<Address.CitiesBean> cities, int flag){
        this.context = context;
        this.cities = cities;
        this.flag = flag;
    }

    /**
     * Replaces the held reference without copying, so later in-place changes go to the list passed
     * here.
     */
    public void update(List<Address.CitiesBean> cities){
        this.cities = cities;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the held list itself, so the list the caller passed in also grows.
     */
    public void addUpdate(List<Address.CitiesBean> cities){
        this.cities.addAll(cities);
        this.notifyDataSetChanged();
    }

    public void addCity(Address.CitiesBean city){
        this.cities.add(city);
        this.notifyDataSetChanged();
    }

    public void setEdit(boolean edit){
        this.edit = edit;
        this.notifyDataSetChanged();
    }

    public boolean getEdit(){
        return edit;
    }

    // One extra item at the end serves as the "add city" button
    @Override
    public int getCount() {
        return cities != null ? cities.size() + 1 : 1;
    }

    @Override
    public Object getItem(int i) {
        return cities != null ? cities.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder{
        @ViewInject(R.id.yellow_end_rl_bg)
        RelativeLayout bgRL;
        @ViewInject(R.id.yellow_end_tv_city)
        TextView cityTV;
        @ViewInject(R.id.yellow_end_iv_add)
        ImageView addIV;
        @ViewInject(R.id.yellow_end_iv_delte)
        TextView deleteIV;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // city stays null for the trailing add cell (i equals cities.size()) and when no list is
        // set; with no list the count is 1 and position 0 is the add cell.
        Address.CitiesBean city = null;
        if(cities != null) {
            if (i != cities.size()) {
                city = cities.get(i);
            }
        }
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.yellow_end_city_main_item,null);
            holder = new ViewHolder();
            x.view().inject(holder,view);
            view.setTag(holder);
        }
        else{
            holder = (ViewHolder)view.getTag();
        }
        // Every visibility is set on both branches because a converted view may come from either
        // kind of cell.
        if(i == getCount() - 1){
            holder.addIV.setVisibility(View.VISIBLE);
            holder.cityTV.setText("");
            holder.deleteIV.setVisibility(View.GONE);
        }
        else{
            holder.addIV.setVisibility(View.GONE);
            holder.cityTV.setVisibility(View.VISIBLE);
            if (edit) {
                holder.deleteIV.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIV.setVisibility(View.GONE);
            }
            if(city != null) {
                holder.cityTV.setText(city.getAreaName());
            }
        }
        if(flag == 1){
            holder.bgRL.setBackgroundResource(R.drawable.shape_red_red_corner);
            holder.cityTV.setTextColor(Color.parseColor("#ff0000"));
        }
        else if(flag == 2){
            holder.bgRL.setBackgroundResource(R.drawable.shape_gray_gray_corner);
            holder.cityTV.setTextColor(Color.parseColor("#8e8e8e"));
        }

        // A new listener is attached on each bind, so a recycled view acts on its current position
        // rather than the one it was first shown at.
        holder.bgRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(i == getCount() - 1 ){
                    if(onAddCityListener != null){
                        onAddCityListener.onAddCity();
                    }
                }
                else{
                    if(edit){
                        // Removing shifts later cities down one slot, and notifyDataSetChanged
                        // rebinds every cell so their listeners get the new positions.
                        cities.remove(i);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return view;
    }

    public List<Address.CitiesBean> getCities(){return cities;}

    /**
     * Returns {ids, names}, each joined by commas, or null when no list is set. For example, ids
     * 11 and 22 build ",11,22", and cutting the leading comma gives "11,22". An empty list gives
     * two empty strings.
     */
    public String[] getCitiesStr(){
        String[] result = null;
        String areaCodeStr = "";
        String cityNameStr = "";
        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                areaCodeStr += "," + cities.get(i).getAreaId();
                cityNameStr += "," + cities.get(i).getAreaName();
            }
            if (areaCodeStr.startsWith(",")) {
                areaCodeStr = areaCodeStr.substring(1, areaCodeStr.length());
            }
            if (cityNameStr.startsWith(",")) {
                cityNameStr = cityNameStr.substring(1, cityNameStr.length());
            }
            result = new String[]{areaCodeStr, cityNameStr};
        }
        return result;
    }


    /**
     * Called from the trailing cell's click; when unset, the tap does nothing.
     */
    OnAddCityListener onAddCityListener;

    public void setOnAddCityListener(OnAddCityListener onAddCityListener) {
        this.onAddCityListener = onAddCityListener;
    }

    public interface OnAddCityListener{
        void onAddCity();
    }
}
