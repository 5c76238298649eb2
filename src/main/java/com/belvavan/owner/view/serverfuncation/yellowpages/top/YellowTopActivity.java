/*
 * Asks how many days an entry should be pinned to the top, shows the price at two per day, and
 * sends the user to MyOrderPayActivity to pay. The payment outcome is not read in
 * onActivityResult; instead, any new intent delivered to this activity is treated as a successful
 * payment. What happens next depends on the "flag" extra, which is read when submit is tapped. A
 * flag of 0 returns days and money to the caller, and a flag of 1 asks YellowTopPresenter to send
 * the pin request, which closes the page through setResultFinish once the server accepts.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.myorder.MyOrderPayActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPageNoticeActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowTopActivity extends MainActivity implements YellowTopActivityAble {
    private final static int PAY_GUARANTEE_CODE = 123;

    @ViewInject(R.id.yellow_top_title)
    private ActionBar title;

    @ViewInject(R.id.top_ac_et_days)
    private EditText daysET;

    @ViewInject(R.id.top_ac_tv_amount)
    private TextView moneyTV;

    @ViewInject(R.id.yellow_top_btn_submit)
    Button subBTN;
    YellowTopPresenter presenter;
    //来自intent的flag，为0：支付完成后返回结果并关闭页面；为1：支付完成后提交置顶请求
    int flag = 0;


    private String state = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow_top_activity);
        x.view().inject(this);
        init();
    }

    private void init() {
        title.setTxt_title("置顶说明");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new YellowTopPresenter(this);
        daysET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price is days × 2, so "5" shows 10, and an empty field shows 0. The text is
                // parsed with Integer.valueOf, so it is expected to hold only digits.
                if (!TextUtils.isEmpty(s.toString())) {
                    int money = Integer.valueOf(s.toString()) * 2;
                    moneyTV.setText(String.valueOf(money));
                } else {
                    moneyTV.setText("0");
                }
            }
        });
        subBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String days = daysET.getText().toString().trim();
                if (TextUtils.isEmpty(daysET.getText().toString())) {
                    showToast("请填写置顶天数");
                } else {
                    // flag is read from the launching intent here, at submit time, so onNewIntent
                    // sees the value from the last submit, or 0 if there was none.
                    flag = getIntent().getIntExtra("flag", 0);
                    String moneyStr = moneyTV.getText().toString().trim();
                    Intent intent = new Intent(YellowTopActivity.this, MyOrderPayActivity.class);
                    intent.putExtra("source", "yellowtop");
                    // The price goes to the pay screen both parsed as a double ("money") and as
                    // the displayed text ("moneytv"), along with the days text.
                    intent.putExtra("money", NumberUtils.stringToDouble(moneyStr));
                    intent.putExtra("days", daysET.getText().toString().trim());
                    intent.putExtra("moneytv", moneyTV.getText().toString().trim());
                    startActivityForResult(intent, PAY_GUARANTEE_CODE);
                }
            }
        });
        findViewById(R.id.yellow_top_tv_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(YellowTopActivity.this, YellowPageNoticeActivity.class));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent counts as a completed payment, and the days and money are taken again
        // from the on-screen fields.
        showToast("支付成功");
        if (flag == 0){
            Intent data = new Intent();
            data.putExtra("days",daysET.getText().toString().trim());
            data.putExtra("money",moneyTV.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        }else if (flag==1){
            // setDays must run before toTop: it blanks days when the value is 0, which makes toTop
            // stop with a toast instead of sending.
            presenter.setDays(daysET.getText().toString().trim());
            presenter.setMoney(moneyTV.getText().toString().trim());
            // The "0" passed here is the state sent to the server with the pin request.
            presenter.toTop(this, "0");
        }
    }

    /**
     * Called by YellowTopPresenter after the server reports status "0". It returns RESULT_OK with
     * no extras, unlike the flag 0 path.
     */
    @Override
    public void setResultFinish() {
        setResult(RESULT_OK);
        finish();
    }
}
