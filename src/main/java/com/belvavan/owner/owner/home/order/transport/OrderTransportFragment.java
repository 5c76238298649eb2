/*
 * Tab fragment that relies entirely on BaseOrderFragment: initData only calls the parent, and
 * fetchData passes the fixed argument "7" to the inherited loadOrders.
 */
package com.belvavan.owner.owner.home.order.transport;

import android.os.Bundle;

import com.belvavan.owner.owner.home.order.BaseOrderFragment;

/**
 * 在途中
 */
public class OrderTransportFragment extends BaseOrderFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void fetchData() {
        loadOrders("7");
    }
}
