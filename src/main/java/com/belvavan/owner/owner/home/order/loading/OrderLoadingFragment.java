/*
 * Tab fragment that relies entirely on BaseOrderFragment: initData only calls the parent, and
 * fetchData passes the fixed argument "6" to the inherited loadOrders.
 */
package com.belvavan.owner.owner.home.order.loading;

import android.os.Bundle;

import com.belvavan.owner.owner.home.order.BaseOrderFragment;

/**
 *
 * 装车中
 */
public class OrderLoadingFragment extends BaseOrderFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void fetchData() {
        loadOrders("6");
    }
}
