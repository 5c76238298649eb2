/*
 * Lets the user pick one entry from each of two option grids and returns the picked labels and
 * indices to the caller. onCreate sizes the window, injects views through xUtils, reads the
 * incoming state and indices, and attaches MyAdapter1 to GridView01 and MyAdapter3 to GridView03.
 * Taps update chexing and chexingnumber, or chechang and chechangnumber, and repaint the visible
 * cells. getEvent packs those four values into the result. pcState is set when the state extra is
 * "PCEnteringCar" and makes the adapters and click handlers use the nameP arrays instead of name,
 * which shifts every index by one.
 */
package com.belvavan.owner.view.forgoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publish_resources_demand)
public class CarModelActivity extends Activity {
	@ViewInject(R.id.GridView01)
	private GridView GridView01;
	@ViewInject(R.id.GridView03)
	private GridView GridView03;
	@ViewInject(R.id.btn_tv_publishresources_affirm)
	private Button btn_tv_publishresources_affirm;
	/**
	 * Labels start as "不限", the entry at index 0 of each name array; the adapters overwrite them
	 * with the label at the stored index when the selected cell is drawn.
	 */
	String chexing = "不限";
	int chexingnumber = 0;
	String chechang = "不限";
	int chechangnumber = 0;
	/**
	 * zaizhong and zaizhongnumber are read and written only by MyAdapter2.
	 */
	String zaizhong = "";
	int zaizhongnumber = 0;
	private Context context;
	private MyAdapter1 myadapter1;
	private MyAdapter3 myadapter3;
	/**
	 * Passed to setResult in place of RESULT_OK, so the caller has to test for 200.
	 */
	private static final int RESULT_CODE = 200;// 返回数据到前一个activity时返回码
	private boolean pcState=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sizes the window to 90% of the display in each direction, e.g. a 1080x1920 display gives
		// a 972x1728 window.
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
		p.height = (int) (d.getHeight() * 0.9);   // 高度设置为屏幕的0.9
		p.width = (int) (d.getWidth() * 0.9);    // 宽度设置为屏幕的0.9
		getWindow().setAttributes(p);     // 设置生效
		// Fields marked with ViewInject stay null until this call, so the grids are configured
		// only after it.
		x.view().inject(this);
		// Any other state, including a missing extra, keeps the full name arrays.
		if(this.getIntent().getStringExtra("state")!=null&&this.getIntent().getStringExtra("state").equals("PCEnteringCar")){

			pcState=true;

		}else{
			pcState=false;
		}
		// Restores earlier selections; these indices are only meaningful under the same pcState.
		// In MyAdapter3, for example, index 1 is "4.2米" in name but "4.5米" in nameP.
		this.chexingnumber=getIntent().getIntExtra("chexingnumber",0);
		this.chechangnumber=getIntent().getIntExtra("chechangnumber",0);
				GridView01.setNumColumns(4);
				GridView01.setVerticalSpacing(10);
				GridView01.setHorizontalSpacing(10);
				// Each grid gets its own adapter; myadapter1 and myadapter3 below are separate
				// instances used only to look up labels in the click handlers.
				GridView01.setAdapter(new MyAdapter1(CarModelActivity.this));



				GridView03.setNumColumns(4);
				GridView03.setVerticalSpacing(10);
				GridView03.setHorizontalSpacing(10);
				GridView03.setAdapter(new MyAdapter3(CarModelActivity.this));

				// Every instance holds the same label arrays, so looking labels up through this
				// copy matches the cells the grid shows.
				myadapter1 = new MyAdapter1(context);

				myadapter3 = new MyAdapter3(context);

				GridView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> p, View v, int position,
											long id) {
						// Walks every position, but only on-screen cells have a child view, at
						// offset i minus the first visible position; e.g. with first visible 4,
						// position 6 is child 2. Off-screen cells pick up the right background
						// from getView when scrolled in, because chexingnumber has already
						// changed.
						for (int i = 0; i < p.getCount(); i++) {

							View v2 = p.getChildAt(i - p.getFirstVisiblePosition()); // 只有可见的项有对应的子视图
							if (position == i) {
								// Both branches store the same index; they differ only in which
								// array the label is read from, matching the one the grid shows.
								if(pcState){
									 chexingnumber = i;
									chexing = myadapter1.nameP[i];
								}else{
									chexingnumber = i;
									chexing = myadapter1.name[i];
								}

								if (v2 != null) v2.setBackgroundResource(R.drawable.btn_rect_true);
							} else {

								if (v2 != null) v2.setBackgroundResource(R.drawable.btn_rect_false);
							}
						}

					}

				});

				GridView03.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> p, View v, int position,
											long id) {
						// Same scheme as GridView01, but writes chechang and chechangnumber using
						// myadapter3's arrays.
						for (int i = 0; i < p.getCount(); i++) {

							View v2 = p.getChildAt(i - p.getFirstVisiblePosition()); // 只有可见的项有对应的子视图
							if (position == i) {
								if(pcState){
									chechang = myadapter3.nameP[i];
									chechangnumber = i;
								}else{
									chechang = myadapter3.name[i];
									chechangnumber = i;
								}

								if (v2 != null) v2.setBackgroundResource(R.drawable.btn_rect_true);
							} else {
								if (v2 != null) v2.setBackgroundResource(R.drawable.btn_rect_false);
							}
						}
					}
				});

	}

	@Event(value = { R.id.btn_tv_publishresources_affirm})
	private void getEvent(View v) {
		switch (v.getId()) {
			case R.id.btn_tv_publishresources_affirm:
					// The indices are positions in whichever array pcState selected, so the caller
					// can pass them back in on the next launch.
					Intent intent = new Intent();
					intent.putExtra("chexing", chexing);
					intent.putExtra("chechang", chechang);
					intent.putExtra("chexingnumber", chexingnumber);
					intent.putExtra("chechangnumber", chechangnumber);
					this.setResult(RESULT_CODE, intent);
					finish();
				break;
			default:
				break;
		}
	}
	/**
	 * Serves the GridView01 labels; getCount follows pcState, and getItem returns the position
	 * rather than the label.
	 */
	class MyAdapter1 extends BaseAdapter {
		Context context;

		/**
		 * name begins with "不限" and nameP omits it, so name[i + 1] equals nameP[i]; e.g. name[1]
		 * and nameP[0] are both "平板".
		 */
		private String[] name = { "不限","平板", "高栏", "厢式", "集装厢",
				"危险品", "冷藏", "保温", "其他" };
		private String[] nameP = {"平板", "高栏", "厢式", "集装厢",
				"危险品", "冷藏", "保温", "其他" };
		MyAdapter1(Context context) {
			this.context = context;
		}

		public int getCount() {
			return pcState?nameP.length:name.length;
		}

		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(this.context);
				tv.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.MATCH_PARENT,
						GridView.LayoutParams.MATCH_PARENT));
				tv.setPadding(10, 10, 0, 10);
			} else {
				// Recycled cells are reused as they are; background, colour and text are all set
				// again below for every position.
				tv = (TextView) convertView;
			}
			// Drawing the selected cell also copies its label into chexing, so an index restored
			// from the intent yields the matching label before any tap. Text is white either way;
			// only the background marks the selection.
			if(pcState){
				if (position == chexingnumber) {
					chexing = nameP[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				}
			}else{
				if (position == chexingnumber) {
					chexing = name[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				}
			}


			return tv;
		}
	}

	/**
	 * Same pattern as MyAdapter1, but over weight labels, with the selection held in
	 * zaizhongnumber and zaizhong.
	 */
	class MyAdapter2 extends BaseAdapter {
		Context context;

		/**
		 * Offset by one as in MyAdapter1: name holds 8 entries and nameP holds 7.
		 */
		private String[] name = { "不限","0-5吨", "5-10吨", "10-20吨",
				"20-30吨", "30-40吨","40-50吨", "50吨以上" };
		private String[] nameP = { "0-5吨", "5-10吨", "10-20吨",
				"20-30吨", "30-40吨","40-50吨", "50吨以上" };
		MyAdapter2(Context context) {
			this.context = context;
		}

		public int getCount() {
			return pcState?nameP.length:name.length;
		}

		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(this.context);
				tv.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.MATCH_PARENT,
						GridView.LayoutParams.MATCH_PARENT));
				tv.setPadding(10, 10, 0, 10);
			} else {
				tv = (TextView) convertView;
			}
			if(pcState){
				if (position == zaizhongnumber) {
					zaizhong = nameP[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				}
			}else{
				if (position == zaizhongnumber) {
					zaizhong = name[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				}
			}


			return tv;
		}
	}

	/**
	 * Serves the GridView03 labels, with the selection held in chechangnumber and copied into
	 * chechang when that cell is drawn.
	 */
	class MyAdapter3 extends BaseAdapter {
		Context context;

		/**
		 * Both arrays hold 21 entries but differ at both ends: name starts with "不限" and nameP
		 * ends with "其他". So name[i + 1] equals nameP[i] for i from 0 to 19, e.g. name[20] and
		 * nameP[19] are both "22.0米".
		 */
		private String[] name = { "不限","4.2米", "4.5米", "5.2米",
				"6.2米", "6.8米","7.2米", "7.6米","8.2米", "9.6米","11.7米", "12.0米", "12.5米",
				"13.0米","13.5米","14.0米","16.0米", "17.0米","17.5米","18.0米","22.0米" };
		private String[] nameP = { "4.2米", "4.5米", "5.2米",
				"6.2米", "6.8米","7.2米", "7.6米","8.2米", "9.6米","11.7米", "12.0米", "12.5米",
				"13.0米","13.5米","14.0米","16.0米", "17.0米","17.5米","18.0米","22.0米","其他" };

		MyAdapter3(Context context) {
			this.context = context;
		}

		public int getCount() {
			return pcState?nameP.length:name.length;
		}

		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(this.context);
				tv.setLayoutParams(new GridView.LayoutParams(
						GridView.LayoutParams.MATCH_PARENT,
						GridView.LayoutParams.MATCH_PARENT));
				tv.setPadding(10, 10, 0, 10);
			} else {
				tv = (TextView) convertView;
			}
			// As in MyAdapter1, drawing the selected cell refreshes chechang from the array that
			// pcState selects.
			if(pcState){
				if (position == chechangnumber) {
					chechang = nameP[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(nameP[position]);
				}
			}else{
				if (position == chechangnumber) {
					chechang = name[position];
					tv.setBackgroundResource(R.drawable.btn_rect_true);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				} else {
					tv.setBackgroundResource(R.drawable.btn_rect_false);
					tv.setTextColor(Color.WHITE);
					tv.setText(name[position]);
				}
			}


			return tv;
		}
	}
}
