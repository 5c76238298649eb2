/*
 * Shows the bank cards attached to one wallet and lets the user add or unbind them. The wallet id
 * and user name arrive in the launching intent. Once the presenter is ready it is asked to load
 * the cards; it reaches the list through getRecyclerView and switches between the list and the
 * empty layout through showListView and showEmptyView. Adding a card opens AddBankActivity under
 * request 100 and unbinding opens UnbindBankActivity under request 110. An OK result from either
 * screen reloads the cards with the same wallet id.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankActivity;
import com.belvavan.owner.owner.view.XRecyclerView;

public class BankActivity extends MainActivity implements BankView {

    @BindView(R.id.rel_bank_wuka)
    RelativeLayout rel_bank_wuka;

    @BindView(R.id.bank_list)
    XRecyclerView bank_list;
    /**
     * 上个页面传递过来的用户名
     **/
    private String userName;
    /**
     * 钱包ID，添加银行卡时传给下个页面
     **/
    private String walletId;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so the presenter type is chosen in one
        // overridable place; the casts to BankPresenter below rely on it.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.bank_title);
        titleView.setTitle("银行卡");
        // 0 equals View.VISIBLE, so the add button in the title's right slot is shown.
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.tab_fabu);

        // 设置集合式样,上拉加载下拉刷新都没有
        bank_list.setVerticalLinearLayout();
        bank_list.setRefreshAble(false);
        bank_list.setLoadAble(false);

        // A missing extra leaves the field null, and that null is then passed on both to
        // AddBankActivity and to loadBankCards.
        userName = getIntent().getStringExtra("name");
        walletId = getIntent().getStringExtra("walletid");

        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(BankActivity.this, AddBankActivity.class);
                intent.putExtra("name", userName);
                intent.putExtra("walletid", walletId);
                // onActivityResult matches request code 100 to reload the list after a card is
                // added.
                startActivityForResult(intent, 100);
            }
        });

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                Intent intent = new Intent();
                // Leaving through the title's back button always reports RESULT_OK, with an intent
                // that carries no extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    protected BankPresenter newPresenter() {
        return new BankPresenter();
    }

    /**
     * Card loading starts here rather than in initView, passing this screen as the view together
     * with the wallet id read from the intent.
     */
    @Override
    protected void onPresenterReady() {
        ((BankPresenter) presenter).loadBankCards(this, walletId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip the reload. Both request codes refresh in the same way, because
        // adding and removing a card both change this list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //  添加银行卡，重新刷新数据
                    ((BankPresenter) presenter).loadBankCards(this, walletId);
                    break;
                case 110:
                    //  解绑银行卡，重新刷新数据
                    ((BankPresenter) presenter).loadBankCards(this, walletId);
                    break;

            }
        }
    }

    @Override
    public void openUnbindBank(BankResult.ResultBean bankResult) {
        // The chosen card travels under the key "datebean", which UnbindBankActivity reads back as
        // a Serializable. Request 110 is what onActivityResult matches on its return.
        Intent intent = new Intent(BankActivity.this, UnbindBankActivity.class);
        intent.putExtra("datebean", bankResult);
        startActivityForResult(intent, 110);
    }

    @Override
    public void showEmptyView() {
        // The list and the empty layout are always toggled together, so exactly one of them is
        // visible.
        bank_list.setVisibility(View.GONE);
        rel_bank_wuka.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListView() {
        bank_list.setVisibility(View.VISIBLE);
        rel_bank_wuka.setVisibility(View.GONE);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return bank_list;
    }

    @Override
    public void onConfirm() {
    }
}
