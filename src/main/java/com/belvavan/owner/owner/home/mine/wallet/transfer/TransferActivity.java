/*
 * Shows the transfer screen: a vertical list of people that the presenter loads for the current
 * user id, and a "next" button that opens the phone-entry screen for a result. When that screen
 * comes back with RESULT_OK under request code 138, the list is loaded again. Of the TransferView
 * callbacks, this screen acts only on showing or hiding the list container and on opening the
 * amount screen for a chosen phone; the others are left empty.
 */
package com.belvavan.owner.owner.home.mine.wallet.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.TransferEntity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.transfermoney.TransferMoneyActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.transferphone.TransferPhoneActivity;
import com.belvavan.owner.owner.utils.UserUtils;

public class TransferActivity extends MainActivity implements TransferView {


    @BindView(R.id.transfer_title)
    TitleView transferTitle;
    @BindView(R.id.transfer_people)
    RecyclerView transfer_people;
    @BindView(R.id.re_recycle)
    RelativeLayout re_recycle;

    /**
     * Delegates to the protected createTransferPresenter, so a subclass can change which presenter
     * is built by overriding that one method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createTransferPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
    }

    @Override
    protected void initView() {
        // Looks the title up by id again and stores it in the inherited titleView field, which is
        // the one the title text is set on, rather than the bound transferTitle.
        titleView = (TitleView) findViewById(R.id.transfer_title);
        titleView.setTitle("转账");
        // Without a layout manager the RecyclerView lays out no rows, so this must be set before
        // the list is filled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        transfer_people.setLayoutManager(linearLayoutManager);
    }

    protected TransferPresenter createTransferPresenter() {
        return new TransferPresenter();
    }

    /**
     * Loads the list only once the presenter exists, keyed by the logged-in user's id; the cast
     * relies on createPresenter having returned a TransferPresenter.
     */
    @Override
    protected void onPresenterReady() {
        ((TransferPresenter) presenter).loadTransferPeople(UserUtils.getUserId(this));
    }

    /**
     * Hands the bound list to callers of the view interface; the amount screen's version returns
     * null because it has no list.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return transfer_people;
    }

    @Override
    public void onTransferSuccess() {

    }

    @Override
    public void showTransferUser(TransferEntity.ResultBean.DataBean dataBean) {

    }

    @Override
    public void hideRecycleLayout() {
        re_recycle.setVisibility(View.GONE);
    }

    @Override
    public void showRecycleLayout() {
        re_recycle.setVisibility(View.VISIBLE);
    }

    /**
     * The extra key "transferphone" must match the key TransferMoneyActivity reads in
     * onPresenterReady and onPayPasswordChecked.
     */
    @Override
    public void toTransferMoney(String phone) {
        Intent intent = new Intent(this, TransferMoneyActivity.class);
        intent.putExtra("transferphone", phone);
        startActivity(intent);
    }

    @Override
    public void onPayPasswordChecked() {

    }

    @OnClick(R.id.transfer_next)
    public void onViewClicked() {
        // Request code 138 is the value checked in onActivityResult below.
        startActivityForResult(new Intent(this, TransferPhoneActivity.class), 138);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads the list; a cancelled phone entry leaves the current
        // list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 138:
                    ((TransferPresenter) presenter).loadTransferPeople(UserUtils.getUserId(this));
                    break;
            }
        }
    }

}
