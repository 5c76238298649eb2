/*
 * Lets the user buy a driver insurance policy: it reads monthly and yearly prices from the
 * launching intent and takes either a month count or a year count. It also lets the user pick
 * insured drivers and an effective date, and shows the running total. The focus listeners keep
 * only one count field filled, and both text watchers recompute the total through calculation().
 * Checkout opens a payment screen. When that screen returns OK, the presenter is asked to generate
 * the policy from the values collected here, and it reports back through the
 * InsureDriverActivityAble callbacks.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.guarantee.InsureDriverPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.MonthEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;
import com.belvavan.owner.view.serverfuncation.guarantee.insured.InsuredPersonListActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_insuredriver)
public class InsureDriverActivity extends MainActivity implements InsureDriverActivityAble {
    private Context context;
    @ViewInject(R.id.title_insuredriver_bar)
    private ActionBar title_insuredriver_bar;
    @ViewInject(R.id.linear_insuredriver_policyholder)
    private LinearLayout linear_insuredriver_policyholder;
    @ViewInject(R.id.linear_insuredriver_applicant)
    private LinearLayout linear_insuredriver_applicant;
    /**
     * Built once in init() and made non-cancellable, so the user cannot dismiss it while a
     * presenter request is running.
     */
    private ProgressDialog progressDialog = null;
    @ViewInject(R.id.edt_insuredriver_month)
    private EditText edt_insuredriver_month;
    @ViewInject(R.id.edt_insuredriver_year)
    private EditText edt_insuredriver_year;
    @ViewInject(R.id.txt_insuredriver_month_color)
    private TextView txt_insuredriver_month_color;
    @ViewInject(R.id.txt_insuredriver_year_color)
    private TextView txt_insuredriver_year_color;
    /**
     * Empty until the driver picker returns; isNoNull() refuses checkout while it is empty.
     */
    private String driverid = "";
    /**
     * Rebuilt by isNoNull() before each checkout, for example "3月" for a month count of 3, and
     * later sent to generatePolicy.
     */
    private String insurancePeriod = "";
    private String insuranceTypeID = "";
    /**
     * Empty until the date picker gets a date later than today; a rejected pick resets it to
     * empty.
     */
    private String effectiveDate = "";
    private String policyHolderName;
    private String policyHolderPhone;
    /**
     * Request codes that onActivityResult uses to tell apart the screens started for a result.
     */
    private final int POLICY_HOLDER_REQUEST_CODE = 101;
    private final int APPLICANT_REQUEST_CODE = 102;
    private final int PAY_GUARANTEE_CODE = 103;
    private InsureDriverPresenter insureDriverPresenter;
    @ViewInject(R.id.txt_insuredriver_jiesuan)
    private TextView txt_insuredriver_jiesuan;
    @ViewInject(R.id.txt_insuredriver_policyholder_message)
    private TextView txt_insuredriver_policyholder_message;
    @ViewInject(R.id.txt_insuredriver_applicant_message)
    private TextView txt_insuredriver_applicant_message;
    @ViewInject(R.id.txt_insuredriver_allmoney)
    private TextView txt_insuredriver_allmoney;
    @ViewInject(R.id.linear_insuredriver_shengxiaoriqi)
    private LinearLayout linear_insuredriver_shengxiaoriqi;
    @ViewInject(R.id.txt_insuredriver_shengxiaoriqi)
    private TextView txt_insuredriver_shengxiaoriqi;
    @ViewInject(R.id.txt_insuredriver_drivermessage)
    private TextView txt_insuredriver_drivermessage;
    MonthEditTextWatcher monthEditTextWatcher;
    private DatePickerDialog datePickerDialog;
    /**
     * Moved two days ahead in init() and used only as the date picker's initial date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Unit prices parsed in init(); they stay 0 when either price extra is missing, which makes
     * every total 0.
     */
    private int monthMoney;
    private int yearMoney;
    private int month;
    private int year;
    /**
     * Multiplier for the number of insured drivers; it starts at 1 so totals work before any
     * driver is chosen.
     */
    private int number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before init(), which reads the injected views; this call also applies the
        // @ContentView layout and wires the @Event click handler.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Each extra is split on "/", and the part before the first slash has "元" removed and is
        // parsed: "30元/月" gives 30.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("month")) && !TextUtils.isEmpty(getIntent().getStringExtra("year"))) {
            String[] money = getIntent().getStringExtra("month").split("\\/");
            monthMoney = NumberUtils.stringToInt(money[0].replace("元", ""));
            String[] moneyYear = getIntent().getStringExtra("year").split("\\/");
            yearMoney = NumberUtils.stringToInt(moneyYear[0].replace("元", ""));
        }
        // The picker opens on the date two days from today.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        // mDateSetListener is a field initializer, so it is already set when this constructor
        // runs.
        datePickerDialog = new DatePickerDialog(context, R.style.AppTheme_AppDate, mDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("选择日期");
        title_insuredriver_bar.setTxt_title("投保司机特惠保");
        title_insuredriver_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("insuranceTypeID"))) {
            insuranceTypeID = getIntent().getStringExtra("insuranceTypeID");
        }
        insureDriverPresenter = new InsureDriverPresenter(this);
        // Fetches the policy holder for the personal id stored in preferences.
        insureDriverPresenter.getPolicyHolder(context, SpUtils.getID(context, "personalid"));
    }

    private void setListener() {
        /**
         * 获得焦点时，改变样式
         */
        edt_insuredriver_month.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing one count field clears the other one, so at most one of month or year
                // is non-zero in calculation().
                if (hasFocus) {
                    edt_insuredriver_month.setBackgroundResource(R.drawable.edt_insuredriver_red);
                    txt_insuredriver_month_color.setTextColor(Color.parseColor("#ff8686"));
                    edt_insuredriver_year.setBackgroundResource(R.drawable.edt_insuredriver_black);
                    txt_insuredriver_year_color.setTextColor(Color.parseColor("#acacac"));
                    // Clearing the field fires its text watcher and recalculates; the next line
                    // then shows the total as plain "0" until the next edit.
                    edt_insuredriver_year.setText("");
                    txt_insuredriver_allmoney.setText("0");
                }
            }
        });
        edt_insuredriver_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edt_insuredriver_month.setBackgroundResource(R.drawable.edt_insuredriver_black);
                    txt_insuredriver_month_color.setTextColor(Color.parseColor("#acacac"));
                    edt_insuredriver_year.setBackgroundResource(R.drawable.edt_insuredriver_red);
                    txt_insuredriver_year_color.setTextColor(Color.parseColor("#ff8686"));
                    edt_insuredriver_month.setText("");
                    txt_insuredriver_allmoney.setText("0");
                }
            }
        });
        edt_insuredriver_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the total on each edit of either field.
                calculation();
            }
        });
        edt_insuredriver_year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculation();
            }
        });
    }

    private boolean isNoNull() {
        boolean result = false;
        // Cleared first, so a value from an earlier checkout cannot survive when both fields are
        // now empty.
        insurancePeriod = "";
        // The month field wins if both are filled; the year count is used only when the month
        // field is empty.
        if (!TextUtils.isEmpty(edt_insuredriver_month.getText())) {
            insurancePeriod = edt_insuredriver_month.getText().toString() + "月";
        } else if (!TextUtils.isEmpty(edt_insuredriver_year.getText())) insurancePeriod = edt_insuredriver_year.getText().toString() + "年";
        // Checks the period before the driver, so only the first missing item is reported.
        if (TextUtils.isEmpty(insurancePeriod)) {
            showToast("保险期限不能为空");
        } else if (TextUtils.isEmpty(driverid)) {
            showToast("司机未选择");
        } else result = true;
        return result;
    }

    @Event({R.id.linear_insuredriver_applicant, R.id.txt_insuredriver_jiesuan,R.id.linear_insuredriver_shengxiaoriqi})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_insuredriver_applicant:
                Intent applicantIntent = new Intent(this, InsuredPersonListActivity.class);
                startActivityForResult(applicantIntent, APPLICANT_REQUEST_CODE);
                break;
            case R.id.txt_insuredriver_jiesuan:
                if (isNoNull()) {
                    Intent PayIntent = new Intent(this, MyOrderPayActivity.class);
                    PayIntent.putExtra("source", "guarantee");
                    // Passes the displayed total as a double, for example "180.00" becomes 180.0.
                    PayIntent.putExtra("money", NumberUtils.stringToDouble(txt_insuredriver_allmoney.getText().toString()));
                    startActivityForResult(PayIntent, PAY_GUARANTEE_CODE);
                }
                break;
            case R.id.linear_insuredriver_shengxiaoriqi:
                // The dialog was built once in init(), so reopening it keeps the last picked date.
                datePickerDialog.show();
                break;

        }
    }

    /**
     * Converts the displayed total to an integer string in hundredths: "180.00" gives 18000. The
     * cast drops any fraction left over.
     */
    private String getMoneyF() {
        double moneyD;
        String money = txt_insuredriver_allmoney.getText().toString();
        moneyD = NumberUtils.stringToDouble(money) * 100;
        return (int) moneyD + "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case POLICY_HOLDER_REQUEST_CODE:
                    policyHolderName = data.getStringExtra("name");
                    policyHolderPhone = data.getStringExtra("phone");
                    txt_insuredriver_policyholder_message.setText(policyHolderName + "  " + policyHolderPhone);
                    break;
                case APPLICANT_REQUEST_CODE:
                    // Defaults to 0 when the extra is absent, which turns the recalculated total
                    // into 0.
                    int number = data.getIntExtra("number", 0);
                    driverid = data.getStringExtra("driver");
                    this.number = number;
                    // Shows one driver's car and contact details; for several drivers it shows
                    // only the count and clears the car line.
                    if (number == 1) {
                        txt_insuredriver_drivermessage.setText(data.getStringExtra("carid"));
                        txt_insuredriver_applicant_message.setText(data.getStringExtra("name")
                                + "  " + data.getStringExtra("phone"));
                    } else {
                        txt_insuredriver_applicant_message.setText(number + " 人");
                        txt_insuredriver_drivermessage.setText("");
                    }
                    // The driver count multiplies the price, so the total must be refreshed after
                    // each pick.
                    calculation();
                    break;
                case PAY_GUARANTEE_CODE:
                    // Runs after payment returns OK, using the period from the last successful
                    // isNoNull() check and the amount from getMoneyF().
                    insureDriverPresenter.generatePolicy(context,
                            SpUtils.getID(context, "personalid"),
                            driverid,
                            insurancePeriod, insuranceTypeID, getMoneyF(), effectiveDate);
                    break;
            }
        }
    }

    @Override
    public void sendSuccess() {
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing GuaranteeActivity,
        // including this one, and reuses that instance.
        Intent intent = new Intent(this, GuaranteeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void sendPolicyHolder(String name, String phone) {
        txt_insuredriver_policyholder_message.setText(name + "  " + phone);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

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

    /**
     * Returns 1 when DATE1 is earlier than DATE2, -1 when it is later, and 0 when they are equal
     * or either one fails to parse.
     */
    public static int compare_date(String DATE1, String DATE2) {
        int i = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                i = -1;
            } else if (dt1.getTime() < dt2.getTime()) {

                i = 1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return i;
    }
    /**
     * Total = (yearly price × years + monthly price × months) × drivers. With a monthly price of
     * 30, 3 months and 2 drivers this gives 180, shown as "180.00".
     */
    private void calculation(){
        String monthStr = edt_insuredriver_month.getText().toString().trim();
        String yearStr = edt_insuredriver_year.getText().toString().trim();
        // An empty field counts as 0.
        month = TextUtils.isEmpty(monthStr) ? 0 : Integer.valueOf(monthStr);
        year = TextUtils.isEmpty(yearStr) ? 0 : Integer.valueOf(yearStr);
        int money = (yearMoney * year * number + monthMoney * month * number);
        txt_insuredriver_allmoney.setText(String.valueOf(money) + ".00");
    }

    /**
     * 生效日期选择器
     */
    public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        /**
         * monthOfYear 范围是0-11，拼接日期时需要加1
         */
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The parts are joined without zero padding, for example year, month 3 and day 5 give
            // "yyyy-3-5".
            effectiveDate = new StringBuffer().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String offlidata = formatter.format(curDate);
            // The date is accepted only when today is strictly earlier; today or any past date
            // clears the choice and resets the label.
            if (compare_date(offlidata, effectiveDate) == 1) {
                txt_insuredriver_shengxiaoriqi.setText(effectiveDate);
            } else {
                txt_insuredriver_shengxiaoriqi.setText("请选择生效日期");
                effectiveDate = "";
                showToast("请选择今天之后两天");
            }
        }
    };
}
