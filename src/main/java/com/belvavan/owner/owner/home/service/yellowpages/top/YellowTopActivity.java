/*
 * Collects how many days a yellow-page listing should stay on top, shows the price as the user
 * types, and hands off payment. The text watcher set in initView rewrites the amount label on
 * every edit. The submit click checks the days, copies the caller's flag extra and starts
 * CashierActivity for a result. A RESULT_OK reply closes this screen with RESULT_OK, while
 * onNewIntent either returns days and money to the caller or pays directly through PayHelper,
 * depending on flag.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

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
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.UserUtils;

//  黄页置顶输入页面
public class YellowTopActivity extends MainActivity implements YellowTopView {

    @BindView(R.id.yellow_top_title)
    TitleView yellowTopTitle;
    @BindView(R.id.top_ac_tv_days)
    TextView topAcTvDays;
    @BindView(R.id.top_ac_tv_day)
    TextView topAcTvDay;
    @BindView(R.id.top_ac_et_days)
    EditText topAcEtDays;
    @BindView(R.id.top_ac_tv_money)
    TextView topAcTvMoney;
    @BindView(R.id.top_ac_tv_yuan)
    TextView topAcTvYuan;
    @BindView(R.id.top_ac_tv_amount)
    TextView topAcTvAmount;
    @BindView(R.id.yellow_top_tv_notice)
    TextView yellowTopTvNotice;

    /**
     * Created in initView and used only by onNewIntent when flag is 1, to pay with the entered
     * days and amount.
     */
    PayHelper payHelper;

    @BindView(R.id.yellow_top_btn_submit)
    Button yellowTopBtnSubmit;
    /**
     * Stays 0 until submit copies the launching intent's flag extra into it, so an onNewIntent
     * before any submit takes the return-to-caller branch.
     */
    int flag=0;
    /**
     * Matched in onActivityResult to recognise the cashier's reply.
     */
    private static final int REQUEST_CODE = 123;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_top);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.yellow_top_title);
        titleView.setTitle("");
        payHelper = new PayHelper(this);


        topAcEtDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the amount to 0; otherwise the days are parsed as an
                // integer and doubled, for example 5 days gives 10.
                if (!TextUtils.isEmpty(s.toString())) {
                    int day = Integer.valueOf(s.toString());
                    //置顶一天2元钱
                    int amount = 2 * day;
                    topAcTvAmount.setText(String.valueOf(amount));
                } else {
                    topAcTvAmount.setText("0");
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {

    }


    @OnClick({R.id.yellow_top_tv_notice, R.id.yellow_top_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yellow_top_tv_notice:
                //置顶协议
                Intent intent = new Intent(YellowTopActivity.this, YellowPageNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.yellow_top_btn_submit:
                //确定,跳转交付页面
                String days = topAcEtDays.getText().toString().trim();
                // Empty input and a literal 0 are rejected with a toast before anything is
                // launched.
                if (TextUtils.isEmpty(topAcEtDays.getText().toString())) {
                    showToast("请填写置顶天数");
                    return;
                }
                if (days.equals("0")) {
                    showToast("置顶天数不能为0天");
                    return;
                }
                // Read here so that onNewIntent later sees the mode the caller asked for; a
                // missing extra gives 0.
                flag=getIntent().getIntExtra("flag",0);
                // The amount comes from the label that the watcher keeps in step with the days
                // field.
                String amount = topAcTvAmount.getText().toString().trim();
                Intent intent2 = new Intent(YellowTopActivity.this, CashierActivity.class);
                // The cashier receives type 4, pay mode, the current user id, the money taken from
                // the label and the days text.
                intent2.putExtra("type", "4");
                intent2.putExtra("whichPayType", "pay");
                intent2.putExtra("unionparam", UserUtils.getUserId(getApplicationContext()));
                intent2.putExtra("money", MoneyUtils.parseAmount(amount));
                intent2.putExtra("days",topAcEtDays.getText().toString().trim());
                // Started for a result so that onActivityResult can finish this screen once
                // payment succeeds.
                startActivityForResult(intent2, REQUEST_CODE);
                break;
        }
    }

    /**
     * Part of YellowTopView: reports success to the caller and closes the screen.
     */
    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // With flag 0 the days and money strings go back as result extras; with flag 1 they are
        // paid through PayHelper; any other value does nothing.
        if(this.flag==0){
            //把天数和金额返回给上一页
            Intent intent1 = new Intent();
            intent1.putExtra("days",topAcEtDays.getText().toString().trim());
            intent1.putExtra("money",topAcTvAmount.getText().toString().trim());
            setResult(RESULT_OK,intent1);
            finish();
        }else if(this.flag==1){
            //直接提交置顶
            payHelper.setDays(topAcEtDays.getText().toString().trim());
            payHelper.setMoney(parseAmount(topAcTvAmount.getText().toString().trim(),0));
            payHelper.pay(this,"");
        }
    }

    /**
     * Returns defaultValue for null or empty text and for anything Double.parseDouble rejects, for
     * example "12.5" gives 12.5 and "abc" gives the default.
     */
    public static double parseAmount(String s, double defaultValue) {
        double value = defaultValue;
        if (!TextUtils.isEmpty(s)) {
            try {
                value = Double.parseDouble(s);
            } catch (Exception e) {
                //解析失败时用默认值
            }
        }
        return value;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to REQUEST_CODE closes the screen; any other result leaves it
        // open for another try.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }


}
