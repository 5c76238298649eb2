package com.belvavan.owner.owner.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

/**
 * Puts markers on a Baidu map.
 */
public class MapMarkerUtils {

    /**
     * Adds a marker with the icon at the point and moves the map there. A zoom above 0 zooms the
     * map to that level as well; 0 keeps the current zoom.
     */
    public Overlay addMarker(BaiduMap map, LatLng point, float zoom, int iconRes) {
        if (map == null || point == null) {
            return null;
        }
        Overlay marker = map.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
        MapStatus.Builder builder = new MapStatus.Builder().target(point);
        if (zoom > 0) {
            builder.zoom(zoom);
        }
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        return marker;
    }
}
