// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// Result of an address-to-point search (the stand-in never performs one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
