/*
 * Implements the base order fragment's fetchData hook by calling the inherited loadOrders with the
 * argument "0"; all other setup stays in BaseOrderFragment.
 */
package com.belvavan.owner.owner.home.order.all;

import android.os.Bundle;

import com.belvavan.owner.owner.home.order.BaseOrderFragment;

/**
 * 全部订单fragment*/
public class OrderAllFragment extends BaseOrderFragment {


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void fetchData() {
        loadOrders("0");
    }
}
