/*
 * Loads a nested province, city and county list from a bundled JSON asset and lets the user drill
 * down through it in a window sized to part of the screen. Names and area ids sit in parallel
 * nested lists, so each index pair picks both a name and its id. Each tap on the list moves
 * stylecity one level deeper. The county tap returns the full selection through setResult and
 * finishes. Tapping tv_city returns whatever partial selection has been made so far. Indexes
 * passed in the launching intent mark the previous choice, which is handed to the adapter only
 * while the user follows the same path.
 */
package com.belvavan.owner.view.forgoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.adapter.CityAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceActivity extends Activity {
	
	/**
	 * Display names by level, indexed as [province], [province][city] and
	 * [province][city][county]. They are filled by getWheelList.
	 */
	ArrayList<String> ProvinceList=new ArrayList<>();
	ArrayList<ArrayList<String>> CityList=new ArrayList<>();
	ArrayList<ArrayList<ArrayList<String>>> CountyList=new ArrayList<>();
	
	/**
	 * Area ids with the same shape and indexes as the name lists, so CityListsss.get(p).get(c) is
	 * the id of CityList.get(p).get(c).
	 */
	ArrayList<String> ProvinceListsss=new ArrayList<>();
	ArrayList<ArrayList<String>> CityListsss=new ArrayList<>();
	ArrayList<ArrayList<ArrayList<String>>> areaIdsss=new ArrayList<>();
	
	private ListView list;

	private ArrayList<ArrayList<String>> itemList;
	private CityAdapter adapter;
	private Context context;
	/**
	 * Current drill-down level: 1 shows provinces, 2 shows cities and 3 shows counties. It only
	 * ever moves forward.
	 */
	private int stylecity = 1;
	
	public int provinceid = 2;
	public int cityid;
	public int countyid;

	/**
	 * Indexes of the previous selection read from the intent. They stay -1 when none was supplied.
	 */
	public int provinceidd = -1;
	public int cityidd = -1;
	public int countyidd = -1;
	
	private String province = "";
	private String city = "";
	private String county = "";
	private String start = "0";
	private TextView tv_city;//当前选中的地区
	private static final int RESULT_CODE = 111;
	/**
	 * Label built from the names chosen so far. tv_city's click handler compares it with its
	 * initial value to tell whether anything was picked.
	 */
	private String shegnshiqu="\u5168\u56fd";
	private String address="\u5168\u56fd";
	private String areaCode;//区域id
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provincial_city);
		
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// For example, on a 1080x1920 display the window becomes 972 wide by 1440 tall.
		p.height = (int) (d.getHeight() * 0.75); // 高度设置为屏幕的0.75
		p.width = (int) (d.getWidth() * 0.90); // 宽度设置为屏幕的0.90
		getWindow().setAttributes(p); // 设置生效
		
		context = this;
		list = (ListView) findViewById(R.id.list);
		tv_city=(TextView) findViewById(R.id.tv_city);
		// getWheelList needs context, set just above. It must fill ProvinceList before init hands
		// that list to the adapter. areaCode is cleared here so that init can still override it
		// for start "01".
		getWheelList();
		areaCode="";
		init();
		tv_city.setText(shegnshiqu);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {

				switch (stylecity) {
				case 1:
					stylecity = 2;
					// The previous city index is passed on only when the same province as before
					// was tapped. Otherwise -1 is passed.
					provinceid = position;
					if (provinceid == provinceidd)
						adapter.getId(cityidd);
					else
						adapter.getId(-1);
					// Until a deeper level is chosen, areaCode holds the province's id.
					areaCode=ProvinceListsss.get(position);
					adapter.setList(CityList.get(provinceid));
					adapter.notifyDataSetChanged();
					tv_city.setText("\u5168"+ProvinceList.get(provinceid));
					address=ProvinceList.get(provinceid);
					shegnshiqu=ProvinceList.get(provinceid);
					province = ProvinceList.get(provinceid);

					break;
				case 2:
					stylecity = 3;
					cityid = position;
					// The previous county index applies only when both the province and the city
					// match the earlier choice.
					if (provinceid == provinceidd) {
						if (cityid == cityidd)
							adapter.getId(countyidd);
						else
							adapter.getId(-1);
					} else
						adapter.getId(-1);

					areaCode=CityListsss.get(provinceid).get(cityid);
					adapter.setList(CountyList.get(provinceid).get(cityid));
					city = CityList.get(provinceid).get(cityid);
					address=city;
					// Appends the city name to the province label, so province "P" then city "C"
					// gives "PC".
					shegnshiqu=shegnshiqu+CityList.get(provinceid).get(cityid);
					tv_city.setText("\u5168"+CityList.get(provinceid).get(cityid));
					adapter.notifyDataSetChanged();
					
					break;
				case 3:
					countyid = position;
					county = CountyList.get(provinceid).get(cityid).get(countyid);
					address=county;
					// For this one province the result leaves the province out. City "C" and
					// county "D" give company "CD", companyAddress "C|D" and an empty province
					// extra.
					if(ProvinceList.get(provinceid).equals("\u5317\u4eac\u5e02")){
						areaCode=areaIdsss.get(provinceid).get(cityid).get(countyid);
						Intent intent1 = new Intent();
						
						String company = city + county;
						String companyAddress = city + "|" + county;
						
						intent1.putExtra("provinceid", provinceid);
						intent1.putExtra("cityid", cityid);
						intent1.putExtra("countyid", countyid);
						intent1.putExtra("city", city);
						intent1.putExtra("company", company);
						intent1.putExtra("companyAddress", companyAddress);
						intent1.putExtra("areaCode", areaCode);
						intent1.putExtra("county", county);
						intent1.putExtra("province", "");
						intent1.putExtra("address", address);
						setResult(RESULT_CODE, intent1);
						finish();
					}else{
						shegnshiqu=shegnshiqu+CountyList.get(provinceid).get(cityid).get(countyid);
						tv_city.setText("\u5168"+CountyList.get(provinceid).get(cityid).get(countyid));
						areaCode=areaIdsss.get(provinceid).get(cityid).get(countyid);
						Intent intent = new Intent();
						
						// With province "P", city "C" and county "D", company is "PCD" and
						// companyAddress is "P|C|D".
						String company = province + city + county;
						String companyAddress = province + "|" + city + "|" + county;
						
						intent.putExtra("areaCode", areaCode);
						intent.putExtra("city", city);
						intent.putExtra("provinceid", provinceid);
						intent.putExtra("county", county);
						intent.putExtra("cityid", cityid);
						intent.putExtra("countyid", countyid);
						intent.putExtra("company", company);
						intent.putExtra("companyAddress", companyAddress);
						intent.putExtra("province", province);
						intent.putExtra("address", address);
						setResult(RESULT_CODE, intent);
						finish();
					}
					
					break;
				}

			}
		});

		tv_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the label still has its initial value, no area was picked and areaCode is
				// sent empty. Otherwise the id of the deepest level reached so far is sent.
				if(shegnshiqu.equals("\u5168\u56fd")){
					Intent it=new Intent();
					it.putExtra("provinceid", provinceid);
					it.putExtra("cityid", cityid);
					it.putExtra("countyid", countyid);
					it.putExtra("areaCode", "");
					it.putExtra("company", shegnshiqu);
					it.putExtra("address", address);
					setResult(RESULT_CODE, it);
				}else{
					Intent it=new Intent();
					it.putExtra("provinceid", provinceid);
					it.putExtra("cityid", cityid);
					it.putExtra("countyid", countyid);
					it.putExtra("areaCode", areaCode);
					it.putExtra("company", shegnshiqu);
					it.putExtra("address", address);
					setResult(RESULT_CODE, it);
				}
				
				finish();
			}
		});
	}

	private void init() {
		// Negative extras are ignored, so a missing or negative index leaves the -1 default.
		if (getIntent().getIntExtra("provinceid", -1) >= 0) 
			provinceidd = getIntent().getIntExtra("provinceid", -1);
		if (getIntent().getIntExtra("cityid", -1) >= 0) 
			cityidd = getIntent().getIntExtra("cityid", -1);
		if (getIntent().getIntExtra("countyid", -1) >= 0) 
			countyidd = getIntent().getIntExtra("countyid", -1);
		adapter = new CityAdapter(context);
		adapter.setList(ProvinceList);
		// The province level starts with the previous province index.
		adapter.getId(provinceidd);
		list.setAdapter(adapter);
		// For start "1" or "02" the header is hidden, so the only way to return a result is to
		// pick a county. For "01" areaCode becomes "0". A null or other value changes nothing.
		start = getIntent().getStringExtra("start");
		if ("1".equals(start)) {
			tv_city.setVisibility(View.GONE);
		}else if("01".equals(start)){
			areaCode="0";
			shegnshiqu="\u5168\u56fd";
		}else if("02".equals(start)){
			tv_city.setVisibility(View.GONE);
		}
	}
	
	//将省市区数据加载到集合中
		private void getWheelList(){
			// When flag is 1, counties whose names match the regex below are skipped.
			int flag=getIntent().getIntExtra("flag", 0);
			InputStream in = null;
			try {
				in = context.getResources().getAssets().open("china_address.json");
				// Reads the whole asset into one buffer sized by available() and decodes it as
				// UTF-8.
				int length = in.available();
				byte[] buffer = new byte[length];
			    in.read(buffer);  
			    String address_json = new String(buffer,"UTF-8");  
				// Expected shape: a root object with a "provinces" array. Each entry has areaName,
				// areaId and a "cities" array, and each city has its own "counties" array with the
				// same two fields.
				JSONArray jsonArraySheng = new JSONObject(address_json).getJSONArray("provinces");
				for (int i = 0; i < jsonArraySheng.length(); i++) {
					JSONObject jsonObjectSheng = jsonArraySheng.getJSONObject(i);
					StringBuffer provincename = new StringBuffer(jsonObjectSheng.getString("areaName"));
					StringBuffer provinceaeaid = new StringBuffer(jsonObjectSheng.getString("areaId"));
					ProvinceList.add(provincename.toString());
					ProvinceListsss.add(provinceaeaid.toString());
					ArrayList<String> tempj = new ArrayList<>();
					ArrayList<String> tempid = new ArrayList<>();
					ArrayList<ArrayList<String>> tempk = new ArrayList<>();
					ArrayList<ArrayList<String>> areaIdss=new ArrayList<>();
					JSONArray jsonArrayShi = jsonObjectSheng.getJSONArray("cities");
					for (int j = 0; j < jsonArrayShi.length(); j++) {
						JSONObject jsonObjectShi = jsonArrayShi.getJSONObject(j);
						StringBuffer cityname = new StringBuffer(jsonObjectShi.getString("areaName"));
						StringBuffer cityid = new StringBuffer(jsonObjectShi.getString("areaId"));
						tempj.add(cityname.toString());
						tempid.add(cityid.toString());
						ArrayList<String> tempkk = new ArrayList<>();
						ArrayList<String> areaIds=new ArrayList<>();
						JSONArray jsonArrayQu = jsonObjectShi.getJSONArray("counties");
						for (int k = 0; k < jsonArrayQu.length(); k++) {
							JSONObject jsonObjectQu = jsonArrayQu.getJSONObject(k);
							StringBuffer countyname = new StringBuffer(jsonObjectQu.getString("areaName"));
							if(flag==1){
								String regex =".*[\u4f1a|\u56ed|\u5c9b|\u57df|\u9547|\u65d7|\u9053|\u573a|\u533a]$";
								// The name and its id are added or skipped together, so the county
								// name and id lists keep matching indexes.
								if(!countyname.toString().matches(regex)){
									tempkk.add(countyname.toString());
									areaIds.add(jsonObjectQu.getString("areaId"));
								}
							}else{
								tempkk.add(countyname.toString());
								areaIds.add(jsonObjectQu.getString("areaId"));
							}
						}
						areaIdss.add(areaIds);
						tempk.add(tempkk);
					}
					// All four lists are appended once per province, in the same order, which
					// keeps their outer indexes aligned.
					CityList.add(tempj);
					CityListsss.add(tempid);
					CountyList.add(tempk);
					areaIdsss.add(areaIdss);
				}
		 } catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in every case, including after an exception.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
		
	}
