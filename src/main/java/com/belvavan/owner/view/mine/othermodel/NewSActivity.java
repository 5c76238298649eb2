/*
 * Opens a screen that only sets its action bar title and makes the back arrow finish the activity.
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

@ContentView(R.layout.activity_news)
public class NewSActivity extends MainActivity {
	private Context context;
	@ViewInject(R.id.title_news_bar)
	private ActionBar title_news_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		x.view().inject(this);
		// init reads the injected title_news_bar, so it has to follow x.view().inject(this).
		init();
	}

	private void init() {
		title_news_bar.setTxt_title("消息中心");
		// The listener only calls finish() and sets no result, so the back arrow behaves like the
		// system back key.
		title_news_bar.setImg_back(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
