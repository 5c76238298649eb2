/*
 * Shows car requirement options as radio buttons in a list and tracks which are checked in a map
 * from row position to flag. The selection mode given at construction picks the rules: mode 0 caps
 * picks at three. Mode 1 treats row 0 as an exclusive 'any' option and caps the others at three,
 * and any other value allows any number. Click listeners change the map and call
 * notifyDataSetChanged, so getView redraws every row from the map. Callers read the result back as
 * items, comma-joined ids or comma-joined names, or preload it by id with setSelectedItems.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarNeedAdapter extends BaseAdapter {

    Context context;
    List<CarNeedEntity.ResultBean> items;
    int selectMode = 0;// 0->最多选三项; 1->首项为不限, 最多选三项; 其它->不限个数
    /**
     * Keyed by position 0 to size-1 and built only when items is non-null, so for a null list it
     * stays null and getSelectedItems then returns null.
     */
    private HashMap<Integer, Boolean> checkedMap;
    private boolean enabled = true; //    设否可点击
    public CarNeedAdapter(Context context, List<CarNeedEntity.ResultBean> items, int selectMode) {
        this.context = context;
        this.items = items;
        this.selectMode = selectMode;
        initCheckedMap();
    }

    public CarNeedAdapter(Context context, List<CarNeedEntity.ResultBean> items, int selectMode, boolean enabled) {
        this.context = context;
        this.items = items;
        this.selectMode = selectMode;
        this.enabled = enabled;
        initCheckedMap();
    }

    /**
     * Replaces the map with a new one holding false for every position, which is how the 'any'
     * option and setSelectedItems wipe earlier picks; with a null list the old map stays in place.
     */
    private void initCheckedMap() {
        if (items != null) {
            checkedMap = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                getCheckedMap().put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read before the holder is set up, so the list must cover this position.
        final CarNeedEntity.ResultBean bean = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_add_car_need_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//加上是否能点击
        holder.cb.setEnabled(enabled);
        holder.cb1.setEnabled(enabled);

        if (selectMode == 1) {// 首项为不限
            holder.cb.setVisibility(View.GONE);
            holder.cb1.setVisibility(View.VISIBLE);

            holder.cb1.setText(bean.getName());
            if (enabled) {
                // A new listener is attached on each bind, since a recycled row's old listener
                // captured a different position.
                holder.cb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row 0 is the 'any' option: with rows 1 and 2 checked, tapping row 0
                        // clears both and checks only row 0, and tapping it again leaves nothing
                        // checked.
                        if (position == 0) {// 不限
                            if (!checkedMap.get(position)) {
                                initCheckedMap();
                                checkedMap.put(position, true);// 点击不限, 清除其它选择
                            } else {
                                checkedMap.put(position, false);
                            }
                        } else {// 其它, 先取消点击不限
                            // Picking a specific row while 'any' is checked first clears 'any', so
                            // the two kinds of pick never mix.
                            if (checkedMap.get(0)) {
                                initCheckedMap();
                            }
                            if (checkedMap.get(position)) {// 已经选中, 则取消
                                checkedMap.put(position, false);
                            } else {
                                // countChecked includes row 0, but row 0 is false by now, so only
                                // specific picks are counted. With rows 1, 2 and 3 checked,
                                // tapping row 4 shows the toast and changes nothing.
                                if (countChecked() < 3) {
                                    checkedMap.put(position, true);
                                } else {
                                    Toast.makeText(context, "最多选择三项", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        // Redraws all rows, since one tap may uncheck several of them.
                        notifyDataSetChanged();
                    }
                });
            }
            // Unboxes the stored flag, so the map must hold an entry for this position, which
            // initCheckedMap gives every index of the list.
            holder.cb1.setChecked(checkedMap.get(position));
        } else {// 多选
            holder.cb.setText(bean.getName());
            if (enabled) {
                holder.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkedMap.get(position)) {// 已经选中, 则取消
                            checkedMap.put(position, false);
                        } else {
                            // Mode 0 caps picks at three; any value other than 0 or 1 reaches the
                            // else branch and checks without limit.
                            if (selectMode == 0) {// 最多选三项
                                if (countChecked() < 3) {
                                    checkedMap.put(position, true);
                                } else {
                                    Toast.makeText(context, "最多选择三项", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                checkedMap.put(position, true);
                            }
                        }

                        notifyDataSetChanged();
                    }
                });
            }

            holder.cb.setChecked(checkedMap.get(position));
        }
        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.car_need_item_cb)
        RadioButton cb;

        @BindView(R.id.car_need_item_cb1)
        RadioButton cb1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Replaces the tracked state outright; its keys must be valid positions in items for
     * getSelectedItems to work.
     */
    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
    }

//    获取勾选项

    public List<CarNeedEntity.ResultBean> getSelectedItems() {
        // Stays null when the map was never built, which sets that case apart from an empty
        // selection.
        List<CarNeedEntity.ResultBean> selectedItems = null;

        if (checkedMap != null) {
            selectedItems = new ArrayList<>();
            // Order follows the HashMap iteration, not necessarily the list order.
            for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
                if (entry.getValue()) {
                    selectedItems.add(items.get(entry.getKey()));
                }
            }
        }

        return selectedItems;
    }

    public void setSelectedItems(List<CarNeedEntity.ResultBean> selectedItems) {
        // A null or empty list returns early and keeps the current picks rather than clearing
        // them.
        if (selectedItems != null && selectedItems.size() > 0) {
            initCheckedMap();
            for (int i = 0; i < selectedItems.size(); i++) {
                for (int j = 0; j < items.size(); j++) {
                    // Matching is by id, so every item whose id equals a selected id gets checked;
                    // the selection limits are not applied here.
                    if (selectedItems.get(i).getId().equals(items.get(j).getId())) {
                        checkedMap.put(j, true);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    /*
    * 获取已被选中项的个数
    * */
    private int countChecked() {
        int count = 0;
        if (checkedMap != null) {
            for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
                if (entry.getValue()) {
                    count++;
                }
            }
        }
        return count;
    }


    //获取选中项的id
    public String getSelectedIds() {
        List<CarNeedEntity.ResultBean> carNeeds = getSelectedItems();
        String ids = "";
        // A null result and an empty selection both give an empty string.
        if (carNeeds == null || carNeeds.size() == 0) {
            return ids;
        } else {
            for (int i = 0; i < carNeeds.size(); i++) {
                // Every id is prefixed with a comma: ids 12 and 7 build ',12,7', and the next step
                // cuts it to '12,7'.
                ids = StringUtils.concat(new String[]{ids, ",", carNeeds.get(i).getId()});
            }
            if (!TextUtils.isEmpty(ids)) {
                ids = StringUtils.substring(ids, 1, ids.length());//去掉首逗号
            } else {
                ids = "";
            }
            return ids;
        }
    }

    //    获取选中项的名称
    public String getSelectedNames() {
        List<CarNeedEntity.ResultBean> carNeeds = getSelectedItems();
        String names = "";
        if (carNeeds == null || carNeeds.size() == 0) {
            return names;
        } else {
            for (int i = 0; i < carNeeds.size(); i++) {
                // Names are joined the same way as the ids: 'A' and 'B' become ',A,B' and then
                // 'A,B'.
                names = StringUtils.concat(new String[]{names, ",", carNeeds.get(i).getName()});
            }
            if (!TextUtils.isEmpty(names)) {
                names = StringUtils.substring(names, 1, names.length());//去掉首逗号
            } else {
                names = "";
            }
            return names;
        }
    }
}
