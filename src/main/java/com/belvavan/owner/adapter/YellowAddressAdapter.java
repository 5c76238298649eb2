/*
 * Edits up to three contact addresses, each with its own list of phone numbers, directly in the
 * caller's List<YellowAddress>. The outer adapter shows one row per address plus a final add row.
 * Each address row holds a ScrollListView driven by an inner YellowAddressTelAdapter over that
 * address's phones. The shared fields index (address row) and telIndex/telPosition (phone row and
 * its address) are set by touch listeners and read by getView, so the focused EditText gets its
 * focus and text watcher back after notifyDataSetChanged rebuilds the rows. getJsonAddress checks
 * the edited data, drops blank phones and turns the list into JSON with Gson.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.YellowAddress;
import com.belvavan.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowAddressAdapter extends BaseAdapter {
    Context context;
    List<YellowAddress> addressList;
    /** 记录输入框的position   */
    int index = -1;
    /** 输入框文字变化事件   */
    AddressTextWatcher watcher = null;

    /**
     * The phone row last touched inside address telPosition; it is set back to -1 when an address
     * box is touched.
     */
    int telIndex = -1;

    /**
     * The address row that owns the touched phone row; it is always set together with telIndex.
     */
    int telPosition = -1;

    public YellowAddressAdapter(Context context, List<YellowAddress> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        // One extra slot is added for the add-address row, so a null or empty list still shows
        // that row.
        return addressList != null ? addressList.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return addressList != null ? addressList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.yellow_page_address_item,null);
            holder = new ViewHolder();
            x.view().inject(holder,view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // One watcher is shared by all address rows; it reads index rather than a captured
        // position, so the row it writes to is decided when the text changes.
        if (watcher == null){
            watcher = new AddressTextWatcher();
        }
        // Detaching first means a recycled EditText does not carry the watcher into a row that
        // isn't focused, and it is never added twice.
        holder.addressET.removeTextChangedListener(watcher);

        holder.addressET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching an address box makes it the focused row and cancels phone focus;
                // returning false lets the EditText still take focus and place the cursor.
                index = i;
                telIndex = -1;
                ((EditText)view).removeTextChangedListener(watcher);
                ((EditText)view).addTextChangedListener(watcher);
                return false;
            }
        });

        // Focus is cleared on every bind and asked for again only on row index, so it lands on the
        // same box after the rows are rebuilt.
        holder.addressET.clearFocus();
        if (index != -1 && index == i){
            // 此处为得到焦点时的处理内容
            holder.addressET.requestFocus();
            holder.addressET.addTextChangedListener(watcher);
        }else {
            // 此处为失去焦点时的处理内容
            holder.addressET.removeTextChangedListener(watcher);
        }
        // A new phone adapter, keyed by row position i, is built on every bind.
        final YellowAddressTelAdapter addressTelAdapter = new YellowAddressTelAdapter(i,this);
        // The last position is the add row: the add area is shown and the address area is hidden.
        if (i == getCount() - 1){
            holder.addBgLL.setVisibility(View.VISIBLE);
            holder.bgRL.setVisibility(View.GONE);
            holder.addBgLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // New addresses stop at three; each new one starts with one blank phone, so a
                    // phone input row appears at once.
                    if (addressList.size() < 3){
                        YellowAddress address = new YellowAddress();
                        List<String> tels = new ArrayList();
                        tels.add("");
                        address.setPhones(tels);
                        addressList.add(address);
                        holder.telsSLV.setAdapter(addressTelAdapter);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,"最多添加三组联系地址",Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }else {
            holder.addBgLL.setVisibility(View.GONE);
            holder.bgRL.setVisibility(View.VISIBLE);
            // The focused row already has the watcher attached, so this setText writes the same
            // address back into the list.
            if (TextUtils.isEmpty(addressList.get(i).getAddress()) || i == getCount() - 1){
                holder.addressET.setText("");
            } else {
                holder.addressET.setText(addressList.get(i).getAddress());
            }
            // Puts the cursor at the end of the text just restored.
            holder.addressET.setSelection(holder.addressET.getText().length());
            holder.telsSLV.setAdapter(addressTelAdapter);
        }

        holder.deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check ignores a tap on the add row; index is reset so the watcher
                // does not write into the row that moves into the removed slot.
                if (i < addressList.size()){
                    addressList.remove(i);
                    index = -1;
                    notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    /**
     * 获取当前联系地址集合
     */
    public List<YellowAddress> getAddressList(){
        return addressList;
    }

    /**
     * 获取Json格式联系地址
     */
    public String getJsonAddress(){
        // Returns an empty string for a null or empty list and after any failed check; each failed
        // check also shows a toast saying what is wrong.
        String addressResult = "";
        if (addressList == null || addressList.size() == 0){
            return addressResult;
        }
        for (int i = 0; i < addressList.size(); i++) {
            String address = addressList.get(i).getAddress();
            // Addresses are checked in order, and the first one with no text stops the whole
            // method.
            if (TextUtils.isEmpty(address)){
                Toast.makeText(context,"请检查联系地址是否填写完全",Toast.LENGTH_SHORT).show();
                return addressResult;
            }
            if (!checkTels(i)){
                Toast.makeText(context,"每组地址至少添加一个联系电话",Toast.LENGTH_SHORT).show();
                return addressResult;
            }
            // Blank phones are removed in place, and j-- checks again the slot the next item slid
            // into. For phones ["", "", "a"], both blanks go and only "a" is checked by
            // PhoneUtils.isPhoneNumber.
            for (int j = 0; j < addressList.get(i).getPhones().size(); j++) {
                String tel = addressList.get(i).getPhones().get(j);
                if (TextUtils.isEmpty(tel)){
                    addressList.get(i).getPhones().remove(j);
                    j--;
                    // The notify rebuilds the rows, so removed blanks disappear from the screen
                    // even if a later check fails.
                    notifyDataSetChanged();
                }else {
                    if (!PhoneUtils.isPhoneNumber(tel)){
                        Toast.makeText(context,"请检查联系电话格式是否全部正确",Toast.LENGTH_SHORT).show();
                        return addressResult;
                    }
                }
            }
        }

        // Gson turns the list into JSON as edited, with its blank phones already removed.
        addressResult = new Gson().toJson(addressList);
        return addressResult;
    }

    /**
     * Returns true once any phone of address i is non-empty, and false for a null or all-blank
     * list. For ["", "a"] the first pass leaves false and the second sets true; true then stays,
     * because !result is false on every later pass.
     */
    private boolean checkTels(int i){
        boolean result = false;
        if (addressList.get(i).getPhones() == null){
            return result;
        }
        for (int j = 0; j < addressList.get(i).getPhones().size(); j++) {
            String tel = addressList.get(i).getPhones().get(j);
            if (!result && TextUtils.isEmpty(tel)){
                result = false;
            }else {
                result = true;
            }
        }
        return result;
    }

    /** 文字变化事件   */
    private class AddressTextWatcher implements TextWatcher {
        private int mPosition;
        /** 更新 position 值   */
        public void updatePosition(int position) {
            mPosition = position;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes the whole text into the address at index; the check skips -1 and the add row,
            // whose index equals the list size.
            if (index != -1 && index < addressList.size()){
                addressList.get(index).setAddress(s.toString());
            }
        }
    };



    /**
     * addBgLL is the add-row area and bgRL the address area; getView shows only one of them on
     * each row.
     */
    private class ViewHolder{
        @ViewInject(R.id.yellow_address_item_et_address)
        EditText addressET;

        @ViewInject(R.id.yellow_address_item_ll_bg)
        LinearLayout addBgLL;

        @ViewInject(R.id.yellow_address_item_slv_tels)
        ScrollListView telsSLV;

        @ViewInject(R.id.yellow_address_item_rl_bg)
        RelativeLayout bgRL;

        @ViewInject(R.id.yellow_address_item_tv_delete)
        TextView deleteTV;
    }






    /**
     * 某组地址的联系电话适配器
     */
    private class YellowAddressTelAdapter extends BaseAdapter {
        /**
         * Created in getView the first time and shared by all phone rows of this adapter.
         */
        private TelsTextWatcher watcher;
        /**
         * The outer row whose phones this adapter lists.
         */
        private int position;
        /**
         * The outer adapter, notified when a phone is added or removed.
         */
        YellowAddressAdapter adapter;

        public YellowAddressTelAdapter(int position,YellowAddressAdapter adapter){
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // Reads the outer list on every call, so the count reflects phones added or removed
            // elsewhere.
            return addressList.get(position).getPhones() != null ? addressList.get(position).getPhones().size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return addressList.get(position).getPhones() != null ? addressList.get(position).getPhones().get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null){
                view = LayoutInflater.from(context).inflate(R.layout.yellow_page_address_tel_item,null);
                holder = new ViewHolder();
                x.view().inject(holder,view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.telET.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Touching a phone box records it together with its address row and clears
                    // address focus, so the address watcher stops writing.
                    telIndex = i;
                    telPosition = position;
                    index = -1;
                    ((EditText)view).removeTextChangedListener(watcher);
                    ((EditText)view).addTextChangedListener(watcher);
                    return false;
                }
            });

            if (watcher == null){
                watcher = new TelsTextWatcher();
            }
            holder.telET.clearFocus();
            // Focus comes back only when both the address row and the phone row match the last
            // touch.
            if (position == telPosition && telIndex == i){
                // 此处为得到焦点时的处理内容
                holder.telET.requestFocus();
                holder.telET.addTextChangedListener(watcher);
            }else {
                // 此处为失去焦点时的处理内容
                holder.telET.removeTextChangedListener(watcher);
            }
            if (!TextUtils.isEmpty(addressList.get(position).getPhones().get(i))){
                holder.telET.setText(addressList.get(position).getPhones().get(i));
            } else {
                holder.telET.setText("");
            }
            holder.telET.setSelection(holder.telET.getText().length());
            // The last phone row shows the add icon and the others show a delete icon; the click
            // handler tests the same condition.
            if (i == getCount() - 1){
                holder.addIV.setImageResource(R.mipmap.tianjia_huangye);
            } else {
                holder.addIV.setImageResource(R.mipmap.shanchu_huangye);
            }
            holder.addIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (i == getCount() - 1){
                        addressList.get(position).getPhones().add("");
                        // Notifying the outer adapter rebuilds its rows, and each rebuilt row gets
                        // a new phone adapter; the inner notify then refreshes this one.
                        adapter.notifyDataSetChanged();
                    } else {
                        addressList.get(position).getPhones().remove(i);
                        adapter.notifyDataSetChanged();
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        private class ViewHolder{
            @ViewInject(R.id.yellow_address_tel_item_et)
            EditText telET;

            @ViewInject(R.id.yellow_address_tel_item_iv)
            ImageView addIV;
        }
        /** 文字变化事件   */
        private class TelsTextWatcher implements TextWatcher {
            private int mPosition;
            /** 更新 position 值   */
            public void updatePosition(int position) {
                mPosition = position;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the trimmed text into this adapter's own address at telIndex; the checks
                // skip the write when no phone row is touched or telIndex is past the end of the
                // list.
                if (position != -1 && position < addressList.size() && telIndex != -1 && telIndex < addressList.get(position).getPhones().size()){
                    addressList.get(position).getPhones().set(telIndex,s.toString().trim());
                }
            }
        };
    }
}
