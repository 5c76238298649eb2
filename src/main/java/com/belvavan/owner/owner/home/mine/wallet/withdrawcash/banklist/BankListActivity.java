/*
 * Lists the bank cards of a wallet so that one can be picked for a cash withdrawal. The base class
 * gets its presenter from createPresenter, which hands off to newPresenter. Once onPresenterReady
 * fires, the presenter loads the list using the "walletid" and "banknum" extras of the launching
 * intent, and it reaches the list widget through getBanklist. The title's right button opens the
 * add-card screen, and a successful return reloads the list with the same extras. When a card is
 * chosen, onBankSelected hands it back to the caller and closes this screen.
 */
package com.belvavan.owner.owner.home.mine.wallet.withdrawcash.banklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.home.mine.wallet.withdrawcash.WithDrawCashActivity;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BankListActivity extends MainActivity implements BankListView {
    @BindView(R.id.bank_list)
    XRecyclerView banklist;
    private BankResult bankResult;

    @Override
    protected BasePresenter createPresenter() {
        // A subclass can supply its own presenter by overriding the protected newPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.banklist_title);
        titleView.setTitle(" 选择银行卡");
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.tab_fabu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(BankListActivity.this, AddBankActivity.class);
                intent.putExtra("name", AppConstants.userName);
                intent.putExtra("walletid", AppConstants.walletId);
                // Request code 100 is sent, but onActivityResult below checks only the result
                // code, so any RESULT_OK return reloads the list.
                startActivityForResult(intent, 100);
            }
        });
        // Load-more and pull-to-refresh are both off, so the list reloads only through
        // onPresenterReady and onActivityResult.
        banklist.setVerticalLinearLayout();
        banklist.setLoadAble(false);
        banklist.setRefreshAble(false);
    }

    protected BankListPresenter newPresenter() {
        return new BankListPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((BankListPresenter) presenter).getBankList(getIntent().getStringExtra("walletid"), getIntent().getStringExtra("banknum"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ((BankListPresenter) presenter).getBankList(getIntent().getStringExtra("walletid"), getIntent().getStringExtra("banknum"));
        }
    }

    @Override
    public XRecyclerView getBanklist() {
        return banklist;
    }

    @Override
    public void onBankSelected(BankResult.ResultBean data) {
        // The chosen card goes back to the caller under the "databean" extra with RESULT_OK, and
        // then the screen finishes.
        Intent intent = new Intent(this, WithDrawCashActivity.class);
        intent.putExtra("databean", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
