/*
 * Collects a start date, an end date and a keyword for filtering policies, and returns them to the
 * calling activity as a result. Tapping either date label opens one shared DatePickerDialog and
 * sets pickingStart, so onDateSelected knows which end of the range the chosen date fills. If the
 * other end is already set, the date goes through validateStartDate or validateStopDate, which
 * store and show it only when start is not after stop. Tapping the button finishes the screen with
 * RESULT_CODE and the extras starttime, stoptime and keyword.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenPolicyActivity extends MainActivity implements OnDateSelectedListener {


    /**
     * setResult is called with this value rather than RESULT_OK, so the caller must compare
     * resultCode against it before reading the extras.
     */
    public static final int RESULT_CODE = 120;
    @BindView(R.id.tv_policy_starttime)
    TextView tvPolicyStarttime;
    @BindView(R.id.tv_policy_stop)
    TextView tvPolicyStop;
    @BindView(R.id.et_policy_info)
    EditText etPolicyInfo;
    @BindView(R.id.btn_policy)
    Button btnPolicy;
    /**
     * Each date stays null until one is accepted. The labels are only set after these fields, so
     * the text always matches an accepted value.
     */
    private String startTime;
    private String stopTime;

    /**
     * A single dialog instance serves both date labels, and pickingStart records which label
     * opened it.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * 标记时间选择器选择的是开始时间还是结束时间 ,开始选择=true,结束选择=false
     */
    private boolean pickingStart;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_policy);
        // ButterKnife.bind fills the @BindView fields and connects onViewClicked to the four ids,
        // so any use of those fields before this call sees null.
        ButterKnife.bind(this);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) this.findViewById(R.id.title_screen_policy);
        titleView.setTitle("保单筛选");
        datePickerDialog = new DatePickerDialog(this, 1);
        // Every date picked in the dialog arrives at onDateSelected below.
        datePickerDialog.setOnDateSelectedListener(this);
        tvPolicyStarttime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Both date paths assign startTime before they call setText, so this check passes
                // on the first accepted start date.
                if(!TextUtils.isEmpty(startTime)){
                    btnPolicy.setText("确  定");
                }
            }
        });
        tvPolicyStop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                if(!TextUtils.isEmpty(startTime)){
                    btnPolicy.setText("确  定");
                }
            }
        });
        etPolicyInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                if(!TextUtils.isEmpty(btnPolicy.getText().toString().trim())){
                    btnPolicy.setText("确  定");
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {

    }


    @OnClick({R.id.tv_policy_starttime, R.id.tv_policy_stop, R.id.et_policy_info, R.id.btn_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_policy_starttime: {
                //选择开始时间
                datePickerDialog.show();
                // The flag keeps its value until the next tap on a date label, so each date chosen
                // from this opening is taken as the start.
                pickingStart = true;
                break;
            }
            case R.id.tv_policy_stop: {
                datePickerDialog.show();
                //标记选择的是结束时间
                pickingStart = false;
                break;
            }
            case R.id.et_policy_info: {

                break;
            }
            case R.id.btn_policy: {
                // A date never picked is sent as a null extra. The keyword is trimmed, so blank
                // input arrives as an empty string.
                Intent intent=new Intent();
                intent.putExtra("starttime",startTime);
                intent.putExtra("stoptime",stopTime);
                intent.putExtra("keyword",etPolicyInfo.getText().toString().trim());
                setResult(RESULT_CODE,intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void onDateSelected(String date) {
        if (pickingStart) {
            /**判断结束时间是否有数据,如果有数据,则进行判断 */
            if (!TextUtils.isEmpty(stopTime)) {
                try {
                    validateStartDate(date, stopTime);
                } catch (Exception e) {
                    // If parse fails for a string that doesn't match yyyy-MM-dd, the error is only
                    // logged and the start label keeps its earlier value.
                    e.printStackTrace();
                }
            } else {
                startTime = date;
                if (!TextUtils.isEmpty(startTime)) {
                    tvPolicyStarttime.setText(startTime);
                }
            }
        } else {
            /**判断如果开始时间为空,则直接显示 */
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    validateStopDate(startTime, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                stopTime = date;
                if (!TextUtils.isEmpty(stopTime)) {
                    tvPolicyStop.setText(stopTime);
                }
            }
        }
    }

    /**
     * 验证结束时间
     * 如果结束时间不早于开始时间,直接显示
     * 如果结束时间早于开始时间,弹出提示,不予显示
     * @param start 开始日期 yyyy-MM-dd
     * @param stop 结束日期 yyyy-MM-dd
     * @throws Exception 日期解析失败
     */
    public void validateStopDate(String start, String stop) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = simpleDateFormat.parse(start);
        Date stopDate = simpleDateFormat.parse(stop);

        long diff = stopDate.getTime() - startDate.getTime();
        // diff is divided by the 86,400,000 ms in a day. A stop one day after the start gives
        // 86,400,000 / 86,400,000 = 1 and is accepted, the same day gives 0 and is also accepted,
        // and a day earlier gives -1 and is rejected.
        long days = diff / (1000 * 60 * 60 * 24);
        // This shows the stopTime field, which takes the stop parameter only once the date is
        // accepted.
        if (days >= 0) {
            stopTime = stop;
            if (!TextUtils.isEmpty(stopTime)) {
                tvPolicyStop.setText(stopTime);
            }
        } else {
            // On rejection nothing is assigned, so the label still shows the previous end date or
            // stays empty.
            showToast("结束日期不能小于起始日期,请重新选择!");
        }
    }

    /**
     * 验证开始时间
     * 如果开始时间不晚于结束时间,直接显示
     * 如果开始时间晚于结束时间,弹出提示,不予显示
     * @param start 开始日期 yyyy-MM-dd
     * @param stop 结束日期 yyyy-MM-dd
     * @throws Exception 日期解析失败
     */
    public void validateStartDate(String start, String stop) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = simpleDateFormat.parse(start);
        Date stopDate = simpleDateFormat.parse(stop);
        long diff = stopDate.getTime() - startDate.getTime();
        // This is the same day count as in validateStopDate, taken from the start side, so a start
        // equal to the stop date is accepted.
        long days = diff / (1000 * 60 * 60 * 24);
        if (days >= 0) {
            startTime = start;
            if (!TextUtils.isEmpty(startTime)) {
                tvPolicyStarttime.setText(startTime);
            }
        } else {
            // A rejected start leaves startTime and its label unchanged, and the stored stop date
            // stays as it was.
            showToast("起始日期不能大于结束日期,请重新选择!");
        }
    }

}
