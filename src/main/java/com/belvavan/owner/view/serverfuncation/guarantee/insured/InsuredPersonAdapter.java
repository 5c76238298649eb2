/*
 * Backs a list of applicant rows that each carry a checkbox, and tracks selection in a map from
 * row position to boolean. Construction fills that map with false for every row. getView binds the
 * name, shows a marker on incomplete rows and toggles selection on click, refusing incomplete
 * rows. The selected count, the driver-id string and the selected records are all read back from
 * the same map, and a registered listener gets the new count after every click.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Applicant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InsuredPersonAdapter extends BaseAdapter{
	private List<Applicant.ResultBean> list;
	/**
	 * Keys are row positions from 0 to getCount()-1, filled at construction; the three getters
	 * index list by key, so every key must stay within the list's range.
	 */
	private HashMap<Integer,Boolean> isSelected;
	Context context;
    OnCheckedListener onCheckedListener;
	public InsuredPersonAdapter(Context context, List<Applicant.ResultBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.isSelected = new HashMap<Integer,Boolean>();
		// initDate must run after list is assigned because getCount reads it; a null list yields
		// no entries.
		initDate();
	}

	// Marks every item as unselected
	private void initDate() {
		for (int i = 0; i < getCount(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so initDate, setAllChecked and isAllPerfect then loop zero
		// times.
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int i) {
		return  list!=null?list.get(i):null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// Recycled rows reuse the holder stored as the view's tag; only new rows are inflated, and
		// for those xUtils injects the three annotated views by id.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_applicant, null);
			holder = new ViewHolder();
			x.view().inject(holder,view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.nameTV.setText(list.get(i).getName());
		// A row is incomplete when its name, phone or identity is empty or either identity-side
		// value is 0; the click handler and isAllPerfect repeat this test, so all three must
		// change together or the marker, the click rule and select-all will disagree.
		if(TextUtils.isEmpty(list.get(i).getName())||
                TextUtils.isEmpty(list.get(i).getPhone())||
                TextUtils.isEmpty(list.get(i).getIdentity())||
				list.get(i).getObverseSideIdentity()==0||
				list.get(i).getReverseSideIdentity()==0){
			holder.notTV.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the marker's space, so complete and incomplete rows
			// lay out alike.
			holder.notTV.setVisibility(View.INVISIBLE);
		}
		// A fresh listener is attached on each bind because a recycled view serves a different
		// position i and holder each time.
		holder.checkCB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Three outcomes: a checked row becomes false; an unchecked complete row becomes
				// true; an unchecked incomplete row shows a toast and forces the box back off,
				// leaving its entry false.
				if (isSelected.get(i)) {
					isSelected.put(i, false);
					setIsSelected(isSelected);
				} else if(TextUtils.isEmpty(list.get(i).getName())||
                        TextUtils.isEmpty(list.get(i).getPhone())||
                        TextUtils.isEmpty(list.get(i).getIdentity())||
						list.get(i).getObverseSideIdentity()==0||
						list.get(i).getReverseSideIdentity()==0){
					Toast.makeText(context,"\u88ab\u4fdd\u4eba\u4fe1\u606f\u4e0d\u5b8c\u5584",Toast.LENGTH_SHORT).show();
					holder.checkCB.setChecked(false);
				} else {
					isSelected.put(i, true);
					setIsSelected(isSelected);
				}
				// The recount goes out after every click, including a refused one, so the
				// displayed total always matches the map.
				if (onCheckedListener != null) {
					onCheckedListener.onChecked(getInsuredPersonCount());
				}
			}
		});
		// Setting the box from the map on every bind overwrites whatever state a recycled view
		// carried from its previous row.
		holder.checkCB.setChecked(getIsSelected().get(i));
		return view;
	}

	public HashMap<Integer,Boolean>  getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer,Boolean>  isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Appends the driver id plus "|" for each selected row, in the map's iteration order; with ids
	 * a and c selected the result is "a|c|", and with none it is "".
	 */
	public String getInsuredPersons(){
		String persons = "";
		Iterator<Map.Entry<Integer, Boolean>>  iter = isSelected.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iter.next();
			int key = entry.getKey();
			boolean val = entry.getValue();
			if (val) {
				persons += list.get(key).getDriverid() + "|";
			}
		}
		return persons;
	}
	/**
	 * Counts the true entries; the listener and the activity both display this value.
	 */
	public int getInsuredPersonCount(){
		int count = 0;
		Iterator<Map.Entry<Integer, Boolean>>  iter = isSelected.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iter.next();
			int key = entry.getKey();
			boolean val = entry.getValue();
			if (val) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Builds a new list holding one record per true entry, in map iteration order, leaving the
	 * adapter's own list untouched.
	 */
	public List<Applicant.ResultBean> getPersons(){
		List<Applicant.ResultBean> list = new ArrayList<>();
		Iterator<Map.Entry<Integer, Boolean>>  iter = isSelected.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry<Integer, Boolean> entry = iter.next();
			int key = entry.getKey();
			boolean val = entry.getValue();
			if (val) {
				list.add(this.list.get(key));
			}
		}
		return list;
	}
	/**
	 * Writes the same value to every position without checking completeness, so callers must check
	 * first; the activity does this with isAllPerfect.
	 */
	public void setAllChecked(boolean checked){
		for (int i = 0; i<getCount();i++){
			getIsSelected().put(i,checked);
		}
		notifyDataSetChanged();
	}

	/**
	 * Stops at the first incomplete row and returns true for an empty list.
	 */
	public boolean isAllPerfect() {
		for (int i = 0; i < getCount(); i++) {
			if (TextUtils.isEmpty(list.get(i).getName())||
					TextUtils.isEmpty(list.get(i).getPhone())||
					TextUtils.isEmpty(list.get(i).getIdentity())||
					list.get(i).getObverseSideIdentity()==0||
					list.get(i).getReverseSideIdentity()==0){
				return false;
			}
		}
		return true;
	}

	public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
		this.onCheckedListener = onCheckedListener;
	}

	public interface OnCheckedListener{
		void onChecked(int count);
	}
	private class ViewHolder{
		@ViewInject(R.id.cb_applicant_driver_item)
		private CheckBox checkCB;
		@ViewInject(R.id.txt_applicant_name)
		private TextView nameTV;
		@ViewInject(R.id.txt_applicant_not)
		private TextView notTV;
	}
}
