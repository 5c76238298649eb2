/*
 * Shows one car's position on a Baidu map and can poll for it every 30 seconds. The activity
 * builds a MapPresenter over itself, which fetches through MapModel and calls back setLocation and
 * setAddress. setLocation converts the point, places a marker and opens an info window labelled
 * with the car number. A checkbox starts or stops a Runnable on the Handler that posts message 1,
 * and the Handler turns each such message into another presenter request. The car number read from
 * the intent is shared by the first request and every poll.
 */
package com.belvavan.owner.view.mine.map;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.BaiduMapUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MapActivity extends MainActivity implements MapActivityAble, CheckBox.OnCheckedChangeListener {
    MapView mMapView = null;
    BaiduMap baiduMap;
    @ViewInject(R.id.map_ac_tv_address)
    TextView addressTV;
    @ViewInject(R.id.map_ac_cb)
    CheckBox timeCB;

    ActionBar title;
    private ProgressDialog progressDialog = null;
    MapPresenter presenter;
    private InfoWindow mInfoWindow;
    private String carNum = "";
    boolean realTime = false;
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK is initialised before setContentView inflates the layout holding the
        // MapView.
        SDKInitializer.initialize(getApplication());
        setContentView(R.layout.map_ac);
        x.view().inject(this);
        mMapView = (MapView) findViewById(R.id.map_ac_mv_map);
        baiduMap = mMapView.getMap();
        // Only the map view's second child is hidden, and only when it is an ImageView or
        // ZoomControls; any other child type there stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        init();
    }

    /**
     * Runs after x.view().inject, so the injected timeCB exists when its listener is set.
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title = (ActionBar) findViewById(R.id.map_ac_title);
        title.setTxt_title("车辆位置信息");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        timeCB.setOnCheckedChangeListener(this);
        presenter = new MapPresenter(this);
        // carNum stays "" when the extra is missing or empty; the presenter then answers every
        // request, including each poll, with a toast instead of a network call.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carNum"))){
            carNum = getIntent().getStringExtra("carNum");
        }
        // One-off initial fetch; polling starts only when timeCB is checked.
        presenter.getLocation(this, SpUtils.getID(this, "personalid"), "0", carNum);
    }

    @Override
    protected void onDestroy() {
        // Removing both the runnable and any queued message 1 stops polling, so no presenter
        // request fires after the activity is gone.
        handler.removeCallbacks(runnable);
        handler.removeMessages(1);
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void showToast(String t) {
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void startActivity() {

    }

    @Override
    public void pay() {

    }

    @Override
    public void setLocation(LatLng ll, float drc) {
        // w84toBd runs twice on the same input, once for the marker drawn with heading drc and
        // once for the info window, so both sit on the same converted point.
        BaiduMapUtils baiduMapUtils = new BaiduMapUtils();
        baiduMapUtils.setLocation(baiduMap, baiduMapUtils.w84toBd(ll), drc, R.mipmap.xiaohongbiao_dingdan);
        setListener(baiduMapUtils.w84toBd(ll));
    }

    private void setListener(LatLng ll) {
        showLocation(ll);
    }

    /**
     * Each call builds a fresh view and InfoWindow and replaces mInfoWindow; tapping the window
     * hides it until the next update shows it again.
     */
    private void showLocation(LatLng latLng) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        View view = LayoutInflater.from(this).inflate(R.layout.map_item, null);
        TextView textView = (TextView) view.findViewById(R.id.my_postion);
        LatLng ll = new LatLng(latitude, longitude);
        textView.setText(carNum);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();
            }
        };
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -20, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    public void setAddress(String val) {
        addressTV.setText(val);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking posts the runnable with no delay, so the first poll goes out at once;
        // unchecking removes only the pending runnable, so a message 1 already queued still
        // triggers one more request.
        if (isChecked) {
            handler.postDelayed(runnable, 0);
        } else {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * The Handler is bound to the looper of the thread creating the activity, so getLocation is
     * called on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                presenter.getLocation(MapActivity.this, SpUtils.getID(MapActivity.this, "personalid"), "0", carNum);
            }
        }
    };

    /**
     * Each run sends message 1 and reschedules itself; checked at t=0 gives requests at 0, 30000
     * and 60000 ms until removeCallbacks.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            handler.postDelayed(this, REFRESH_INTERVAL);// 这里设置每隔30秒执行一次
        }
    };
    private static final long REFRESH_INTERVAL = 1000 * 30; // 更新频率，每隔30秒更新一次

    @Override
    protected void onStop() {
        realTime = false;
        super.onStop();
    }
}
