/*
 * Shows the wallet bill list with paging and a filter: once the presenter is ready it sets the
 * filter to 全部 and loads the first page. Pull-to-refresh reloads page one, and load-more asks the
 * presenter for the next page. The presenter drives the screen back through the view methods,
 * handing over the adapter and switching between the list and the no-data layout. Picking a filter
 * in the dialog stores the new filter and reloads from page one. The title back button finishes
 * with RESULT_OK, which the wallet screen takes as a cue to reload the wallet.
 */
package com.belvavan.owner.owner.home.mine.wallet.BillDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.BillDetailAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.view.BasePopup;
import com.belvavan.owner.owner.view.FilterDialog;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 账单明细
 */
public class BillDetailActivity extends MainActivity implements BillDetailView {
    /**
     * This is the same view that initView assigns to titleView. It also anchors the filter popup.
     */
    @BindView(R.id.bill_title)
    TitleView bill_title;
    @BindView(R.id.bill_list_xrv)
    XRecyclerView billListXrv;
    @BindView(R.id.re_wuxiaoxi)
    RelativeLayout reWuxiaoxi;
    FilterDialog filterDialog;
    BasePopup refreshHelper;


    /**
     * The casts to BillDetailPresenter in this class depend on newPresenter returning that type,
     * so an override must keep it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Binding runs after setContentView because it looks the views up in the layout just set;
        // bill_title, billListXrv and reWuxiaoxi stay null until then.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {

        titleView = (TitleView) findViewById(R.id.bill_title);
        titleView.setTitle("账单明细");
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.baoxian_shaixuan);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // The dialog is built on the first tap and the same instance is reused on later
                // taps.
                if (filterDialog == null) {
                    filterDialog = new FilterDialog(BillDetailActivity.this, new FilterDialog.FilterListener() {
                        // The filter is stored before the reload so that the first-page request
                        // already uses it.
                        @Override
                        public void onFilter(String str) {
                            ((BillDetailPresenter)BillDetailActivity.this.presenter).setFilter(str);
                            ((BillDetailPresenter)BillDetailActivity.this.presenter).loadFirstPage(BillDetailActivity.this);
                        }
                    });
                }
                filterDialog.showAt(bill_title, Gravity.BOTTOM, 0, 100);
            }
        });
        billListXrv.setVerticalLinearLayout();
        billListXrv.setOnRefreshLoadListener(refreshListener);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Setting RESULT_OK before finish makes MyWalletActivity, which starts this screen
                // with request code 108, reload the wallet.
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    protected BillDetailPresenter newPresenter() {
        return new BillDetailPresenter();
    }

    /**
     * Sets the default filter 全部 before the first load, so the first request carries an explicit
     * filter.
     */
    @Override
    protected void onPresenterReady() {
        ((BillDetailPresenter)BillDetailActivity.this.presenter).setFilter("全部");
        ((BillDetailPresenter) presenter).loadFirstPage(this);
    }

    @Override
    public XRecyclerView getListView() {
        return billListXrv;
    }

    @Override
    public void setListAdapter(BillDetailAdapter adapter) {
        billListXrv.setAdapter(adapter);
    }

    /**
     * showEmpty and showContent each show one of the list and the no-data layout and hide the
     * other.
     */
    @Override
    public void showEmpty() {
        billListXrv.setVisibility(View.GONE);
        reWuxiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        billListXrv.setVisibility(View.VISIBLE);
        reWuxiaoxi.setVisibility(View.GONE);
    }

    /***************** Recycle Refresh 的监听器 *******************/
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {

        // This listener field is initialized when the activity is constructed, so it is already
        // non-null when initView registers it.
        @Override
        public void onRefresh() {
            ((BillDetailPresenter) presenter).loadFirstPage(BillDetailActivity.this);
        }

        @Override
        public void onLoadMore() {
            ((BillDetailPresenter) presenter).loadNextPage(BillDetailActivity.this);
        }
    };

}
