package com.belvavan.owner.owner.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * The state of a place (POI) search: the city and keyword of a search in a city, the point,
 * radius (metres) and keyword of a search around a point, and the page being read.
 */
public class PoiSearchParam {
    public String city;
    public int radius;
    public int pageNum;
    public int pageCapacity;
    public String nearbyKeyword;
    public String cityKeyword;
    public LatLng location;

    public PoiSearchParam(String city, int radius, int pageNum, int pageCapacity, String keyword, LatLng location) {
        this.city = city;
        this.radius = radius;
        this.pageNum = pageNum;
        this.pageCapacity = pageCapacity;
        this.nearbyKeyword = keyword;
        this.cityKeyword = keyword;
        this.location = location;
    }
}
