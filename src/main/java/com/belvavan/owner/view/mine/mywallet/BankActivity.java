/*
 * Shows the user's bank card on the wallet screen and starts the flow to add or change a card. On
 * creation, xUtils injects the layout and views, then init builds a blocking progress dialog and
 * asks BankPresenter for the card of the stored "personalid". The presenter answers through the
 * BankActivityAble callbacks: showBankCard, showWuKa, hideBankCard, and the loading and toast
 * methods. Every add or change action, from the two text buttons or the action-bar add icon, goes
 * through judgePayPass, and the presenter then calls sendBank to open EnterPwdActivity. If an
 * instance that is already running receives a new intent, it requests the card again.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.BankResult;
import com.belvavan.owner.presenter.mine.BankPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.BankActivityAble;
import com.belvavan.owner.view.mine.mywallet.addbank.EnterPwdActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_bank)
public class BankActivity extends MainActivity implements BankActivityAble {

    private Context context;
    @ViewInject(R.id.img_bank_mark)
    private ImageView img_bank_mark;
    @ViewInject(R.id.txt_bank_number)
    private TextView txt_bank_number;
    @ViewInject(R.id.txt_bank_name)
    private TextView txt_bank_name;
    @ViewInject(R.id.title_bank)
    private ActionBar title_bank;
    @ViewInject(R.id.txt_bank_cardtype)
    private TextView txt_bank_cardtype;
    @ViewInject(R.id.txt_bank_newcard)
    private TextView txt_bank_newcard;
    @ViewInject(R.id.linear_bank_pick)
    private LinearLayout linear_bank_pick;
    @ViewInject(R.id.rel_bank_wuka)
    private RelativeLayout rel_bank_wuka;
    @ViewInject(R.id.txt_bank_addcard)
    private TextView txt_bank_addcard;

    private BankPresenter bankPresenter;
    /**
     * Created once in init; both loading callbacks test for null, so a call that arrives before
     * init has run does nothing.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must happen before init, because init uses title_bank and the other injected
        // view fields; xUtils also binds the @Event onClick here.
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            // Neither an outside touch nor the back key dismisses the dialog, so only
            // hideLoadingCircle closes it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_bank.setTxt_title("银行卡");
        title_bank.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bankPresenter = new BankPresenter(this);
        // The user id is read from SpUtils on each call rather than cached, so every request uses
        // whatever id is stored at that moment.
        bankPresenter.getBank(context, SpUtils.getID(context, "personalid"));
    }

    /**
     * Both buttons run the same presenter check; the presenter decides, through sendBank, whether
     * the user moves on to EnterPwdActivity.
     */
    @Event(value = {R.id.txt_bank_newcard, R.id.txt_bank_addcard})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_bank_newcard:
                // 换卡
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                break;
            case R.id.txt_bank_addcard:
                // 添加
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the card whenever the running activity is handed a new intent instead of being
        // recreated.
        bankPresenter.getBank(context, SpUtils.getID(context, "personalid"));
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
        // isShowing is checked so that a hide call without a matching show does not dismiss a
        // dialog that is not on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showBankCard(BankResult bankResult) {
        // The card layout is used only when bank name, card number and card type are all
        // non-empty; if any one is empty, for example a result with a name and number but a blank
        // type, the no-card layout is shown instead.
        if (TextUtils.isEmpty(bankResult.getResult().getBankName()) || TextUtils.isEmpty(bankResult.getResult().getCardNum()) || TextUtils.isEmpty(bankResult.getResult().getCardType())) {
            //为null 显示无卡页面
            rel_bank_wuka.setVisibility(View.VISIBLE);
            linear_bank_pick.setVisibility(View.GONE);
            // In the no-card state, the action-bar add icon runs the same pay-password check as
            // the add button.
            title_bank.setIv_add(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                }
            });
        } else {
            //显示银行卡信息
                rel_bank_wuka.setVisibility(View.GONE);
                linear_bank_pick.setVisibility(View.VISIBLE);
                txt_bank_newcard.setVisibility(View.VISIBLE);
                // The card number is passed through NumberUtils.encryptionBank before display
                // rather than shown as received.
                txt_bank_number.setText(NumberUtils.encryptionBank(bankResult.getResult().getCardNum()));
                txt_bank_name.setText(bankResult.getResult().getBankName());
                // The styling is chosen from the bank name, so it runs only after the name is
                // known.
                setBankModel(bankResult.getResult().getBankName());
        }
    }

    @Override
    public void showWuKa() {
        rel_bank_wuka.setVisibility(View.VISIBLE);
        title_bank.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
            }
        });
    }

    /**
     * Picks the logo, card background and name background by exact string match against five bank
     * names; any other name, including a differently worded one, gets the generic backgrounds, and
     * the logo is hidden with INVISIBLE, which keeps its layout space.
     */
    private void setBankModel(String bank) {
        if (bank.equals("工商银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_icbc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_icbc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_icbc);
        } else if (bank.equals("建设银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_ccb);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_ccb);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_ccb);
        } else if (bank.equals("农业银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_abc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_abc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_abc);
        } else if (bank.equals("中国银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_boc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_boc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_boc);
        } else if (bank.equals("交通银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_bcm);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_bcm);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_bcm);
        } else {
            img_bank_mark.setVisibility(View.INVISIBLE);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_all);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_all);
        }
    }

    @Override
    public void hideBankCard() {
        // Shows the add button and hides both the card panel and the change-card button, so adding
        // a card is the only action left.
        txt_bank_addcard.setVisibility(View.VISIBLE);
        linear_bank_pick.setVisibility(View.GONE);
        txt_bank_newcard.setVisibility(View.GONE);
    }

    @Override
    public void sendBank() {
        // Reached only through the presenter after judgePayPass, never directly from a button.
        startActivity(new Intent(this, EnterPwdActivity.class));
    }
}
