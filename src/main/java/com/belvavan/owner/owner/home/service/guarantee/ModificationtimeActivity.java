/*
 * Lets the owner move a policy's departure time and reports the new time back to the caller.
 * Tapping the time field opens DateTimePicker for a result, and the text it returns is shown in
 * that field. The confirm button checks the text in three steps: it must be non-empty, it must
 * parse with FORMAT, and it must be at least 15 minutes ahead of now. Only then is it posted,
 * together with the owner id, the token and the policy id. The screen closes with the time only
 * when the server's status is "0". Any other answer, or a failed request, leaves the screen open
 * and shows a toast.
 */
package com.belvavan.owner.owner.home.service.guarantee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改起运时间: a policy whose departure is less than ten minutes away cannot be paid, so the
 * cashier sends the owner here to move it. The policy is the "baoxianid" extra; the new time must be
 * at least 15 minutes from now, and comes back as "time" with RESULT_OK once the server took it.
 */
public class ModificationtimeActivity extends MainActivity implements View.OnClickListener {
    /**
     * FORMAT is handed to the picker as "formatType" and is also used to parse what comes back, so
     * the two must match; if only one side changes, every pick fails to parse and shows the
     * "请选择起运时间" toast.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * onActivityResult ignores any result that comes back under another request code.
     */
    private static final int REQUEST_TIME = 1;
    private TextView timeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_time);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.modification_time_title);
        titleView.setTitle("修改起运时间");
        timeText = (TextView) findViewById(R.id.modification_time_tv_time);
        timeText.setOnClickListener(this);
        findViewById(R.id.modification_time_btn_sure).setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because submit makes the request itself, so onPresenterReady has
        // nothing to wait for.
        return null;
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.modification_time_tv_time) {
            startActivityForResult(new Intent(this, DateTimePicker.class).putExtra("formatType", FORMAT), REQUEST_TIME);
        } else if (view.getId() == R.id.modification_time_btn_sure) {
            submit(timeText.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {
            // The picker's text is shown as it arrives and is only checked when submitted.
            timeText.setText(data.getStringExtra("result"));
        }
    }

    private void submit(final String time) {
        if (TextUtils.isEmpty(time)) {
            showToast("请选择起运时间");
            return;
        }
        try {
            Date date = new SimpleDateFormat(FORMAT).parse(time);
            // The parsed time has no seconds, so the check works at minute precision. At 10:00:00
            // a pick of 10:15 gives 900000 ms, which is not below the limit, so it passes. At
            // 10:00:30 the same pick gives 870000 ms and is rejected.
            if (date.getTime() - System.currentTimeMillis() < 15 * 60 * 1000L) {
                showToast("请选择当前时间15分钟之后的时间");
                return;
            }
        } catch (ParseException e) {
            showToast("请选择起运时间");
            return;
        }
        showLoading();
        HttpClient.getInstance().url(ApiConstants.BASE_URL + "/insurance/modifyTime")
                .addParam("ownerid", UserUtils.getUserId(this)).addParam("token", UserUtils.getToken(this))
                .addParam("baoxianid", getIntent().getStringExtra("baoxianid")).addParam("time", time)
                .build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                hideLoading();
                // The caller gets back exactly the string that was sent, not a value from the
                // server.
                if (result.getStatus().equals("0")) {
                    setResult(RESULT_OK, new Intent().putExtra("time", time));
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
