// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), not the real SDK.
// Base of search results: the error field says whether the search found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
