/*
 * Shows a single-choice list of names, each row a text label plus a CheckBox. The choice is held
 * twice, as selectedName and selectedPosition. The constructor seeds both from the caller's name,
 * binding a row whose text equals the name moves the position to that row, and tapping a box sets
 * both and redraws every row. getSelectedItem reads the choice back through the position only.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;

import java.util.List;

public class OpenBankListAdapter extends RecyclerView.Adapter<OpenBankListAdapter.ViewHolder> {

    private List<String> items;
    private String selectedName = "";
    private int selectedPosition = -1; //选中的wei
    public OpenBankListAdapter(List<String> items,String selectedName) {
        this.items = items;
        this.selectedName=selectedName;
        // indexOf gives -1 when the name is absent, so no row starts checked; with duplicate names
        // it picks the first match.
        this.selectedPosition=items.indexOf(selectedName);
    }

    @Override
    public OpenBankListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_openbaklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OpenBankListAdapter.ViewHolder holder, final int position) {
         if (!TextUtils.isEmpty(items.get(position))) {
            holder.tv_openbanklist_name.setText(items.get(position));
             // This sets selectedPosition as a side effect of drawing. With duplicate names, e.g.
             // "A" at rows 0 and 2, the position ends at whichever matching row was bound last.
             if (selectedName.equals(items.get(position))){
                 holder.openbanklist_item_check.setChecked(true);
                 selectedPosition=position;
             }else {
                 holder.openbanklist_item_check.setChecked(false);
             }

             //点击每一项进行单选
             holder.openbanklist_item_check.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     selectedPosition = position;
                     selectedName = items.get(position);

                     // Rebinding every row unchecks the box that was checked before, so only one
                     // box stays checked.
                     notifyDataSetChanged();
                 }
             });

             // The position check runs last and decides the box's state, overriding the name match
             // above.
             if (selectedPosition==position){
                 holder.openbanklist_item_check.setChecked(true);
             }else {
                 holder.openbanklist_item_check.setChecked(false);
             }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //获取选中的Item名字
    public String getSelectedItem() {
        // A value of -1, or a position past the end of the current list, means no choice and gives
        // an empty string.
        if (selectedPosition == -1 || selectedPosition >= items.size()) {
            return "";
        }
        return items.get(selectedPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_openbanklist_name)
        TextView tv_openbanklist_name;
        @BindView(R.id.openbanklist_item_check)
        CheckBox openbanklist_item_check;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
