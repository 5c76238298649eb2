// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// Result order for nearby searches.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
