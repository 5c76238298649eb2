/*
 * Holds the editable address groups in the caller's list and writes every keystroke straight back
 * into its YellowAddress items, so that list follows what is on screen. Each position up to the
 * last shows a group: an address field, one field per phone, and buttons that add a phone or
 * delete the group. The last position shows the row that appends an empty group. getContactJson
 * reads the list back, checks it and turns it into JSON for submitting.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.YellowAddress;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the contact addresses of a yellow-page entry: each group an address and its phones, and a
 * trailing row that adds a group (three at most).
 */
public class YellowAddressAdapter extends BaseAdapter {
    private static final int MAX_GROUPS = 3;
    private final Context context;
    private final List<YellowAddress> addressList;

    public YellowAddressAdapter(Context context, List<YellowAddress> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    /**
     * The addresses as JSON, with empty phones left out; "" (after a toast) when a group lacks its
     * address or a phone, or a phone is no phone number.
     */
    public String getContactJson() {
        List<YellowAddress> result = new ArrayList<>();
        for (YellowAddress group : addressList) {
            // An address made only of spaces counts as missing. The first failing group stops the
            // whole check, so at most one toast shows.
            if (TextUtils.isEmpty(group.getAddress()) || TextUtils.isEmpty(group.getAddress().trim())) {
                Toast.makeText(context, "请检查联系地址是否填写完全", Toast.LENGTH_SHORT).show();
                return "";
            }
            List<String> phones = new ArrayList<>();
            if (group.getPhones() != null) {
                for (String phone : group.getPhones()) {
                    // Blank phone fields, such as the empty one every new group starts with, are
                    // dropped rather than rejected; the phones that are kept are trimmed.
                    if (!TextUtils.isEmpty(phone.trim())) {
                        phones.add(phone.trim());
                    }
                }
            }
            if (phones.isEmpty()) {
                Toast.makeText(context, "每组地址至少添加一个联系电话", Toast.LENGTH_SHORT).show();
                return "";
            }
            for (String phone : phones) {
                // The pattern accepts 11 digits starting with 1, e.g. "13800000000". It also
                // accepts a 0 plus 2 or 3 digits, an optional hyphen, then 7 or 8 digits, e.g.
                // "010-12345678". "010 12345678" fails because a space is not allowed.
                if (!phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
                    Toast.makeText(context, "请检查联系电话格式是否全部正确", Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            // New objects are built for the JSON, so the trimmed values do not overwrite what the
            // user typed into the fields.
            YellowAddress address = new YellowAddress();
            address.setAddress(group.getAddress().trim());
            address.setPhones(phones);
            result.add(address);
        }
        // With no groups at all there is nothing to send, and "" comes back without a toast.
        if (result.isEmpty()) {
            return "";
        }
        return new Gson().toJson(result);
    }

    @Override
    public int getCount() {
        return addressList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < addressList.size() ? addressList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_yellow_address, parent, false);
        }
        View group = view.findViewById(R.id.yellow_address_item_rl_bg);
        View addRow = view.findViewById(R.id.yellow_address_item_ll_bg);
        if (position == addressList.size()) {
            group.setVisibility(View.GONE);
            addRow.setVisibility(View.VISIBLE);
            addRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked on the tap, so the add row stays visible after three
                    // groups and only a toast answers it.
                    if (addressList.size() < MAX_GROUPS) {
                        YellowAddress address = new YellowAddress();
                        List<String> tels = new ArrayList<>();
                        // A new group starts with one empty phone so that its first phone field
                        // shows at once.
                        tels.add("");
                        address.setPhones(tels);
                        addressList.add(address);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "最多添加三组联系地址", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return view;
        }
        group.setVisibility(View.VISIBLE);
        addRow.setVisibility(View.GONE);
        final YellowAddress item = addressList.get(position);
        if (item.getPhones() == null) {
            item.setPhones(new ArrayList<String>());
        }
        EditText addressET = (EditText) view.findViewById(R.id.yellow_address_item_et_address);
        // Rows are recycled, so the watcher from the last bind is kept in the tag and removed
        // first. Otherwise setText below and later typing would also write into the group this
        // view showed before.
        if (addressET.getTag() instanceof TextWatcher) {
            addressET.removeTextChangedListener((TextWatcher) addressET.getTag());
        }
        addressET.setText(item.getAddress() == null ? "" : item.getAddress());
        TextWatcher addressWatcher = new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.setAddress(s.toString());
            }
        };
        addressET.addTextChangedListener(addressWatcher);
        addressET.setTag(addressWatcher);

        LinearLayout tels = (LinearLayout) view.findViewById(R.id.yellow_address_item_ll_tels);
        // Phone fields are rebuilt on every bind and the old ones leave with their watchers, so no
        // phone watcher outlives its view.
        tels.removeAllViews();
        for (int i = 0; i < item.getPhones().size(); i++) {
            final int index = i;
            EditText telET = new EditText(context);
            telET.setHint("联系电话");
            telET.setInputType(InputType.TYPE_CLASS_PHONE);
            telET.setText(item.getPhones().get(i));
            telET.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The bound check stops a watcher from writing past the end of the phone list.
                    if (index < item.getPhones().size()) {
                        item.getPhones().set(index, s.toString());
                    }
                }
            });
            tels.addView(telET, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        view.findViewById(R.id.yellow_address_item_tv_add_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getPhones().add("");
                notifyDataSetChanged();
            }
        });
        ((TextView) view.findViewById(R.id.yellow_address_item_tv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is removed by its captured position, and the full rebind after it
                // gives every later group its new position.
                addressList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
