/*
 * Edits a list of contact addresses received as JSON in the "contact" extra and returns the edited
 * list as JSON under the same key. initData parses the extra with Gson into a YellowAddressAdapter
 * and falls back to one blank address holding one empty phone. Pressing save reads the adapter's
 * JSON and finishes with RESULT_OK. On some phone brands the keyboard mode is changed to pan.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YellowAddressAdapter;
import com.belvavan.owner.entity.YellowAddress;
import com.belvavan.owner.utils.MobilePhoneUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowAddressActivity extends MainActivity implements View.OnClickListener {

    @ViewInject(R.id.yellow_page_address_title)
    private ActionBar title;
    @ViewInject(R.id.yellow_address_lv)
    private ListView addressLV;
    private YellowAddressAdapter adapter;
    @ViewInject(R.id.yellow_address_btn_submit)
    private Button saveBTN;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft-input mode is set on the window before the layout is set.
        checkBrand();
        setContentView(R.layout.yellow_page_address_ac);
        x.view().inject(this);
        init();
    }

    private void init() {
        title.setTxt_title("联系地址编辑");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YellowAddressActivity.this.finish();
            }
        });
        // initData creates the adapter, so it has to run before setAdapter.
        initData();
        addressLV.setAdapter(adapter);
        saveBTN.setOnClickListener(this);
    }

    private void initData() {
        String addressJson = getIntent().getStringExtra("contact");
        if (!TextUtils.isEmpty(addressJson)) {
            List<YellowAddress> tList = new Gson().fromJson(addressJson,
                    new TypeToken<List<YellowAddress>>() {}.getType());
            // A null or empty parsed list falls back to the same single blank row as a missing
            // extra, so the list always starts with at least one address and one phone field.
            if (tList != null && tList.size() >0){
                adapter = new YellowAddressAdapter(this, tList);
            }else {
                List<YellowAddress> list = new ArrayList<>();
                YellowAddress address = new YellowAddress();
                List<String> strs = new ArrayList<>();
                strs.add("");
                address.setPhones(strs);
                list.add(address);
                adapter = new YellowAddressAdapter(this, list);
            }
        } else {
            List<YellowAddress> list = new ArrayList<>();
            YellowAddress address = new YellowAddress();
            List<String> strs = new ArrayList<>();
            strs.add("");
            address.setPhones(strs);
            list.add(address);
            adapter = new YellowAddressAdapter(this, list);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yellow_address_btn_submit:
                // The result is sent and the screen closed only when the adapter yields non-empty
                // JSON; otherwise the activity stays open and no result is set.
                String s = adapter.getJsonAddress();
                if (!TextUtils.isEmpty(s)) {
                    Intent intent = new Intent();
                    intent.putExtra("contact", s);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检测手机是否为oppo/华为，设定键盘顶起
     */
    private void checkBrand() {
        // The comparison is exact and case-sensitive, so only a brand string of exactly "OPPO" or
        // "HONOR" changes the mode, and all other brands keep the default.
        String brand = MobilePhoneUtils.getPhoneBrand();
        if (brand.equals("OPPO") || brand.equals("HONOR")){
            // The window pans to keep the focused field visible instead of resizing, and the
            // keyboard starts hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
