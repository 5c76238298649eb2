/*
 * Lets the user set a two-part address, a region picked on a separate screen plus a typed detail
 * line, and returns it to the caller. onCreate fills both fields and the province, city and county
 * ids from the launching intent. Tapping the region text starts ProvinceActivity, and its reply in
 * onActivityResult updates the shared fields city, companyAddress, areaCode, address1 and the ids.
 * Submitting reads both fields and may ask for confirmation when edt is "1" and the picked city
 * differs from startt or stop. It then returns the result with code 120 and finishes.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.forgoods.ProvinceActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择地址
 */
@ContentView(R.layout.activity_selectaddress)
public class SelectAddress extends MainActivity {
    /**
     * Request code for the region picker. onActivityResult only accepts replies that carry this
     * code together with result code 111.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * Result code sent to the caller on each submit. The title back arrow calls finish() without
     * setResult, so the caller gets a cancelled result instead.
     */
    private static final int RESULT_CODE = 120;

    @ViewInject(R.id.title_publish_address)
    private ActionBar title_publish_address;
    @ViewInject(R.id.tv_publishresources_address)
    private TextView tv_publishresources_address;
    @ViewInject(R.id.et_publishresources_address)
    private EditText et_publishresources_address;
    @ViewInject(R.id.btn_tv_publishresources_remargsubmit_address)
    private Button btn_tv_publishresources_remargsubmit_address;
    private Context context;

    /**
     * Passed unchanged to the region picker and not read anywhere else here.
     */
    private String start;
    /**
     * Fallback city compared with the picked city, used only when edt is "1" and startt is empty.
     */
    private String stop;
    /**
     * Set only from the picker's reply, so it stays null until a region has been picked on this
     * screen.
     */
    private String city;
    /**
     * Region text. It is set from the picker's company extra and overwritten with the displayed
     * text on submit.
     */
    private String address1;
    private String address2;
    /**
     * Address string from the picker. On submit the detail line is appended after "|" when both
     * are present.
     */
    private String companyAddress;
    /**
     * Primary city checked against the picked city. When it is non-empty it takes precedence over
     * stop.
     */
    private String startt;
    /**
     * Returned to the caller as it is. It comes from the launching intent, only alongside a
     * non-empty address1, or from the picker.
     */
    private String areaCode;
    /**
     * Only the value "1" turns on the city-mismatch check. The default "0" skips it.
     */
    private String edt = "0";
    /**
     * -1 means unset. Each source here writes an id only when the incoming value is zero or
     * greater, so a missing extra never clears an earlier value.
     */
    private int provinceid = -1;
    private int cityid = -1;
    private int countyid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the annotated view fields are null until it runs.
        x.view().inject(this);
        context = this;
        title_publish_address.setTxt_title("地址详情");
        title_publish_address.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        start = getIntent().getStringExtra("start");
        // areaCode is read only when address1 is present, so an areaCode sent on its own is
        // ignored.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address1"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
                areaCode = getIntent().getStringExtra("areaCode");
            }
            tv_publishresources_address.setText(getIntent().getStringExtra("address1"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address2"))) {
            et_publishresources_address.setText(getIntent().getStringExtra("address2"));
        }

        // Unload ids are read first and company ids second, so when both are sent the company ids
        // win. For example, unloadcityid 5 and companycityid 7 leave cityid at 7.
        if (!(getIntent().getIntExtra("unloadprovinceid", -1) < 0)) {
            provinceid = getIntent().getIntExtra("unloadprovinceid", -1);
        }
        if (!(getIntent().getIntExtra("unloadcityid", -1) < 0)) {
            cityid = getIntent().getIntExtra("unloadcityid", -1);
        }
        if (!(getIntent().getIntExtra("unloadcountyid", -1) < 0)) {
            countyid = getIntent().getIntExtra("unloadcountyid", -1);
        }

        if (!(getIntent().getIntExtra("companyprovinceid", -1) < 0)) {
            provinceid = getIntent().getIntExtra("companyprovinceid", -1);
        }
        if (!(getIntent().getIntExtra("companycityid", -1) < 0)) {
            cityid = getIntent().getIntExtra("companycityid", -1);
        }
        if (!(getIntent().getIntExtra("companycountyid", -1) < 0)) {
            countyid = getIntent().getIntExtra("companycountyid", -1);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("startt"))) {
            startt = getIntent().getStringExtra("startt");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("edt"))) {
            edt = getIntent().getStringExtra("edt");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("stop"))) {
            stop = getIntent().getStringExtra("stop");
        }


        // These extras overwrite the text already set from address1 and address2, and the unload
        // values are applied last. If both address1 and unloadaddress1 are sent, the unload text
        // is the one shown.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyaddress1"))) {
            tv_publishresources_address.setText(getIntent().getStringExtra("companyaddress1"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("companyaddress2"))) {
            et_publishresources_address.setText(getIntent().getStringExtra("companyaddress2"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("unloadaddress1"))) {
            tv_publishresources_address.setText(getIntent().getStringExtra("unloadaddress1"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("unloadaddress2"))) {
            et_publishresources_address.setText(getIntent().getStringExtra("unloadaddress2"));
        }
    }

    /**
     * xUtils routes clicks on the region text and on the submit button here once injection has
     * run.
     */
    @Event({R.id.tv_publishresources_address, R.id.btn_tv_publishresources_remargsubmit_address})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_publishresources_address: {
                // The current ids go to the picker, and its reply is matched in onActivityResult
                // by REQUEST_CODE.
                Intent intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("start", start);
                intent.putExtra("provinceid", provinceid);
                intent.putExtra("cityid", cityid);
                intent.putExtra("countyid", countyid);
                startActivityForResult(intent, REQUEST_CODE);

                break;
            }
            case R.id.btn_tv_publishresources_remargsubmit_address:
                // Only the region text is required; an empty detail line is accepted.
                if (TextUtils.isEmpty(tv_publishresources_address.getText().toString())) {
                    Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
                } else {
                    // With edt "1", startt is compared first and stop only when startt is empty.
                    // If both are empty, the result is returned without any check.
                    if (edt.equals("1")) {
                        if (!TextUtils.isEmpty(startt)) {
                            // city is null until the picker replies. With a non-empty startt and
                            // no pick on this screen, equals returns false and the confirmation
                            // dialog appears.
                            if (!startt.equals(city)) {
                                // Only the confirm button returns the result. The other button has
                                // an empty handler, so the dialog just closes and the user stays
                                // here to change the address.
                                AlertDialog ad = new AlertDialog.Builder(context).create();
                                ad.setTitle("提示");
                                ad.setIcon(R.drawable.default_ptr_flip);
                                ad.setMessage("您选择的城市与车辆信息不匹配,确认这样设置?");
                                ad.setButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        address2 = et_publishresources_address.getText().toString().trim();
                                        address1 = tv_publishresources_address.getText().toString();
                                        if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                                            // The detail is appended after "|" only when it is
                                            // non-empty and a picked address exists. For example,
                                            // "X" and "1号" give "X|1号".
                                            companyAddress = companyAddress + "|" + address2;
                                        }
                                        // address joins region and detail with no separator, so
                                        // "X" and "1号" give "X1号". The detail is trimmed but the
                                        // region text is not.
                                        String address = address1 + address2;
                                        intent.putExtra("provinceid", provinceid);
                                        intent.putExtra("cityid", cityid);
                                        intent.putExtra("countyid", countyid);
                                        intent.putExtra("address", address);
                                        intent.putExtra("address1", address1);
                                        intent.putExtra("address2", address2);
                                        intent.putExtra("companyAddress", companyAddress);
                                        intent.putExtra("areaCode", areaCode);
                                        setResult(RESULT_CODE, intent);
                                        finish();
                                    }
                                });
                                ad.setButton2("去修改", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                ad.show();
                            } else {
                                // The cities match, so the same extras as the confirm path are
                                // returned without asking.
                                Intent intent = new Intent();
                                address2 = et_publishresources_address.getText().toString().trim();
                                address1 = tv_publishresources_address.getText().toString();
                                // companyAddress is a field, so the append changes it in place.
                                // finish() follows immediately, so the append runs once per
                                // returned result.
                                if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                                    companyAddress = companyAddress + "|" + address2;
                                }
                                intent.putExtra("companyAddress", companyAddress);
                                String address = address1 + address2;
                                intent.putExtra("provinceid", provinceid);
                                intent.putExtra("cityid", cityid);
                                intent.putExtra("countyid", countyid);
                                intent.putExtra("address1", address1);
                                intent.putExtra("address2", address2);
                                intent.putExtra("address", address);
                                intent.putExtra("areaCode", areaCode);
                                setResult(RESULT_CODE, intent);
                                finish();
                            }
                        } else if (!TextUtils.isEmpty(stop)) {
                            // Same check as for startt but against stop; it is reached only when
                            // startt is empty.
                            if (!stop.equals(city)) {
                                AlertDialog ad = new AlertDialog.Builder(context).create();
                                ad.setTitle("提示");
                                ad.setIcon(R.drawable.default_ptr_flip);
                                ad.setMessage("您选择的城市与车辆信息不匹配,确认这样设置?");
                                ad.setButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        address2 = et_publishresources_address.getText().toString().trim();
                                        address1 = tv_publishresources_address.getText().toString();
                                        String address = address1 + address2;
                                        if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                                            companyAddress = companyAddress + "|" + address2;
                                        }
                                        intent.putExtra("companyAddress", companyAddress);
                                        intent.putExtra("provinceid", provinceid);
                                        intent.putExtra("cityid", cityid);
                                        intent.putExtra("countyid", countyid);
                                        intent.putExtra("address", address);
                                        intent.putExtra("address1", address1);
                                        intent.putExtra("address2", address2);
                                        intent.putExtra("areaCode", areaCode);
                                        setResult(RESULT_CODE, intent);
                                        finish();
                                    }
                                });
                                ad.setButton2("去修改", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                ad.show();
                            } else {
                                Intent intent = new Intent();
                                address2 = et_publishresources_address.getText().toString().trim();
                                address1 = tv_publishresources_address.getText().toString();
                                String address = address1 + address2;
                                if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                                    companyAddress = companyAddress + "|" + address2;
                                }
                                intent.putExtra("companyAddress", companyAddress);
                                intent.putExtra("provinceid", provinceid);
                                intent.putExtra("cityid", cityid);
                                intent.putExtra("countyid", countyid);
                                intent.putExtra("address", address);
                                intent.putExtra("address1", address1);
                                intent.putExtra("address2", address2);
                                intent.putExtra("areaCode", areaCode);
                                setResult(RESULT_CODE, intent);
                                finish();
                            }

                        } else {
                            // edt is "1" but neither startt nor stop is set, so there is nothing
                            // to compare against.
                            Intent intent = new Intent();
                            address2 = et_publishresources_address.getText().toString().trim();
                            address1 = tv_publishresources_address.getText().toString();
                            String address = address1 + address2;
                            if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                                companyAddress = companyAddress + "|" + address2;
                            }
                            intent.putExtra("companyAddress", companyAddress);
                            intent.putExtra("provinceid", provinceid);
                            intent.putExtra("cityid", cityid);
                            intent.putExtra("countyid", countyid);
                            intent.putExtra("address1", address1);
                            intent.putExtra("address2", address2);
                            intent.putExtra("address", address);
                            intent.putExtra("areaCode", areaCode);
                            setResult(RESULT_CODE, intent);
                            finish();
                        }
                    } else {
                        // When edt is not "1" no city check is made, and the extras are the same
                        // as on the other paths.
                        Intent intent = new Intent();
                        address2 = et_publishresources_address.getText().toString().trim();
                        address1 = tv_publishresources_address.getText().toString();
                        String address = address1 + address2;
                        if (!TextUtils.isEmpty(address2) && companyAddress != null) {
                            companyAddress = companyAddress + "|" + address2;
                        }
                        intent.putExtra("companyAddress", companyAddress);
                        intent.putExtra("provinceid", provinceid);
                        intent.putExtra("cityid", cityid);
                        intent.putExtra("countyid", countyid);
                        intent.putExtra("address", address);
                        intent.putExtra("address1", address1);
                        intent.putExtra("address2", address2);
                        intent.putExtra("areaCode", areaCode);
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker replies carrying success code 111 are handled. Any other result leaves every
        // field as it was.
        if (REQUEST_CODE == requestCode && resultCode == 111) {
            // Each string is taken only when it is non-empty, so a reply that lacks a value keeps
            // the earlier one. This includes address1, which is null before any pick.
            if (!TextUtils.isEmpty(data.getStringExtra("company"))) {
                address1 = data.getStringExtra("company");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("companyAddress"))) {
                companyAddress = data.getStringExtra("companyAddress");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
                city = data.getStringExtra("city");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("areaCode"))) {
                areaCode = data.getStringExtra("areaCode");
            }
            // Ids follow the same rule as in onCreate: a negative or missing value is ignored.
            if (!(data.getIntExtra("provinceid", -1) < 0)) {
                provinceid = data.getIntExtra("provinceid", -1);
            }
            if (!(data.getIntExtra("cityid", -1) < 0)) {
                cityid = data.getIntExtra("cityid", -1);
            }
            if (!(data.getIntExtra("countyid", -1) < 0)) {
                countyid = data.getIntExtra("countyid", -1);
            }
            // The region text is refreshed last, and this text is what submit reads back into
            // address1.
            tv_publishresources_address.setText(address1);
        }
    }
}
