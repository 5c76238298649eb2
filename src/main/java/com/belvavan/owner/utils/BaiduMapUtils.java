/*
 * Helpers that draw on a caller-supplied BaiduMap: markers, a route polyline and the device's own
 * location marker, plus a GPS-to-Baidu coordinate conversion. No state is kept between calls, and
 * every map method acts on the map passed in. setPoint and setLocation end by animating the camera
 * to their point at zoom 10 through moveToLocationWithZoom. setLine instead picks its zoom from
 * the route length, then centers on the route's middle point with moveToLocation so that zoom is
 * kept.
 */
package com.belvavan.owner.utils;

import android.graphics.Color;
import android.location.Location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;

public class BaiduMapUtils {
    //设置marker
    public void setPoint(LatLng point, int formResource, BaiduMap baiduMap) {
        // Adds a marker that uses the given drawable resource as its icon, then animates the map
        // to center on it at zoom 10.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(formResource);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        baiduMap.addOverlay(option);
        moveToLocationWithZoom(point,baiduMap);
    }

    /**
     * Draws a route polyline and frames it on the map; a null or empty list does nothing at all.
     */
    public void setLine(List<LatLng> points, BaiduMap baiduMap){
        if (points!=null && !points.isEmpty()){
           try {
               if (points.size()>1){
                   // 按首尾两点的距离设置缩放级别
                   float[] results = new float[1];
                   // distanceBetween writes the straight-line distance in meters between the last
                   // and the first point into results[0]. Points in between are not measured, so a
                   // route that returns near its start gets a close zoom.
                   Location.distanceBetween(points.get(points.size()-1).latitude,points.get(points.size()-1).longitude,
                           points.get(0).latitude,points.get(0).longitude, results);
                   // Shorter distances get larger zoom levels. For example, 3,500 m falls into the
                   // under-5,000 branch and gets zoom 14. A distance of 2,000,000 m or more
                   // matches no branch, so the zoom is left as it was.
                   if (results[0]<100){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(20).build()));
                   }else if (results[0]<1000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(18).build()));
                   }else if (results[0]<5000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(14).build()));
                   }else if (results[0]<10000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(13).build()));
                   }else if (results[0]<20000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(12).build()));
                   }else if (results[0]<50000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(11).build()));
                   }else if (results[0]<100000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(10).build()));
                   }else if (results[0]<200000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(9).build()));
                   }else if (results[0]<500000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(8).build()));
                   }else if (results[0]<1000000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(6).build()));
                   }else if (results[0]<2000000){
                       baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                               .zoom(5).build()));
                   }
               }else{
                   // A single point has no length to measure, so a middle zoom of 13 is used.
                   baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                           .zoom(13).build()));
               }
           }catch (Exception e){
               // Any exception while measuring or setting the status falls back to zoom 13, so the
               // polyline below is still drawn.
               baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                       .zoom(13).build()));
           }
            // size()/2 picks the middle element, which is index 2 for both 4 and 5 points. Only
            // the target changes here, so the zoom chosen above stays.
            moveToLocation(points.get(points.size()/2),baiduMap );
            // The line has width 10 and a fixed green color.
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .points(points).color(Color.parseColor("#156849"));
            Polyline polyline = (Polyline) baiduMap.addOverlay(ooPolyline);
        }
    }
    /**
     * 移动到地图上某个位置点, 并且设置地图的缩放级别
     *
     * @param point 某个地理位置的坐标
     */
    public void moveToLocationWithZoom(LatLng point, BaiduMap baiduMap){
        // Zoom and target are set in one status, so the animation moves and zooms at the same
        // time.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(10)
                .target(point)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        baiduMap.animateMapStatus(mMapStatusUpdate);
    }

    /**
     * 移动到地图上某个位置点, 但不改变地图缩放级别
     *
     * @param point 要移动到的地理定点坐标
     */
    public void moveToLocation(LatLng point, BaiduMap baiduMap){
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        baiduMap.animateMapStatus(mMapStatusUpdate);
    }


    /**
     * Converts a coordinate from GPS (WGS-84) form into Baidu's map coordinate system and returns
     * the point produced by convert().
     */
    public LatLng w84toBd(LatLng latLng){
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
// latLng待转换坐标
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        return  desLatLng;
    }

    /**
     * Shows the location on the map's own location layer with a custom icon, then centers on it at
     * zoom 10.
     */
    public void setLocation(BaiduMap baiduMap,LatLng location,float direction,int resouce){
        final float mCurrentAccracy;
        final MyLocationData locData;
        final BitmapDescriptor mCurrentMarker;
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Accuracy is fixed at 0, so no accuracy radius is supplied with the location.
        mCurrentAccracy = 0;
        // 构造定位数据
        locData = new MyLocationData.Builder()
                .accuracy(mCurrentAccracy)
                .direction(direction)// 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(location.latitude)
                .longitude(location.longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);

        // 设置自定义图标
        mCurrentMarker = BitmapDescriptorFactory.fromResource(resouce);
        // FOLLOWING mode keeps the map following the location point. The true argument enables
        // direction, so the direction value set above rotates the icon.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,true, mCurrentMarker);
        baiduMap.setMyLocationConfiguration(config);
        moveToLocationWithZoom(location,baiduMap);
    }
}
