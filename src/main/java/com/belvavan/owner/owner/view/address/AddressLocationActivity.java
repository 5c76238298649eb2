/*
 * Lets the user pick a place and returns its coordinates, address and city to the calling
 * activity. Two modes share one PoiSearchParam. In map mode, each time the map stops moving its
 * center is reverse-geocoded, which fills in location, city and street and runs a nearby search.
 * In search mode, the typed keyword is searched within the stored city. Results from either search
 * arrive in poiSearchListener, which fills the list page by page, and tapping a result ends the
 * activity with that place. The device location is requested at startup and marked on the map.
 */
package com.belvavan.owner.owner.view.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.utils.Notifier;
import com.belvavan.owner.owner.adapter.PoiResultAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.bean.PoiSearchParam;
import com.belvavan.owner.owner.utils.BaiduLocationHelper;
import com.belvavan.owner.owner.utils.BaiduLocationHelper.LocationCallback;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.MapMarkerUtils;
import com.belvavan.owner.owner.view.NotEmptyEditText;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 地址选择页面
 * 地图上获取一个点，将经纬度返回
 * POI是兴趣点（point of interest）的缩写。每个POI都有一个唯一的ID，一套详细的分类及其他相关信息。在地图上，一个POI标识被表现为一个标记图标。
 */
public class AddressLocationActivity extends MainActivity implements LocationCallback{
    /**
     * Result extra keys; the coordinates are stored under them as strings.
     */
    public static final String LONGITUDE_KEY = "longitude";
    public static final String LATITUDE_KEY = "latitude";
    /**
     * 地图view
     */
    @BindView(R.id.address_location_map)
    MapView mapView;
    /**
     * 搜索按钮
     */
    @BindView(R.id.address_location_btn_ok)
    Button okBTN;
    /**
     * 搜索list
     */
    @BindView(R.id.address_location_xrv_list)
    XRecyclerView resultList;
    /**
     * 搜索关键词
     */
    @BindView(R.id.address_location_et_search)
    NotEmptyEditText searchET;
    private BaiduMap baiduMap;
    /**
     * 搜索参数
     */
    private PoiSearchParam searchParams;
    /**
     * 模式：0 关键词搜索，1 地图选点
     */
    private final int searchMode = 0, mapMode = 1;
    /**
     * 搜索适配器
     */
    private PoiResultAdapter poiAdapter;
    private PoiSearch poiSearch = null;
    /**
     * 定位助手
     */
    private BaiduLocationHelper locationHelper = null;
    private GeoCoder geoCoder = null;
    /**
     * 当前模式，0 或 1
     */
    private int mode = 1;

    /**
     * 搜索返回
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        // Every result first clears the list's loading state and the loading dialog, whatever its
        // error code. Page 0 replaces the list and later pages append: a fresh search sets pageNum
        // to 0, so its results replace the old ones, while each load-more raises pageNum to 1, 2
        // and so on and appends. Error codes other than the three handled here change nothing
        // further.
        public void onGetPoiResult(PoiResult result) {
            resultList.stopRefresh();
            LoadingUtils.hide(AddressLocationActivity.this);
            //获取POI检索结果
            if (result == null ||
                    result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(AddressLocationActivity.this, "未找到结果", Toast.LENGTH_LONG)
                        .show();
                resultList.setNo();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                resultList.setYes();
                // The adapter is created on the first successful result, and setData below still
                // runs for page 0.
                if (poiAdapter == null) {
                    poiAdapter = new PoiResultAdapter(result.getAllPoi());
                    poiAdapter.setOnPoiClickListener(itemClickListener);
                    resultList.setAdapter(poiAdapter);
                }
                if (searchParams.pageNum == 0) {
                    poiAdapter.setData(result.getAllPoi());
                } else {
                    poiAdapter.addData(result.getAllPoi());
                }
                // Only in search mode is the first result marked on the map.
                if (mode == 0) {
                    if (result.getAllPoi() != null && result.getAllPoi().size() > 0) {
                        new MapMarkerUtils().addMarker(baiduMap, result.getAllPoi().get(0).location, 0, R.mipmap.zhuanghuoxinxi_set);
                    }
                }
            } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // 检索词有歧义，当检索城市数据时，可能会出现这个返回结果
                String strInfo = "在";
                // For suggested cities A and B this builds "在A,B,找到结果"; each city is followed by a
                // comma.
                for (CityInfo cityInfo : result.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += "找到结果";
                Toast.makeText(AddressLocationActivity.this, strInfo, Toast.LENGTH_LONG)
                        .show();
            }
        }

        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };
    /**
     * 经纬度搜索
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

            }
        }

        // On success, the center's location, city and street become the nearby-search inputs and
        // paging restarts at 0 before the search runs; failures are ignored.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

            } else {
                searchParams.location = result.getLocation();
                searchParams.city = result.getAddressDetail().city;
                searchParams.nearbyKeyword = result.getAddressDetail().street;
                searchParams.pageNum = 0;
                searchNearby();
            }
        }
    };
    /**
     * 搜索加载更多的控制
     */
    XRecyclerView.RefreshLoadListener loadListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            // The page number is raised before the repeat so that the next page is fetched; the
            // current mode decides which search runs.
            searchParams.pageNum++;
            if (mode == mapMode) {
                searchNearby();
            } else if (mode == searchMode) {
                searchInCity();
            }
        }
    };
    /**
     * 搜索结果点击
     */
    PoiResultAdapter.OnPoiClickListener itemClickListener = new PoiResultAdapter.OnPoiClickListener() {
        @Override
        public void onPoiClick(View view, int pos, PoiInfo info) {
            returnPoiResult(info);
        }
    };

    /**
     * 返回poi
     *
     * @param info
     */
    private void returnPoiResult(PoiInfo info) {
        // The coordinates are passed as strings, so the caller reads them with getStringExtra;
        // address and city use literal keys.
        String longitude =
                String.valueOf(info.location.longitude);
        String latitude =
                String.valueOf(info.location.latitude);
        String address = info.address;
        String city = info.city;
        Intent intent = new Intent();
        intent.putExtra(LONGITUDE_KEY, longitude);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra("address", address);
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The map SDK must be initialized before a layout containing its MapView is inflated, so
        // this call comes before setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.select_address_location_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        // This uses the bound views, so they must already be bound. It starts with default search
        // parameters; location, city and keywords are filled in later by reverse geocoding or by
        // the search box.
        searchParams = new PoiSearchParam(
                "", 300, 0, 10, "", null);
        // 地图初始化
        baiduMap = mapView.getMap();
        //百度Place
        poiSearch = PoiSearch.newInstance();
        //定位助手
        locationHelper = new BaiduLocationHelper(this);
        locationHelper.setLocationCallback(this);
        //poi检索
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        //百度地址转经纬度
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        resultList.setVerticalLinearLayout();
        resultList.setRefreshAble(false);
        resultList.setOnRefreshLoadListener(loadListener);

        // 去掉地图的百度地图logo
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showZoomControls(true);
        mapView.showScaleControl(false);
        //地图移动结束后按中心点反查地址
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // For example, after a keyword search sets mode to 0, the next finished map move
                // skips reverse geocoding and only resets mode to 1, so the move after that
                // triggers a nearby search again. In map mode the center's coordinates are also
                // shown as a message.
                if (mode == mapMode) {
                    LatLng location = mapStatus.target;
                    geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(location));
                    Notifier.show(AddressLocationActivity.this, location.latitude + " ------  " + location.longitude);
                }
                mode = 1;
            }
        });
        // Requests the device location; the callback marks it on the map.
        locationHelper.startLocation(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, both search objects and the location helper after the base
        // teardown.
        mapView.onDestroy();
        poiSearch.destroy();
        geoCoder.destroy();
        locationHelper.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLocationSuccess(BDLocation location, String address) {
        // Marks the fix on the map; the address string is not used.
        new MapMarkerUtils().addMarker(baiduMap, new LatLng(location.getLatitude(), location.getLongitude()), 0, R.mipmap.zhuanghuoxinxi_set);
    }

    @Override
    public void onLocationFailed(String err_msg) {
    }


    /**
     * 附近搜索
     */
    private void searchNearby() {
        // Nearby search around the reverse-geocoded center, nearest first, using the radius, page
        // and page size held in searchParams.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(searchParams.location);
        nearbySearchOption.radius(searchParams.radius);
        nearbySearchOption.pageNum(searchParams.pageNum);
        nearbySearchOption.pageCapacity(searchParams.pageCapacity);
        nearbySearchOption.keyword(searchParams.nearbyKeyword);
        nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * 同城检索
     */
    private void searchInCity() {
        // Searches the keyword within searchParams.city, which is set from the last
        // reverse-geocoded map center.
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(searchParams.city);
        citySearchOption.keyword(searchParams.cityKeyword);
        citySearchOption.pageNum(searchParams.pageNum);
        poiSearch.searchInCity(citySearchOption);
    }

    @OnClick({R.id.address_location_iv_location, R.id.address_location_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_location_iv_location:
                // A new helper is created on each tap and the location is requested again.
                locationHelper = new BaiduLocationHelper(this);
                locationHelper.setLocationCallback(this);
                locationHelper.startLocation(0);
                break;
            case R.id.address_location_btn_ok:
                // Blank input does nothing. Otherwise the mode switches to search, paging restarts
                // at 0, and a loading dialog shows until the result listener hides it.
                if (!TextUtils.isEmpty(searchET.getTextStr())) {
                    mode = searchMode;
                    searchParams.pageNum = 0;
                    searchParams.cityKeyword = searchET.getTextStr();
                    searchInCity();
                    LoadingUtils.showLoading(this);
                }
                break;
        }
    }
}
