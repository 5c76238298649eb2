/*
 * Shows an ETC card's consumption as a list of months for a chosen year, and opens a detail screen
 * for a tapped month. setInfo reads the card and plate from the "infolist" intent extra, and the
 * presenter is then asked for that card's months. Results return through sendEntity, which refills
 * the list shared with the adapter. The year TextView drives reloads. A date picked in the dialog
 * is written as text such as "2019年", and the text watcher passes its first four characters to the
 * presenter.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.ETCmonthListAdapter;
import com.belvavan.owner.entity.ETCmonthListInfo;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.ETCmonthListPresenter;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_etcmonth_list)
public class ETCmonthListActivity extends MainActivity implements ETCmonthListActivityAble {
    @ViewInject(R.id.title_etcmonth_list)
    private ActionBar title_etcmonth_list;
    @ViewInject(R.id.tv_license_number)
    private TextView tv_license_number;
    @ViewInject(R.id.tv_block_number)
    private TextView tv_block_number;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_year)
    private TextView tv_year;
    @ViewInject(R.id.list_etcmonth_list)
    private PullToRefreshListView list_etcmonth_list;
    private Context context;
    /**
     * Backs the adapter built in init, so results must be written into this same list with clear
     * and addAll, not a new one, or the adapter would keep showing old data.
     */
    private List<ETCmonthListInfo.ResultBean> historInfolist = new ArrayList<>(), itemhistorInfolist;
    private ETCmonthListAdapter etCmonthListAdapter;
    private WuzhangqiInfo.ResultBean wuzhangqiInfoitem;
    private int pullType = 304;
    private int pageCount = 10;
    private int pageNo = 1;
    private ETCmonthListPresenter eTCmonthListPresenter;
    /**
     * Set only by setInfo, and it stays null if the extra's text is empty; it is passed to the
     * presenter as it is on every fetch.
     */
    private String cardNo;//卡号
    /**
     * Set by onCreateDialog; the year click handler reads it right after showDialog(0) to reach
     * the picker inside the dialog.
     */
    private Dialog mdialog;//时间
    private Calendar calendar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init, which uses the @ViewInject fields.
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        eTCmonthListPresenter = new ETCmonthListPresenter(context, this);
        title_etcmonth_list.setTxt_title("消费明细");
        title_etcmonth_list.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etCmonthListAdapter = new ETCmonthListAdapter(context, historInfolist);
        list_etcmonth_list.setAdapter(etCmonthListAdapter);
        list_etcmonth_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include the list's refresh header.
                startActivity(historInfolist.get(position - 1).getMonth());
            }
        });
        // setInfo must run before the first fetch so cardNo is filled; the first fetch uses the
        // fixed year "2017" until the user picks another.
        setInfo();
        setYear();
        eTCmonthListPresenter.getIds(cardNo, "2017");
    }

    private void setYear() {
        tv_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every text change, including the one made by onDateSet: "2019年" becomes
                // "2019". The text needs at least four characters, or substring throws.
                eTCmonthListPresenter.getIds(cardNo, tv_year.getText().toString().substring(0,4));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_year.setOnClickListener(new View.OnClickListener() {

            @SuppressLint({"ResourceType", "NewApi"})
            @Override
            public void onClick(View v) {
                // Activity.showDialog builds the dialog through onCreateDialog on first use and
                // reuses it afterwards, so mdialog is set by the time the next line runs.
                showDialog(0);
                int SDKVersion = getSDKVersionNumber();
                System.out.println("SDKVersion = " + getSDKVersionNumber());
                // The DatePicker is nested inside the dialog's own layout, so the whole decor view
                // tree is searched.
                DatePicker dp = findDatePicker((ViewGroup) mdialog.getWindow().getDecorView());
                if (dp != null) {

                    // Hides inner children by index, which depends on the platform picker's child
                    // order. API 10 hides one child, API 21 hides two, and API 11 to 14 hides
                    // none.
                    if (SDKVersion < 11) {
                        ((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                    } else if (SDKVersion > 14) {
                        // For API level 15 and above
                        ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
                                .getChildAt(1).setVisibility(View.GONE);
                        ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
                                .getChildAt(2).setVisibility(View.GONE);
                    }
                }

            }
        });
    }


    private void setInfo() {
        // Requires the "infolist" extra, since toString() on a missing extra throws, and the extra
        // must be a WuzhangqiInfo.ResultBean for the cast below.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("infolist").toString())) {
            wuzhangqiInfoitem = (WuzhangqiInfo.ResultBean) getIntent().getSerializableExtra("infolist");
            cardNo = wuzhangqiInfoitem.getCardNo();
            tv_license_number.setText(wuzhangqiInfoitem.getPlateNo());
            tv_block_number.setText(wuzhangqiInfoitem.getCardNo());
        }
    }

    public void showToast(String text) {

    }

    public void showLoadingCircle() {

    }

    public void hideLoadingCircle() {

    }

    public void setUpdate() {

    }

    /**
     * Overload that takes the tapped month string and forwards it under the "etcid" key to the
     * details screen.
     */
    public void startActivity(String etcid) {
        Intent intent = new Intent(this, ETCmonthListDetailsActivity.class);
        intent.putExtra("etcid", etcid);
        startActivity(intent);
    }

    @Override
    public void sendEntityError() {

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void sendEntity(ETCmonthListInfo etCmonthListInfo) {
        // Replaces the whole list rather than appending, so switching years never mixes months
        // from two years.
        historInfolist.clear();
        historInfolist.addAll(etCmonthListInfo.getResult());
        etCmonthListAdapter.notifyDataSetChanged();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Reset so that any id other than 0 returns null and no dialog is created.
        mdialog = null;
        switch (id) {
            case 0:

                calendar = Calendar.getInstance();
                // Opens on today's date from calendar; on selection only the year is used.
                mdialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes text such as "2019年"; the year watcher then refetches with
                        // "2019".
                        tv_year.setText(year+"年");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        }
        return mdialog;
    }

    /**
     * Depth-first search that returns the first DatePicker in child order, or null when group is
     * null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Parses the string field Build.VERSION.SDK. An unparsable value yields 0, which sends the
     * year click handler down its below-11 branch.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
}
