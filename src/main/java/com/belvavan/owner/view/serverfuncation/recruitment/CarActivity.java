/*
 * Shows two grids of choices, vehicle type and vehicle length, in a window sized to 90% of the
 * screen, and returns the picked labels and indexes to the caller. The caller passes the earlier
 * chosen indexes as extras. Each adapter highlights the matching cell and copies its label into
 * the shared fields while drawing. The click listeners update the same fields and repaint the
 * visible cells. The confirm button packs both labels and both indexes into a result Intent with
 * code 200 and closes the screen.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用于选择车型
 * */
@ContentView(R.layout.activity_publish_resources_demand)
public class CarActivity extends Activity {

	/**
	 * The defaults equal index 0 of each list, so a label and index pair stays consistent before
	 * any click or redraw changes them.
	 */
	String chexing = "平板";
	int chexingnumber = 0;
	String chechang = "4.2米";
	int chechangnumber = 0;
	private MyAdapter1 myadapter1;
	private MyAdapter3 myadapter3;
	private Context context;
	/**
	 * The caller must match 200 here rather than RESULT_OK.
	 */
	private static final int RESULT_CODE = 200;
	@ViewInject(R.id.tv)
	private TextView tv;
	@ViewInject(R.id.GridView01)
	private GridView GridView01;
	@ViewInject(R.id.GridView03)
	private GridView GridView03;
	@ViewInject(R.id.btn_tv_publishresources_affirm)
	private Button btn_tv_publishresources_affirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// For example, a 1920 by 1080 display gives a window 1728 high and 972 wide; the int cast
		// drops any fraction.
		p.height = (int) (d.getHeight() * 0.9); // 高度设置为屏幕的0.9
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		getWindow().setAttributes(p);
		// Injection fills tv, the grids and the button, so it must run before any of them is used
		// below.
		x.view().inject(this);
		tv.setVisibility(View.GONE);
		// 获取已选中的位置
		chexingnumber = getIntent().getIntExtra("chexingnumber", 0);
		chechangnumber = getIntent().getIntExtra("chechangnumber", 0);

		GridView01.setNumColumns(4);// 设置每行列数
		GridView01.setVerticalSpacing(10); // 纵向
		GridView01.setHorizontalSpacing(10); // 横向
		GridView01.setAdapter(new MyAdapter1(CarActivity.this));
		GridView03.setNumColumns(4);// 设置每行列数
		GridView03.setVerticalSpacing(10); // 纵向
		GridView03.setHorizontalSpacing(10); // 横向
		GridView03.setAdapter(new MyAdapter3(CarActivity.this));
		// These instances serve only for looking up labels by position; the grids draw from their
		// own instances, whose name arrays hold the same values.
		myadapter1 = new MyAdapter1(context);
		myadapter3 = new MyAdapter3(context);
		GridView01.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> gridView, View view, int position,
					long id) {
				for(int i=0;i<gridView.getCount();i++){
					// 只有可见的项有对应的子视图
					View v=gridView.getChildAt(i - gridView.getFirstVisiblePosition());
					if(position==i){
						chexingnumber = i;
						// For example, clicking position 3 sets chexingnumber to 3 and chexing to
						// 集装厢.
						chexing = myadapter1.name[i];
						if (v != null) v.setBackgroundResource(R.drawable.btn_rect_true);
					}else if (v != null) {
						v.setBackgroundResource(R.drawable.btn_rect_false);
					}
					
				}
				
			}
		});
		GridView03.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> gridView, View view, int position,
					long id) {
				for(int i=0;i<gridView.getCount();i++){
					// 只有可见的项有对应的子视图
					View v=gridView.getChildAt(i - gridView.getFirstVisiblePosition());
					if(position==i){
						chechang = myadapter3.name[i];
						chechangnumber = i;
						if (v != null) v.setBackgroundResource(R.drawable.btn_rect_true);
					}else if (v != null) {
						v.setBackgroundResource(R.drawable.btn_rect_false);
					}
					
				}
				
			}
		});
	}

	@Event(R.id.btn_tv_publishresources_affirm)
	private void getEvent(View v){
		switch (v.getId()) {
		case R.id.btn_tv_publishresources_affirm:
			Intent data = new Intent();
			data.putExtra("chexing", chexing);
			data.putExtra("chechang", chechang);
			data.putExtra("chexingnumber", chexingnumber);
			data.putExtra("chechangnumber", chechangnumber);
			// Both indexes go back with the labels so that the caller can pass them in again as
			// the starting selection.
			this.setResult(RESULT_CODE, data);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 车型选择项
	 */
	class MyAdapter1 extends BaseAdapter {
		Context context;

		/**
		 * The array order defines the meaning of chexingnumber, so reordering it changes what
		 * saved indexes select.
		 */
		private String[] name = {"平板", "高栏", "厢式", "集装厢", "危险品", "冷藏",
				"保温", "其他"};

		MyAdapter1(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			return name.length;
		}

		@Override
		public Object getItem(int item) {
			// This returns the position itself, not the label; labels are read from name directly.
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			// Only new cells get layout params and padding; recycled cells keep theirs, and the
			// code below resets only background, colour and text.
			if (convertView == null) {
				tv = new TextView(context);
				tv.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.FILL_PARENT,
						GridView.LayoutParams.FILL_PARENT));
				tv.setPadding(10, 10, 10, 10);
			} else {
				tv = (TextView) convertView;
			}
			if(position==chexingnumber){
				// Drawing the selected cell also writes its label, so an index passed in by the
				// caller becomes the returned label once that cell is shown; for example, index 2
				// yields 厢式.
				chexing = name[position];
				tv.setBackgroundResource(R.drawable.btn_rect_true);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}else {
				tv.setBackgroundResource(R.drawable.btn_rect_false);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}
			
			return tv;
		}
	}
	
	/**
	 * 车长选择项
	 */
	class MyAdapter3 extends BaseAdapter {

		Context context;

		/**
		 * Holds 21 lengths ending with 其他; chechangnumber indexes into this order.
		 */
		private String[] name = { "4.2米", "4.5米", "5.2米", "6.2米", "6.8米", "7.2米",
				"7.6米", "8.2米", "9.6米", "11.7米", "12.0米", "12.5米", "13.0米", "13.5米",
				"14.0米", "16.0米", "17.0米", "17.5米", "18.0米", "22.0米", "其他" };

		MyAdapter3(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			return name.length;
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(context);
				tv.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.FILL_PARENT,
						GridView.LayoutParams.FILL_PARENT));
				tv.setPadding(10, 10, 10, 10);
			} else {
				tv = (TextView) convertView;
			}
			// This follows the same rule as the type grid; for example, chechangnumber 9 sets
			// chechang to 11.7米 when that cell is drawn.
			if(position==chechangnumber){
				chechang = name[position];
				tv.setBackgroundResource(R.drawable.btn_rect_true);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}else {
				tv.setBackgroundResource(R.drawable.btn_rect_false);
				tv.setTextColor(Color.WHITE);
				tv.setText(name[position]);
			}
			
			return tv;
		}
	}
}
