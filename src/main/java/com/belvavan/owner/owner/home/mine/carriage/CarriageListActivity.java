/*
 * Shows the signed-in user's carriage records for one chosen day and opens a detail screen for a
 * tapped record. onPresenterReady asks CarriageListPresenter to load the list for the user id and
 * selectedDate. The title's right button opens a year/month/day picker, and picking a day stores
 * it as yyyy-MM-dd and calls onPresenterReady again to reload. The presenter calls back through
 * the CarriageActionListener methods: it takes the list view, swaps between the list and the empty
 * placeholder, and calls openDetail, which passes the record's fields as string extras to
 * CarriageDetailActivity.
 */
package com.belvavan.owner.owner.home.mine.carriage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CarriageEntity;
import com.belvavan.owner.owner.home.mine.carriage.carriagedetail.CarriageDetailActivity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.XRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CarriageListActivity extends MainActivity implements CarriageActionListener {
    private String filterText;
    /**
     * selectedCalendar is both the picker's upper bound and its first highlighted day; minDate is
     * the lower bound.
     */
    private Calendar selectedCalendar,minDate;
    /**
     * Stays null until the first pick; the presenter receives it as is.
     */
    private String selectedDate;
    private Context context;
    /**
     * Set once in initView and parsed again each time the picker opens, so the picker's upper
     * bound is reset to that moment.
     */
    private String dateText = "";
    private Date pickedDate;
    @BindView(R.id.carriagelist_title)
    TitleView carriagelistTitle;
    @BindView(R.id.carriagelist)
    XRecyclerView carriagelist;
    @BindView(R.id.re_nocarriagemesage)
    RelativeLayout reNocarriagemesage;

    @Override
    protected BasePresenter createPresenter() {
        return newListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carriage_list);
    }

    /**
     * A subclass can supply another presenter, but onPresenterReady casts to
     * CarriageListPresenter, so it must be that type or a subclass of it.
     */
    protected CarriageListPresenter newListPresenter() {
        return new CarriageListPresenter();
    }

    @Override
    protected void initView() {
        context = this;
        carriagelistTitle.setTitle("");
        carriagelistTitle.setRightText("");
        //选择范围的开始时间
        minDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 is the second month; seconds and
        // milliseconds keep the current time's values.
        minDate.set(2020, 1, 1, 23, 59);
        //获取现在的时间
        selectedCalendar = new GregorianCalendar();
        // This pattern must match the one used to parse dateText in the click handler, or the
        // parse below fails.
        SimpleDateFormat sdf = new SimpleDateFormat("");
        long lcc = System.currentTimeMillis();
        dateText = sdf.format(new Date(lcc));
        carriagelistTitle.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("");
                // If parsing fails, the stack trace is printed and selectedCalendar keeps its
                // previous time, so the picker still opens.
                try {
                    pickedDate = sdf.parse(dateText);
                    selectedCalendar.setTime(pickedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The type flags show year, month and day and hide hour, minute and second; the
                // range stops later days from being chosen.
                TimePickerView yearpickerview = new TimePickerView.Builder(CarriageListActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Picking a day reloads straight away through onPresenterReady instead of
                        // waiting for a lifecycle call.
                        selectedDate = formatDate(date);
                        onPresenterReady();
                    }
                })
                        .setContentSize(18)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleSize(20)
                        .isCyclic(false)
                        .setOutSideCancelable(true)
                        .setRangDate(minDate, selectedCalendar)
                        .build();
                // The picker opens on the upper bound, not on the last picked day, because
                // selectedCalendar is never updated from a pick.
                yearpickerview.setDate(selectedCalendar);
                yearpickerview.show();
            }
        });

        // Pull-to-refresh and load-more are off, so the list only reloads when a date is picked.
        carriagelist.setVerticalLinearLayout();
        carriagelist.setRefreshAble(false);
        carriagelist.setLoadAble(false);
    }
    /**
     * A new formatter on each call means no formatter state is shared; yyyy-MM-dd pads with zeros,
     * so month 3, day 5 gives "-03-05".
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormatYMD.format(date);
    }
    @Override
    protected void onPresenterReady() {
        ((CarriageListPresenter) presenter).loadCarriageList(context, UserUtils.getUserId(this),selectedDate);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return carriagelist;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showEmptyView() {
        // The list and the empty-message layout are always toggled as a pair, so exactly one is
        // visible.
        carriagelist.setVisibility(View.GONE);
        reNocarriagemesage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        carriagelist.setVisibility(View.VISIBLE);
        reNocarriagemesage.setVisibility(View.GONE);
    }

    @Override
    public XRecyclerView getRefreshRecyclerView() {
        return carriagelist;
    }

    @Override
    public void openDetail(CarriageEntity.ResultBean.DataBean bean) {
        // CarriageDetailActivity reads every key with getStringExtra, so money is converted to
        // text here; a value put under another type would read as null, and its text would stay
        // unset.
        Intent intent = new Intent(this, CarriageDetailActivity.class);
        intent.putExtra("name", bean.getName());
        intent.putExtra("money", String.valueOf(bean.getMoney()));
        intent.putExtra("time", bean.getOperation_time());
        intent.putExtra("orderid",bean.getOrderid());
        intent.putExtra("paytype",bean.getPaytype());
        startActivity(intent);
    }
}
