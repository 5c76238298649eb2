/*
 * Backs an AdapterView list of area names in which one row can be highlighted. items holds
 * AddressEntity.AresBean subtypes, and selectedPosition marks the highlighted row. A tap on a
 * different row stores its position, redraws all rows and reports the position to the listener.
 * setItems swaps the list and clears the highlight, while setSelectedPosition sets it from
 * outside. arrowMode decides whether the highlighted row also shows its arrow.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.AddressEntity;

import java.util.List;

public class FilterAddressAdapter<T extends AddressEntity.AresBean>  extends BaseAdapter{
    Context context;
    List<T> items;
    // 0: show the arrow on the selected item
    int arrowMode = 0;
    /**
     * Index of the highlighted row, or -1 for none.
     */
    int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so callers who want the typed item can call that directly
        // instead of casting Object.
        return getItemAt(position);
    }

    public FilterAddressAdapter(Context context, List<T> items,int arrowMode){
        this.context = context;
        this.items = items;
        this.arrowMode = arrowMode;
    }

    public void setItems(List<T> items){
        this.items = items;
        // Old positions mean nothing for a new list, so the highlight is cleared before the
        // redraw.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The value is not range-checked. A position outside 0 to count-1 simply matches no row, so
     * nothing is highlighted.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items !=null?items.size():0;
    }

    public T getItemAt(int i){

        // Returns null for a null list. An index out of range throws from List.get.
        return items !=null?items.get(i):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the view tag. A recycled row reuses the
        // holder from its tag, which avoids looking the views up again.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.car_resource_filter_view_address_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressEntity.AresBean item = items.get(position);
        holder.nameTV.setText(item.getAreaName());
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already highlighted does nothing and sends no callback.
                if(selectedPosition!=position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if(listener!=null){
                        listener.onItemSelected(selectedPosition);
                    }
                }
            }
        });
        // Colour and arrow are set in both branches, so a recycled row drops the previous row's
        // highlight. With arrowMode 0 the highlighted row shows the arrow; with any other value
        // the arrow stays hidden.
        if(selectedPosition == position){
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.text_blue));
            if(arrowMode == 0) {
                holder.arrowIV.setVisibility(View.VISIBLE);
            }
            else{
                holder.arrowIV.setVisibility(View.GONE);
            }
        }
        else{
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.text_gray_1));
            holder.arrowIV.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.filter_address_item_tv)
        TextView nameTV;
        @BindView(R.id.filter_address_item_iv)
        ImageView arrowIV;
        @BindView(R.id.filter_address_item_ll)
        LinearLayout itemLL;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
    AddressSelectListener listener;
    public void setListener(AddressSelectListener listener){
        this.listener = listener;
    }
    public interface AddressSelectListener{
        void onItemSelected(int position);
    }
}
