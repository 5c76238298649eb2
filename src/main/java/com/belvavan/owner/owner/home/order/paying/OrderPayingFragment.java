/*
 * Tab fragment that relies entirely on BaseOrderFragment: initData only calls the parent, and
 * fetchData passes the fixed argument "9" to the inherited loadOrders.
 */
package com.belvavan.owner.owner.home.order.paying;

import android.os.Bundle;

import com.belvavan.owner.owner.home.order.BaseOrderFragment;

/**
 *待支付
 */
public class OrderPayingFragment extends BaseOrderFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void fetchData() {
        loadOrders("9");
    }
}
