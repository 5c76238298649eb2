/*
 * Lets the user pick a loading date for a publication and submits it through
 * AddPublishTimePresenter, which is built with this activity as its view. The date starts as today
 * and is kept in two forms: loadTime holds yyyy-MM-dd for the request, and the label shows the
 * same date with slashes. Tapping the label opens a CalendarDialog, whose getCalendar callback
 * replaces both forms. The OK button posts the user id, the publishId from the launching intent
 * and loadTime. sendEntity then returns to MenuActivity.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.publishtruck.AddPublishTimePresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CalendarDialog;
import com.belvavan.owner.view.controls.CalendarDialogListener;

import java.util.Calendar;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加装车时间
 */
@ContentView(R.layout.activity_addpublishtime)
public class AddPublishTimeActivity extends MainActivity implements AddPublishTimeActivityAble,CalendarDialogListener {

    @ViewInject(R.id.title_addpublishtime_bar)
    private ActionBar title_addpublishtime_bar;
    @ViewInject(R.id.txt_addpublishtime_time)
    private TextView txt_addpublishtime_time;
    @ViewInject(R.id.btn_addpublishtime_ok)
    private Button btn_addpublishtime_ok;

    private Context context;
    private String loadTime;//装车时间
    /**
     * Null when the launching intent has no publishId extra, and then posted as null.
     */
    private String publishId;


    private CalendarDialog calendarDialog;

    private AddPublishTimePresenter addPublishTimePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        addPublishTimePresenter = new AddPublishTimePresenter(this);
        title_addpublishtime_bar.setTxt_title("选择装车时间");
        title_addpublishtime_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().getStringExtra("publishId") != null) {
            publishId = getIntent().getStringExtra("publishId");
        }
        // This activity is registered as the listener, so picked dates arrive in getCalendar.
        calendarDialog = new CalendarDialog(context, 2);
        calendarDialog.setCalendarDialogListener(this);
        // Today in the yyyy-MM-dd pattern, so pressing OK without opening the calendar submits
        // today's date.
        loadTime = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.CHINA)) + "";//当前时间
        txt_addpublishtime_time.setText(loadTime.replace("-", "/"));
    }

    /**
     * 点击事件控制
     */
    @Event(value = {R.id.txt_addpublishtime_time, R.id.btn_addpublishtime_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_addpublishtime_time://装车时间选择
                calendarDialog.show();
                break;
            case R.id.btn_addpublishtime_ok://确定装车时间
                // Sends whatever loadTime holds at that moment; there is no local check, since
                // init always sets a default date.
                addPublishTimePresenter.getTimeNumber(context, SpUtils.getID(context, "personalid"), publishId, loadTime);
                break;
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog progressDialog = null;//圆形

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntity() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        // The state value PublishTruckDetailActivity is passed for MenuActivity to read. CLEAR_TOP
        // with SINGLE_TOP reuses a MenuActivity already in the task and finishes the screens above
        // it.
        intent.putExtra("state", "PublishTruckDetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void sendError() {

    }

    @Override
    public void getCalendar(String date) {
        // Keeps the picked date unchanged for the request and shows it with dashes turned into
        // slashes, so a yyyy-MM-dd value appears as yyyy/MM/dd.
        loadTime = date;
        String data = date.replace("-", "/");
        txt_addpublishtime_time.setText(data);
    }
}
