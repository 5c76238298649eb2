/*
 * Shows the address filter layout and does nothing more: it creates no presenter, and both
 * initView and onPresenterReady are empty.
 */
package com.belvavan.owner.owner.view.addressfiltrate;

import android.os.Bundle;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;

public class AddressFiltrateActivity extends MainActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_filtrate);
	}


	@Override
	protected void initView() {

	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onPresenterReady() {
	}
}
