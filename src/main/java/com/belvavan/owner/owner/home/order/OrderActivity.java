/*
 * Order screen with five tabs; each tab is a list fragment shown in a ViewPager and labelled from
 * tabTitles. Badges on tabs 1 to 4 come from a single order-count request. It runs during setup
 * and again whenever a tab fragment refreshes through fragmentCallback. The most recently loaded
 * fragment registers as resultListener, and onActivityResult forwards RESULT_OK results to it so
 * that tab reloads.
 */
package com.belvavan.owner.owner.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jauker.widget.BadgeView;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.OrderFragmentAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.OrderCountEntity;
import com.belvavan.owner.owner.home.order.all.OrderAllFragment;
import com.belvavan.owner.owner.home.order.evaluating.OrderEvaluatingFragment;
import com.belvavan.owner.owner.home.order.loading.OrderLoadingFragment;
import com.belvavan.owner.owner.home.order.paying.OrderPayingFragment;
import com.belvavan.owner.owner.home.order.transport.OrderTransportFragment;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

public class OrderActivity extends MainActivity {
    @BindView(R.id.order_fm_tl)
    TabLayout menuTL;
    @BindView(R.id.order_fm_vp_content)
    ViewPager contentVP;
    OrderAllFragment allFragment;
    OrderLoadingFragment loadingFragment;
    OrderTransportFragment transportFragment;
    OrderPayingFragment payingFragment;
    OrderEvaluatingFragment evaluatingFragment;
    OrderFragmentAdapter pagerAdapter;
    BadgeView[] badgeViews;
    OrderFragment orderFragment;
    String[] tabTitles = {"全部", "待装车", "运输中", "待支付", "待评价"};
    int currentTab = 0;
    public static final String STATUS_ALL = "0";
    public static final String STATUS_LOADING = "6";
    public static final String STATUS_TRANSPORT = "7";
    public static final String STATUS_PAYING = "9";
    public static final String STATUS_EVALUATING = "10";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.order_ac_title);
        titleView.setTitle("订单");

        allFragment = new OrderAllFragment();
        loadingFragment = new OrderLoadingFragment();
        transportFragment = new OrderTransportFragment();
        payingFragment = new OrderPayingFragment();
        evaluatingFragment = new OrderEvaluatingFragment();
        // All tabs share one callback, so a refresh in any tab reloads every badge count.
        allFragment.setCallback(fragmentCallback);
        loadingFragment.setCallback(fragmentCallback);
        transportFragment.setCallback(fragmentCallback);
        payingFragment.setCallback(fragmentCallback);
        evaluatingFragment.setCallback(fragmentCallback);
        // The order of pages here fixes the tab indices, and badge i sits on tab i. The counts
        // written in loadOrderCount therefore follow this order.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {
            {
                add(allFragment);
                add(loadingFragment);
                add(transportFragment);
                add(payingFragment);
                add(evaluatingFragment);
            }
        };
        pagerAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragments);
        contentVP.setAdapter(pagerAdapter);
        menuTL.setupWithViewPager(contentVP);
        // getTabAt returns null past the last tab, so each title needs a matching page; five
        // titles match five pages.
        for (int i = 0; i < tabTitles.length; i++) {
            menuTL.getTabAt(i).setText(tabTitles[i]);
        }

        badgeViews = new BadgeView[5];
        for (int i = 0; i < badgeViews.length; i++) {
            badgeViews[i] = new BadgeView(this);
            // Assumes the TabLayout's first child is the container that holds one view per tab.
            badgeViews[i].setTargetView(((ViewGroup) menuTL.getChildAt(0)).getChildAt(i));
            badgeViews[i].setBadgeCount(0);
            badgeViews[i].setBadgeMargin(0, 8, 8, 0);
            badgeViews[i].setTextSize(7);
        }
        // Runs after badgeViews is filled, because the success callback writes into it by index.
        loadOrderCount();
    }

    @Override
    protected void onPresenterReady() {

    }

    public void loadOrderCount() {
        final OrderApi orderApi = new OrderApiImpl();
        showLoading();
        orderApi.getOrderCount(UserUtils.getUserId(OrderActivity.this), new HttpCallback<OrderCountEntity>() {
            @Override
            public void onSuccess(OrderCountEntity data, int code) {
                hideLoading();
                // Badge 0 on the all tab is never written here and keeps the count of 0 set during
                // setup.
                badgeViews[1].setBadgeCount(data.getResult().getDzstate());
                badgeViews[2].setBadgeCount(data.getResult().getYstate());
                badgeViews[3].setBadgeCount(data.getResult().getDfstate());
                badgeViews[4].setBadgeCount(data.getResult().getDpstate());
            }

            @Override
            public void onFailure(String error, int code) {
                hideLoading();
            }
        });
    }

    BaseOrderFragment.RefreshCallback fragmentCallback = new BaseOrderFragment.RefreshCallback() {
        @Override
        public void onRefresh() {
            loadOrderCount();
        }
    };

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode);
    }

    ResultCallback resultListener;

    /**
     * The last caller wins. BaseOrderFragment.lazyLoad calls this each time a tab loads, so
     * results go to the tab shown most recently.
     */
    public void setResultListener(ResultCallback callback) {
        this.resultListener = callback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here, and so are results that arrive before any
        // tab has registered.
        if (resultListener != null && resultCode == RESULT_OK) {
            resultListener.onResult(requestCode, resultCode);
        }
    }
}
