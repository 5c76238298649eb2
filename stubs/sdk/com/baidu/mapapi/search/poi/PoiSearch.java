// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// No place database: a search answers (on the main thread) from what it was given. The first page
// holds one PoiInfo named by the keyword -- for a city search in that city, at the configured
// location; for a nearby search at the given point, in the configured city/address. Later pages
// are empty; an empty keyword finds nothing (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.LocalLocationConfig;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) {
            return false;
        }
        String city = TextUtils.isEmpty(option.city) ? LocalLocationConfig.city() : option.city;
        LatLng here = new LatLng(LocalLocationConfig.latitude(), LocalLocationConfig.longitude());
        deliver(answer(option.keyword, option.pageNum, city, city + option.keyword, here));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null) {
            return false;
        }
        LatLng at = option.location != null ? option.location
                : new LatLng(LocalLocationConfig.latitude(), LocalLocationConfig.longitude());
        deliver(answer(option.keyword, option.pageNum, LocalLocationConfig.city(),
                LocalLocationConfig.address(), at));
        return true;
    }

    private static PoiResult answer(String keyword, int pageNum, String city, String address, LatLng at) {
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        if (TextUtils.isEmpty(keyword)) {
            return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, pois);
        }
        if (pageNum <= 0) {
            PoiInfo info = new PoiInfo();
            info.name = keyword;
            info.city = city;
            info.address = address;
            info.location = at;
            pois.add(info);
        }
        return new PoiResult(SearchResult.ERRORNO.NO_ERROR, pois);
    }

    private void deliver(final PoiResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
