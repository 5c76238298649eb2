/*
 * Lets the user edit a list of contact addresses that are passed in and out as JSON. initAdapter
 * parses the caller's "contact" extra with Gson into YellowAddress objects for
 * YellowAddressAdapter, and the ListView shows that adapter. The submit button asks the adapter
 * for its JSON and returns it under the same "contact" key with RESULT_OK. When the extra is
 * missing or empty, or parses to no entries, one blank address with a single empty phone is seeded
 * so the list always has a row to fill in. The screen uses no presenter.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.YellowAddressAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.YellowAddress;
import com.belvavan.owner.owner.utils.DeviceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YellowAddressActivity extends MainActivity {

    @BindView(R.id.yellow_address_lv)
    ListView yellowAddressLv;
    @BindView(R.id.yellow_address_btn_submit)
    Button yellowAddressBtnSubmit;
    private YellowAddressAdapter addressAdapter ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_address);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind( this );
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById( R.id.yellow_page_address_title );
        titleView.setTitle("联系地址编辑" );
        adjustInputForBrand();
        // initAdapter has to run before setAdapter, since addressAdapter stays null until it does.
        initAdapter();
        yellowAddressLv.setAdapter(addressAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.yellow_address_btn_submit)
    public void onViewClicked() {
        String data = addressAdapter.getContactJson();
        // An empty result from the adapter leaves the screen open and sets no result.
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent();
            intent.putExtra("contact", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    private void initAdapter() {
        String contact = getIntent().getStringExtra("contact");
        if (!TextUtils.isEmpty(contact)) {
            // The anonymous TypeToken subclass keeps the generic List<YellowAddress> type, which a
            // plain class literal would lose, so Gson builds YellowAddress elements.
            Type type = new TypeToken<List<YellowAddress>>() {}.getType();
            Gson gson = new Gson();
            List<YellowAddress> adds = gson.fromJson(contact, type);
            // Gson returns null for a JSON null literal, so both null and [] fall through to the
            // blank seed row.
            if (adds != null && adds.size() > 0) {
                addressAdapter = new YellowAddressAdapter(this , adds);
            } else {
                // Same seed as the branch for a missing extra: one address whose phone list holds
                // one empty string.
                List<YellowAddress> list = new ArrayList<>();
                YellowAddress yellowAddress = new YellowAddress();
                List<String> tels = new ArrayList<>();
                tels.add("");
                yellowAddress.setPhones(tels);
                list.add(yellowAddress);
                addressAdapter = new YellowAddressAdapter(this, list);
            }
        } else {
            List<YellowAddress> list = new ArrayList<>();
            YellowAddress yellowAddress = new YellowAddress();
            List<String> tels = new ArrayList<>();
            tels.add("");
            yellowAddress.setPhones(tels);
            list.add(yellowAddress);
            addressAdapter = new YellowAddressAdapter(this, list);
        }
    }

    //OPPO、HONOR 机型上隐藏软键盘并使用 adjustPan
    private void adjustInputForBrand() {
        String brand = DeviceUtils.getDeviceBrand();
        if(brand.equals("OPPO")|| brand.equals("HONOR")){
            // The hidden-state flag and the adjust-pan flag sit in separate bit fields of the soft
            // input mode, so OR-ing them sets both.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
