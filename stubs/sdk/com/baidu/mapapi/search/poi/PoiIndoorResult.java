// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// Result of an indoor POI search (the stand-in never performs one).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
