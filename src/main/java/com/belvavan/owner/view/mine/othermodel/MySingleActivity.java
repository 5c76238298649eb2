/*
 * Displays a layout whose action bar gets a fixed title and a back arrow that closes the activity;
 * nothing else is wired up here.
 */
package com.belvavan.owner.view.mine.othermodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mysingle)
public class MySingleActivity extends MainActivity {
	private Context context;
	@ViewInject(R.id.title_mysingle_bar)
	private ActionBar title_mysingle_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		x.view().inject(this);
		init();
	}

	/**
	 * Called once from onCreate after view injection, so title_mysingle_bar is already bound when
	 * its title and back listener are set.
	 */
	private void init() {
		title_mysingle_bar.setTxt_title("我的派单");
		title_mysingle_bar.setImg_back(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
