// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// A city suggested for an ambiguous keyword (the stand-in never suggests any).
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
