/*
 * Builds the credit card consumption detail screen. onCreate injects the xUtils layout and views,
 * then init sets up the action bar and creates a CreditCardPresenter with this activity as its
 * CreditCardActivityAble callback. The two option rows act as a pair of checkboxes: tapping either
 * one gives it the checked icon and the other the unchecked frame.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.CreditCardDetailsInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.CreditCardPresenter;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_credit_card)
public class CreditCardActivity extends MainActivity implements CreditCardActivityAble{

    @ViewInject(R.id.title_creditcard)
    private ActionBar title_creditcard;

    @ViewInject(R.id.tv_activity_credit_bank)
    private TextView tv_activity_credit_bank;  //银行
    @ViewInject(R.id.tv_activity_credit_cardnumber)
    private TextView tv_activity_credit_cardnumber; //主卡号
    @ViewInject(R.id.tv_activity_credit_banknumber)
    private TextView tv_activity_credit_banknumber; //银行卡号
    @ViewInject(R.id.tv_activity_credit_limit)
    private TextView tv_activity_credit_limit;   //总额度
    @ViewInject(R.id.tv_activity_credit_money)
    private TextView tv_activity_credit_money;  //已消费


    @ViewInject(R.id.tv_activity_credit_combination)
    private TextView tv_activity_credit_combination;  //组合
    @ViewInject(R.id.tv_activity_credit_vehicle)
    private TextView tv_activity_credit_vehicle;   //车辆
    @ViewInject(R.id.tv_activity_credit_day)
    private TextView tv_activity_credit_day;  //还款日

    @ViewInject(R.id.tv_activity_credit_immediately_time)
    private TextView tv_activity_credit_immediately_time;   //立即还款时间
    @ViewInject(R.id.tv_activity_credit_immediately_money)
    private TextView tv_activity_credit_immediately_money;  //立即金额

    @ViewInject(R.id.tv_activity_credit_suspend_time)
    private TextView tv_activity_credit_suspend_time;  //暂停还款时间
    @ViewInject(R.id.tv_activity_credit_suspend_money)
    private TextView tv_activity_credit_suspend_money;   //暂停还款金额


    @ViewInject(R.id.ll_activity_credit_card_immediately)
    private LinearLayout ll_activity_credit_card_immediately;  //立即

    @ViewInject(R.id.ll_activity_credit_card_suspend)
    private LinearLayout ll_activity_credit_card_suspend;   //暂停



    private CreditCardPresenter creditCardPresenter;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The xUtils injection fills every @ViewInject field and wires the @Event handler. It must
        // run before init(), which dereferences title_creditcard and would otherwise throw a
        // NullPointerException.
        x.view().inject(this);
        // The activity itself is kept as the Context, so the presenter receives the same object as
        // both context and view callback.
        context = this;
        init();

    }

    private void init() {

        title_creditcard.setTxt_back("消费详情");
        title_creditcard.setLl_vertical(0);
        // The back arrow in the action bar only closes this screen.
        title_creditcard.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter is built last, after the views are ready, and keeps this activity as its
        // CreditCardActivityAble.
        creditCardPresenter= new CreditCardPresenter(context, this);

    }
    /**
     * xUtils binds both rows to this private method during inject(this), so there is no
     * setOnClickListener call for them.
     */
    @Event({R.id.ll_activity_credit_card_immediately,R.id.ll_activity_credit_card_suspend})
    private void onClick(View view){
        // The two rows stay exclusive because each case sets both backgrounds. For example,
        // tapping "suspend" gives it icon_etc_duigou and resets "immediately" to
        // icon_etc_duigoukuang. Ids not listed in @Event never reach this switch.
        switch (view.getId()){
            case R.id.ll_activity_credit_card_immediately:    //立即
                ll_activity_credit_card_immediately.setBackgroundResource(R.mipmap.icon_etc_duigou);
                ll_activity_credit_card_suspend.setBackgroundResource(R.mipmap.icon_etc_duigoukuang);
                break;
            case R.id.ll_activity_credit_card_suspend:    //暂停
                ll_activity_credit_card_immediately.setBackgroundResource(R.mipmap.icon_etc_duigoukuang);
                ll_activity_credit_card_suspend.setBackgroundResource(R.mipmap.icon_etc_duigou);
                break;
        }
    }


    @Override
    public void setUpdate() {

    }

    @Override
    public void sendEntity(CreditCardDetailsInfo creditCardDetailsInfo) {

    }

    @Override
    public void sendEntityError() {

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }
}
