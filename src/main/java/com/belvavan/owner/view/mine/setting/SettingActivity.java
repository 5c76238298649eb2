/*
 * Shows settings with the current cache size, a clear-cache row and a link to AboutUsActivity.
 * Clearing deletes the cache at once, shows a blocking dialog and posts runnable one second later;
 * runnable hides the dialog, rereads the size and sets settingCall to false. After that, the back
 * arrow returns to MenuActivity instead of simply finishing.
 */
package com.belvavan.owner.view.mine.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.DataCleanManager;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 *         Desc:系统设置
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends MainActivity {
	@ViewInject(R.id.title_setting_bar)
	private ActionBar title_setting;// 标题
	@ViewInject(R.id.linear_setting_clearcache)
	private LinearLayout linear_setting_clearcache;// 清除缓存
	@ViewInject(R.id.txt_cache_size)
	private TextView txt_cache_size;// 缓存大小
	@ViewInject(R.id.linear_setting_aboutus)
	private LinearLayout linear_setting_aboutus;// 关于我们
	/**
	 * Created while the activity is constructed on the main thread, so runnable's UI updates run
	 * on that thread.
	 */
	private Handler handler = new Handler();
	private Context context;
	private ProgressDialog progressDialog = null;
	/**
	 * Stays true until a cache clear completes, and decides what the back arrow does.
	 */
	private boolean settingCall = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		x.view().inject(this);

		init();

	}

	private void init() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("清空缓存中.....");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}
		title_setting.setTxt_title("设置");
		title_setting.setImg_back(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (settingCall) {
					finish();
				} else {
					// CLEAR_TOP with SINGLE_TOP brings an existing MenuActivity forward, finishes
					// the activities above it, and passes it the settingP extra through
					// onNewIntent instead of creating a new instance.
					Intent intent = new Intent();
					intent.setClass(SettingActivity.this, MenuActivity.class);
					intent.putExtra("settingP", "true");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
		});

		// If computing the size throws, the label keeps its layout text and the stack trace is
		// only printed.
		try {
			txt_cache_size.setText(DataCleanManager.getTotalCacheSize(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			try {
				txt_cache_size.setText(DataCleanManager
						.getTotalCacheSize(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
			settingCall = false;
			Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT)
					.show();
			// Removes any other pending post of this runnable, such as one from a second tap
			// within the same second.
			handler.removeCallbacks(this);

		}
	};

	@Event({ R.id.linear_setting_aboutus, R.id.linear_setting_clearcache })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_setting_clearcache:// 清除缓存
			// Posting first means the one-second delay counts from the tap, not from the end of
			// clearAllCache, which is called right after on this thread.
			handler.postDelayed(runnable, 1000);
			DataCleanManager.clearAllCache(context);
			if (progressDialog != null) {
				progressDialog.show();
			}
			break;
		case R.id.linear_setting_aboutus:// 关于我们
			startActivity(new Intent(this, AboutUsActivity.class));
			break;

		default:
			break;
		}
	}

}
