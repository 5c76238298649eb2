/*
 * Fragment form of the five-tab order screen. It builds the same list fragments, pager and tab
 * badges as OrderActivity, and fills badges 1 to 4 from one order-count request. Unlike
 * OrderActivity, it sets no RefreshCallback on its tab fragments. Its counts therefore load only
 * once, in initData.
 */
package com.belvavan.owner.owner.home.order;

import android.os.Bundle;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jauker.widget.BadgeView;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.OrderFragmentAdapter;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.entity.OrderCountEntity;
import com.belvavan.owner.owner.home.order.all.OrderAllFragment;
import com.belvavan.owner.owner.home.order.evaluating.OrderEvaluatingFragment;
import com.belvavan.owner.owner.home.order.loading.OrderLoadingFragment;
import com.belvavan.owner.owner.home.order.paying.OrderPayingFragment;
import com.belvavan.owner.owner.home.order.transport.OrderTransportFragment;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

public class OrderFragment extends MainFragment {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.order_fm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    String[] tabTitles = {"全部", "待装货", "运输中", "待支付", "待评价"};
    int currentTab = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        allFragment = new OrderAllFragment();
        loadingFragment = new OrderLoadingFragment();
        transportFragment = new OrderTransportFragment();
        payingFragment = new OrderPayingFragment();
        evaluatingFragment = new OrderEvaluatingFragment();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>() {
            {
                add(allFragment);
                add(loadingFragment);
                add(transportFragment);
                add(payingFragment);
                add(evaluatingFragment);
            }
        };
        // The pages are attached through the host activity's fragment manager.
        pagerAdapter = new OrderFragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
        contentVP.setAdapter(pagerAdapter);
        menuTL.setupWithViewPager(contentVP);//menuTL和contentVP进行关联
        // getTabAt returns null past the last tab, so each title needs a matching page; five
        // titles match five pages.
        for (int i = 0; i < tabTitles.length; i++) {
            menuTL.getTabAt(i).setText(tabTitles[i]);
        }

        badgeViews = new BadgeView[5];
        for (int i = 0; i < badgeViews.length; i++) {
            badgeViews[i] = new BadgeView(getActivity());
            // Assumes the TabLayout's first child holds one view per tab, so badge i sits on tab
            // i.
            badgeViews[i].setTargetView(((ViewGroup) menuTL.getChildAt(0)).getChildAt(i));
            badgeViews[i].setBadgeCount(0);
            badgeViews[i].setBadgeMargin(0,8,8,0);
            badgeViews[i].setTextSize(7);
        }
        // Called after the badge array exists, because the success callback writes badges 1 to 4
        // by index.
        loadOrderCount();
    }

    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TabItem tabItem = (TabItem) view.findViewById(R.id.order_fm_ti_0);
        super.initView(view,inflater,container,savedInstanceState);
    }

    public void loadOrderCount() {
        final OrderApi orderApi = new OrderApiImpl();
        showLoading();
        orderApi.getOrderCount(UserUtils.getUserId(getContext()), new HttpCallback<OrderCountEntity>() {
            @Override
            public void onSuccess(OrderCountEntity data, int code) {
                hideLoading();
                // Indices 1 to 4 follow the page order set in initData. Badge 0 on the all tab
                // keeps its initial count of 0.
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
}
