/*
 * Lets the user pick one goods listing for the car whose "carId" came in the launching intent,
 * then hands success back to the caller. The presenter loads and pages the list into the view that
 * getListView returns, and it keeps track of the selection. The sure button reads that selection.
 * It either submits it at once or, when its bidding flag is not "0", first asks for a password in
 * a popup. A RESULT_OK return from the details screen reloads the list, and finishWithResult ends
 * this screen with RESULT_OK.
 */
package com.belvavan.owner.owner.home.car.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.home.goods.details.GoodsDetailsActivity;
import com.belvavan.owner.owner.view.LoadingView;
import com.belvavan.owner.owner.view.XRecyclerView;

public class ChooseGoodsActivity extends MainActivity implements ChooseGoodsView {
    /**
     * Passed when the details screen is started; onActivityResult does not compare against it and
     * reacts to any RESULT_OK.
     */
    private final int requestCode = 123;

    @BindView(R.id.choose_goods_xrv_list)
    XRecyclerView goodsListXRV;
    @BindView(R.id.choose_goods_btn_sure)
    Button sureBTN;
    /**
     * Built on the first bidding confirm and reused by every later one.
     */
    LoadingView passwordPopup;
    /**
     * The popup listener reads this field instead of a captured local, so a reused popup submits
     * the goods chosen at the most recent confirm.
     */
    GoodsListEntity.ResultBean pendingGoods;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own ChooseGoodsPresenter; every
        // cast of presenter in this class depends on it being one.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_resource_choose_goods_ac);
    }

    /**
     * Overridable factory; whatever it returns must still be a ChooseGoodsPresenter.
     */
    protected ChooseGoodsPresenter newPresenter() {
        return new ChooseGoodsPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((ChooseGoodsPresenter) presenter).loadGoods(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.choose_goods_title);
        titleView.setTitle("选择货源");
        goodsListXRV.setVerticalLinearLayout();
        goodsListXRV.setOnRefreshLoadListener(refreshListener);
    }

    @Override
    public XRecyclerView getListView() {
        return goodsListXRV;
    }

    @Override
    public void navigateToDetails() {
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("type", 1);
        // Started for a result so that a RESULT_OK return reloads the list in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page after any successful return, whatever the request code.
        if (resultCode == RESULT_OK) {
            ((ChooseGoodsPresenter) presenter).loadGoods(this);
        }
    }

    @OnClick(R.id.choose_goods_btn_sure)
    public void onViewClicked() {
        confirmSelection();
    }

    private void confirmSelection() {
        // Null means nothing is selected yet, so the user gets a prompt and nothing is submitted.
        GoodsListEntity.ResultBean good = ((ChooseGoodsPresenter) presenter).getSelectedGoods();
        if (good == null) {
            showToast("请选择货源");
            return;
        }
        String carId = getIntent().getStringExtra("carId");
        // Bidding "0" submits straight away with an empty password string; any other value first
        // collects a password through the popup.
        if (good.getBidding().equals("0")) {
            ((ChooseGoodsPresenter) presenter).submitChoice(this, carId, good.getCid(), "");
        } else {
            // carId is read from the intent each time and stays the same for this activity, so the
            // value captured by the first popup still matches later confirms.
            if (passwordPopup == null) {
                passwordPopup = new LoadingView(this, new LoadingView.OnPasswordEnteredListener() {
                    @Override
                    public void onPasswordEntered(String s) {
                        ((ChooseGoodsPresenter) presenter).submitChoice(ChooseGoodsActivity.this, carId, pendingGoods.getCid(), s);

                    }
                });
            }
            pendingGoods = good;
            // Anchored at the bottom of the sure button with no offset.
            passwordPopup.showAt(sureBTN, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Pull-to-refresh reloads from the start, and reaching the end asks the presenter for the next
     * page.
     */
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            ((ChooseGoodsPresenter) presenter).loadGoods(ChooseGoodsActivity.this);
        }

        @Override
        public void onLoadMore() {
            ((ChooseGoodsPresenter) presenter).loadMoreGoods(ChooseGoodsActivity.this);
        }
    };

    @Override
    protected void setSoftInputModeAdjust() {
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the password input needs the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
